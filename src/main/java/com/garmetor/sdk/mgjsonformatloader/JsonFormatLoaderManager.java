/*
 * Singleton holding the JSON loader set through setLoaderStrategy. fromJson and toJson forward to
 * it, so the loader must be set before either is called. MetadataManager parses its files through
 * this class.
 */
package com.garmetor.sdk.mgjsonformatloader;

import java.lang.reflect.Type;

/**
 * 持有当前使用的 JSON 解析方案，解析都经由它进行
 */
public class JsonFormatLoaderManager {

    private static final JsonFormatLoaderManager instance = new JsonFormatLoaderManager();

    private JsonFormatLoader loaderStrategy;

    public static JsonFormatLoaderManager getInstance() {
        return instance;
    }

    public void setLoaderStrategy(JsonFormatLoader loaderStrategy) {
        // The instance is shared, so replacing the loader affects every later call.
        this.loaderStrategy = loaderStrategy;
    }

    public <T> T fromJson(String json, Type type) {
        return loaderStrategy.fromJson(json, type);
    }

    public String toJson(Object object) {
        return loaderStrategy.toJson(object);
    }
}
