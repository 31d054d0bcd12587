package com.fenrenix.push.service;

import android.content.Context;

import java.util.Map;

/**
 * Pass-through message handler; true means handled, and the handlers after it don't get the message.
 */
public interface PushHandler {
    boolean onMessage(Context context, String title, String content, Map extras);
}
