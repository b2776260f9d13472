/*
 * Declares the DataView for a reservation's detail, which receives both the raw
 * RespQueryReservationDetail and a list of DetailVo rows for display.
 */
package com.oblabex.partner.reserve.contract;

import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.reserve.data.model.RespQueryReservationDetail;

import java.util.List;

public interface ReserveDetailView extends DataView<ReserveDetailPresenter> {
    void showDetailItems(List<DetailVo> vos);

    void showReservationDetail(RespQueryReservationDetail data);
}
