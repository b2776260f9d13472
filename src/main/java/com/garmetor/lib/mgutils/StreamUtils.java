/*
 * Reads a whole InputStream into one String, joining lines with CRLF, and closes the stream in
 * every case.
 */
package com.garmetor.lib.mgutils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {

    /**
     * 读取流
     *
     * @param input
     *            流
     * @return
     */
    public static String readStream(InputStream input, String sourceEncoding) {
        if (input == null) {
            return null;
        }
        try {
            StringBuilder buffer = new StringBuilder();
            // A blank encoding uses the platform default charset; an unknown name throws an
            // IOException subtype, caught below, and null is returned.
            BufferedReader reader = StringUtils.isBlank(sourceEncoding) ? new BufferedReader(
                    new InputStreamReader(input)) : new BufferedReader(
                    new InputStreamReader(input, sourceEncoding));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops the original line ends, so every break comes out as \r\n, e.g.
                // "a\nb\n" gives "a\r\nb".
                buffer.append(line).append("\r\n");
            }
            // 去掉末尾多余的换行，空流时缓冲区为空
            if (buffer.length() < 2) {
                return buffer.toString();
            }
            return buffer.delete(buffer.length() - 2, buffer.length())
                    .toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even on success, so callers must not reuse it.
            FileUtils.closeQuietly(input);
        }
        return null;
    }


}
