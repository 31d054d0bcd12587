/*
 * Text watcher shared by LoginActivity's phone, SMS code and image code fields. After any edit, it
 * enables the login button only when every required field has non-blank text.
 */
package com.pingan.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads all fields, not only the edited one, because the same instance watches three
        // inputs.
        String phoneStr = activity.phoneEditText.getText().toString().trim();
        String smsCodeStr = activity.authCodeEditText.getText().toString().trim();

        boolean enabled = !TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(smsCodeStr);
        // The image code counts only while its layout is shown. With phone and SMS code filled and
        // the captcha hidden, the button is enabled; with the captcha shown and its field empty,
        // it stays disabled.
        if (activity.imageCodeLayout.isShown()) {
            String codeStr = activity.imageCodeEditText.getText().toString().trim();
            enabled = enabled && !TextUtils.isEmpty(codeStr);
        }
        activity.loginButton.setEnabled(enabled);
    }
}
