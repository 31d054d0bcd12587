/*
 * Chrome client for the H5 container. It hides the activity's progress bar once loading reaches
 * 100. It answers web file inputs by storing the WebView callback on the activity and opening a
 * system chooser for any openable file type. Request codes 0 and 1 tell the activity which stored
 * callback to answer.
 */
package com.pingan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class H5ChromeClient extends WebChromeClient {
    final H5ContainerActivity activity;

    H5ChromeClient(H5ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    // Android 5.0 及以上选择文件，结果在 onActivityResult 的 requestCode 1 中返回
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        openFileChooser(1);
        // Returning true means the app now owns the request, so the stored callback must be
        // answered later, with null if the user cancels.
        return true;
    }

    // Android 5.0 以下 WebView 调用的隐藏接口，结果在 requestCode 0 中返回
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.filePathCallbackPreLollipop = uploadMsg;
        openFileChooser(0);
    }

    private void openFileChooser(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
