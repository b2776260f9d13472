/*
 * Full-screen room search that hands a picked room back to its caller. onCreate injects flatsType
 * and from, builds a SearchPanelView with this class as listener, then init defaults flatsType to
 * 1 and creates the room search presenter, which is reached only through setPresenter. Queries and
 * filter changes call presenter.searchRooms with the current flatsType, and a pick or a submit
 * puts a RoomVo in the result Intent under "result".
 */
package com.oblabex.partner.base.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.garmetor.partner.searchpager.SearchPanelView;
import com.garmetor.partner.searchpager.SearchResultBean;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.business.data.model.RoomVo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.biz.contract.RoomSelectPresenter;
import com.oblabex.partner.base.biz.contract.RoomSelectView;
import com.oblabex.partner.base.presenter2.RoomSearchPresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 公寓房间搜索
 */
public class CommonSearchActivity extends BaseActivity implements SearchPanelView.SearchListener, RoomSelectView {

    private RoomSelectPresenter presenter;

    Integer flatsType;
    Integer from;

    private SearchPanelView searchView;

    private List<SearchResultBean> historyResults = new ArrayList<>();

    String keyword;


    /**
     * Reads the RoomVo that onItemSelected or onSearchSubmit put under "result" in a RESULT_OK
     * Intent.
     */
    public static RoomVo getResultVo(Intent data) {
        RoomVo roomVo = (RoomVo) data.getSerializableExtra("result");
        return roomVo;
    }

    /**
     * Type 1 and type 2 each pick their own title hint; any other value leaves the current title
     * unchanged.
     */
    private void updateTitle(int flatsType) {
        if (flatsType == 1) {
            searchView.setTitle(getString(R.string.home_main_search_hint_distribute));
        } else if (flatsType == 2) {
            searchView.setTitle(getString(R.string.home_main_search_hint_center));
        }
    }


    @Override
    public Observable<List<SearchResultBean>> onQuery(String key) {
        // Kept so that onFilterChanged can rerun the last query when the type changes.
        keyword = key;
        return presenter.searchRooms(flatsType, key);
    }

    @Override
    public void onLoadMore(String currentText) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(RoomSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(SearchResultBean item, Integer position) {
        // With no loaded list there is nothing to pick, so the tap is ignored and the screen stays
        // open.
        if (presenter == null || presenter.getRoomList() == null || presenter.getRoomList().size() <= 0) {
            return;
        }

        // When opened with from 3, the screen closes without setting a result.
        if (from == 3) {
            finish();
            return;
        }
        // The tapped position indexes the presenter's room list directly, and the room is tagged
        // with the type selected at that moment.
        RoomVo resultVo = presenter.getRoomList().get(position);
        resultVo.flatsTag = flatsType;
        Intent data = new Intent().putExtra("result", resultVo);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onSearchSubmit(String s) {
        RoomVo resultVo = new RoomVo();
        resultVo.flatsTag = flatsType;
        resultVo.itemName = s;
        Intent data = new Intent().putExtra("result", resultVo);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public Observable<List<SearchResultBean>> onFilterChanged(Integer filterType) {
        this.flatsType = filterType;
        updateTitle(flatsType);
        // Both the last queried keyword and the current box text must be non-empty; otherwise an
        // empty list is emitted instead of a search.
        if (TextUtils.isEmpty(this.keyword) || TextUtils.isEmpty(searchView.getKeyword())) {
            return Observable.just(new ArrayList<>());
        }
        return presenter.searchRooms(flatsType, this.keyword);
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Router.inject(this);

        searchView = new SearchPanelView(this);
        searchView.setOnSearchListener(this);

        // from is unboxed here, so injection must already have set it; callers 1 and 2 also get
        // the flats type picker.
        if (from == 2 || from == 1) {
            searchView.setFlatsTypeVisible(true);//显示公寓类型选择框
        }

        addContentView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));

        init();
    }

    @Override
    public void init() {
        if (flatsType == null) {
            flatsType = 1;
        }
        updateTitle(flatsType);
        new RoomSearchPresenter(this);
    }
}
