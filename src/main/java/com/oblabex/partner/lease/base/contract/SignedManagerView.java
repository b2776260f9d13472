/*
 * Declares the single view callback through which a SignedManagerPresenter hands over the list of
 * signed managers to display.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.base.data.model.SignedManagerBean;

import java.util.List;

public interface SignedManagerView extends DataView<SignedManagerPresenter> {

    void showSignedManagers(List<SignedManagerBean> signedManagerBeans);
}
