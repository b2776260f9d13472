package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Preauth outcomes: success and error both carry message text, plus a finish signal.
 */
public interface PreauthPresenter extends DataView<PreauthView> {

    void onPreauthError(String message);

    void onPreauthSuccess(String message);

    void onPreauthFinish();


}
