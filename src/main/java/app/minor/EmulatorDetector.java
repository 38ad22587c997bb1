/*
 * Two checks gather evidence of an emulator as lists of small integer codes, one code per check
 * that matched. collectReasons reads only Build fields and never uses its context.
 * collectMoreReasons reads a proc file and the telephony operator name, so it does I/O and needs
 * the context. Codes are numbered within each list, so code 1 from one method and code 1 from the
 * other are different checks.
 */
package app.minor;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Signs that the app runs on an emulator. Each list holds a code per sign found; an empty list means
 * none was found.
 */
public final class EmulatorDetector {

    /**
     * The first path is on every real device; each of the others is found only on emulators.
     */
    public static final String[] filePaths = {
            "/proc/tty/drivers",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd"
    };

    /**
     * Signs in the build properties.
     */
    public static List<Integer> collectReasons(Context context) {
        List<Integer> reasons = new ArrayList<>();
        // The checks are independent, and a device matching several adds several codes. For
        // example, fingerprint "generic/..." with hardware "goldfish" gives at least [1, 6].
        if (Build.FINGERPRINT.startsWith("generic")) {
            reasons.add(1);
        }
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")) {
            reasons.add(2);
        }
        if (Build.MANUFACTURER.contains("Genymotion")) {
            reasons.add(3);
        }
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            reasons.add(4);
        }
        if ("google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT)) {
            reasons.add(5);
        }
        if (Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") || Build.HARDWARE.contains("vbox86")) {
            reasons.add(6);
        }
        return reasons;
    }

    /**
     * Signs in the tty drivers and the telephony operator.
     */
    public static List<Integer> collectMoreReasons(Context context) {
        List<Integer> reasons = new ArrayList<>();
        // Try-with-resources closes the reader. A missing or unreadable file only prints a stack
        // trace and leaves code 1 out.
        try (BufferedReader reader = new BufferedReader(new FileReader(filePaths[0]))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.contains("goldfish")) {
                    reasons.add(1);
                    // Stops at the first matching line, so code 1 is added at most once.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null where there is no telephony. equalsIgnoreCase also
        // treats a null operator name as no match.
        if (telephony != null && "android".equalsIgnoreCase(telephony.getNetworkOperatorName())) {
            reasons.add(2);
        }
        return reasons;
    }
}
