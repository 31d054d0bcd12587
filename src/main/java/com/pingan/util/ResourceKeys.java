/*
 * Builds key strings by joining entries of the R.array.str_arr string array, choosing the indexes
 * from the array's length.
 */
package com.pingan.util;

import android.content.Context;
import android.content.res.Resources;

import com.pingan.healthcloud.R;

/**
 * 
 * @Title:ResouceKeys
 * @Description:根据R.array中的字符串拼接密钥
 */
public class ResourceKeys {

    /**
     * @remarks des的密钥的算法
     * @param context
     * @return
     */
    public static final String buildDesKeyA(Context context) {
        Resources res = context.getResources();
        String[] arr  = res.getStringArray(R.array.str_arr);
        int len       = arr.length;
        int i0        = len >> 3;
        int i1        = (len + 1) >> 2;
        int i2        = len & 4;
        // Example: with 8 entries the indexes are 1, 2, 0 and 7. i3 stays in range only when the
        // array has at least 7 entries.
        int i3        = len - ((len + 1) >> 2) + 1;
        String appKey = arr[i0] + arr[i1] + arr[i2] + arr[i3];
        return appKey;
    }

    /**
     * @remarks des的密钥的算法
     * @param context
     * @return
     */
    public static final String buildDesKeyB(Context context) {
        Resources res = context.getResources();
        String[] arr  = res.getStringArray(R.array.str_arr);
        int len       = arr.length;
        int i0        = len >> 2;
        int i1        = len & 3;
        // Example: with 8 entries the indexes are 2, 0 and 6; all of them stay in range when the
        // array has at least 4 entries.
        int i2        = len - ((len + 1) >> 2);
        String appKey = arr[i0] + arr[i1] + arr[i2];
        return appKey;
    }

}
