/*
 * Serialises objects with one shared Gson. It also flattens an object, or JSON object text, into
 * an ordered map of its top-level fields as strings, for use as request parameters.
 */
package com.oblabex.partner.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON 转换：对象转 JSON，对象（或 JSON 对象文本）展开为请求参数
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 对象的各个顶层字段：字符串取其值，数字与布尔取其文本，对象与数组取其 JSON 文本，null 的字段不列出。
     * 传入 String 时按 JSON 对象文本解析；不是 JSON 对象时为 null。
     */
    public static Map<String, String> toMap(Object object) {
        if (object == null) {
            return null;
        }
        // A String is parsed as JSON instead of serialised, since serialising would only give a
        // JSON string primitive. Malformed text throws JsonSyntaxException.
        JsonElement tree = object instanceof String ? new JsonParser().parse((String) object) : gson.toJsonTree(object);
        if (!tree.isJsonObject()) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            // Parsed text can contain explicit nulls; these are skipped, so the field is absent
            // from the map.
            if (value == null || value.isJsonNull()) {
                continue;
            }
            // For {"a":1,"b":{"c":true}} the map gets a → "1" and b → "{"c":true}". LinkedHashMap
            // keeps the fields in their JSON order.
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
