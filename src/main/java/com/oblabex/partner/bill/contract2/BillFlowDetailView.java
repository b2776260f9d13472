package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.bill.data.model.BillFlowDetailVo;

/**
 * Has the same onNeedPasswordChecked, showDetail and onRefresh shape as BillDetailView, for flow
 * details.
 */
public interface BillFlowDetailView extends DataView<BillFlowDetailPresenter> {
    void onNeedPasswordChecked(boolean needInput);

    void showDetail(BillFlowDetailVo data);

    void onRefresh();
}
