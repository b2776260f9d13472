/*
 * Declares the presenter for the business sheet, which fetches a report for a given request.
 */
package com.oblabex.partner.business.sheet.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.business.ReqBusinessSheet;

public interface BusinessSheetPresenter extends Presenter {
    void requestBusinessSheet(ReqBusinessSheet reqBusinessSheet);
}
