/*
 * Hosts a search panel over a list passed in the launch intent and filters that list in memory.
 * onCreate builds the panel and registers the activity as its listener before loadIntentData sets
 * the hint title and stores the list. Queries and filter changes return substring matches on item
 * names as single-value observables. Selecting an item or submitting text posts an event on the
 * default EventBus and closes the activity.
 */
package com.garmetor.partner.searchpager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements SearchPanelView.SearchListener {

    private SearchPanelView searchPanel;
    private List<SearchResultBean> resultList;
    private String keyword;

    /**
     * Returns a new list, which is empty when the source list is null or the key is empty; items
     * with empty names never match. Example: key "3" on names "301", "13" and "22" keeps "301" and
     * "13", in source order.
     */
    private List<SearchResultBean> filterResults(List<SearchResultBean> list, String key) {
        List<SearchResultBean> results = new ArrayList<>();
        if (list != null && !TextUtils.isEmpty(key)) {
            for (SearchResultBean item : list) {
                if (!TextUtils.isEmpty(item.itemName)) {
                    if (item.itemName.contains(key))
                        results.add(item);
                }
            }
        }
        return results;
    }

    @Override
    public void onLoadMore(String keyword) {
        // Same filter as onQuery; showFinalResults then hides the show-more footer.
        List<SearchResultBean> results = filterResults(resultList, keyword);
        searchPanel.showFinalResults(results);
    }

    @Override
    public Observable<List<SearchResultBean>> onQuery(String key) {
        keyword = key;
        // Marks more results as available so the panel adds a footer whose click leads to
        // onLoadMore.
        searchPanel.setHasMore(true);
        List<SearchResultBean> results = filterResults(resultList, key);
        return Observable.just(results);
    }

    @Override
    public void onItemSelected(SearchResultBean item, Integer pos) {
        // Matches on item name, and on group name only when both sides have one. The first match
        // posts the item with its index in the full list, then closes.
        for (int i = 0; i < resultList.size(); i++) {
            SearchResultBean bean = resultList.get(i);
            // 楼层名称比较
            if (TextUtils.equals(item.itemName, bean.itemName)) {
                // 有唯一楼栋或楼栋名称比较通过
                if (TextUtils.isEmpty(bean.groupName) || TextUtils.isEmpty(item.groupName) ||
                        TextUtils.equals(bean.groupName, item.groupName)) {
                    // 发送事件, 返回上一级选择列表
                    EventBus.getDefault().post(new PagerData<>(item, i));
                    finish();
                    break;
                }
            }
        }
    }

    @Override
    public void onSearchSubmit(String key) {
        // Posts only the submitted text, with no selected item, then closes.
        EventBus.getDefault().post(new PagerData<>(key));
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public Observable<List<SearchResultBean>> onFilterChanged(Integer pos) {
        searchPanel.setHasMore(true);
        // Refilters by the keyword stored by the last onQuery call.
        List<SearchResultBean> results = filterResults(resultList, keyword);
        return Observable.just(results);
    }

    public void loadIntentData() {
        // 获取传入的数据
        final Bundle data = getIntent().getExtras();
        // The title and list are read only when a "data" entry exists; otherwise resultList stays
        // null.
        if (data != null && data.containsKey("data")) {
            // 设置标题
            searchPanel.setTitle(data.getString("title"));
            // 获取item项数据
            resultList = (ArrayList<SearchResultBean>) data.getSerializable("data");
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The panel must exist before loadIntentData, which writes its title.
        searchPanel = new SearchPanelView(this);
        searchPanel.setOnSearchListener(this);
        addContentView(searchPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
