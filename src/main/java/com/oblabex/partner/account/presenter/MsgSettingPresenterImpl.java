/*
 * Loads and updates the dnd message setting through SmsHttpApi. Both calls use a DialogCallback
 * built without a context, send errors to showError and end loading in onCompleted. Only
 * loadSettings pushes a value back to the view.
 */
package com.oblabex.partner.account.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;
import com.oblabex.partner.business.user.data.model.resp.RespGetMessageSetting;
import com.oblabex.partner.account.contract.MsgSettingPresenter;
import com.oblabex.partner.account.contract.MsgSettingView;

public class MsgSettingPresenterImpl implements MsgSettingPresenter {
	private MsgSettingView view;

	public MsgSettingPresenterImpl(MsgSettingView view) {
		this.view = view;
		view.setPresenter(this);
	}

	@Override
	public void start() {

	}

	@Override
	public void setDnd(boolean dnd) {
		SmsHttpApi.getInstance().updateMessageSetting(dnd, new DialogCallback<Object>() {
			@Override
			public void onCompleted() {
				view.hideLoading();
			}

			@Override
			public void onError(ApiException e) {
				view.showError(e);
			}

			@Override
			public void onSuccess(Object data) {

			}
		});
	}

	@Override
	public void loadSettings() {
		SmsHttpApi.getInstance().getMessageSetting(new DialogCallback<RespGetMessageSetting>() {
			@Override
			public void onSuccess(RespGetMessageSetting data) {
				// A null response skips showDnd and leaves the view's current state.
				if (data != null) {
					view.showDnd(data.dnd);
				}
			}

			@Override
			public void onCompleted() {
				view.hideLoading();
			}

			@Override
			public void onError(ApiException e) {
				view.showError(e);
			}
		});
	}

	@Override
	public void destroy() {

	}
}
