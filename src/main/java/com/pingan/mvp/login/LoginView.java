/*
 * Screen callbacks the login presenters drive: image-code visibility, the loading indicator, the
 * resend countdown and error text.
 */
package com.pingan.mvp.login;

/**
 * 登录页面，由 LoginActivity 实现
 */
public interface LoginView {

    void showImageCode();

    void hideImageCode();

    /** 开始短信重发倒计时 */
    void startCountdown();

    void showLoading();

    void hideLoading();

    void showError(String error);
}
