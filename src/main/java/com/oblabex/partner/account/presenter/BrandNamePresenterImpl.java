/*
 * Wraps the brand text in a ReqAddBrandName and posts it through SmsApi, then calls the view's
 * onBrandNameAdded when the request succeeds. The constructor hands this presenter to the view.
 * start and destroy do nothing, and the subscription is not kept.
 */
package com.oblabex.partner.account.presenter;

import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.business.user.data.api.SmsApi;
import com.oblabex.partner.model.user.ReqAddBrandName;
import com.oblabex.partner.account.contract.BrandNamePresenter;
import com.oblabex.partner.account.contract.BrandNameView;

public class BrandNamePresenterImpl implements BrandNamePresenter {

	BrandNameView view;

	public BrandNamePresenterImpl(BrandNameView view) {
		this.view = view;
		view.setPresenter(this);
	}

	@Override
	public void start() {

	}

	@Override
	public void addBrandName(String brand) {
		ReqAddBrandName request = new ReqAddBrandName();
		// The brand text travels in the request's sign field.
		request.sign = brand;
		ApiClient.getService(SmsApi.class).addBrandName(request).map(new
				RespBodyMapper<>()).compose(new IoMainTransformer<>())
				.subscribe(new DialogRequestObserver<RespBody<Object>>(view.getContext()) {
					@Override
					public void onSuccess(RespBody<Object> respBody) {
						view.onBrandNameAdded();
					}
				});
	}

	@Override
	public void destroy() {

	}
}
