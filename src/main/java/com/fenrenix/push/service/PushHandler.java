package com.fenrenix.push.service;

import android.content.Context;

import java.util.Map;

/**
 * 透传消息回调；返回 true 表示已处理，后面的回调不再收到。
 */
public interface PushHandler {
    boolean onMessage(Context context, String title, String content, Map extras);
}
