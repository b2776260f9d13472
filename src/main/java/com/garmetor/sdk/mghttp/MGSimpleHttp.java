/*
 * Holds process-wide HTTP settings in one lazily created instance and hands out GET, POST and PUT
 * requests. Setters that affect the connection (timeouts, interceptors, logging, certificates,
 * cache) drop the built OkHttpClient through changed(), and getOkHttpClient rebuilds it from the
 * current fields on its next call. Retry, BaseUrl and parameter-check settings are instead read by
 * each request when it is created or built. init replaces the instance, so any configuration made
 * before init is discarded and must be applied again afterwards.
 */
package com.garmetor.sdk.mghttp;

import android.app.Application;
import android.content.Context;

import com.garmetor.sdk.mghttp.cache.converter.SerializableDiskConverter;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.garmetor.sdk.mghttp.request.PutRequest;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import io.reactivex.disposables.Disposable;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求入口：全局配置（超时、重试、BaseUrl、拦截器、证书、缓存）与 get/post/put 请求的创建。
 * OkHttpClient 按当前配置构建，配置改变后下一次请求使用新的配置。
 */
public final class MGSimpleHttp {

    /**
     * 60,000 ms, i.e. 60 seconds, used alike for the read, write and connect timeouts.
     */
    private static final int DEFAULT_MILLISECONDS = 60000;
    /**
     * Default retry policy copied into each new request: up to 3 retries, the first after 500 ms,
     * with no growth between attempts.
     */
    private static final int DEFAULT_RETRY_COUNT = 3;
    private static final int DEFAULT_RETRY_DELAY = 500;
    private static final int DEFAULT_RETRY_INCREASE_DELAY = 0;

    /**
     * Set only by init; while it is null, getOkHttpClient builds no disk cache.
     */
    private static Application sContext;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MGSimpleHttp singleton;

    private String baseUrl;
    private long readTimeOut = DEFAULT_MILLISECONDS;
    private long writeTimeOut = DEFAULT_MILLISECONDS;
    private long connectTimeout = DEFAULT_MILLISECONDS;
    private int retryCount = DEFAULT_RETRY_COUNT;
    private int retryDelay = DEFAULT_RETRY_DELAY;
    private int retryIncreaseDelay = DEFAULT_RETRY_INCREASE_DELAY;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private String debugTag;
    private boolean debug;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;
    private SerializableDiskConverter diskConverter;
    private long cacheMaxSize;
    private int cacheVersion = 1;
    private boolean checkParams;

    /**
     * Cached client; null means it must be rebuilt from the fields on the next getOkHttpClient
     * call.
     */
    private OkHttpClient okHttpClient;

    private MGSimpleHttp() {
    }

    /**
     * Starts the client afresh for this application: settings and interceptors are those given after this call.
     */
    public static void init(Application app) {
        sContext = app;
        synchronized (MGSimpleHttp.class) {
            singleton = new MGSimpleHttp();
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static MGSimpleHttp getInstance() {
        // Double-checked: the unlocked read avoids locking once the instance exists, and the
        // second read inside the lock stops two threads from each creating one.
        if (singleton == null) {
            synchronized (MGSimpleHttp.class) {
                if (singleton == null) {
                    singleton = new MGSimpleHttp();
                }
            }
        }
        return singleton;
    }

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    /**
     * 取消一个请求，请求已结束或为空时不做任何事
     */
    public static void cancelSubscription(Disposable disposable) {
        // Null and already disposed handles are ignored, so teardown code can call this without
        // checks.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public MGSimpleHttp debug(String tag, boolean debug) {
        this.debugTag = tag;
        this.debug = debug;
        return changed();
    }

    public MGSimpleHttp setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return changed();
    }

    public MGSimpleHttp setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return changed();
    }

    public MGSimpleHttp setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return changed();
    }

    /**
     * Retry settings do not call changed() because the client does not use them; each BaseRequest
     * copies them at construction, so a change reaches only requests created afterwards.
     */
    public MGSimpleHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public MGSimpleHttp setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public MGSimpleHttp setRetryIncreaseDelay(int retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    public int getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    /**
     * Read by BaseRequest only when a URL does not parse as absolute; relative URLs are then
     * resolved against it.
     */
    public MGSimpleHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public MGSimpleHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        this.diskConverter = converter;
        return this;
    }

    public SerializableDiskConverter getCacheDiskConverter() {
        return diskConverter;
    }

    public MGSimpleHttp setCacheMaxSize(long maxSize) {
        this.cacheMaxSize = maxSize;
        return changed();
    }

    public MGSimpleHttp setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        return changed();
    }

    /**
     * 不传证书时使用系统默认信任的证书
     */
    public MGSimpleHttp setCertificates() {
        try {
            // Uses the platform's default trust store (a TrustManagerFactory initialised with a
            // null KeyStore) and keeps that manager beside the factory, because OkHttp's
            // sslSocketFactory takes both.
            X509TrustManager systemTrust = systemTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{systemTrust}, new SecureRandom());
            this.sslSocketFactory = sslContext.getSocketFactory();
            this.trustManager = systemTrust;
        } catch (Exception e) {
            // Any provider or initialisation failure is rethrown unchecked, so configuration fails
            // at this setter rather than at the first request.
            throw new IllegalStateException(e);
        }
        return changed();
    }

    /**
     * 为 true 时，请求地址为空的请求不发出，直接回调错误
     */
    public MGSimpleHttp setCheckParams(boolean checkParams) {
        this.checkParams = checkParams;
        return this;
    }

    public boolean isCheckParams() {
        return checkParams;
    }

    public MGSimpleHttp addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        return changed();
    }

    /**
     * Shares the lock with getOkHttpClient, so invalidation waits for a build in progress, and the
     * next call rebuilds with the new fields.
     */
    private synchronized MGSimpleHttp changed() {
        okHttpClient = null;
        return this;
    }

    /**
     * Returns the first X509TrustManager the default factory offers, or throws
     * IllegalStateException if there is none.
     */
    private static X509TrustManager systemTrustManager() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("No X509TrustManager");
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            // Application interceptors run in the order they were added; logging is added after
            // them, so it logs each request as the earlier interceptors left it.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            if (debug) {
                final String tag = debugTag;
                // Each log line goes to logcat at debug level under debugTag; BODY level includes
                // headers and full bodies.
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> android.util.Log.d(tag, message));
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            // The directory name carries the version, so raising cacheVersion from 1 to 2 moves
            // from mghttp-cache-v1 to an empty mghttp-cache-v2. A size of 0 or a missing init
            // disables caching.
            if (cacheMaxSize > 0 && sContext != null) {
                builder.cache(new Cache(new File(sContext.getCacheDir(), "mghttp-cache-v" + cacheVersion), cacheMaxSize));
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
