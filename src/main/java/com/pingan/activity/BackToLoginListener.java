/*
 * Click handler that sends the user from the H5 container back to LoginActivity, then finishes the
 * container so back navigation does not return to it.
 */
package com.pingan.activity;

import android.content.Intent;
import android.view.View;

class BackToLoginListener implements View.OnClickListener {
    final H5ContainerActivity activity;

    BackToLoginListener(H5ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
