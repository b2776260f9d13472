package com.oblabex.partner.contract.im;

import com.fenrezo.acn.im.contract.IView;

/**
 * View side of the auto-reply screen. It closes once the config is updated and shows error text.
 */
public interface AutoReplyView extends IView<AutoReplyPresenter> {

    void onConfigUpdated();

    void showError(String msg);
}
