package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.bill.data.model.BillDetailVo;

import java.util.List;

/**
 * Display side for BillDetailPresenter. setLoading and onRefresh drive its loading state.
 */
public interface BillDetailView extends DataView<BillDetailPresenter> {
    void showDetail(BillDetailVo data);

    void setLoading(boolean hasLoading);

    void onRefresh();

    void showBanners(List<BannerData.BannerInfo> data);

    void showMessage(String message);
}
