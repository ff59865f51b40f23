/*
 * Small replacement for the Android_CN_OAID library's DeviceIdentifier (not served by a
 * registry here). The Android ID comes from Settings.Secure, the IMEI from TelephonyManager when
 * READ_PHONE_STATE is granted, the OAID from a device vendor's service (there is none here, so
 * ""), and the client id is a random id made once and kept in the app's preferences.
 */
package com.github.gzuliyujiang.oaid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class DeviceIdentifier {

    private static final String PREFS = "device_identifier";
    private static final String KEY_CLIENT_ID = "client_id";

    private static Application sApplication;
    private static String sClientId;

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        sApplication = application;
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getOAID(Context context) {
        return "";
    }

    public static synchronized String getClientId() {
        if (sClientId != null) {
            return sClientId;
        }
        SharedPreferences prefs = sApplication == null ? null
                : sApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sClientId = prefs == null ? null : prefs.getString(KEY_CLIENT_ID, null);
        if (sClientId == null) {
            sClientId = UUID.randomUUID().toString().replace("-", "");
            if (prefs != null) {
                prefs.edit().putString(KEY_CLIENT_ID, sClientId).apply();
            }
        }
        return sClientId;
    }
}
