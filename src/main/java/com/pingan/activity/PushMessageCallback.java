/*
 * Push message handler registered by LoginActivity at startup; it only writes each message's title
 * and content to the debug log and returns false.
 */
package com.pingan.activity;

import android.content.Context;

import com.pingan.util.Logger;

import java.util.Map;

class PushMessageCallback implements com.fenrenix.push.service.PushHandler {
    final LoginActivity activity;

    PushMessageCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMessage(Context context, String title, String content, Map extras) {
        Logger.logDebug("", "title: " + title + ", content: " + content);
        return false;
    }
}
