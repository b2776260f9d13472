/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text, or an empty string if any step throws.
 */
package com.oblabex.partner.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static String encrypt(String value) {
        try {
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES needs 16, 24 or 32 key bytes, and CBC needs a 16-byte IV, which is built below
            // from the same constant's bytes; if either length is wrong, init throws and the catch
            // returns "".
            byte[] bts = "YOUR_AES_KEY_16B".getBytes();
            SecretKey key = new SecretKeySpec(bts, "AES");
            AlgorithmParameterSpec ivSpec = new IvParameterSpec("YOUR_AES_KEY_16B".getBytes());

            mCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] encrypted = mCipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT wraps long output and ends it with a newline, so the returned text
            // contains line breaks.
            return new String(Base64.encode(encrypted, Base64.DEFAULT));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
