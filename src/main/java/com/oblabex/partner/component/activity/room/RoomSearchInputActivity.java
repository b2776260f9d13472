/*
 * Lets the user find a residential community by name within the city passed in the "cityName"
 * intent extra. Every text change requests Baidu place suggestions for the current text. Only
 * entries whose coordinates are all non-zero are kept and listed with the keyword. Tapping an
 * entry or submitting the search (which takes the first entry) posts a MapSearchEvent carrying
 * that suggestion; pressing complete with a valid typed name posts one carrying only the text.
 * Either way the activity then finishes. The suggestion search object is created on first use and
 * destroyed in onDestroy.
 */
package com.oblabex.partner.component.activity.room;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.SuggestionAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.widget.ListDividerDecoration;
import com.oblabex.partner.common.util.ValidateUtils;
import com.oblabex.partner.model.room.MapSearchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 手动输入匹配小区
 */
public class RoomSearchInputActivity extends BaseActivity {
    @BindView(R.id.search)
    SearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sg)
    RecyclerView sg;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    /**
     * Created on the first text change; released and nulled in onDestroy.
     */
    private SuggestionSearch suggestionSearch;
    private String cityName;
    private SuggestionAdapter suggestionAdapter;
    /**
     * Last filtered list, possibly empty; submit checks it before taking the adapter's first item.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_search_input);
        ButterKnife.bind(this);

        initViews();
        bindListeners();
    }

    private void initViews() {
        setupToolbar("", toolbar);

        // May be null when the extra is absent; it is passed straight to the suggestion query's
        // city option.
        cityName = getIntent().getStringExtra("cityName");
        sg.setLayoutManager(new LinearLayoutManager(this));
        sg.addItemDecoration(new ListDividerDecoration(this));

        tvEmptyTips.setText("无匹配小区，请输入小区名直接点击完成");
    }

    private void bindListeners() {
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Complete uses the raw typed text even when suggestions are listed; the empty
                // check runs before the name validation.
                CharSequence query = searchView.getQuery();
                if (TextUtils.isEmpty(query)) {
                    ToastUtils.show("请输入小区名称");
                } else if (ValidateUtils.isInvalidCommunityName(query)) {
                    ToastUtils.show("小区名仅支持15位中英文、数字和括号，且不能为纯数字");
                } else {
                    EventBus.getDefault().post(new MapSearchEvent(query.toString()));
                    finish();
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // suggestions and the adapter's items are set from the same list in
                // showSuggestions, so a non-empty list means the adapter has a first item to take.
                if (suggestionAdapter != null && suggestions != null && suggestions.size() > 0) {
                    selectSuggestion(suggestionAdapter.getItems().get(0));
                }
                // Returning true marks the submit as handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Fires on every change, including when the field is cleared, so each keystroke
                // sends a new request.
                searchSuggestions(newText);
                // Returning false leaves SearchView's default handling in place.
                return false;
            }
        });
    }

    /**
     * 搜索小区建议
     */
    private void searchSuggestions(final String keyword) {
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
        }

        // The listener is replaced on each call, so any result that arrives, even from an older
        // request, is filtered and highlighted with the most recent keyword.
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult result) {
                // A null result, a null list or any error code shows the empty layout and hides
                // the list.
                if (result == null || result.getAllSuggestions() == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    sg.setVisibility(View.GONE);
                } else {
                    // The list is made visible before filtering; if filtering leaves nothing,
                    // showSuggestions switches back to the empty layout.
                    layoutEmpty.setVisibility(View.GONE);
                    sg.setVisibility(View.VISIBLE);
                    filterSuggestions(result.getAllSuggestions(), keyword);
                }
            }
        });

        suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword).city(cityName));
    }

    private void filterSuggestions(List<SuggestionResult.SuggestionInfo> list, final String keyword) {
        if (list != null) {
            Observable.from(list)
                    .filter(new Func1<SuggestionResult.SuggestionInfo, Boolean>() {
                        @Override
                        public Boolean call(SuggestionResult.SuggestionInfo suggestionInfo) {
                            // An entry is dropped when its point is null or any of its four
                            // coordinate fields is zero; for example, latitude 0 drops it whatever
                            // the other three fields hold.
                            return suggestionInfo.pt != null &&
                                    suggestionInfo.pt.latitude != 0 &&
                                    suggestionInfo.pt.longitude != 0 &&
                                    suggestionInfo.pt.latitudeE6 != 0 &&
                                    suggestionInfo.pt.longitudeE6 != 0;
                        }
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<SuggestionResult.SuggestionInfo>>() {
                        @Override
                        public void call(List<SuggestionResult.SuggestionInfo> suggestionInfoList) {
                            showSuggestions(suggestionInfoList, keyword);
                        }
                    });
        }
    }

    private void showSuggestions(List<SuggestionResult.SuggestionInfo> suggestionInfoList, String keyword) {
        // Assigned even when empty, so a later submit cannot pick stale items left in the adapter.
        suggestions = suggestionInfoList;
        if (suggestionInfoList != null && suggestionInfoList.size() > 0) {
            // The adapter is built once; later lists go through setData, and the click listener
            // reads items from the adapter by position, so it always uses the current list.
            if (suggestionAdapter == null) {
                suggestionAdapter = new SuggestionAdapter(this, suggestionInfoList);
                suggestionAdapter.setOnItemClickListener(new SuggestionAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        searchView.clearFocus();
                        selectSuggestion(suggestionAdapter.getItem(position));
                    }
                });
                sg.setAdapter(suggestionAdapter);
            } else {
                suggestionAdapter.setData(suggestionInfoList);
            }

            suggestionAdapter.setKeyword(keyword);
        } else {
            // Reached when every suggestion was filtered out or the list is null.
            layoutEmpty.setVisibility(View.VISIBLE);
            sg.setVisibility(View.GONE);
        }
    }

    private void selectSuggestion(SuggestionResult.SuggestionInfo suggestion) {
        // Carries the whole suggestion, unlike complete, which sends only the typed text.
        EventBus.getDefault().post(new MapSearchEvent(suggestion));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the search object before super.onDestroy and nulls it, so it is destroyed at
        // most once.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        super.onDestroy();
    }
}
