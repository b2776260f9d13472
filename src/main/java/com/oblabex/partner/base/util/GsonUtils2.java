package com.oblabex.partner.base.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson解析
 */
public class GsonUtils2 {
    private Gson gson;
    private static GsonUtils2 instance = null;

    private GsonUtils2() {
        gson = new Gson();
    }

    public static GsonUtils2 getInstance() {
        if (instance == null) {
            instance = new GsonUtils2();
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
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
