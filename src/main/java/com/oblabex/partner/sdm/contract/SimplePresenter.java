/*
 * Presenter contract that adds no methods beyond those of Presenter.
 */
package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface SimplePresenter extends Presenter {
}
