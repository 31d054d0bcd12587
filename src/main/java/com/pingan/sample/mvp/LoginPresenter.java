/*
 * Entry point the view calls to start a login with credentials.
 */
package com.pingan.sample.mvp;

public interface LoginPresenter {
    void login(LoginModel credentials);
}
