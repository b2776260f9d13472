/*
 * Returns a random UUID string kept in private shared preferences, creating and saving it on the
 * first call.
 */
package com.garmetor.partner.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：首次取用时生成并保存，之后保持不变
 */
public class DeviceIdProvider {

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Synchronized so that two concurrent first calls do not each generate a different id. apply()
     * saves asynchronously, yet later reads in this process already see the new value.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
