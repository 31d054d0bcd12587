/*
 * Reads device identity and network details through Android system services. getDeviceId tries the
 * IMEI, then the Wi-Fi MAC, then ANDROID_ID. getIpAddress formats the Wi-Fi IPv4 address, and
 * getPhoneNumber reads the SIM line number through a TelephonyManager that is looked up once and
 * cached.
 */
package com.pingan.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 
 * @Title:DeviceInfo
 * @Description:手机相关工具
 */
public class DeviceInfo {

    /**
     * Filled by getTelephonyManager and used only by getPhoneNumber; getDeviceId looks up its own
     * manager.
     */
    private static TelephonyManager telephonyManager;
    
    private static TelephonyManager getTelephonyManager(Context context) {
        // The synchronized block is entered only while the field is still null, and the second
        // check inside stops it from being assigned twice.
        if (telephonyManager == null) {
            synchronized (DeviceInfo.class) {
                if (telephonyManager == null) {
                    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                }
            }
        }
        return telephonyManager;
    }

    /**
     * @remarks 获取设备ID
     */
    public static String getDeviceId(Context context) {
        String retval;
        // Any exception, such as a missing phone-state permission, leaves retval null so that the
        // ANDROID_ID fallback runs.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String IMEI = tm.getDeviceId();
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiMgr.getConnectionInfo();
            String wifiMac = info.getMacAddress();
            // 新系统对应用只返回各机相同的占位 MAC，不能作为设备ID
            if ("02:00:00:00:00:00".equals(wifiMac)) {
                wifiMac = null;
            }
            // An empty IMEI counts as missing.
            retval = !TextUtils.isEmpty(IMEI) ? IMEI : wifiMac;
        } catch (Exception ex) {
            ex.printStackTrace();
            retval = null;
        }
        if (TextUtils.isEmpty(retval)) {
            retval = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return retval;
    }

    /**
     * @remarks 获取手机IP地址
     */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager  = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo        = wifiManager.getConnectionInfo();
        // This int holds the first octet in its lowest byte.
        int ip                   = wifiInfo.getIpAddress();
        String ipAddress         = formatIpAddress(ip);
        return ipAddress;
    }

    private static String formatIpAddress(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + (ip >> 24 & 0xff);
    }

    /**
     * @remarks 获取手机号码
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager tm    = getTelephonyManager(context);
        // May be null or empty when the SIM stores no number.
        String phoneNumberFromSim = tm.getLine1Number();
        // Written only when Logger's DEBUG switch is on.
        Logger.logDebug("debug", phoneNumberFromSim);
        return phoneNumberFromSim;
    }
}
