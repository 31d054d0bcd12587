/*
 * Turns the verify-OTP response into an analytics event plus a presenter call. Success logs a
 * success event and hands the parsed response to handleOtpSuccess. Failure logs a failure event
 * and passes the possibly null response and the error to handleOtpError.
 */
package com.pingan.mvp.login;

import com.pingan.api.AnalyticsManager;
import com.pingan.h5login.model.OtpAuthResponse;
import com.pingan.network.HealthCloudVolleyError;
import com.pingan.network.SimpleApiCallback;

/**
 * 登陆请求回调
 */
class OtpLoginCallback extends SimpleApiCallback {
    final SmsLoginPresenter presenter;
    /**
     * Label attached to both events; requestLogin passes the mobile number here.
     */
    final String trackingTag;

    OtpLoginCallback(SmsLoginPresenter presenter, String trackingTag) {
        this.presenter = presenter;
        this.trackingTag = trackingTag;
    }

    @Override
    public void onError(Object result, HealthCloudVolleyError error) {
        trackFailure((OtpAuthResponse) result, error);
    }

    @Override
    public void onSuccess(Object result) {
        trackSuccess((OtpAuthResponse) result);
    }

    public void trackSuccess(OtpAuthResponse result) {
        AnalyticsManager.trackEvent("OTP_Login_Success", trackingTag);
        presenter.handleOtpSuccess(result);
    }

    public void trackFailure(OtpAuthResponse result, HealthCloudVolleyError error) {
        AnalyticsManager.trackEvent("OTP_Login_Failure", trackingTag);
        presenter.handleOtpError(result, error);
    }
}
