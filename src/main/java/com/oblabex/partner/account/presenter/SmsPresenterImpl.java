/*
 * Loads SMS info for the screen and sends messages. With no community id, loadSmsInfo fetches the
 * general info, then fetches the community list only after that succeeds, and then shows the info.
 * With an id, it fetches that community's info alone. Results are cached in smsInfo and
 * communities so getSmsInfo and getCommunities can return them later. Each request's disposable
 * goes into disposables for destroy.
 */
package com.oblabex.partner.account.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;
import com.oblabex.partner.model.user.ReqSendMsg;
import com.oblabex.partner.model.user.RespSmsCommunityList;
import com.oblabex.partner.model.user.SmsCommunity;
import com.oblabex.partner.model.user.SmsInfoVo;
import com.oblabex.partner.account.contract.SmsPresenter;
import com.oblabex.partner.account.contract.SmsView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class SmsPresenterImpl implements SmsPresenter {

	private SmsView view;
	private CompositeDisposable disposables;
	/**
	 * Null until a community list with at least one entry arrives; later non-empty lists replace
	 * its contents in place.
	 */
	private List<SmsCommunity> communities;
	private SmsInfoVo smsInfo;

	public SmsPresenterImpl(SmsView view) {
		this.view = view;
		disposables = new CompositeDisposable();
		view.setPresenter(this);
	}

	@Override
	public void start() {

	}

	@Override
	public List<SmsCommunity> getCommunities() {
		// Returns the live list, not a copy, so a later reload changes what callers hold.
		return communities;
	}

	@Override
	public void loadSmsInfo(String communityId) {
		// A null or empty id takes the general path.
		if (TextUtils.isEmpty(communityId)) {
			fetchSmsInfo();
		} else {
			fetchSinglePromptRent(communityId);
		}
	}

	private void fetchSmsInfo() {
		disposables.add(SmsHttpApi.getInstance().getSmsInfo(new DialogCallback<SmsInfoVo>() {
			@Override
			public void onSuccess(SmsInfoVo vo) {
				// Cached before the community request, which shows this value only once it
				// succeeds.
				smsInfo = vo;
				fetchCommunities();
			}

			@Override
			public void onError(ApiException e) {
				// Any failure in the chain falls back to showError.
				view.showError();
			}
		}));
	}

	private void fetchCommunities() {
		disposables.add(SmsHttpApi.getInstance().getSmsCommunityList(new DialogCallback<RespSmsCommunityList>() {
			@Override
			public void onSuccess(RespSmsCommunityList respSmsCommunityList) {
				// A null or empty list keeps the previous communities, yet the view still gets
				// hideLoading and showSmsInfo.
				if (respSmsCommunityList != null && !CollectionUtils.isEmpty(respSmsCommunityList.list)) {
					if (communities == null) {
						communities = new ArrayList<>();
					}
					communities.clear();
					communities.addAll(respSmsCommunityList.list);
				}
				view.hideLoading();
				view.showSmsInfo(smsInfo);
			}

			@Override
			public void onError(ApiException e) {
				view.showError();
			}
		}));
	}

	private void fetchSinglePromptRent(String communityId) {
		disposables.add(SmsHttpApi.getInstance().sendSinglePromptRent(communityId, new DialogCallback<SmsInfoVo>() {
			@Override
			public void onSuccess(SmsInfoVo smsInfoVo) {
				// Replaces the cached info, so getSmsInfo then returns this community's data.
				smsInfo = smsInfoVo;
				view.hideLoading();
				view.showSmsInfo(smsInfoVo);
			}

			@Override
			public void onError(ApiException e) {
				view.showError();
			}
		}));
	}

	@Override
	public void sendSms(ReqSendMsg request) {
		disposables.add(SmsHttpApi.getInstance().sendSms(request, new DialogCallback<Object>() {
			@Override
			public void onError(ApiException e) {
				// A send failure shows a dialog with the exception message instead of calling
				// showError.
				AlertDialogs.showTipDefaultTitle(view.getContext(), view.getContext().getString(R.string
								.dialog_title_tip), e.getMessage(),
						view.getContext().getString(R.string.button_text_sure));
			}

			@Override
			public void onSuccess(Object data) {
				view.onSendSuccess();
			}
		}));
	}

	@Override
	public SmsInfoVo getSmsInfo() {
		return smsInfo;
	}

	@Override
	public void destroy() {
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
	}
}
