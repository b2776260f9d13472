/*
 * Pluggable JSON conversion that JsonFormatLoaderManager uses to parse by reflected type and to
 * serialise objects.
 */
package com.garmetor.sdk.mgjsonformatloader;

import java.lang.reflect.Type;

/**
 * JSON 解析方案
 */
public interface JsonFormatLoader {

    <T> T fromJson(String json, Type type);

    String toJson(Object object);
}
