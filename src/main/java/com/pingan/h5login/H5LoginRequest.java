/*
 * Builds the post-login H5 URL from API URL 4, adding mobileNo and accessToken from the login
 * reply as encoded query parameters. The reply must carry data, or getLoginUrl throws.
 */
package com.pingan.h5login;

import android.net.Uri;

import com.pingan.api.ApiConfig;
import com.pingan.h5login.model.OtpAuthResponse;

/**
 * 登录后的 H5 页面地址，带上登录会话
 */
public class H5LoginRequest {

    private OtpAuthResponse response;

    public H5LoginRequest(OtpAuthResponse response) {
        this.response = response;
    }

    public String getLoginUrl() {
        OtpAuthResponse.OtpAuthData data = response.getOtpAuthData();
        return Uri.parse(ApiConfig.getInstance().getApiUrl(4)).buildUpon()
                .appendQueryParameter("mobileNo", data.getMobileNo())
                .appendQueryParameter("accessToken", data.getAccessToken())
                .build().toString();
    }
}
