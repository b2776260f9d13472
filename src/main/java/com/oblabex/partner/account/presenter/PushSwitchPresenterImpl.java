/*
 * Writes the money and order tip switches straight to TipsPreferences, using the view's context;
 * no network call or view callback is involved.
 */
package com.oblabex.partner.account.presenter;

import com.oblabex.partner.base.session.TipsPreferences;
import com.oblabex.partner.account.contract.PushSwitchPresenter;
import com.oblabex.partner.account.contract.PushSwitchView;

import io.reactivex.disposables.CompositeDisposable;

public class PushSwitchPresenterImpl implements PushSwitchPresenter {

	private PushSwitchView view;
	private CompositeDisposable disposables;

	public PushSwitchPresenterImpl(PushSwitchView view) {
		this.view = view;
		view.setPresenter(this);
		disposables = new CompositeDisposable();
	}

	@Override
	public void start() {

	}

	@Override
	public void destroy() {
		// clear disposes the entries it holds but, unlike dispose, lets the container accept new
		// ones.
		disposables.clear();
	}

	@Override
	public void setMoneyTipEnabled(boolean enalbed) {
		// The value is saved as given; nothing is read back.
		TipsPreferences.setMoneyTipEnabled(view.getContext(), enalbed);
	}

	@Override
	public void setOrderTipEnabled(boolean enalbed) {
		TipsPreferences.setOrderTipEnabled(view.getContext(), enalbed);
	}


}
