/*
 * Contract for loading SMS info and communities and for sending messages; getCommunities and
 * getSmsInfo return the values cached by the last successful loads.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.user.ReqSendMsg;
import com.oblabex.partner.model.user.SmsCommunity;
import com.oblabex.partner.model.user.SmsInfoVo;

import java.util.List;

public interface SmsPresenter extends Presenter {
	List<SmsCommunity> getCommunities();

	void loadSmsInfo(String communityId);

	void sendSms(ReqSendMsg request);

	SmsInfoVo getSmsInfo();
}
