package com.oblabex.partner.contract.im;

import com.fenrezo.acn.im.contract.IView;

/**
 * View side of the auto-reply screen. It shows progress and error text.
 */
public interface AutoReplyView extends IView<AutoReplyPresenter> {

    void showProgress();

    void showError(String msg);
}
