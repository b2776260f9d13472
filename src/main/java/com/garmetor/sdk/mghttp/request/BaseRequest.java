/*
 * Turns a request's URL, parameters and headers into an OkHttp call run on the io scheduler,
 * retries I/O failures with a growing delay, and parses the body on its way to the main thread.
 * Every execute variant shares bodyObservable. The CallBack form lets a null content through,
 * while the Class and Type forms substitute an empty object or list, because an Observable cannot
 * emit null. Retry defaults are copied from MGSimpleHttp at construction; the URL, BaseUrl and
 * client are read only when the call is built.
 */
package com.garmetor.sdk.mghttp.request;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.CallBack;
import com.garmetor.sdk.mghttp.callback.ProgressDialogCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.model.ApiResult;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一个请求：地址、参数、请求头与重试设置，execute 发出请求。
 * 相对地址按 BaseUrl 解析（以 / 开头的从主机根开始），绝对地址原样使用。
 * 响应为 {"code","msg","content"}：code 为成功值时交出 content（类型为 String 时交出整个响应体），
 * 否则以 msg、code 报 ApiException。
 */
public abstract class BaseRequest<T> {

    private static final Gson GSON = new Gson();

    protected String url;
    protected HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected int retryCount;
    protected int retryDelay;
    protected int retryIncreaseDelay;
    protected boolean timeStamp;

    public BaseRequest(String url) {
        this.url = url;
        // Snapshot of the global retry settings, so later changes there do not affect this
        // request; the per-request setters override them.
        MGSimpleHttp config = MGSimpleHttp.getInstance();
        this.retryCount = config.getRetryCount();
        this.retryDelay = config.getRetryDelay();
        this.retryIncreaseDelay = config.getRetryIncreaseDelay();
    }

    public BaseRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequest params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public BaseRequest params(Map<String, String> params) {
        this.params.put(params);
        return this;
    }

    public BaseRequest headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public BaseRequest retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public BaseRequest retryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public BaseRequest retryIncreaseDelay(int retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    /**
     * 为 true 时带上参数 timeStamp（当前毫秒数）
     */
    public BaseRequest timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    /**
     * 由已解析的地址生成 OkHttp 请求
     */
    protected abstract Request.Builder generateRequest(HttpUrl url, Map<String, String> params);

    private Request buildRequest() throws ApiException {
        // With checkParams on, a null or empty URL fails here with CODE_SERVER, before any
        // parsing.
        if (MGSimpleHttp.getInstance().isCheckParams() && TextUtils.isEmpty(url)) {
            throw new ApiException("请求地址为空", ApiException.CODE_SERVER);
        }
        // HttpUrl.parse returns null for anything that is not an absolute http or https URL, which
        // is how relative paths are recognised.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null && url != null) {
            String baseUrl = MGSimpleHttp.getBaseUrl();
            HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
            // Example: with a BaseUrl whose path is /v1/, "user/info" resolves to /v1/user/info
            // and "/user/info" to /user/info on the same host. A missing or unparsable BaseUrl
            // leaves the result null.
            httpUrl = base == null ? null : base.resolve(url);
        }
        if (httpUrl == null) {
            throw new ApiException("请求地址错误：" + url, ApiException.CODE_SERVER);
        }
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            // Entries with a null key or value are dropped. Adding timeStamp to this copy instead
            // of to params means that reusing the request does not accumulate the parameter.
            if (entry.getKey() != null && entry.getValue() != null) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        if (timeStamp) {
            values.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        }
        Request.Builder builder = generateRequest(httpUrl, values);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // header replaces any earlier value with the same name; a null value is sent as an
            // empty string.
            builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build();
    }

    /**
     * 在 io 线程发出请求并读出响应体，网络错误时按重试设置重试
     */
    private Observable<String> bodyObservable() {
        Observable<String> observable = Observable.create(emitter -> {
            try {
                // Building happens inside create, so URL errors and the client lookup happen on
                // the io thread, at each subscription and each retry, and surface as ordinary
                // errors.
                Call call = MGSimpleHttp.getInstance().getOkHttpClient().newCall(buildRequest());
                // Disposing the subscription cancels the call in flight.
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status fails with the HTTP status as the code, e.g. "500".
                        // Because this is an ApiException rather than an IOException, it is not
                        // retried.
                        throw new ApiException("服务器异常,请稍后再试", String.valueOf(response.code()));
                    }
                    ResponseBody body = response.body();
                    String bodyString = body == null ? "" : body.string();
                    emitter.onNext(bodyString);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                // tryOnError skips delivery once the subscriber has disposed, for example after a
                // cancel.
                emitter.tryOnError(e);
            }
        });
        final int maxRetries = retryCount;
        final int delay = retryDelay;
        final int increaseDelay = retryIncreaseDelay;
        return observable.subscribeOn(Schedulers.io())
                .retryWhen(errors -> errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    // One counter per subscription, since the retryWhen function runs once for
                    // each subscriber.
                    private int attempt;

                    @Override
                    public ObservableSource<?> apply(Throwable e) {
                        // Only I/O failures are retried. Example: retryCount 3, retryDelay 500 and
                        // retryIncreaseDelay 200 wait 500, 700 and 900 ms before the three
                        // retries, and a fourth failure is passed on.
                        if (e instanceof IOException && ++attempt <= maxRetries) {
                            return Observable.timer(delay + (long) (attempt - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(e);
                    }
                }));
    }

