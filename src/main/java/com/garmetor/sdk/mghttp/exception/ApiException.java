/*
 * Carries a string code with each failure and maps any Throwable onto one: server codes pass
 * through as sent, I/O problems get CODE_NETWORK, and parsing and everything else get CODE_SERVER.
 */
package com.garmetor.sdk.mghttp.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * 请求失败：服务端返回的错误 code 与 msg，或本地的网络、解析错误
 */
public class ApiException extends Exception {

    /**
     * 本地错误的 code
     */
    public static final String CODE_NETWORK = "999999";
    public static final String CODE_SERVER = "666666";

    private final String code;

    public ApiException(String message, String code) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, String message, String code) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Order matters: SocketTimeoutException is an IOException, so it is tested first to get the
     * timeout message. An existing ApiException passes through with its own code.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, "网络连接超时，请稍后再试", CODE_NETWORK);
        } else if (e instanceof IOException) {
            return new ApiException(e, "网络异常，请稍后再试", CODE_NETWORK);
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ApiException(e, "服务器异常,请稍后再试", CODE_SERVER);
        }
        // Other errors keep their own message, which may be null.
        return new ApiException(e, e.getMessage(), CODE_SERVER);
    }
}
