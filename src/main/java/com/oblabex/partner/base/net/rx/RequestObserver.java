/*
 * Base subscriber for API calls that maps RxJava events to four hooks: showLoading on start,
 * onData per item, onFailure on error and onFinished on completion. Each delivery first checks
 * whether an Activity context is finishing or destroyed; if so it disposes and drops the event.
 * Errors are also turned into toasts and, for server result codes listed in ApiClient, into a
 * logout or a dialog before onFailure runs.
 */
package com.oblabex.partner.base.net.rx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.model.net.RespResult;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.ApiException;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.DialogHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

import retrofit2.HttpException;

public abstract class RequestObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    protected Context context;
    private boolean showErrorTip;
    private boolean showApiErrorMessage;

    public abstract void showLoading();

    public abstract void onFailure(Throwable e);

    public abstract void onData(T t);

    public abstract void onFinished();

    /**
     * Without a context the Activity check never fires, and logout or dialog handling is passed
     * null.
     */
    public RequestObserver() {
        this(null, true, true);
    }

    public RequestObserver(Context context) {
        this(context, true, true);
    }

    public RequestObserver(boolean showErrorTip, boolean showApiErrorMessage) {
        this(null, showErrorTip, showApiErrorMessage);
    }

    public RequestObserver(Context context, boolean showErrorTip, boolean showApiErrorMessage) {
        this.context = context;
        this.showErrorTip = showErrorTip;
        this.showApiErrorMessage = showApiErrorMessage;
    }

    /**
     * Disposing stops further events for this subscription; callers then return without calling
     * the subclass hook.
     */
    private boolean isActivityGone() {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                dispose();
                return true;
            }
        }
        return false;
    }

    private void showErrorMessage(Throwable e) {
        if (showErrorTip) {
            // With showApiErrorMessage the server's own message is toasted; otherwise an
            // ApiException matches no branch and shows nothing. Connection, unknown-host, timeout
            // and HTTP errors get fixed texts, and other throwables show nothing.
            if (showApiErrorMessage && e instanceof ApiException && !TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.showToast(e.getMessage());
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {
                ToastUtils.showToast("网络异常，请确保网络顺畅再次尝试！");
            } else if (e instanceof SocketTimeoutException) {
                ToastUtils.showToast("响应超时");
            } else if (e instanceof HttpException) {
                ToastUtils.showToast("服务器正在采蘑菇，老板稍后再试试~");
            }
        }
        // handleBodyError is called only for an ApiException carrying a body whose result has a
        // non-empty resultCode, whether or not a toast was shown.
        ApiException exception = (e == null || !(e instanceof ApiException)) ? null : (ApiException) e;
        if (exception != null) {
            RespBody resultError = exception.getResultBody();
            if (resultError != null) {
                RespResult result = resultError.result;
                if (result != null && !TextUtils.isEmpty(result.resultCode)) {
                    handleBodyError(resultError);
                }
            }
        }
    }

    /**
     * Hook for subclasses to react to a body-level error; the default does nothing and returns
     * false.
     */
    public boolean handleBodyError(RespBody<T> resultError) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logInfo("Request", "onStart...");
        // showLoading runs as soon as the subscription starts, before any data arrives.
        showLoading();
    }

    @Override
    public void onComplete() {
        Logger.logInfo("Request", "onCompleted...");
        // A gone Activity skips onFinished, so subclass cleanup placed there does not run.
        if (isActivityGone()) {
            return;
        }
        onFinished();
    }

    @Override
    public void onError(Throwable e) {
        Logger.logInfo("Request", "onError...");
        if (isActivityGone()) {
            return;
        }
        showErrorMessage(e);
        ApiException exception = (e == null || !(e instanceof ApiException)) ? null : (ApiException) e;
        if (exception != null) {
            RespBody resultError = exception.getResultBody();
            if (resultError != null && resultError.result != null) {
                // Only exceptions built from a failed body result reach this check: resultCode
                // "QX0004" calls logoutToLogin, "QX0009" shows the dialog. The toast above has
                // already been shown by then.
                if (Arrays.asList(ApiClient.sessionExpiredCodes).contains(resultError.result.resultCode)) {
                    UserManager.getInstance().logoutToLogin(context);
                } else if (Arrays.asList(ApiClient.dialogCodes).contains(resultError.result.resultCode)) {
                    DialogHelper.showDialog(context);
                }
            }
        }
        // onFailure runs last, after the toast and any logout or dialog, for every error that gets
        // past the Activity check.
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        Logger.logInfo("Request", "onNext...");
        if (isActivityGone()) {
            return;
        }
        onData(t);
    }
}
