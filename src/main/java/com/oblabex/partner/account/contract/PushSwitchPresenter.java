/*
 * Contract for toggling the money and order tip switches, which the implementation stores in
 * TipsPreferences.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface PushSwitchPresenter extends Presenter {
	void setMoneyTipEnabled(boolean enalbed);

	void setOrderTipEnabled(boolean enalbed);

}
