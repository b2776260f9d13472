/*
 * Decodes response bodies for Retrofit, turning empty or unparsable bodies into ApiException so
 * they reach the observer's onError.
 */
package com.oblabex.partner.base.net.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private Type type;

    ResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // String return types get the raw text with no empty check.
        if (type == String.class) {
            return (T) value.string();
        } else {
            String content = value.string();
            // An empty body throws code 666666; a Gson failure below throws 999999 after printing
            // the stack trace.
            if (TextUtils.isEmpty(content)) {
                throw new ApiException("服务器异常,请稍后再试", "666666");
            } else {
                Object instance = null;
                try {
                    instance = gson.fromJson(content, type);

                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ApiException("网络异常，请稍后再试", "999999");
                }
                // When a RespBase's content was left as a JsonObject, it is parsed again into the
                // first type argument of the declared type. Example: for RespBase<User>, vType is
                // User, so content becomes a User. This needs type to be a ParameterizedType, or
                // the cast fails.
                if (instance instanceof RespBase) {
                    RespBase base = (RespBase) instance;
                    Object body = base.body != null ? base.body.content : null;
                    if (body != null && body.getClass() == JsonObject.class) {
                        JsonElement jsonElement = (JsonObject) base.body.content;
                        ParameterizedType cType = (ParameterizedType) type;
                        Type vType = cType.getActualTypeArguments()[0];
                        base.body.content = gson.fromJson(jsonElement.toString(), vType);
                        return (T) base;
                    }
                }
                // Any other object, including a RespBase whose content is null or already typed,
                // is returned as Gson produced it.
                return (T) instance;
            }
        }
    }
}
