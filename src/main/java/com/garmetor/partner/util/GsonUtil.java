/*
 * Lazily builds one shared Gson that skips only static fields, so transient fields, which Gson
 * skips by default, are serialized too.
 */
package com.garmetor.partner.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class GsonUtil {
    private static Gson gson = null;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC)
                    .create();
        }
        return gson;
    }
}
