/*
 * Builds GET requests whose parameters go into the URL query string instead of a body.
 * generateRequest takes the base url and a parameter map and appends each pair to a copy of that
 * url. The other overrides only call the parent setter and return this, so a chain started on a
 * GetRequest keeps that type.
 */
package com.garmetor.sdk.mghttp.request;

import com.garmetor.sdk.mghttp.model.HttpParams;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求，参数作为查询串
 */
public class GetRequest<T> extends BaseRequest<T> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest(HttpUrl url, Map<String, String> params) {
        // newBuilder starts from the given url, so query parameters already in it are kept and the
        // passed HttpUrl itself is not changed.
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter percent-encodes key and value and appends; a key already present
            // in the url gets a second entry rather than being replaced.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).get();
    }

    @Override
    public GetRequest params(String key, String value) {
        super.params(key, value);
        return this;
    }

    @Override
    public GetRequest params(HttpParams params) {
        super.params(params);
        return this;
    }

    @Override
    public GetRequest params(Map<String, String> params) {
        super.params(params);
        return this;
    }

    @Override
    public GetRequest headers(String key, String value) {
        super.headers(key, value);
        return this;
    }

    @Override
    public GetRequest retryCount(int retryCount) {
        super.retryCount(retryCount);
        return this;
    }

    @Override
    public GetRequest retryDelay(int retryDelay) {
        super.retryDelay(retryDelay);
        return this;
    }

    @Override
    public GetRequest retryIncreaseDelay(int retryIncreaseDelay) {
        super.retryIncreaseDelay(retryIncreaseDelay);
        return this;
    }

    @Override
    public GetRequest timeStamp(boolean timeStamp) {
        super.timeStamp(timeStamp);
        return this;
    }
}
