/*
 * Receives the multi-channel room list together with districts as Level items.
 * MultiChannelPresenterImpl passes null for both when loading fails.
 */
package com.oblabex.partner.zgg.contract;

import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.zgg.data.model.MultiChannelRoomInfo;

import java.util.ArrayList;
import java.util.List;

import com.oblabex.partner.base.presenter.DataView;

public interface MultiChannelView extends DataView<MultiChannelPresenter> {

    void showMultiChannelData(List<MultiChannelRoomInfo> multiChannelList, ArrayList<Level> districtList);
}
