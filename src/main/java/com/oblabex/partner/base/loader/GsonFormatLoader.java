/*
 * Adapts the JsonFormatLoader contract to a single Gson instance with default settings, created
 * with the loader and reused for every parse and write.
 */
package com.oblabex.partner.base.loader;

import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoader;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 用 Gson 解析 JSON
 */
public class GsonFormatLoader implements JsonFormatLoader {

    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
