/*
 * Searches a community's rooms through the searchFlats API and turns each response into
 * SearchResultBean rows that carry only the room name. searchRoomNumbers returns an Observable for
 * the caller to subscribe to. loadMoreRoomNumbers subscribes by itself, tracks the subscription in
 * disposables, and pushes the rows to the view. Both go through toSearchResults, which replaces
 * roomNumbers with the latest page. That keeps getRoomNumberList in the same order as the rows
 * last produced.
 */
package com.oblabex.partner.base.presenter2;

import com.garmetor.partner.searchpager.SearchResultBean;
import com.oblabex.partner.base.business.data.model.RoomNumberVo;
import com.oblabex.partner.base.business.data.model.req.ReqRoomSearch;
import com.oblabex.partner.base.business.data.model.resp.RespRoomSearch;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.biz.contract.RoomNumberView;
import com.oblabex.partner.base.data.whitelist.ApiService;
import com.oblabex.partner.base.net.ApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RoomNumberPresenter implements com.oblabex.partner.base.biz.contract.RoomNumberPresenter {

    /**
     * Null until the first non-empty response reaches toSearchResults.
     */
    private List<RoomNumberVo>                     roomNumbers;
    private RoomNumberView view;
    private CompositeDisposable              disposables = new CompositeDisposable();

    public RoomNumberPresenter(RoomNumberView view) {
        this.view = view;
        view.setPresenter(RoomNumberPresenter.this);
    }



    private List<SearchResultBean> toSearchResults(RespRoomSearch roomSearch) {

        List<RoomNumberVo> partnerVos = roomSearch.list;
        if (roomNumbers == null) {
            roomNumbers = new ArrayList<>();
        }
        // Clearing before addAll replaces the list instead of appending, so index i here matches
        // row i of the returned results.
        roomNumbers.clear();
        roomNumbers.addAll(partnerVos);


        List<SearchResultBean> results = new ArrayList<>();
        SearchResultBean t;
        for (RoomNumberVo vo : partnerVos) {
            t = new SearchResultBean();
            // Only the name is copied into each row; callers read other room fields back through
            // getRoomNumberList.
            t.itemName = vo.name;
            results.add(t);
        }

        return results;
    }


    @Override
    public Observable<List<SearchResultBean>> searchRoomNumbers(Integer commuId, final String key) {
        ReqRoomSearch req = new ReqRoomSearch();
        req.communityId = commuId;
        // Both requests ask for 10 rooms; this one sets loadmoreFlag true, loadMoreRoomNumbers sets
        // it false.
        req.count = 10;
        req.loadmoreFlag = true;
        req.keyword = key;

        return ApiClient.getService(ApiService.class)
                .searchFlats(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBase<RespRoomSearch>, RespRoomSearch>() {
                    @Override
                    public RespRoomSearch apply(RespBase<RespRoomSearch> respBaseRespBase) throws Exception {
                        // Unwraps the response to its body content, so the steps below see only
                        // the room search result.
                        return respBaseRespBase.body.content;
                    }
                })
                .switchMap(new Function<RespRoomSearch, ObservableSource<? extends List<SearchResultBean>>>() {
                    @Override
                    public ObservableSource<? extends List<SearchResultBean>> apply(RespRoomSearch roomSearch) throws Exception {
                        // A null or empty response gives an empty list, does not call showHasMore,
                        // and leaves roomNumbers unchanged.
                        if (roomSearch != null && roomSearch.list != null && roomSearch.list.size() > 0) {
                            // hasMore is reported before the rows are built.
                            view.showHasMore(roomSearch.hasMore);
                            return Observable.just(toSearchResults(roomSearch));
                        }
                        return Observable.just(new ArrayList<SearchResultBean>());
                    }
                });
    }

    @Override
    public void loadMoreRoomNumbers(Integer commuId, String key) {
        ReqRoomSearch req = new ReqRoomSearch();
        req.communityId = commuId;
        req.count = 10;
        req.loadmoreFlag = false;
        // The keyword is trimmed here but not in searchRoomNumbers; key must not be null on this
        // path.
        req.keyword = key.trim();

        disposables.add(ApiClient.getService(ApiService.class)
                .searchFlats(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<RespBase<RespRoomSearch>, RespRoomSearch>() {
                    @Override
                    public RespRoomSearch apply(RespBase<RespRoomSearch> respBaseRespBase) throws Exception {
                        return respBaseRespBase.body.content;
                    }
                })
                .subscribe(new Consumer<RespRoomSearch>() {
                    @Override
                    public void accept(RespRoomSearch partnerSearch) throws Exception {
                        // An empty page sends nothing to the view and leaves roomNumbers as it
                        // was.
                        if (partnerSearch.list != null && partnerSearch.list.size() > 0) {
                            view.showSearchResults(toSearchResults(partnerSearch));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request reaches the view as a null result list.
                        view.showSearchResults(null);
                    }
                }));
    }

    @Override
    public List<RoomNumberVo> getRoomNumberList() {
        // May be null if no non-empty response has arrived yet.
        return roomNumbers;
    }


    @Override
    public void destroy() {
        if (disposables != null) {
            // Only the load-more subscriptions are tracked here; a subscription to the Observable
            // from searchRoomNumbers belongs to its caller.
            disposables.dispose();
        }
    }

    @Override
    public void start() {

    }

}
