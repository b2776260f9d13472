/*
 * A full-screen search over signed managers, built on SearchPanelView. onQuery fetches matching
 * managers from LeaseApi, stores them in managers and returns their combined name-phone strings as
 * rows. Picking a row sends the bean at that position back to the caller with setResult, and
 * submitting the raw query posts a PagerData on the EventBus instead; both then finish. Row
 * positions line up with managers because toSearchResults maps the list in order.
 */
package com.oblabex.partner.lease.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.garmetor.partner.searchpager.PagerData;
import com.garmetor.partner.searchpager.SearchPanelView;
import com.garmetor.partner.searchpager.SearchResultBean;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.base.data.model.SignedManagerBean;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class SignedManagerSearchActivity extends BaseActivity implements SearchPanelView.SearchListener {

    private SearchPanelView searchPager;
    /**
     * Holds the last fetched list; its indexes match the rows shown in the panel.
     */
    private List<SignedManagerBean> managers;

    @Override
    public io.reactivex.Observable<List<SearchResultBean>> onFilterChanged(Integer filter) {
        return null;
    }

    @Override
    public io.reactivex.Observable<List<SearchResultBean>> onQuery(String key) {

        // Each query is treated as a single page with nothing more to load.
        searchPager.setHasMore(false);

        return LeaseApi.getInstance()
                .fetchSignedManagerList(key)
                .switchMap(list -> {
                    // The list is created on the first response and refilled on each later one, so
                    // onItemSelected always reads the latest fetch.
                    if (managers == null)
                        managers = new ArrayList<>();
                    managers.clear();
                    managers.addAll(list.data);
                    return io.reactivex.Observable.just(toSearchResults(managers));
                });
    }

    /**
     * Builds one SearchResultBean per manager, with itemName set to its
     * concatSignedManagerNamePhone. A null list gives an empty result.
     */
    public ArrayList<SearchResultBean> toSearchResults(List<SignedManagerBean> list) {
        ArrayList<SearchResultBean> results = new ArrayList<>();
        if (null != list) {
            // No scheduler is given, so this RxJava 1 chain runs synchronously and results is
            // filled before the return.
            Observable.from(list)
                    .map(x -> x.concatSignedManagerNamePhone)
                    .subscribe(str -> {
                        SearchResultBean bean = new SearchResultBean();
                        bean.itemName = str;
                        results.add(bean);
                    });
        }
        return results;
    }

    @Override
    public void onLoadMore(String query) {

    }

    @Override
    public void onItemSelected(SearchResultBean itemId, Integer position) {
        // The bean goes back under "result" and is read by
        // SignedManagerListActivity.onActivityResult.
        setResult(RESULT_OK, new Intent().putExtra("result", managers.get(position)));
        finish();
    }

    @Override
    public void onSearchSubmit(String queryStr) {
        // SignedManagerListActivity.searchResultFinish receives this PagerData.
        EventBus.getDefault().post(new PagerData<>(queryStr));
        finish();
    }

    public void init() {
        searchPager.setTitle("\u641c\u7d22\u59d3\u540d/\u624b\u673a\u53f7");
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The panel is created in code, its listener is set, and it fills the window before init
        // sets its title.
        searchPager = new SearchPanelView(this);
        searchPager.setOnSearchListener(this);

        addContentView(searchPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
