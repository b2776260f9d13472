/*
 * Callbacks for set and reset success, and for the one result code PayPwdPresenterImpl routes to
 * onCodeInvalid.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface PayPwdView extends DataView<PayPwdPresenter> {
	void onSetSuccess();

	void onResetSuccess();

	void onCodeInvalid();
}
