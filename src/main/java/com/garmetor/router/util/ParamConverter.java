package com.garmetor.router.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns the string values of a route URI into the types that the route table declares. Numbers,
 * booleans and strings keep their own bundle types; any other declared type stays the JSON text,
 * which the generated binders read back with Gson.
 */
public class ParamConverter {

    /**
     * The value for one parameter of a METHOD route. A Context parameter receives the caller's
     * context; other object types are parsed from JSON.
     */
    public static Object convert(Context context, String key, String value, Type type) {
        if (type == Context.class || type == Activity.class) {
            return context;
        }
        if (type == String.class) {
            return value;
        }
        if (type == int.class || type == Integer.class) {
            return TextUtils.isEmpty(value) ? (type == int.class ? 0 : null) : Integer.valueOf(value);
        }
        if (type == long.class || type == Long.class) {
            return TextUtils.isEmpty(value) ? (type == long.class ? 0L : null) : Long.valueOf(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            return TextUtils.isEmpty(value) ? (type == boolean.class ? false : null) : Boolean.valueOf(value);
        }
        if (type == double.class || type == Double.class) {
            return TextUtils.isEmpty(value) ? (type == double.class ? 0d : null) : Double.valueOf(value);
        }
        if (type == float.class || type == Float.class) {
            return TextUtils.isEmpty(value) ? (type == float.class ? 0f : null) : Float.valueOf(value);
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return new Gson().fromJson(value, type);
    }

    public static void putToBundle(Context context, String key, String value, Type type, Bundle bundle) {
        if (type == int.class || type == Integer.class) {
            bundle.putInt(key, TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value));
        } else if (type == long.class || type == Long.class) {
            bundle.putLong(key, TextUtils.isEmpty(value) ? 0L : Long.parseLong(value));
        } else if (type == boolean.class || type == Boolean.class) {
            bundle.putBoolean(key, Boolean.parseBoolean(value));
        } else if (type == double.class || type == Double.class) {
            bundle.putDouble(key, TextUtils.isEmpty(value) ? 0d : Double.parseDouble(value));
        } else if (type == float.class || type == Float.class) {
            bundle.putFloat(key, TextUtils.isEmpty(value) ? 0f : Float.parseFloat(value));
        } else {
            bundle.putString(key, value);
        }
    }
}
