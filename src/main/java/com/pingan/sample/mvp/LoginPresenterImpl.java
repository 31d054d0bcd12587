/*
 * Shows progress, schedules delayed validation with itself as the callback, and turns each
 * reported outcome into an error or a navigation call on the view.
 */
package com.pingan.sample.mvp;

import com.pingan.sample.login.LoginScheduler;

public class LoginPresenterImpl implements LoginCallback, LoginPresenter {

    LoginView view;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
    }

    @Override
    public void login(LoginModel credentials) {
        if (null != view) {
            view.showProgress();
        }
        //模拟请求网络
        LoginScheduler.validateAfterDelay(credentials, this);
    }

    @Override
    public void onMobileEmpty() {
        // When both fields are empty, this method and onPasswordEmpty both run, so the toast is
        // shown twice.
        view.showError();
    }


    @Override
    public void onPasswordEmpty() {
        view.showError();
    }

    //登陆并获取账户信息成功
    @Override
    public void onSuccess() {
        view.navigateToMain();
    }

}
