/*
 * Text watcher on the login phone field. It asks LoginActivity to refresh its image code after
 * every edit, while the before-change and on-change hooks do nothing.
 */
package com.pingan.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入监听：号码变化后重新获取 token 与图形验证码（满 11 位才请求）
 */
class PhoneNumberWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneNumberWatcher(LoginActivity activity) {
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
        activity.refreshImageCode(false);
    }
}
