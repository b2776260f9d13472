/*
 * Marker contract for the Zhima presenter that adds nothing to the base Presenter.
 */
package com.oblabex.partner.business.zmxy.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface ZhimaPresenter extends Presenter {
}
