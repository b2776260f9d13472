/*
 * Presenter contract for the community list; it adds nothing beyond Presenter.
 */
package com.oblabex.partner.business.sheet.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface CommunityPresenter extends Presenter {

}
