/*
 * Contract for submitting a name, an identity number and a phone number for certification.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface RealNamePresenter extends Presenter {
	void submitRealName(String realName, String identityNo, String phoneNo);
}
