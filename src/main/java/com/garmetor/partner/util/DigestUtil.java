/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the result as lowercase hex.
 */
package com.garmetor.partner.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，十六进制小写
 */
public class DigestUtil {

    /**
     * 32 位摘要
     */
    public static String digest(String input) {
        return digest(input, 32);
    }

    /**
     * length 为 32 时是完整的 32 位摘要，为 16 时取其中间 16 位
     */
    public static String digest(String input, int length) {
        byte[] bytes;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Pads bytes below 0x10 with a leading zero, e.g. 0x0a becomes "0a" rather than "a",
            // so the hex is always 32 characters.
            if ((0xff & b) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(0xff & b));
        }
        String hex = sb.toString();
        // substring(8, 24) keeps hash bytes 4 to 11; any length other than 16 returns all 32
        // characters.
        return length == 16 ? hex.substring(8, 24) : hex;
    }
}
