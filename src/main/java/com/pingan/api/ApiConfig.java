package com.pingan.api;

import com.pingan.healthcloud.R;

/**
 * 接口与 H5 页面地址，按序号取用；服务器地址来自设置 R.string.api_base_url
 */
public class ApiConfig {

    private static final String[] PATHS = {
            "/api/captcha",      // 0 取 token 与图形验证码
            "/api/captcha/image",// 1 刷新图形验证码
            "/api/otp/send",     // 2 发送短信验证码
            "/api/otp/verify",   // 3 短信验证码登录
            "/h5/login.html",    // 4 登录后的 H5 页面
            "/h5/terms.html",    // 5 用户使用条款
            "/h5/quick_login.html", // 6 H5 快速登录
            null,                // 7 未使用
            "/h5/index.html"     // 8 H5 首页
    };

    private static ApiConfig instance;

    public static ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public String getApiUrl(int index) {
        return AppContext.getApplicationContext().getString(R.string.api_base_url) + PATHS[index];
    }
}
