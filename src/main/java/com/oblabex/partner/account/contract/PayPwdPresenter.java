/*
 * Contract for setting a pay password from a request, or resetting it with the login password.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.user.ReqSetPayPwd;

public interface PayPwdPresenter extends Presenter {
	void setPayPwd(ReqSetPayPwd request);

	void resetPayPwd(String loginPwd, String newPwd);
}
