/*
 * Encrypts strings with AES-GCM under a 256-bit key per alias and keeps them in SharedPreferences.
 * key creates and saves an alias's key on first use, and cipher builds a GCM cipher from a 12-byte
 * IV with the certSubject bytes as associated data. encrypt and decrypt share one layout: Base64
 * of the IV followed by the cipher text and tag. context and certSubject must be set on the shared
 * instance before the first call, and every public method locks the instance.
 */
package app.minor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps values encrypted at rest: an AES key per alias, and each value's cipher text under its alias
 * in the store named "" (the store GromoreAdManager reads). The cipher text is bound to certSubject.
 */
public final class StorageHelper {
    public static final StorageHelper instance = new StorageHelper();
    private static final String KEYS = "storage_helper_keys";
    private static final String STORE = "";

    public Context context;
    public String certSubject;

    /**
     * Encrypts value with the alias's key, stores the cipher text under the alias and returns it.
     */
    public synchronized String encrypt(String value, String alias) {
        try {
            // Each call takes a fresh random IV, so encrypting the same value twice gives
            // different cipher texts.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, alias, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
            // The IV comes first and the cipher text with its 16-byte tag follows. For example, a
            // 5-byte value becomes 12 + 5 + 16 = 33 bytes before Base64.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            String cipherText = Base64.encodeToString(out, Base64.NO_WRAP);
            // apply writes in the background; the returned text is usable at once.
            prefs(STORE).edit().putString(alias, cipherText).apply();
            return cipherText;
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /**
     * The plain value of a cipher text made by encrypt with the same alias; null for null.
     */
    public synchronized String decrypt(String cipherText, String alias) {
        if (cipherText == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            byte[] iv = new byte[12];
            System.arraycopy(in, 0, iv, 0, iv.length);
            // GCM checks the tag over the data and certSubject. A changed cipher text, another
            // alias's key or a different certSubject fails here and comes out as
            // IllegalStateException, as does input shorter than 12 bytes.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, alias, iv).doFinal(in, iv.length, in.length - iv.length);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("decrypt failed", e);
        }
    }

    /**
     * The value stored under the alias in that store, decrypted; null when none is stored.
     */
    public synchronized String getString(String storeName, String alias) {
        return decrypt(prefs(storeName).getString(alias, null), alias);
    }

    private Cipher cipher(int mode, String alias, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key(alias), new GCMParameterSpec(128, iv));
        // The associated data has to be added after init and before any data, and it must be the
        // same bytes when encrypting and decrypting.
        cipher.updateAAD(certSubject.getBytes(StandardCharsets.UTF_8));
        return cipher;
    }

    private SecretKey key(String alias) throws Exception {
        SharedPreferences keys = prefs(KEYS);
        String encoded = keys.getString(alias, null);
        // Generates and stores a key only when the alias has none. If a stored key is lost, a new
        // one replaces it, and older cipher texts for that alias no longer decrypt.
        if (encoded == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            encoded = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            keys.edit().putString(alias, encoded).apply();
        }
        return new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
