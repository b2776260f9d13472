/*
 * Presenter for the multi-channel screen, adding no methods to the base Presenter.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface MultiChannelPresenter extends Presenter {
}
