/*
 * Lets the user search system communities by name, page through results and pick one before
 * recording a house. A submitted query is stored in submittedKeyword and fetched as page 1. Later
 * pages come from the load-more loader, which reuses that keyword. Page 1 replaces the list and
 * clears any earlier selection, and a tap on a result enables next step. That button passes the
 * chosen community and the house type from the Intent to HouseRecordNavigator. The add-new buttons
 * open AddNewHouseActivity with the typed name instead.
 */
package com.oblabex.partner.business.room.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.ResidentialSectionLoader;
import com.oblabex.partner.adapter.room.SearchResiSectionRcViewAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.LoadingView;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.ResidentialWithGroupInfo;
import com.oblabex.partner.model.room.resp.RespCommunityList;
import com.oblabex.partner.utils.HouseRecordNavigator;
import com.garmetor.partner.util.KeyboardUtil;
import com.garmetor.sdk.mghttp.exception.ApiException;

import java.util.List;

/**选择系统小区
 *
 */
public class DecentralizedSearchSystemResidentialActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search)
    SearchView searchView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.btn_add_new_residential_two)
    Button btnAddNewResiTwo;
    @BindView(R.id.layout_empty_search)
    LinearLayout llEmpty;
    @BindView(R.id.rc_search_resi)
    RecyclerView recyclerView;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    /**
     * Read from the "record_house_type" extra, -1 when absent, and forwarded unchanged to the
     * add-new and record screens.
     */
    private int houseType;
    private SearchResiSectionRcViewAdapter resultAdapter;
    /**
     * The same object is registered with the adapter as its load-more listener; searchCommunity
     * feeds every page result back to it.
     */
    private SearchResiSectionRcViewAdapter.OnLoadMoreListener sectionLoader;
    /**
     * Null until a result is tapped and reset by each new page 1, so next step never reuses a
     * community from an earlier search.
     */
    private CommunityInfo selectedCommunity;
    private String submittedKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decentralized_search_system_residential);
        ButterKnife.bind(this);
        setupViews();
        readHouseType();
    }

    /**
     * Calls showDiscardEditDialog instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        showDiscardEditDialog();
    }

    private void submitSearch() {
        // A blank or whitespace-only query gets a toast and no request, and submittedKeyword keeps
        // its previous value.
        if (TextUtils.isEmpty(searchView.getQuery().toString().trim())) {
            ToastUtils.showToast("请输入小区名称");
            return;
        }
        //软键盘
        KeyboardUtil.hideKeyboardFromActivity(this);
        // Stored before the request so pages loaded later use this keyword even if the search box
        // text changes afterwards.
        submittedKeyword = searchView.getQuery().toString().trim();
        searchCommunity(submittedKeyword, 1); //搜索
    }

    /**
     * 获取录入的房屋类型
     */
    private void readHouseType() {
        houseType = getIntent().getIntExtra("record_house_type", -1);
        if (houseType < 1) {
            new IllegalArgumentException("录入小区类型没有传入");
        }
    }

    private void setupViews() {
        setupToolbar("选择系统小区 (1/2)", toolbar);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String txt) {
                // No search while typing; returning false leaves text changes to SearchView's
                // default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String txt) {
                submitSearch();
                // Returning true tells SearchView the submit was handled, so it skips its own
                // default action.
                return true;
            }
        });

        //小区结果列表
        LinearLayoutManager rvLayoutManager = new LinearLayoutManager(this);
        rvLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvLayoutManager);
        resultAdapter = new SearchResiSectionRcViewAdapter(this);
        recyclerView.setAdapter(resultAdapter);
        // fetchPage uses the keyword of the last submitted search, so later pages match page 1.
        sectionLoader = new ResidentialSectionLoader<RespCommunityList>(resultAdapter) { //加载更多小区
            @Override
            public void fetchPage(int page) {
                searchCommunity(submittedKeyword, page);
            }

            @Override
            public List<ResidentialWithGroupInfo> parseList(RespCommunityList data) {
                return data.list;
            }
        };
        //设置加载更多
        resultAdapter.addOnLoadMoreListener(recyclerView, sectionLoader);
    }

    @OnClick({R.id.btn_add_new_residential_two, R.id.btn_next_step, R.id.tv_search})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The search text and the keyboard submit both go through submitSearch and so share the
        // blank check.
        if (id == R.id.tv_search) {//搜索
            submitSearch();

        } else if (id == R.id.btn_add_new_residential_two) {
            openAddNewHouse();

        } else if (id == R.id.btn_next_step) {
            // Navigation needs a tapped community; without one a toast asks for a selection.
            if (selectedCommunity == null) {
                ToastUtils.showToast("请选择小区");
                return;
            }
            HouseRecordNavigator.openRecordHouse(this, selectedCommunity, houseType);
        }
    }

    private void openAddNewHouse() {
        Intent intent = new Intent(this, AddNewHouseActivity.class);
        intent.putExtra("record_house_type", houseType);
        // The current search box text, not submittedKeyword, becomes the name, so edits made after
        // the last search carry over.
        intent.putExtra("residential_name", searchView.getQuery().toString().trim());
        intent.putExtra("is_centralized", false);
        startActivity(intent);
    }

    /**
     * Fetches one page of communities for keyword. Page 1 rebuilds the result list, while larger
     * pages go only to sectionLoader.
     */
    private void searchCommunity(String keyword, final int page) {
        RoomHttpApi.getInstance().searchCommunities(1, keyword, page, new DialogCallback<RespCommunityList>() {
            @Override
            public void onStart() {
                // The loading view appears only for a new search, so pages loaded while scrolling
                // leave the list visible.
                if (page == 1) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(RespCommunityList data) {
                // Every page, page 1 included, goes to sectionLoader before page 1 rebuilds the
                // list.
                sectionLoader.onLoadMoreResult(data);

                if (page == 1) {
                    showCommunityResults(data.list);
                    int totalPage = 0;
                    if (data.page != null) {
                        totalPage = data.page.totalPage;
                    }

                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(ApiException error) {
                super.onError(error);
                // Hidden on error as well as on completion so a failed search does not leave the
                // loading view showing.
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void showCommunityResults(List<ResidentialWithGroupInfo> data) {
        selectedCommunity = null;
        btnNextStep.setEnabled(false);
        // Null and empty results both hide the list and show the empty layout.
        if (data == null || data.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // Set again for each non-empty first page. A result tap stores the item and enables
            // next step. The add-row tap opens the same add-new screen as the button.
            resultAdapter.setResidentialClickListener(new SearchResiSectionRcViewAdapter.OnResidentialClickListener() {
                @Override
                public void onResidentialClick(View v, int itemPos, CommunityInfo item) {
                    selectedCommunity = item;
                    btnNextStep.setEnabled(true);
                }

                @Override
                public void onAddResidentialClick(View v) {
                    openAddNewHouse();
                }
            });
            resultAdapter.setData(data);
        }
    }
}
