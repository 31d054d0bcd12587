/*
 * Builds the parameter lists for sending and verifying an SMS code and passes them to addRequest.
 * addRequest creates a GET GsonRequest for the URL that ApiConfig gives for the API number: 2 for
 * sending and 3 for verifying. It then tags the request and queues it on RequestManager, and
 * results reach the caller through callback.
 */
package com.pingan.api;

import android.content.Context;

import com.android.volley.Request;
import com.pingan.h5login.model.CaptchaResponse;
import com.pingan.h5login.model.OtpAuthResponse;
import com.pingan.network.ApiCallback;
import com.pingan.network.ApiParam;
import com.pingan.network.GsonRequest;
import com.pingan.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信验证码（OTP）接口：发送与校验登录
 */
public class OtpManager {

    /**
     * 发送短信验证码
     *
     * @param imageCode 图形验证码，未显示时为 null
     */
    public static void sendOtp(Context context, String mobile, String verifyKey, String token,
                               String imageCode, Object tag, ApiCallback callback) {
        List<ApiParam> params = new ArrayList<ApiParam>();
        params.add(new ApiParam("mobile", mobile));
        params.add(new ApiParam("verifyKey", verifyKey));
        params.add(new ApiParam("token", token));
        params.add(new ApiParam("imageCode", imageCode));
        // The reply is read as a CaptchaResponse, the same model used when fetching the token and
        // image code.
        addRequest(2, CaptchaResponse.class, params, tag, callback);
    }

    /**
     * 短信验证码登录
     */
    public static void verifyOtp(Context context, String mobile, String token, String smsCode,
                                 Object tag, ApiCallback callback) {
        List<ApiParam> params = new ArrayList<ApiParam>();
        params.add(new ApiParam("mobile", mobile));
        params.add(new ApiParam("token", token));
        params.add(new ApiParam("smsCode", smsCode));
        addRequest(3, OtpAuthResponse.class, params, tag, callback);
    }

    private static void addRequest(int api, Class responseClass, List<ApiParam> params, Object tag,
                                   ApiCallback callback) {
        GsonRequest request = new GsonRequest(Request.Method.GET, ApiConfig.getInstance().getApiUrl(api),
                null, responseClass, params, callback);
        // The tag lets the caller cancel its pending requests by tag through Volley, for example
        // when a screen closes.
        request.setTag(tag);
        RequestManager.getInstance().addRequest(request);
    }
}
