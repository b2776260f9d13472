/*
 * Submits the real name, identity number and phone through SmsHttpApi.submitCertification and
 * shows the response on the view. The returned disposable goes into disposables, so destroy
 * cancels a pending submission.
 */
package com.oblabex.partner.account.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;
import com.oblabex.partner.business.user.data.model.resp.RespRealNameAuthor;
import com.oblabex.partner.account.contract.RealNamePresenter;
import com.oblabex.partner.account.contract.RealNameView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 实名提交
 */
public class RealNamePresenterImpl implements RealNamePresenter {
	private RealNameView view;
	private CompositeDisposable disposables;

	public RealNamePresenterImpl(RealNameView view) {
		this.view = view;
		disposables = new CompositeDisposable();
		view.setPresenter(this);
	}

	@Override
	public void submitRealName(String realName, String identityNo, String phoneNo) {
		disposables.add(SmsHttpApi.getInstance().submitCertification(realName, identityNo, phoneNo, new
				DialogCallback<RespRealNameAuthor>(view.getContext()) {
					@Override
					public void onSuccess(RespRealNameAuthor respRealNameAuthor) {
						view.showRealNameResult(respRealNameAuthor);
					}

					@Override
					public void onError(ApiException e) {
						super.onError(e);
					}
				}));
	}

	@Override
	public void start() {

	}

	@Override
	public void destroy() {
		// The isDisposed check makes repeated destroy calls harmless.
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
	}
}
