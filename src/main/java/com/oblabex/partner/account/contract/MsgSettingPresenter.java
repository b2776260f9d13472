/*
 * Contract for loading and updating the dnd message setting.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface MsgSettingPresenter extends Presenter {
	void setDnd(boolean dnd);

	void loadSettings();
}
