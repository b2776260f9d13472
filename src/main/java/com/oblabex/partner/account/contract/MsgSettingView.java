/*
 * Shows the dnd flag and request errors, and ends the loading state after each call.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface MsgSettingView extends DataView<MsgSettingPresenter> {
	void showDnd(boolean dnd);

	void showError(Throwable e);

	void hideLoading();
}
