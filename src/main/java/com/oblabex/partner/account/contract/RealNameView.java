/*
 * Receives the certification response after a successful submit; failures stay with the callback's
 * default handling.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.user.data.model.resp.RespRealNameAuthor;

public interface RealNameView extends DataView<RealNamePresenter> {
	void showRealNameResult(RespRealNameAuthor result);
}
