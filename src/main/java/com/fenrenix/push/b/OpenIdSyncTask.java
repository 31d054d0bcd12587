/*
 * Sends the saved open-id list and the app id as a URL-encoded form to the gateway's /openid;
 * PushClientManager.syncOpenIds runs it on its own thread.
 */
package com.fenrenix.push.b;

import android.content.Context;

import com.fenrenix.push.d.CommonUtil;
import com.fenrenix.push.d.Logger;

import java.net.URLEncoder;

class OpenIdSyncTask
        implements Runnable {
    final Context context;
    final String ids;

    OpenIdSyncTask(Context context, String ids) {
        this.context = context;
        this.ids = ids;
    }

    public void run() {
        try {
            PushClientManager.request(CommonUtil.getServerUrl(context) + "/openid",
                    "app=" + URLEncoder.encode(CommonUtil.getAppId(context), "UTF-8")
                            + "&ids=" + URLEncoder.encode(ids, "UTF-8"));
        } catch (Exception e) {
            // A non-200 reply or a network error ends here with a warning, and nothing retries.
            Logger.warn(PushClientManager.TAG, "sync open id err: " + e);
        }
    }
}
