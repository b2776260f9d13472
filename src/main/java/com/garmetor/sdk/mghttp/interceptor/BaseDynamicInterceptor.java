/*
 * Lets subclasses rewrite outgoing GET and POST requests through two hooks that default to no
 * change; requests with other methods, such as PUT, go on untouched.
 */
package com.garmetor.sdk.mghttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在请求发出前按方法改写请求（如加签名），子类覆盖 addGetParamsSign / addPostParamsSign
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor> implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equals(request.method())) {
            request = addGetParamsSign(request);
        } else if ("POST".equals(request.method())) {
            request = addPostParamsSign(request);
        }
        // The possibly replaced request is the one that continues down the chain.
        return chain.proceed(request);
    }

    public Request addGetParamsSign(Request request) {
        return request;
    }

    public Request addPostParamsSign(Request request) {
        return request;
    }

    /**
     * 去掉地址中的查询串
     */
    protected String parseUrl(String url) {
        // Example: "path/list?page=1" becomes "path/list"; null and URLs without a query come back
        // as given.
        if (url != null && url.contains("?")) {
            url = url.substring(0, url.indexOf('?'));
        }
        return url;
    }
}
