/*
 * Maps a failure to a user-facing message: an ApiException keeps its own text, and connection,
 * unknown-host, timeout and HTTP errors get fixed texts.
 */
package com.oblabex.partner.base.util;

import android.text.TextUtils;

import com.oblabex.partner.base.net.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorMessageUtils {
    public static String getErrorMessage(Throwable throwable) {
        // An ApiException with an empty message matches none of the checks below, so it ends in
        // the generic message.
        if (throwable instanceof ApiException && !TextUtils.isEmpty(throwable.getMessage())) {
            return throwable.getMessage();
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return "网络异常，请确保网络顺畅再次尝试！";
        } else if (throwable instanceof SocketTimeoutException) {
            return "响应超时";
        } else if (throwable instanceof HttpException) {
            return "服务器正在采蘑菇，老板稍后再试试~";
        } else {
            return "出错啦！";
        }
    }
}
