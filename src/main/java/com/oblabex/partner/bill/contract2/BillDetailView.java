/*
 * Callbacks the bill detail presenter uses to show a bill, its banners and messages, to report
 * whether a password must be entered, and to ask for a refresh.
 */
package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.bill.data.model.BillDetailVo;

import java.util.List;

/**
 * Display side for BillDetailPresenter. onNeedPasswordChecked and onRefresh drive its invalidate flow.
 */
public interface BillDetailView extends DataView<BillDetailPresenter> {
    void showDetail(BillDetailVo data);

    void onNeedPasswordChecked(boolean needInput);

    void onRefresh();

    void showBanners(List<BannerData.BannerInfo> data);

    void showMessage(String message);
}
