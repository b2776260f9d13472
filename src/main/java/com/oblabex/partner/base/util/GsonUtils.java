/*
 * A lazily created singleton that wraps one Gson instance. It turns JSON text into objects, either
 * by class or by a full generic Type, and turns objects back into JSON.
 */
package com.oblabex.partner.base.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson解析
 */
public class GsonUtils {
    private Gson gson;
    private static GsonUtils instance = null;

    private GsonUtils() {
        gson = new Gson();
    }

    public static GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    /**
     * 解析成bean实体
     */
    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 解析泛型
     */
    public <T> T fromJsonType(String json, Type typeOfT) {
        // For generic targets such as List<ItemVo>, whose element type a Class cannot carry. For
        // example, pass new TypeToken<List<ItemVo>>(){}.getType().
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
