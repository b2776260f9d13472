/*
 * Reads the named asset as a string through FileUtil, then parses it with a new Gson into the
 * caller-supplied Type, rereading the file on every call.
 */
package com.oblabex.partner.base.session;

import android.content.Context;

import com.google.gson.Gson;
import com.garmetor.partner.util.FileUtil;

import java.lang.reflect.Type;

public class PrefJsonReader {
    public static  <T> T readJson(Context ctx , Type type, String filename) {
        String json = FileUtil.readAssetAsString(ctx, filename);
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
