package com.garmetor.hybrid.mgbluetooth;

/**
 * 特征值数据与十六进制字符串的转换
 */
public class BluetoothUtils {

    /**
     * {0x0a, 0xff} gives "0aff"; null gives "".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
        }
        return builder.toString();
    }

    /**
     * "0aff" (or "0AFF") gives {0x0a, 0xff}; an odd last digit is dropped.
     */
    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
