/*
 * Declares what the business-sheet screen renders: a loaded sheet, a request error, or an empty
 * state.
 */
package com.oblabex.partner.business.sheet.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.business.RespBusinessSheet;

public interface BusinessSheetView extends DataView<BusinessSheetPresenter> {
    void showBusinessSheet(RespBusinessSheet businessSheet);
    void showError(Throwable e);
    void showEmpty();
}
