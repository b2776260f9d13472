package com.oblabex.partner.base.biz.contract;

import com.garmetor.partner.searchpager.SearchResultBean;
import com.oblabex.partner.base.business.data.model.RoomNumberVo;
import com.oblabex.partner.base.presenter.Presenter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Searches room numbers, loads more of them and exposes the current list. communityId is a boxed
 * Integer, so it may be null.
 */
public interface RoomNumberPresenter extends Presenter {
    Observable<List<SearchResultBean>> searchRoomNumbers(Integer communityId, String keyword);

    void loadMoreRoomNumbers(Integer communityId, String keyword);

    List<RoomNumberVo> getRoomNumberList();
}
