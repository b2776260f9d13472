/* Stand-in for the JSON codec used by the vendored Zhima credit SDK (not in the tree, not served): serialises with Gson. */
package com.elmevik.jsoncodec;

import com.google.gson.Gson;

public class JsonCodec {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
