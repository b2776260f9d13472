package com.oblabex.partner.base.net.rx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.oblabex.partner.base.model.net.RespBody;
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
import rx.Subscriber;

/**
 * RxJava 1 subscriber of the older Retrofit chains, the counterpart of RequestObserver: each item
 * goes to onSuccess; an error is shown as a toast (the server's message for an ApiException), a
 * session-expired result code logs out to the login screen and a dialog code shows the dialog
 * (onFailure).
 * Nothing is delivered once the activity of the context is finishing.
 */
public abstract class ActivitySubscriber<T> extends Subscriber<T> {

    protected Context context;
    private boolean showErrorTip = true;
    private boolean showApiErrorMessage = true;

    public ActivitySubscriber() {
    }

    public ActivitySubscriber(Context context) {
        this.context = context;
    }

    public ActivitySubscriber(boolean showErrorTip, boolean showApiErrorMessage) {
        this(null, showErrorTip, showApiErrorMessage);
    }

    public ActivitySubscriber(Context context, boolean showErrorTip, boolean showApiErrorMessage) {
        this.context = context;
        this.showErrorTip = showErrorTip;
        this.showApiErrorMessage = showApiErrorMessage;
    }

    public abstract void onSuccess(T t);

    /**
     * Called when the request is subscribed.
     */
    public void onRequestStart() {
    }

    /**
     * Called when the request has completed without error.
     */
    public void onComplete() {
    }

    @Override
    public void onStart() {
        onRequestStart();
    }

    @Override
    public void onNext(T t) {
        if (isActivityGone()) {
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
        if (isActivityGone()) {
            return;
        }
        onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (isActivityGone()) {
            return;
        }
        onFailure(e);
    }

    /**
     * Called with the error unless the activity is finishing. Subclasses that add their own
     * handling call super to keep the toast and the session handling.
     */
    public void onFailure(Throwable e) {
        if (showErrorTip) {
            if (showApiErrorMessage && e instanceof ApiException && !TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.showToast(e.getMessage());
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                ToastUtils.showToast("网络异常，请确保网络顺畅再次尝试！");
            } else if (e instanceof SocketTimeoutException) {
                ToastUtils.showToast("响应超时");
            } else if (e instanceof HttpException) {
                ToastUtils.showToast("服务器正在采蘑菇，老板稍后再试试~");
            }
        }
        RespBody body = e instanceof ApiException ? ((ApiException) e).getResultBody() : null;
        if (body != null && body.result != null && context != null) {
            if (Arrays.asList(ApiClient.sessionExpiredCodes).contains(body.result.resultCode)) {
                UserManager.getInstance().logoutToLogin(context);
            } else if (Arrays.asList(ApiClient.dialogCodes).contains(body.result.resultCode)) {
                DialogHelper.showDialog(context);
            }
        }
    }

    private boolean isActivityGone() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            unsubscribe();
            return true;
        }
        return false;
    }
}
