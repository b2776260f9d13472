/*
 * View for the tip switches; it adds nothing beyond DataView.
 */
package com.oblabex.partner.account.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface PushSwitchView extends DataView<PushSwitchPresenter> {

}
