/*
 * Gson model for the token, image code and SMS send replies. data holds the token and verifyKey
 * that later OTP requests send back, and imageCodeData carries the image as a data URI string.
 */
package com.pingan.h5login.model;

import com.google.gson.annotations.SerializedName;
import com.pingan.network.ApiResponse;

/**
 * 取 token / 图形验证码、发送短信验证码的返回值，json格式如下：
 * {
 * "returnCode": "0",
 * "returnMsg": "...",
 * "data": {"token": "...", "verifyKey": "...", "imageCodeData": "data:image/png;base64,..."}
 * }
 */
public class CaptchaResponse extends ApiResponse {
    /**
     * Null when the reply has no data object, so callers must check it before reading fields.
     */
    @SerializedName("data")
    private CaptchaData data;

    public CaptchaData getData() {
        return data;
    }

    public static class CaptchaData {
        @SerializedName("token")
        private String token;
        @SerializedName("verifyKey")
        private String verifyKey;
        // 不需要图形验证码时为空
        @SerializedName("imageCodeData")
        private String imageCodeData;

        public String getToken() {
            return token;
        }

        public String getVerifyKey() {
            return verifyKey;
        }

        public String getImageCodeData() {
            return imageCodeData;
        }
    }
}
