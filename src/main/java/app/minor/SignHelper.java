/*
 * A single static helper that turns a request string into its signature, for comparison with the
 * one the server computes.
 */
package app.minor;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * Signs request strings the way the servers check them.
 */
public final class SignHelper {

    /**
     * Lower-case hex MD5 of source.
     */
    public static String sign(String source) {
        return EncryptUtils.encryptMD5ToString(source).toLowerCase();
    }
}
