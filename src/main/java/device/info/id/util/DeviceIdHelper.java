/*
 * Returns the system Android id when it is non-empty; otherwise it creates a random UUID once and
 * stores it under key id in the private device_id preferences, so later calls return the same
 * value until the app's data is cleared.
 */
package device.info.id.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id for this device: the Android id, or else a random id kept in the app's preferences.
 */
public final class DeviceIdHelper {

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the id, so a call right after reads it back.
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
