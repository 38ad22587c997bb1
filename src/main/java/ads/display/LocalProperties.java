/*
 * Holds the location of a properties file under external storage in the hs folder, and a shared
 * Properties slot that starts as null.
 */
package ads.display;

import android.os.Environment;

import java.io.File;
import java.util.Properties;

public final class LocalProperties {
    public static final String path = Environment.getExternalStorageDirectory().toString() + File.separator + "hs" + File.separator + "hs.properties";
    public static Properties properties;
}
