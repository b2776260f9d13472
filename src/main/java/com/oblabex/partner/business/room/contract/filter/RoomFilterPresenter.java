package com.oblabex.partner.business.room.contract.filter;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.room.CommunityInfo;

import java.util.List;

/**
 * Holds the room filter being edited and the communities it can pick from.
 */
public interface RoomFilterPresenter extends Presenter {
    /**
     * "全部" (id "0") first, then the landlord's communities of the filtered house type.
     */
    List<CommunityInfo> getCommunityList();

    /**
     * Takes the form's choices and hands the filter back to the screen that opened the form.
     */
    void saveFilterData();
}
