/*
 * Network-level interceptor, added by ApiClient only in debug builds, that logs the current
 * thread's name for each request and passes the request on unchanged.
 */
package com.oblabex.partner.base.net.interceptor;

import android.os.SystemClock;

import com.garmetor.partner.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.logError(NetworkLogInterceptor.class.getName(), "NetworkInterceptor.Thread：" + Thread.currentThread().getName());
        SystemClock.sleep(0);
        return chain.proceed(chain.request());
    }
}
