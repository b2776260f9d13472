/*
 * View side of the brand-name flow, told once the name has been added.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface BrandNameView extends DataView<BrandNamePresenter> {
	void onBrandNameAdded();
}
