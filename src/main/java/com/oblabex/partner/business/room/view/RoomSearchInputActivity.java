/*
 * Lets the user pick a residential compound for a map search. Each edit of the SearchView query
 * asks the Baidu suggestion service for matches in the city passed in the launching intent, drops
 * matches without usable coordinates, and lists the rest with the typed keyword handed to the
 * adapter. Choosing a row, submitting the query or tapping the completion text posts a
 * MapSearchEvent on the default EventBus and closes the screen. The first two send a suggestion,
 * and the completion text sends the typed name. The suggestion service object is created on the
 * first input and released in onDestroy.
 */
package com.oblabex.partner.business.room.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.garmetor.partner.util.PatternValidator;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.SuggestionAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.SpaceItemDecoration;
import com.oblabex.partner.model.room.MapSearchEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图搜索小区界面
 */
public class RoomSearchInputActivity extends BaseActivity {
    @BindView(R.id.search)
    SearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sg)
    RecyclerView suggestionList;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    /**
     * The last filtered list shown. It stays null until the first successful result arrives, and
     * the submit handler checks it before selecting the first adapter row.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;
    /**
     * Created on the first non-empty result and reused after that, so the item click listener is
     * attached only once.
     */
    private SuggestionAdapter adapter;
    private String cityName;
    private SuggestionSearch suggestionSearch;

    /**
     * 当推荐项被选中的时候，回传结果
     */
    private void selectSuggestion(SuggestionResult.SuggestionInfo suggest) {
        // The event is posted before finish, so a subscriber receives it while this screen is
        // closing. Here MapSearchEvent is built from the chosen suggestion, not from a string.
        EventBus.getDefault().post(new MapSearchEvent(suggest));
        finish();
    }

    /**
     * 过滤掉没有经纬度的小区
     */
    private void filterSuggestions(List<SuggestionResult.SuggestionInfo> suggestions, final String keyword) {
        if (suggestions == null) {
            return;
        }

        // No subscribeOn is set, so filter and toList run on the calling thread. observeOn then
        // hands the single collected list to the main thread before any view is touched.
        Observable.fromIterable(suggestions)
                .filter(new Predicate<SuggestionResult.SuggestionInfo>() {
                    @Override
                    public boolean test(SuggestionResult.SuggestionInfo o) throws Exception {
                        LatLng pt = o.pt;
                        // A suggestion is kept only if its point exists and none of latitude,
                        // longitude, latitudeE6 or longitudeE6 is zero. For example, a point at
                        // latitude 0 is dropped whatever its longitude. If every suggestion is
                        // dropped, showSuggestions receives an empty list and shows the empty
                        // hint.
                        if (pt != null && pt.latitude != 0 && pt.longitude != 0 && pt.latitudeE6 != 0 && pt.longitudeE6 != 0) {
                            return true;
                        }

                        return false;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SuggestionResult.SuggestionInfo>>() {
                    @Override
                    public void accept(List<SuggestionResult.SuggestionInfo> list) throws Exception {
                        showSuggestions(list, keyword);
                    }
                });
    }

    private void setListeners() {
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty query is rejected first, then a name that
                // PatternValidator.isInvalidName flags. Only a query passing both checks is
                // posted, as a plain string, so it need not match any suggestion.
                CharSequence keyword = searchView.getQuery();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入小区名称");
                    return;
                }

                if (PatternValidator.isInvalidName(keyword)) {
                    ToastUtils.showToast("小区名仅支持15位中英文、数字和括号，且不能为纯数字");
                    return;
                }

                EventBus.getDefault().post(new MapSearchEvent(keyword.toString()));
                finish();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Every branch returns true, telling the SearchView the submit was handled. With
                // no filtered results nothing else happens; otherwise the adapter's first row is
                // selected as if tapped.
                if (adapter == null || suggestions == null || suggestions.size() <= 0) {
                    return true;
                }
                selectSuggestion(adapter.getData().get(0));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change of the text sends a fresh request. Returning false leaves the
                // SearchView's own change handling in place.
                requestSuggestions(newText);
                return false;
            }
        });
    }

    /**
     * 显示小区
     */
    private void showSuggestions(List<SuggestionResult.SuggestionInfo> suggestions, String keyword) {
        // Stored even when empty, which blocks submit-to-first-row. An empty list leaves the
        // adapter untouched but hides its rows and shows the empty hint.
        this.suggestions = suggestions;
        if (suggestions != null && suggestions.size() > 0) {
            if (adapter == null) {
                adapter = new SuggestionAdapter(this, suggestions);
                adapter.setListener(new SuggestionAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped position is resolved through the adapter, so it indexes
                        // whatever data the adapter currently holds.
                        searchView.clearFocus();
                        selectSuggestion(adapter.getSuggestion(position));
                    }
                });
                suggestionList.setAdapter(adapter);
            } else {
                // The existing adapter only gets new data here; setKeyword below runs for both the
                // new and the reused adapter.
                adapter.setData(suggestions);
            }

            adapter.setKeyword(keyword);
        } else {
            // Visibility is switched only in this branch. The non-empty path relies on the result
            // callback having already shown the list and hidden the empty layout.
            layoutEmpty.setVisibility(View.VISIBLE);
            suggestionList.setVisibility(View.GONE);
        }
    }

    /**
     * 小区搜索：输入关键词
     * <p>
     * 数据通过百度地图搜索
     */
    private void requestSuggestions(final String keyword) {
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
        }
        // The listener is replaced on every request, so the callback captures the keyword of the
        // latest request, and that keyword is what filterSuggestions passes on.
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result, a null suggestion list or any error code shows the empty hint and
                // skips filtering, leaving the suggestions and adapter fields unchanged.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null
                        || suggestionResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    suggestionList.setVisibility(View.GONE);
                    return;
                }
                // The list is made visible before filtering. If filtering leaves nothing,
                // showSuggestions switches back to the empty hint.
                layoutEmpty.setVisibility(View.GONE);
                suggestionList.setVisibility(View.VISIBLE);
                filterSuggestions(suggestionResult.getAllSuggestions(), keyword);
            }
        });
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword).city(cityName));
    }

    public void init() {
        setupToolbar("", toolbar);
        // The city from the "cityName" extra is read once here, before any query can be typed, and
        // is sent with every suggestion request.
        cityName = getIntent().getStringExtra("cityName");

        suggestionList.setLayoutManager(new LinearLayoutManager(this));
        suggestionList.addItemDecoration(new SpaceItemDecoration(this));

        tvEmptyTips.setText("无匹配小区，请输入小区名直接点击完成");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_search_input);
        // Binding must follow setContentView and precede init and setListeners, because both use
        // the bound views.
        ButterKnife.bind(this);
        init();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // The search object is released once here. Setting the field to null means any later
        // request would create a new instance instead of reusing the destroyed one.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        super.onDestroy();
    }
}
