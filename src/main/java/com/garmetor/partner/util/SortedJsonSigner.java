/*
 * Computes a signature for an object by converting it to a Gson tree, rebuilding every nested
 * object with sorted keys, and passing the resulting JSON text to DigestUtil. Sorting makes the
 * text, and therefore the digest, independent of field order. sortJsonObject and sortJsonArray
 * recurse into each other, and arrays keep their element order while objects inside them are
 * reordered.
 */
package com.garmetor.partner.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SortedJsonSigner {
    private Gson gson;

    public SortedJsonSigner(Gson gson){
        this.gson=gson;
    }

    private JsonArray sortJsonArray(JsonArray array) {
        List<Object> sortedList = new ArrayList<>();
        for (int i = 0, len = array.size(); i < len; i++) {
            JsonElement element = array.get(i);
            if (element instanceof JsonObject) {
                sortedList.add(sortJsonObject((JsonObject) element));
            } else if (element instanceof JsonArray) {
                sortedList.add(sortJsonArray((JsonArray) element));
            } else {
                sortedList.add(element);
            }
        }
        JsonElement resultJson = gson.toJsonTree(sortedList);
        return resultJson.getAsJsonArray();
    }

    private JsonObject sortJsonObject(JsonObject object) {
        // TreeMap orders keys by String.compareTo, that is by UTF-16 code units, so uppercase keys
        // sort before lowercase ones. {"b":1,"a":{"d":2,"c":3}} becomes {"a":{"c":3,"d":2},"b":1}.
        Map<String, Object> sortedMap = new TreeMap<>();
        Set<Map.Entry<String, JsonElement>> entrySet = object.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof JsonObject) {
                value = sortJsonObject((JsonObject) value);
            } else if (value instanceof JsonArray) {
                value = sortJsonArray((JsonArray) value);
            }
            sortedMap.put(key, value);
        }
        // Gson walks the TreeMap in key order, so the rebuilt JsonObject keeps the sorted order.
        JsonElement resultJson = gson.toJsonTree(sortedMap);
        return resultJson.getAsJsonObject();
    }

    public String toSortedSignature(Object signature) {
        // The argument must serialize to a JSON object, otherwise getAsJsonObject throws
        // IllegalStateException.
        JsonObject jsonObj = gson.toJsonTree(signature).getAsJsonObject();
        JsonObject sortedJsonObj = sortJsonObject(jsonObj);
        String rawString = sortedJsonObj != null ? sortedJsonObj.toString() : "";
        if (!TextUtils.isEmpty(rawString)) {
            try {
                rawString = DigestUtil.digest(rawString, 32);
            } catch (Exception e) {
                e.printStackTrace();
                rawString = "";
            }
        }
        return rawString;
    }

}
