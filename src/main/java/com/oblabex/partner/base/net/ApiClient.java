/*
 * Builds the app's single Retrofit instance from a RequestConfig and hands out cached service
 * proxies created from it. init assembles an OkHttp client (URL rewrite interceptor, 60-second
 * timeouts, a host check, logging chosen by AppConfig.isDebug) and a base URL, then stores the
 * Retrofit in a static field that getService reads. The code arrays here are read by ApiException
 * and RequestObserver to sort server responses into success, session expiry or dialog cases.
 */
package com.oblabex.partner.base.net;

import android.annotation.SuppressLint;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import com.garmetor.partner.AppConfig;
import com.oblabex.partner.base.net.converter.GsonConverterFactory;
import com.oblabex.partner.base.net.interceptor.NetworkLogInterceptor;
import com.oblabex.partner.base.net.interceptor.UrlRewriteInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    private static Retrofit retrofit;
    private static ApiClient instance;

    /**
     * Head codes counted as success by ApiException.isCodeSuccess; any other value, including
     * null, makes the mappers throw.
     */
    public static final String[] successCodes = new String[]{"1", "10000"};
    public static final String[] successResultCodes = new String[]{"1", "10000"};
    /**
     * Body result codes that make RequestObserver.onError call UserManager.logoutToLogin;
     * dialogCodes instead make it call DialogHelper.showDialog.
     */
    public static final String[] sessionExpiredCodes = new String[]{"QX0004", "QX0005", "XT0007"};
    public static final String[] dialogCodes = new String[]{"QX0009"};

    /**
     * Keyed by service interface and never cleared, so services cached before a later init keep
     * the Retrofit that created them.
     */
    private static final Map<Class, Object> serviceCache = new androidx.collection.ArrayMap<>();

    @Deprecated
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceClass) {
        // Requires init to have run first, otherwise retrofit is null and create throws; the
        // method is synchronized so two threads asking for one interface share a single proxy.
        Object cache = serviceCache.get(serviceClass);
        if (cache == null) {
            cache = retrofit.create(serviceClass);
            serviceCache.put(serviceClass, cache);
        }
        return (T) cache;
    }

    private HttpUrl buildUrl(RequestConfig requestConfig) {
        HttpUrl.Builder urlBuilder =  new HttpUrl.Builder()
                .scheme(requestConfig.getScheme())
                .host(requestConfig.getHost());
        if (requestConfig.getPathSegments() != null && requestConfig.getPathSegments().length > 0) {
            for (String pathSegment : requestConfig.getPathSegments()) {
                urlBuilder.addPathSegment(pathSegment);
            }
        }
        // Zero or a negative port leaves HttpUrl's default for the scheme, such as 443 for https.
        if (requestConfig.getPort() > 0) {
            urlBuilder.port(requestConfig.getPort());
        }
        return urlBuilder.build();
    }

    public synchronized static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    @SuppressLint("BadHostnameVerifier")
    private OkHttpClient buildHttpClient(RequestConfig requestConfig) {
        // The rewrite interceptor is added first, so the logging interceptor added below sees the
        // rewritten URL.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new UrlRewriteInterceptor(requestConfig))
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // A host passes only if it ends with one of the two suffixes and the
                        // platform's default verifier also accepts it for the session.
                        return (hostname.endsWith("apartment.example") || hostname.endsWith("housing.example"))
                                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .retryOnConnectionFailure(true);

        // Debug builds log full request and response bodies plus a network-level thread log; other
        // builds keep a logger at level NONE.
        if (AppConfig.isDebug) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)).build();
            builder.addNetworkInterceptor(new NetworkLogInterceptor()).build();
        } else {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)).build();
        }
        return builder.build();
    }

    public void init(RequestConfig requestConfig) {
        OkHttpClient okHttpClient = buildHttpClient(requestConfig);
        HttpUrl httpUrl = buildUrl(requestConfig);
        // Both RxJava 1 and RxJava 2 call adapters are registered, so service methods may return
        // either library's Observable; bodies go through the local Gson converters.
        retrofit =
                new Retrofit.Builder()
                        .baseUrl(httpUrl)
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.createDefault())
                        .client(okHttpClient)
                        .build();
    }
}
