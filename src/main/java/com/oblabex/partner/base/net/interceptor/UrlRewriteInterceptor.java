/*
 * Application interceptor that sends requests for one configured path to a different host and
 * passes all others through unchanged.
 */
package com.oblabex.partner.base.net.interceptor;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.base.net.RequestConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlRewriteInterceptor implements Interceptor {

    private final RequestConfig config;

    public UrlRewriteInterceptor(RequestConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Thread name and original URL are logged at error level on every request, whatever the
        // build type.
        Logger.logError(UrlRewriteInterceptor.class.getName(), "UrlInterceptor.Thread：" + Thread.currentThread().getName());
        Request originRequest = chain.request();
        Logger.logError(UrlRewriteInterceptor.class.getName(), "request.url：" + originRequest.url());
        // Only an exact raw-path match rewrites: with path "login", /login matches but /login/ or
        // /api/login do not. Scheme, port, path and query are kept; only the host becomes
        // getRedirectHost.
        if (originRequest.url().uri().getRawPath().equals("/" + config.getPath())) {
            HttpUrl url = originRequest.url().newBuilder()
                    .scheme(originRequest.url().scheme())
                    .host(config.getRedirectHost())
                    .build();
            Request newRequest = originRequest.newBuilder().url(url).build();
            originRequest = newRequest;
        }
        return chain.proceed(originRequest);
    }
}
