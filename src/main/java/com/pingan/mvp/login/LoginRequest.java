package com.pingan.mvp.login;

/**
 * 短信验证码与登录请求
 */
public interface LoginRequest {

    /**
     * 请求短信验证码
     *
     * @param mobile    手机号
     * @param verifyKey 图形验证码标识
     * @param token     取图形验证码时得到的 token
     * @param imageCode 图形验证码，未显示时为 null
     * @param tag       请求标识
     */
    void requestSmsCode(String mobile, String verifyKey, String token, String imageCode, Object tag);

    /**
     * 短信验证码登录
     *
     * @param mobile  手机号
     * @param token   token
     * @param smsCode 短信验证码
     * @param tag     请求标识
     */
    void requestLogin(String mobile, String token, String smsCode, Object tag);
}
