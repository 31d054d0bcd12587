package com.pingan.sample.mvp;

/**
 * 这个接口可以说是逻辑的封装，为的是把控制器和视图逻辑分开。
 */
public interface LoginView {
    //显示加载
    void showProgress();

    //出现错误
    void showError();

    //回到主界面
    void navigateToMain();
}
