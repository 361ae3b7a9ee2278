/*
 * Process-wide static cache of this phone's identity and display facts, filled by setters. The
 * Android ID, model and OS version are instead computed lazily from Settings.Secure and Build the
 * first time a getter finds the value empty. The Android ID lookup needs DeviceDiscoverService to
 * have a context, so it keeps returning the empty string until that context exists.
 */
package com.syvovio.mscreensynergy.constant;

import android.os.Build;
import android.provider.Settings;

import com.syvovio.mscreensynergy.service.DeviceDiscoverService;

public class PhoneBaceInfo {
    private static String phoneID = "";
    private static String phoneCHIQApkVersion = "";
    private static String phoneWifiMac = "";
    private static String currentVersionName = "";
    private static String phoneIP = "";
    private static String phoneModel = "";
    private static String phoneOSVersion = "";
    private static String phoneANDROID_ID = "";
    private static int phoneScreenWidth = 0;
    private static int phoneScreenHeight = 0;

    public static int getPhoneScreenWidth() {
        return phoneScreenWidth;
    }

    public static void setPhoneScreenWidth(int phoneScreenWidth) {
        PhoneBaceInfo.phoneScreenWidth = phoneScreenWidth;
    }

    public static int getPhoneScreenHeight() {
        return phoneScreenHeight;
    }

    public static void setPhoneScreenHeight(int phoneScreenHeight) {
        PhoneBaceInfo.phoneScreenHeight = phoneScreenHeight;
    }

    /**
     * 取值 android secure ID
     *
     * @return
     */
    public static String getPhoneANDROID_ID() {

        // Retries on every call while the cache is null or empty; once a non-empty ID is stored,
        // it is never read again.
        if ((phoneANDROID_ID == null || phoneANDROID_ID.equals(""))
                && DeviceDiscoverService.getContext() != null) {
            //如果获取为空，每次尽量去重新取值，尽量保证不为空
            phoneANDROID_ID = Settings.Secure.getString(DeviceDiscoverService.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        return phoneANDROID_ID;
    }

    /**
     * 给android secure ID 赋值
     *
     * @param phoneANDROID_ID
     */
    public static void setPhoneANDROID_ID(String phoneANDROID_ID) {
        PhoneBaceInfo.phoneANDROID_ID = phoneANDROID_ID;
    }

    public static String getPhoneIP() {
        return phoneIP;
    }

    public static void setPhoneIP(String phoneIP) {
        PhoneBaceInfo.phoneIP = phoneIP;
    }

    public static void setPhoneID(String phoneID) {
        PhoneBaceInfo.phoneID = phoneID;
    }

    public static String getPhoneCHIQApkVersion() {
        return phoneCHIQApkVersion;
    }

    public static void setPhoneCHIQApkVersion(String phoneCHIQApkVersion) {
        PhoneBaceInfo.phoneCHIQApkVersion = phoneCHIQApkVersion;
    }

    public static String getPhoneWifiMac() {
        // Lower-cases on each read without changing the stored value; for example, AA:BB:CC
        // becomes aa:bb:cc. A null MAC stays null.
        return (phoneWifiMac == null) ? null : phoneWifiMac.toLowerCase();//android默认大写，智能引擎发送小写

    }

    public static void setPhoneWifiMac(String phoneWifiMac) {
        PhoneBaceInfo.phoneWifiMac = phoneWifiMac;
    }

    public static String getCurrentVersionName() {
        Config.debugPrint("PhoneBaceInfo", "getCurrentVersionName currentVersionName=" + currentVersionName);
        // A null or empty name is replaced by a fixed default and cached, so from here on the
        // getter never returns empty.
        if (currentVersionName == null || currentVersionName.equals("")) {
            currentVersionName = "2.2.005";
        }

        return currentVersionName;
    }

    public static void setCurrentVersionName(String currentVersionName) {
        Config.debugPrint("PhoneBaceInfo", "setCurrentVersionName currentVersionName=" + currentVersionName);
        PhoneBaceInfo.currentVersionName = currentVersionName;
    }

    /**
     * 返回手机型号
     *
     * @return
     */
    public static String getPhoneModel() {
        if (phoneModel == null || phoneModel.equals("")) {
            String devModel = Build.MODEL;
            // An unknown model becomes empty, which leaves the cache empty and makes the next call
            // repeat this lookup. Otherwise spaces become underscores; for example, A B C becomes
            // A_B_C.
            if (devModel.equals("unknown")) {
                devModel = "";
            }

            String mobileModel = devModel;
            phoneModel = mobileModel.replaceAll(" ", "_");
        }

        return phoneModel;
    }

    /**
     * Unlike getPhoneModel, this recomputes and overwrites the cached model on every call.
     */
    public static void setPhoneModel() {
        String devModel = Build.MODEL;
        if (devModel.equals("unknown")) {
            devModel = "";
        }

        String mobileModel = devModel;
        phoneModel = mobileModel.replaceAll(" ", "_");
    }

    /**
     * 返回android版本
     *
     * @return
     */
    public static String getPhoneOSVersion() {
        if (phoneOSVersion == null || phoneOSVersion.equals("")) {
            phoneOSVersion = Build.VERSION.RELEASE;
        }

        return phoneOSVersion;
    }

    /**
     * Overwrites the cached version with Build.VERSION.RELEASE every time, while getPhoneOSVersion
     * reads it only when the cache is empty.
     */
    public static void setPhoneOSVersion() {
        phoneOSVersion = Build.VERSION.RELEASE;
    }
}
