/*
 * Receives a searched room list and is told when a batch operation has succeeded.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.zgg.data.model.HouseList;

import com.oblabex.partner.base.presenter.DataView;

public interface HouseView extends DataView<HousePresenter> {

    void showHouseList(HouseList data);

    void onOperateSuccess();
}
