/*
 * Presenter contract that searches rooms by a nullable flatsType and a keyword, emitting
 * SearchResultBean lists, and exposes the current RoomVo list.
 */
package com.oblabex.partner.base.biz.contract;

import com.garmetor.partner.searchpager.SearchResultBean;
import com.oblabex.partner.base.business.data.model.RoomVo;
import com.oblabex.partner.base.presenter.Presenter;

import io.reactivex.Observable;

import java.util.List;

public interface RoomSelectPresenter extends Presenter {
    Observable<List<SearchResultBean>> searchRooms(Integer flatsType, String keyword);

    List<RoomVo> getRoomList();
}
