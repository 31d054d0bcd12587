/*
 * Builds the quick-login H5 URL from API URL 6 with the device id, a compact timestamp and an MD5
 * sign over their plain concatenation.
 */
package com.pingan.h5login;

import android.content.Context;
import android.net.Uri;

import com.pingan.api.ApiConfig;
import com.pingan.util.DateFormatter;
import com.pingan.util.DeviceInfo;
import com.pingan.util.Md5Util;

/**
 * H5 快速登录页面地址：设备ID + 时间戳 + 签名 sign = MD5(deviceId + timestamp)
 */
public class SignedUrlBuilder {

    public static String buildSignedUrl(Context context) {
        String deviceId = DeviceInfo.getDeviceId(context);
        // Read once so the query value and the signed value match. For device id D and timestamp
        // T, the sign is md5Hex of D followed by T.
        String timestamp = DateFormatter.formatCompact();
        return Uri.parse(ApiConfig.getInstance().getApiUrl(6)).buildUpon()
                .appendQueryParameter("deviceId", deviceId)
                .appendQueryParameter("timestamp", timestamp)
                .appendQueryParameter("sign", Md5Util.md5Hex(deviceId + timestamp))
                .build().toString();
    }
}
