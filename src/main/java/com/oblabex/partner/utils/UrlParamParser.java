/*
 * Splits the query part of a URL into a map from names to values, cutting each pair at its first
 * '=' and mapping a bare name to an empty string.
 */
package com.oblabex.partner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析Query 参数
 */
public class UrlParamParser {
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        String query = extractQuery(url);
        if (query == null) return params;

        // Values are not URL-decoded. For example, "a=1&b&c=x=y" gives a→1, b→"", c→x=y. Empty
        // segments from "&&" are skipped, and a repeated name keeps its last value.
        String[] paramsArray = query.split("[&]");
        for (String paramString : paramsArray) {
            String[] param = paramString.split("[=]", 2);
            if (param.length > 1) {
                params.put(param[0], param[1]);
            } else if (!"".equals(param[0])) {
                //Handle case for name with no value
                params.put(param[0], "");
            }
        }
        return params;
    }

    private static String extractQuery(String url) {
        String query = null;
        String[] strings = url.split("[?]");

        // Only the text between the first and second '?' is used. A url with no '?', or with
        // nothing after it, returns null, which gives an empty map.
        if (url.length() > 1 && strings.length > 1 && strings[1] != null) {
            query = strings[1];
        }

        return query;
    }
}
