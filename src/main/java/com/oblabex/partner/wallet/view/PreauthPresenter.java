package com.oblabex.partner.wallet.view;

import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.presenter.Presenter;

/**
 * Preauth request parameters are delivered already built as HttpParams.
 */
public interface PreauthPresenter extends Presenter {

    void showPreauthStart();

    void onPreauthParams(HttpParams params);

}
