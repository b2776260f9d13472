/*
 * Splash presenter contract; reportAdClick reports a click on the configured ad.
 */
package com.oblabex.partner.splash.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface SplashPresenter extends Presenter {
    void reportAdClick();
}
