/*
 * Message handler for the splash delay. Message 0 opens GuideActivity, message 1 opens
 * H5ContainerActivity with API URL 8, and any other value is ignored.
 */
package com.pingan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pingan.api.ApiConfig;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = new Intent();
        // The intent is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (msg.what) {
            case 0:
                intent.setClass(activity.mContext, GuideActivity.class);
                activity.mContext.startActivity(intent);
                // Finishing the splash keeps it out of the back stack.
                activity.finish();
                break;
            case 1:
                // 跳到H5 容器页面
                intent.setClass(activity.mContext, H5ContainerActivity.class);
                intent.putExtra("webview_url", ApiConfig.getInstance().getApiUrl(8));

                activity.mContext.startActivity(intent);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
