/*
 * Turns each Retrofit request body into a UTF-8 JSON body, wrapping plain values in a ReqBase
 * envelope first.
 */
package com.oblabex.partner.base.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.oblabex.partner.base.model.net.NotBase;
import com.oblabex.partner.base.model.net.ReqBase;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class RequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
  private final Gson gson;

  RequestBodyConverter(Gson gson) {
    this.gson = gson;
  }

  /**
   * ReqBase and NotBase values are serialized as given. A JsonObject that already has a "head" key
   * is sent verbatim; one without it, or any other value, is first wrapped by new ReqBase(value).
   * Example: a JsonObject {"id":1} has no head, so it is wrapped before serialization.
   */
  @Override public RequestBody convert(T value) throws IOException {
    String body="";
    if(value instanceof ReqBase || value instanceof NotBase) {
      body = gson.toJson(value);
    }else if(value instanceof JsonObject) {
        JsonObject jsonObject = (JsonObject)value;
        if(jsonObject.has("head")){
            body=jsonObject.toString();
        }else {
            ReqBase reqBase = new ReqBase(value);
            body = gson.toJson(reqBase);
        }
    }else {
        ReqBase reqBase = new ReqBase(value);
        body = gson.toJson(reqBase);
    }
    return RequestBody.create(mediaType, body);
  }
}
