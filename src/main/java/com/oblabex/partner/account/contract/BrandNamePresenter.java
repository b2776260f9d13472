/*
 * Contract for adding a brand name, implemented by BrandNamePresenterImpl.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface BrandNamePresenter extends Presenter {
	void addBrandName(String brand);
}
