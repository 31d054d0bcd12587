/*
 * Gson model for the SMS login reply. Its data holds the mobile number and access token that
 * H5LoginRequest puts into the post-login URL.
 */
package com.pingan.h5login.model;

import com.google.gson.annotations.SerializedName;
import com.pingan.network.ApiResponse;

/**
 * 短信验证码登录的返回值，data 为登录会话：
 * {
 * "returnCode": "0",
 * "returnMsg": "...",
 * "data": {"mobileNo": "...", "accessToken": "..."}
 * }
 */
public class OtpAuthResponse extends ApiResponse {
    @SerializedName("data")
    private OtpAuthData data;

    public OtpAuthData getData() {
        return data;
    }

    /**
     * Returns the same object as getData; H5LoginRequest reads through this one.
     */
    public OtpAuthData getOtpAuthData() {
        return data;
    }

    public static class OtpAuthData {
        @SerializedName("mobileNo")
        private String mobileNo;
        @SerializedName("accessToken")
        private String accessToken;

        public String getMobileNo() {
            return mobileNo;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
