/*
 * Room number search reachable at the route /room/search; results go back over EventBus as
 * PagerData rather than through an activity result. onCreate injects communityId and
 * isAllowRedirect, attaches a SearchPanelView listening to this class, then init sets the title
 * and creates RoomNumberPresenter. Queries and load-more calls go to the presenter with
 * communityId, and showSearchResults and showHasMore pass the presenter's output to the panel.
 */
package com.oblabex.partner.base.business.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.garmetor.partner.searchpager.PagerData;
import com.garmetor.partner.searchpager.SearchPanelView;
import com.garmetor.partner.searchpager.SearchResultBean;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.business.data.model.RoomNumberVo;
import com.oblabex.partner.base.biz.contract.RoomNumberPresenter;
import com.oblabex.partner.base.biz.contract.RoomNumberView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route("/room/search")
public class RoomSearchActivity extends Activity implements RoomNumberView, SearchPanelView.SearchListener {

    private RoomNumberPresenter presenter;

    private SearchPanelView searchView;

    Integer communityId;

    /**
     * Defaults to true; only an injected false stops result rows from following their redirect.
     */
    boolean isAllowRedirect = true;

    @Override
    public void setPresenter(RoomNumberPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public Observable<List<SearchResultBean>> onQuery(String keyword) {

        return presenter.searchRoomNumbers(communityId, keyword);
    }

    @Override
    public void onLoadMore(String currentText) {
        // Passes the current text, so the next page continues the same query for the same
        // community.
        presenter.loadMoreRoomNumbers(communityId,currentText);
    }



    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showHasMore(boolean hasMore) {

        searchView.setHasMore(hasMore);
    }

    @Override
    public void onItemSelected(SearchResultBean item, Integer position) {
        RoomNumberVo roomNumberVo = null;

        // position may be null, which leaves roomNumberVo null.
        if (position != null) {
            roomNumberVo = presenter.getRoomNumberList().get(position);
        }

        // With a redirect, the route opens and this screen stays open; otherwise it finishes.
        // Either way the choice, possibly null, is then posted on EventBus.
        if (isAllowRedirect && roomNumberVo != null && !TextUtils.isEmpty(roomNumberVo.redirect)) {
            Router.getInstance().build(presenter.getRoomNumberList().get(position).redirect).navigate(this);
        } else{
            finish();
        }
        //直接返回数据
        EventBus.getDefault().post(new PagerData<>(roomNumberVo));

    }

    @Override
    public void onSearchSubmit(String s) {
        // The typed text is posted as the result before the screen closes.
        EventBus.getDefault().post(new PagerData<>(s));
        finish();
    }

    @Override
    public Observable<List<SearchResultBean>> onFilterChanged(Integer selectedIndex) {
        // This screen has no filter, so a filter change always yields an empty list.
        return Observable.just(new ArrayList<>());
    }

    @Override
    public void showSearchResults(List<SearchResultBean> results) {

        searchView.showFinalResults(results);

    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void init() {
        searchView.setTitle(getString(R.string.hint_room_number_search));
        new com.oblabex.partner.base.presenter2.RoomNumberPresenter(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Router.inject(this);
        searchView = new SearchPanelView(this);
        searchView.setOnSearchListener(this);

        addContentView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
