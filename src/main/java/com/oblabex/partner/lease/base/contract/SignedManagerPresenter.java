/*
 * Marker presenter type for the signed-manager screen; it adds no methods to Presenter.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface SignedManagerPresenter extends Presenter {

}
