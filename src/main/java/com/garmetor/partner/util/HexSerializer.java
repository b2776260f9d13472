/*
 * Turns Java-serialized objects into uppercase hex strings and back. serializeToHex writes the
 * object with ObjectOutputStream and encodes the bytes with bytesToHex. deserializeFromHex decodes
 * with hexToBytes and reads the object back, so both directions depend on standard Java
 * serialization and Serializable classes.
 */
package com.garmetor.partner.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 序列化对象到Hex字符串
 */
public class HexSerializer {
    public static byte[] hexToBytes(String hex) {
        // Upper-casing lets lowercase digits decode, and trimming drops surrounding whitespace
        // before the length check.
        hex = hex.toUpperCase().trim();
        // Each byte needs two digits, so an odd length gives null.
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] ret = new byte[hex.length() / 2];
        // Each pass consumes two characters, because i advances once inside the body and once in
        // the loop header.
        for (int i = 0; i < hex.length(); ++i) {
            int val;
            char ch;
            ch = hex.charAt(i);
            if (ch >= '0' && ch <= '9') {
                val = ch - '0';
            } else if (ch >= 'A' && ch <= 'F') {
                val = ch - 'A' + 10;
            } else {
                return null;
            }
            // The high nibble comes first, so "1F" gives 1*16 + 15 = 31.
            val *= 16;
            ch = hex.charAt(++i);
            if (ch >= '0' && ch <= '9') {
                val += ch - '0';
            } else if (ch >= 'A' && ch <= 'F') {
                val += ch - 'A' + 10;
            } else {
                return null;
            }
            // After the inner ++i, i is odd, so i / 2 is the pair's index: characters 2 and 3 fill
            // ret[1].
            ret[i / 2] = (byte) val;
        }
        return ret;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        if (bytes.length == 0) return "";
        StringBuffer stringBuffer = new StringBuffer(bytes.length);
        String temp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF removes sign extension, so byte -1 becomes 255, or "ff".
            temp = Integer.toHexString(0xFF & bytes[i]);
            if (temp.length() < 2) {
                // Single-digit values get a leading zero so every byte takes two characters: 10
                // becomes "0A".
                stringBuffer.append(0);
            }
            stringBuffer.append(temp.toUpperCase());
        }
        return stringBuffer.toString();
    }

    /**
     * 序列化对象到Hex字符串
     */
    public static <T> String serializeToHex(T object) {
        // An object that is not Serializable makes writeObject throw NotSerializableException, an
        // IOException, which is printed and gives null.
        if (object == null) return null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            byte[] dataBytes = byteArrayOutputStream.toByteArray();
            return bytesToHex(dataBytes);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 反序列化Hex字符串到对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserializeFromHex(String hexString) {
        // Null or empty text gives null before any decoding.
        if (TextUtils.isEmpty(hexString)) {
            return null;
        }
        byte[] serializedBytes = hexToBytes(hexString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serializedBytes);
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The unchecked cast is not checked here, so a wrong T fails with ClassCastException
            // where the caller assigns the result.
            return (T) objectInputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