    /**
     * 解析响应体：type 为 String 时即响应体本身，否则为成功响应中的 content（没有时为 null）
     */
    private static Object parse(String body, Type type) throws ApiException {
        // String callers get the raw body with no code check, even when it is an error envelope.
        if (type == String.class) {
            return body;
        }
        if (TextUtils.isEmpty(body)) {
            throw new ApiException("服务器异常,请稍后再试", ApiException.CODE_SERVER);
        }
        JsonElement element = new JsonParser().parse(body);
        if (!element.isJsonObject()) {
            throw new ApiException("服务器异常,请稍后再试", ApiException.CODE_SERVER);
        }
        JsonObject object = element.getAsJsonObject();
        // A numeric code such as 10000 is read as its text "10000" before matching; on failure,
        // msg becomes the exception message and code becomes its code.
        String code = string(object.get("code"));
        if (!ApiResult.isSuccessCode(code)) {
            throw new ApiException(string(object.get("msg")), code);
        }
        JsonElement content = object.get("content");
        if (content == null || content.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(content, type);
    }

    private static String string(JsonElement element) {
        // Primitives give their plain text, objects and arrays give their JSON text, and missing
        // or JSON null give null.
        return element == null || element.isJsonNull() ? null
                : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * 结果不能为 null 的解析：成功响应没有 content 时给出一个空的对象（或空列表）
     */
    private static <R> R parseNonNull(String body, Type type) throws ApiException {
        @SuppressWarnings("unchecked")
        R result = (R) parse(body, type);
        if (result != null) {
            return result;
        }
        // "{}" yields an empty instance for object types and "[]" an empty list or array; types
        // that fit neither, such as Integer, end in the ApiException.
        for (String empty : new String[]{"{}", "[]"}) {
            try {
                R value = GSON.fromJson(empty, type);
                if (value != null) return value;
            } catch (RuntimeException ignored) {
                // 该类型不是对象或列表
            }
        }
        throw new ApiException("服务器异常,请稍后再试", ApiException.CODE_SERVER);
    }

    /**
     * 发出请求，结果在主线程交给 callBack；返回值可用于取消请求
     */
    @SuppressWarnings("unchecked")
    public <C> Disposable execute(final CallBack<C> callBack) {
        // T is resolved once, from the callback's declared type, before subscribing.
        final Type type = callBack.getType();
        DisposableObserver<Object[]> observer = new DisposableObserver<Object[]>() {
            @Override
            protected void onStart() {
                // DisposableObserver.onStart runs during subscribeWith, on the caller's thread,
                // before the call is made.
                callBack.onStart();
            }

            @Override
            public void onNext(Object[] result) {
                // The result is wrapped in a one-element array because RxJava 2 does not allow
                // null items, and content may be null.
                callBack.onSuccess((C) result[0]);
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(ApiException.handleException(e));
            }

            @Override
            public void onComplete() {
                callBack.onCompleted();
            }
        };
        // Handed over before subscribing, so cancelling the dialog can dispose this observer while
        // the call runs.
        if (callBack instanceof ProgressDialogCallBack) {
            ((ProgressDialogCallBack<C>) callBack).subscription(observer);
        }
        return bodyObservable()
                .map(body -> new Object[]{parse(body, type)})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * 结果为 clazz 类型的 Observable，在主线程交出结果
     */
    public <C> Observable<C> execute(Class<C> clazz) {
        return bodyObservable()
                .map(body -> BaseRequest.<C>parseNonNull(body, clazz))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 结果为 type 类型（如 TypeToken 给出的泛型类型）的 Observable，在主线程交出结果
     */
    public Observable<T> execute(Type type) {
        return bodyObservable()
                .map(body -> BaseRequest.<T>parseNonNull(body, type))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
