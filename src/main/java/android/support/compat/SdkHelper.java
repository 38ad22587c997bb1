/*
 * Static helpers the rest of the SDK calls for app settings, resource ids, JSON parsing and device
 * and network facts. Settings are string resources looked up by name in the app's own package, so
 * a missing name gives null instead of an exception. getDeviceInfo reads the shared SdkContext and
 * reuses getImei and getNetworkTypeName, which in turn calls getNetworkType. All of them need
 * SdkContext.onCreate to have run first.
 */
package android.support.compat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.msdk.api.TTVideoOption;
import com.google.gson.Gson;
import com.telrotia.smallgamesdk.SdkContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's helpers: settings, resource ids by name, JSON parsing, device and network facts.
 */
public final class SdkHelper {

    /**
     * The IMEI, or "" when it cannot be read (no permission, no telephony, newer Android).
     */
    public static String getImei(Context context) {
        try {
            // Without READ_PHONE_STATE the platform call would throw a SecurityException. This
            // check returns early instead, and the catch covers any other failure, such as a
            // missing telephony service.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // getDeviceId may return null, which is mapped to "" so neither callers nor the device
            // map hold null.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses json into clazz; null when it does not parse.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // A new Gson is built on every call, so no parser state is shared between threads.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Layout id by name, 0 when there is none.
     */
    public static int getLayoutId(Context context, String name) {
        // The name is resolved at run time through Resources.getIdentifier, so a misspelt name is
        // not caught at build time and shows up only as 0.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /**
     * View id by name, 0 when there is none.
     */
    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Video option of every video ad: muted.
     */
    public static TTVideoOption getVideoOption() {
        return new TTVideoOption.Builder().setMuted(true).build();
    }

    /**
     * Network type and subtype names of the active network; both null without one.
     */
    public static Pair<String, String> getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no connection getActiveNetworkInfo is null, and both halves of the pair are then
        // null while the pair itself is not.
        return info == null ? new Pair<>(null, null) : new Pair<>(info.getTypeName(), info.getSubtypeName());
    }

    /**
     * The app setting of that name (a string resource), null when it is absent.
     */
    public static String getSetting(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // Identifier 0 means there is no string resource of that name. getString is skipped in
        // that case because it would throw a NotFoundException for id 0.
        return id == 0 ? null : context.getString(id);
    }

    /**
     * Common device fields sent with the requests; no value is null.
     */
    public static Map<String, String> getDeviceInfo() {
        // Before SdkContext.onCreate this context is null, and the package-name lookup below would
        // throw.
        Context context = SdkContext.getContext();
        Map<String, String> map = new HashMap<>();
        map.put("android_id", DeviceUtils.getAndroidID());
        map.put("mac", DeviceUtils.getMacAddress());
        // Read from the default SPUtils store under the key "oaid", so it holds only what was
        // saved there earlier.
        map.put("oaid", SPUtils.getInstance().getString("oaid"));
        map.put("imei", getImei(context));
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("network", getNetworkTypeName());
        map.put("package", context.getPackageName());
        map.put("app_version", AppUtils.getAppVersionName());
        return map;
    }

    /**
     * Name of the active network's type, "NONE" without one.
     */
    public static String getNetworkTypeName() {
        Pair<String, String> network = getNetworkType(SdkContext.getContext());
        // Only the type half is used; the subtype from getNetworkType is dropped, and "NONE"
        // stands in for no network.
        return network.first == null ? "NONE" : network.first;
    }
}
