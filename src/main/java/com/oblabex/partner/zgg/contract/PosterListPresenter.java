/*
 * Presenter for the poster list screen, with no methods beyond the base Presenter.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface PosterListPresenter extends Presenter {
}
