/*
 * Null-tolerant string checks: isBlank also counts whitespace-only text as empty, isEmpty counts
 * only null and length 0, and nullToEmpty maps null to "".
 */
package com.garmetor.lib.mgutils;

public class StringUtils {

    /**
     * 判断字符串是否为空，null是空，空字符串（""或者" "或者"\r\n"等由空格组成的字符用）也是空
     *
     * @param string
     * @return
     */
    public static boolean isBlank(String string) {
        // trim strips every char up to U+0020, so control characters count as blank but U+00A0
        // does not.
        return string == null || string.trim().length() == 0;
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }
}
