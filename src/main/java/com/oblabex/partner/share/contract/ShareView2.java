/*
 * View contract for sharing that only binds a SharePresenter through DataView.
 */
package com.oblabex.partner.share.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface ShareView2 extends DataView<SharePresenter> {
}
