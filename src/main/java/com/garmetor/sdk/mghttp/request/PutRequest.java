/*
 * Supplies the method name "PUT" to BaseBodyRequest, which builds the rest of the request. Its
 * setters, upJson and upBytes included, forward to the parent and return this, so chained calls
 * keep the PutRequest type.
 */
package com.garmetor.sdk.mghttp.request;

import com.garmetor.sdk.mghttp.model.HttpParams;

import java.util.Map;

/**
 * PUT 请求
 */
public class PutRequest<T> extends BaseBodyRequest<T> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }

    @Override
    public PutRequest params(String key, String value) {
        super.params(key, value);
        return this;
    }

    @Override
    public PutRequest params(HttpParams params) {
        super.params(params);
        return this;
    }

    @Override
    public PutRequest params(Map<String, String> params) {
        super.params(params);
        return this;
    }

    @Override
    public PutRequest headers(String key, String value) {
        super.headers(key, value);
        return this;
    }

    @Override
    public PutRequest retryCount(int retryCount) {
        super.retryCount(retryCount);
        return this;
    }

    @Override
    public PutRequest retryDelay(int retryDelay) {
        super.retryDelay(retryDelay);
        return this;
    }

    @Override
    public PutRequest retryIncreaseDelay(int retryIncreaseDelay) {
        super.retryIncreaseDelay(retryIncreaseDelay);
        return this;
    }

    @Override
    public PutRequest timeStamp(boolean timeStamp) {
        super.timeStamp(timeStamp);
        return this;
    }

    @Override
    public PutRequest upJson(String json) {
        super.upJson(json);
        return this;
    }

    @Override
    public PutRequest upBytes(byte[] bs) {
        super.upBytes(bs);
        return this;
    }
}
