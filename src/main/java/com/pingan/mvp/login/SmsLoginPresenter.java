/*
 * Drives SMS login. Each request shows the loading view and sends through OtpManager with the
 * application context and a callback that reports back to one of four handlers here. Sending the
 * code starts a countdown or, on failure, may refresh the image captcha held in the shared
 * session. Logging in opens the H5 page and closes the login screen. Both error paths ask the
 * session for a new image code when the server returns BIZ_ERROR_007.
 */
package com.pingan.mvp.login;

import android.app.Activity;
import android.content.Intent;

import com.pingan.activity.H5ContainerActivity;
import com.pingan.api.AppContext;
import com.pingan.api.OtpManager;
import com.pingan.h5login.model.CaptchaResponse;
import com.pingan.h5login.model.OtpAuthResponse;
import com.pingan.h5login.H5LoginRequest;
import com.pingan.network.ApiResult;
import com.pingan.network.HealthCloudVolleyError;
import com.pingan.util.PreferenceHelper;
import com.pingan.util.ToastUtil;

/**
 * 短信验证码登录的 Presenter
 */
public class SmsLoginPresenter implements LoginRequest {
    private LoginView         view;
    private LoginPresenter session;

    public SmsLoginPresenter(LoginView view, LoginPresenter session) {
        this.view = view;
        this.session = session;
    }

    @Override
    public void requestSmsCode(String mobileNo, String verifyKey, String token,
                               String imageCode, Object tag) {
        // The loading indicator shown here is hidden again by handleCommonSuccess or
        // handleCommonError, which SmsCodeCallback routes both outcomes to.
        view.showLoading();
        OtpManager.sendOtp(
                AppContext.getApplicationContext(),
                mobileNo,
                verifyKey,
                token,
                imageCode,
                tag,
                new SmsCodeCallback(this)
        );
    }

    @Override
    public void requestLogin(String mobileNo, String token, String smsCode, Object tag) {
        view.showLoading();
        // The mobile number also serves as the analytics label for the login success and failure
        // events.
        OtpManager.verifyOtp(
                AppContext.getApplicationContext(),
                mobileNo,
                token,
                smsCode,
                tag,
                new OtpLoginCallback(this, mobileNo)
        );
    }

    void handleCommonSuccess(CaptchaResponse result) {
        if (view != null) {
            view.hideLoading();
            view.startCountdown();
        }
    }

    void handleCommonError(CaptchaResponse result, HealthCloudVolleyError error) {
        if (view != null) {
            view.hideLoading();
            view.showError(error.getErrorMessage());
            // A failed send that still carries data hands back a new verify key and image code,
            // which are saved in the session for the next attempt.
            if (result != null && result.getData() != null) {
                session.setVerifyKey(result.getData().getVerifyKey());
                session.setImageCodeData(result.getData().getImageCodeData());
                view.showImageCode();
                view.showError(error.getMessage());
            }
            handleBizError(result);
        }
    }

    void handleOtpSuccess(OtpAuthResponse result) {
        // Unlike the send-step handlers, the two login handlers dereference view with no null
        // check, so it must be set when the login response arrives.
        view.hideLoading();
        // 处理返回数据
        if (result.getData() != null) {
            H5LoginRequest h5LoginRequest = new H5LoginRequest(result);
            PreferenceHelper.getInstance().put(AppContext.getApplicationContext(),
                               "remembered_mobileno",
                               result.getOtpAuthData().getMobileNo());
            // 拼装url并打开webview
            Intent intent = new Intent(AppContext.getApplicationContext(), H5ContainerActivity.class);
            intent.putExtra("webview_url", h5LoginRequest.getLoginUrl());
            // The activity is started from the application context rather than an Activity, which
            // Android only allows with FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The view is then finished as an Activity, so the LoginView given to this presenter
            // must be an Activity.
            AppContext.getApplicationContext().startActivity(intent);
            // 结束登录界面
            ((Activity) view).finish();
        } else {
            ToastUtil.showToast(AppContext.getApplicationContext(), "登录失败");
        }
    }

    void handleOtpError(OtpAuthResponse result, HealthCloudVolleyError error) {
        view.hideLoading();
        view.showError(error.getMessage());
        handleBizError(result);
    }

    private void handleBizError(ApiResult apiResult) {
        // 返回 BIZ_ERROR_007 时重新获取图形验证码
        if (apiResult != null && "BIZ_ERROR_007".equals(apiResult.getReturnCode())) {
            // Example: a login error whose parsed response has returnCode BIZ_ERROR_007 lands here
            // and requests a new image code for the session's phone and tag. A null result or any
            // other code does nothing.
            session.fetchImageCode(session.getPhone(), session.getTag());
        }
    }
}
