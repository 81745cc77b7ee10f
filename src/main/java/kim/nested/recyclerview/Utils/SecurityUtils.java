/*
 * Symmetric string encryption with one AES key built from the KEY constant's UTF-8 bytes. encrypt
 * returns URL-safe, unwrapped Base64 and decrypt reverses it, so the two must share the key,
 * cipher name and Base64 flags.
 */
package kim.nested.recyclerview.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {
    private static final String KEY = "YOUR_16_BYTE_KEY"; // 16 bytes for AES-128
    private static final String ALGORITHM = "AES";

    public static String decrypt(String data) {
        if (data == null || data.isEmpty()) return "";
        try {
            SecretKeySpec secretKey = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            // The bare "AES" name leaves mode and padding to the provider's default, which is the
            // same in both methods, so their outputs round-trip.
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decodedBytes = Base64.decode(data, Base64.NO_WRAP | Base64.URL_SAFE);
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encrypt(String data) {
        if (data == null || data.isEmpty()) return "";
        try {
            SecretKeySpec secretKey = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
