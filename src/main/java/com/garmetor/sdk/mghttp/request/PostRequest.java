/*
 * Supplies the method name "POST" to BaseBodyRequest, which builds the rest of the request. Each
 * setter, upJson and upBytes included, forwards to the parent and returns this, so a chain started
 * from a PostRequest keeps that type.
 */
package com.garmetor.sdk.mghttp.request;

import com.garmetor.sdk.mghttp.model.HttpParams;

import java.util.Map;

/**
 * POST 请求，参数作为表单字段
 */
public class PostRequest<T> extends BaseBodyRequest<T> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }

    @Override
    public PostRequest params(String key, String value) {
        super.params(key, value);
        return this;
    }

    @Override
    public PostRequest params(HttpParams params) {
        super.params(params);
        return this;
    }

    @Override
    public PostRequest params(Map<String, String> params) {
        super.params(params);
        return this;
    }

    @Override
    public PostRequest headers(String key, String value) {
        super.headers(key, value);
        return this;
    }

    @Override
    public PostRequest retryCount(int retryCount) {
        super.retryCount(retryCount);
        return this;
    }

    @Override
    public PostRequest retryDelay(int retryDelay) {
        super.retryDelay(retryDelay);
        return this;
    }

    @Override
    public PostRequest retryIncreaseDelay(int retryIncreaseDelay) {
        super.retryIncreaseDelay(retryIncreaseDelay);
        return this;
    }

    @Override
    public PostRequest timeStamp(boolean timeStamp) {
        super.timeStamp(timeStamp);
        return this;
    }

    @Override
    public PostRequest upJson(String json) {
        super.upJson(json);
        return this;
    }

    @Override
    public PostRequest upBytes(byte[] bs) {
        super.upBytes(bs);
        return this;
    }
}
