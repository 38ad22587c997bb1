/*
 * Global privacy switch, off by default, plus one shared restrictive privacy config instance.
 */
package ads.display;

import com.bytedance.msdk.api.TTPrivacyConfig;

public final class PrivacySettings {
    public static boolean privacyEnabled = false;
    public static TTPrivacyConfig privacyConfig = new PrivacyConfigImpl();
}
