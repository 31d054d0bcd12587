/*
 * Routes the send-SMS-code response to the presenter: success goes to handleCommonSuccess, which
 * starts the countdown, and failure goes to handleCommonError, which may show a fresh image code.
 */
package com.pingan.mvp.login;

import com.pingan.h5login.model.CaptchaResponse;
import com.pingan.network.HealthCloudVolleyError;
import com.pingan.network.SimpleApiCallback;

/**
 * 获取验证码请求回调
 */
class SmsCodeCallback extends SimpleApiCallback {
    final SmsLoginPresenter presenter;

    SmsCodeCallback(SmsLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Object result, HealthCloudVolleyError error) {
        // The result may be null here, and a null reference casts without error.
        handleError((CaptchaResponse) result, error);
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((CaptchaResponse) result);
    }

    public void handleSuccess(CaptchaResponse result) {
        presenter.handleCommonSuccess(result);
    }

    public void handleError(CaptchaResponse result, HealthCloudVolleyError error) {
        presenter.handleCommonError(result, error);
    }
}
