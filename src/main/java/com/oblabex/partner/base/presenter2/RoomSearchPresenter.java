/*
 * Searches rooms by type and keyword with an HTTP GET through MGSimpleHttp. It turns each grouped
 * response into SearchResultBean rows that carry the group name, item name and extra info.
 * toSearchResults replaces roomList with the latest response, so getRoomList matches the rows last
 * produced. The view is used only to register this presenter. searchRooms returns its Observable
 * unsubscribed, leaving subscription and disposal to the caller.
 */
package com.oblabex.partner.base.presenter2;

import com.garmetor.partner.searchpager.SearchResultBean;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.partner.base.business.data.model.CommonSearchResult;
import com.oblabex.partner.base.business.data.model.RoomVo;
import com.oblabex.partner.base.biz.contract.RoomSelectPresenter;
import com.oblabex.partner.base.biz.contract.RoomSelectView;
import com.oblabex.partner.base.data.whitelist.ApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间搜索器
 */
public class RoomSearchPresenter implements RoomSelectPresenter {


    /**
     * Null until a response has passed through toSearchResults.
     */
    private List<RoomVo>  roomList;


    private CompositeDisposable  disposables = new CompositeDisposable();

    public RoomSearchPresenter(RoomSelectView selectView) {
        selectView.setPresenter(RoomSearchPresenter.this);
    }

    private List<SearchResultBean> toSearchResults(List<RoomVo> list) {
        if (roomList == null) {
            roomList = new ArrayList<>();
        }
        // Clearing before addAll replaces the earlier results, so index i here matches row i of
        // the returned list.
        roomList.clear();
        roomList.addAll(list);

        List<SearchResultBean> partnerList = new ArrayList<>();
        SearchResultBean t;
        for (RoomVo vo : list) {
            t = new SearchResultBean();
            t.groupName = vo.groupName;
            t.itemName = vo.itemName;
            t.moreInfo = vo.moreInfo;
            partnerList.add(t);
        }
        return partnerList;
    }

    @Override
    public List<RoomVo> getRoomList() {
        // May be null if no search has completed yet.
        return roomList;
    }

    @Override
    public Observable<List<SearchResultBean>> searchRooms(final Integer flatsType, String key) {
        // A null flatsType is sent as an empty value rather than left out.
        return MGSimpleHttp.get(ApiService.roomSearchUrl)
                .params("flatsType", flatsType == null ? "" : String.valueOf(flatsType))
                .params("keyword", key)
                .timeStamp(true)
                .execute(CommonSearchResult.class)
                .switchMap(new Function<CommonSearchResult, ObservableSource<? extends List<SearchResultBean>>>() {
                    @Override
                    public ObservableSource<? extends List<SearchResultBean>> apply(CommonSearchResult commonSearchResult) throws Exception {
                        // The groupList of each response is mapped straight to rows, with no check
                        // for a null or empty list.
                        return Observable.just(toSearchResults(commonSearchResult.groupList));
                    }
                });
    }


    @Override
    public void destroy() {
        // Disposes whatever has been added to this container; the Observable from searchRooms is
        // not added to it.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void start() {

    }
}
