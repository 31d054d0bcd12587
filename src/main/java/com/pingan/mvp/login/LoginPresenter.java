/*
 * Holds one login session's token, verifyKey and image-code data, and fetches them with GET
 * requests whose URL comes from ApiConfig by index. fetchImageCode and refreshImageCode both go
 * through addRequest, and both share one captchaCallback. handleCaptcha stores a CaptchaResponse
 * and shows or hides the image code on the view. SmsLoginPresenter writes verifyKey and
 * imageCodeData through the setters. On BIZ_ERROR_007 it calls fetchImageCode again with
 * getPhone() and getTag(), so a first fetchImageCode call must have stored them.
 */
package com.pingan.mvp.login;

import com.android.volley.Request;
import com.pingan.api.ApiConfig;
import com.pingan.h5login.model.CaptchaResponse;
import com.pingan.network.ApiCallback;
import com.pingan.network.ApiParam;
import com.pingan.network.GsonRequest;
import com.pingan.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录会话：token 与图形验证码
 */
public class LoginPresenter {

    LoginView view;

    /**
     * Only fetchImageCode sets phone and tag; refreshImageCode leaves them alone, and both stay
     * null until the first fetch.
     */
    private String phone;
    private Object tag;
    private String token;
    private String verifyKey;
    private String imageCodeData;

    /**
     * One callback instance, built at field initialisation with this presenter, serves both
     * request kinds.
     */
    private ApiCallback captchaCallback = new CaptchaCallback(this);

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /** * 获取 token，服务器需要时同时返回图形验证码 */
    public void fetchImageCode(String mobile, Object tag) {
        this.phone = mobile;
        this.tag = tag;
        List<ApiParam> params = new ArrayList<ApiParam>();
        params.add(new ApiParam("mobile", mobile));
        addRequest(0, params, tag);
    }

    /** * 同一个 token 换一张图形验证码 */
    public void refreshImageCode(String mobile, String token, Object tag) {
        List<ApiParam> params = new ArrayList<ApiParam>();
        params.add(new ApiParam("mobile", mobile));
        // Sends the token the caller passes in, not the stored one.
        params.add(new ApiParam("token", token));
        addRequest(1, params, tag);
    }

    private void addRequest(int api, List<ApiParam> params, Object tag) {
        // The response body is parsed as CaptchaResponse, and the params go with the GET request.
        GsonRequest request = new GsonRequest(Request.Method.GET, ApiConfig.getInstance().getApiUrl(api),
                null, CaptchaResponse.class, params, captchaCallback);
        // Volley uses the tag to cancel queued requests as a group.
        request.setTag(tag);
        RequestManager.getInstance().addRequest(request);
    }

    void handleCaptcha(CaptchaResponse result) {
        // Expects getData() to be non-null.
        token = result.getData().getToken();
        verifyKey = result.getData().getVerifyKey();
        imageCodeData = result.getData().getImageCodeData();
        // All three fields are overwritten on every response, so a response without image data
        // also clears the stored image, and the view hides the image code.
        if (imageCodeData != null) {
            view.showImageCode();
        } else {
            view.hideImageCode();
        }
    }

    public String getToken() {
        return token;
    }

    public String getVerifyKey() {
        return verifyKey;
    }

    public void setVerifyKey(String verifyKey) {
        this.verifyKey = verifyKey;
    }

    public String getImageCodeData() {
        return imageCodeData;
    }

    public void setImageCodeData(String imageCodeData) {
        this.imageCodeData = imageCodeData;
    }

    public String getPhone() {
        return phone;
    }

    public Object getTag() {
        return tag;
    }
}
