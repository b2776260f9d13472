package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.user.SmsInfoVo;

/**
 * The presenter calls showError on every load failure.
 */
public interface SmsView extends DataView<SmsPresenter> {
	void showError();

	void showSmsInfo(SmsInfoVo data);

	void hideLoading();

	void onSendSuccess();
}
