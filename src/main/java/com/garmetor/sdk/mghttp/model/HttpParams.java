/*
 * Holds request parameters as an insertion-ordered string map. The map can be filled one pair at a
 * time, from another HttpParams or a Map, or from the top-level fields of a JSON object.
 * BaseRequest reads urlParamsMap directly when it builds a request.
 */
package com.garmetor.sdk.mghttp.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：GET 时作为查询串，POST 时作为表单字段发送
 */
public class HttpParams implements Serializable {

    /**
     * LinkedHashMap keeps the order in which keys were first added; putting an existing key
     * replaces its value but keeps its position.
     */
    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value);
    }

    public void put(HttpParams params) {
        // Null or empty sources are ignored; otherwise later values overwrite existing keys.
        if (params != null && params.urlParamsMap != null && !params.urlParamsMap.isEmpty()) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
    }

    public void put(Map<String, String> params) {
        if (params == null || params.isEmpty()) return;
        urlParamsMap.putAll(params);
    }

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    /**
     * 一个 JSON 对象的各个顶层字段作为参数：字符串取其值，其余取其 JSON 文本
     */
    public void put(String json) {
        // Example: {"a":"x","b":2,"c":{"d":1},"e":null} adds a=x, b=2 and c={"d":1}, and skips e.
        // A top-level array is ignored, and malformed text makes Gson throw.
        if (json == null) return;
        JsonElement element = new JsonParser().parse(json);
        if (!element.isJsonObject()) return;
        JsonObject object = element.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) continue;
            if (value.isJsonPrimitive()) {
                urlParamsMap.put(entry.getKey(), value.getAsString());
            } else {
                urlParamsMap.put(entry.getKey(), value.toString());
            }
        }
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
    }

    public boolean isEmpty() {
        return urlParamsMap.isEmpty();
    }

    public void clear() {
        urlParamsMap.clear();
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParamsMap.entrySet()) {
            // Joins the entries as key=value pairs separated by &, in map order.
            if (result.length() > 0) result.append("&");
            result.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return result.toString();
    }
}
