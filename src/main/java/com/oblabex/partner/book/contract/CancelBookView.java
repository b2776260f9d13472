/*
 * View contract for the cancel-booking screen: error and toast messages, failure and success
 * results, and switches for the cancel button and the loading state.
 */
package com.oblabex.partner.book.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.book.data.model.resp.RespCancelBookOrder;

/**
 * 取消预定
 */

public interface CancelBookView extends DataView<CancelBookPresenter> {

    void showError(String msg);
    void showToast(String msg);
    void onCancelFailed(String msg);
    void showCancelSuccess(RespCancelBookOrder resp);
    void setCancelEnabled(boolean enabled);
    void setLoading(boolean isLoading);
}
