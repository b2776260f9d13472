/*
 * Splash view contract with no members beyond DataView's presenter binding.
 */
package com.oblabex.partner.splash.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface SplashScreenView extends DataView<SplashPresenter> {
}
