/*
 * Sets or resets the pay password through UserAccountApi. Each call builds a
 * DialogRequestObserver, adds it to disposables and passes it to the API, so destroy can cancel
 * any request still running. resetPayPwd sends both passwords to checkLoginPassword and handles
 * body errors itself.
 */
package com.oblabex.partner.account.presenter;

import android.text.TextUtils;

import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.user.data.api.UserAccountApi;
import com.oblabex.partner.model.user.ReqSetPayPwd;
import com.oblabex.partner.account.contract.PayPwdPresenter;
import com.oblabex.partner.account.contract.PayPwdView;

import java.util.Arrays;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 用户设置支付密码
 */
public class PayPwdPresenterImpl implements PayPwdPresenter {
	private PayPwdView view;
	private CompositeDisposable disposables;

	public PayPwdPresenterImpl(PayPwdView view) {
		this.view = view;
		disposables = new CompositeDisposable();
		view.setPresenter(this);
	}

	@Override
	public void setPayPwd(ReqSetPayPwd request) {
		DialogRequestObserver<RespBody<Object>> observer = new DialogRequestObserver<RespBody<Object>>(view.getContext()) {
			@Override
			public void onSuccess(RespBody<Object> o) {
				// A response counts as success only when its result code is in
				// ApiClient.successResultCodes; any other code calls nothing on the view.
				if (Arrays.asList(ApiClient.successResultCodes).contains(o.result.resultCode)) {
					view.onSetSuccess();
				}
			}
		};
		disposables.add(observer);
		UserAccountApi.getInstance().setPayPwd(request, observer);
	}

	@Override
	public void start() {

	}

	@Override
	public void destroy() {
		// After dispose the container stays disposed, and RxJava disposes at once anything added
		// to it later.
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
	}

	@Override
	public void resetPayPwd(String loginPwd, String newPwd) {
		DialogRequestObserver<Object> observer = new DialogRequestObserver<Object>(view.getContext(), true, true,
				false) {
			@Override
			public boolean handleBodyError(RespBody<Object> body) {
				// This one result code goes to onCodeInvalid. Other errors show the server's
				// message as a toast, or nothing if the message is empty.
				if (TextUtils.equals(body.result.resultCode, "GY0026")) {
					view.onCodeInvalid();
				} else if (!TextUtils.isEmpty(body.result.resultMsg)) {
					ToastUtils.showToast(body.result.resultMsg);
				}
				// Returns true on every branch, including when no toast is shown.
				return true;
			}

			@Override
			public void onSuccess(Object o) {
				view.onResetSuccess();
			}
		};
		disposables.add(observer);
		UserAccountApi.getInstance().checkLoginPassword(loginPwd, newPwd, observer);
	}
}
