/*
 * Forwards the result of the token and image code request to LoginPresenter. On success it casts
 * the result to CaptchaResponse for handleCaptcha; on error it shows the message through the
 * presenter's view.
 */
package com.pingan.mvp.login;

import com.pingan.h5login.model.CaptchaResponse;
import com.pingan.network.HealthCloudVolleyError;
import com.pingan.network.SimpleApiCallback;

/**
 * 获取 token 与图形验证码请求回调
 */
class CaptchaCallback extends SimpleApiCallback {
    final LoginPresenter presenter;

    CaptchaCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.handleCaptcha((CaptchaResponse) result);
    }

    @Override
    public void onError(Object result, HealthCloudVolleyError error) {
        presenter.view.showError(error.getMessage());
    }
}
