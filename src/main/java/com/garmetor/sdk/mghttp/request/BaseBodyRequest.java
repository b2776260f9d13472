/*
 * Builds a request with a body for the method that a subclass names. It chooses between a form
 * body made from the parameters, and a raw JSON or byte body with the parameters moved into the
 * query string.
 */
package com.garmetor.sdk.mghttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 带请求体的请求：参数作为表单字段；upJson / upBytes 时请求体为该内容，参数改作查询串
 */
public abstract class BaseBodyRequest<T> extends BaseRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    protected String json;
    protected byte[] bs;

    public BaseBodyRequest(String url) {
        super(url);
    }

    /**
     * 请求体为这段 JSON
     */
    public BaseBodyRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /**
     * 请求体为这些字节
     */
    public BaseBodyRequest upBytes(byte[] bs) {
        this.bs = bs;
        return this;
    }

    protected abstract String method();

    @Override
    protected Request.Builder generateRequest(HttpUrl url, Map<String, String> params) {
        RequestBody body;
        // JSON wins when both json and bytes are set. Example: upJson with params a=1 sends ?a=1
        // on the URL and the JSON text as the body.
        if (json != null || bs != null) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            url = urlBuilder.build();
            body = json != null ? RequestBody.create(JSON, json) : RequestBody.create(STREAM, bs);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // FormBody encodes names and values; entries keep the parameter map's order, and
                // an empty map gives an empty form.
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        return new Request.Builder().url(url).method(method(), body);
    }
}
