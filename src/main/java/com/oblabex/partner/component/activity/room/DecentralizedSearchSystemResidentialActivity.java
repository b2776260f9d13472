/*
 * Lets the user search system residential communities by name and pick one from paged results. The
 * choice goes to house input together with the record type from the intent; the user can instead
 * open the add-new-house screen. searchCommunities stores the trimmed query in submittedQuery and
 * loads page 1. The adapter's page callback loads later pages. Both go through loadCommunityPage,
 * so every page uses the same keyword. Each page-1 result clears the selection and disables the
 * next button until an item is tapped. Back asks for confirmation before leaving.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.SearchResiSectionRcViewAdapter;
import com.oblabex.partner.adapter.room.SearchResiPageCallback;
import com.oblabex.partner.api.room.PartnerApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.handler.ApiResultFilter;
import com.oblabex.partner.base.net.handler.LifecycleSubscriber;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.widget.LoadingView;
import com.oblabex.partner.common.util.KeyboardUtils;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.util.HouseLauncher;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.ResidentialWithGroupInfo;
import com.oblabex.partner.model.room.req.ReqCommunityList;
import com.oblabex.partner.model.room.resp.RespCommunityList;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择系统小区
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

    //前面页面传递过来的类型
    private int recordHouseType;
    private SearchResiSectionRcViewAdapter resultAdapter;
    private SearchResiSectionRcViewAdapter.PageCallback resultCallback;
    /**
     * Null means nothing is chosen. It is set by an item tap and reset by each page-1 result; the
     * next-step click checks it.
     */
    private CommunityInfo selectedCommunity;
    /**
     * Changed only in searchCommunities after a non-blank check. The page callback reads it, so
     * editing the search box afterwards does not change the keyword used for later pages.
     */
    private String submittedQuery = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decentralized_search_system_residential);
        ButterKnife.bind(this);
        initViews();
        handleIntent();
    }

    private void initViews() {
        initToolbar("选择系统小区 (1/2)", toolbar);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean a(String query) {
                searchCommunities();
                return true;
            }

            @Override
            public boolean b(String newText) {
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        resultAdapter = new SearchResiSectionRcViewAdapter(this);
        recyclerView.setAdapter(resultAdapter);

        // Later pages use the query of the last submitted search, so they match page 1.
        resultCallback = new SearchResiPageCallback<RespCommunityList>(resultAdapter) {
            @Override
            public void loadPage(int pageNo) {
                loadCommunityPage(submittedQuery,pageNo);
            }

            @Override
            public List<ResidentialWithGroupInfo> getList(RespBody<RespCommunityList> content) {
                // Tells the shared page callback where the item list sits inside a response body.
                return content.content.list;
            }
        };
        // Gives the adapter the RecyclerView together with the callback, so the adapter can ask
        // for further pages through loadPage.
        resultAdapter.setPageCallback(recyclerView,resultCallback);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent. The value is passed unchanged to house input
        // and to the add-new-house screen.
        recordHouseType = intent.getIntExtra("record_house_type", -1);
        if (recordHouseType < 1) {
            new IllegalArgumentException("录入小区类型没有传入");
            return;
        }
    }

    private void searchCommunities() {
        // A blank or whitespace-only query shows a toast and returns early. The previous results
        // and submittedQuery stay as they were.
        if (TextUtils.isEmpty(searchView.getQuery().toString().trim())) {
            ToastUtils.show("请输入小区名称");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        submittedQuery = searchView.getQuery().toString().trim();
        loadCommunityPage(submittedQuery,1);
    }

    /**
     * Requests one page for the keyword with flatsType fixed at 1. The response goes to the page
     * callback for every page, and page 1 also rebuilds the list through showResults.
     */
    private void loadCommunityPage(String query, final int pageNo){
        ReqCommunityList req = new ReqCommunityList();
        req.keyword = query;
        req.flatsType = 1;
        req.pageNo = pageNo;
        ApiClient.create(PartnerApi.class).getCommunityList(req)
                .d(new ApiResultFilter())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new LifecycleSubscriber<RespBody<RespCommunityList>>(){

                    @Override
                    public void onStart() {
                        // Only the first page shows the full loading view. Later pages load behind
                        // the existing list.
                        if (pageNo == 1) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(RespBody<RespCommunityList> respCommunityListRespBody) {
                        // The callback gets each page first. For page 1, showResults then replaces
                        // the adapter data and clears the current selection.
                        resultCallback.onPageLoaded(respCommunityListRespBody);
                        if (pageNo == 1) {
                            showResults(respCommunityListRespBody.content.list);
                            if (respCommunityListRespBody.page != null && respCommunityListRespBody.page.totalPage == 1) {
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Hidden on both completion and error, so a failed first page does not
                        // leave the loading view on screen.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick({R.id.tv_search, R.id.btn_next_step, R.id.btn_add_new_residential_two})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_search:
                searchCommunities();
                break;
            case R.id.btn_next_step:
                // Next step requires a tapped community. Without one, a toast is shown and nothing
                // is launched.
                if (selectedCommunity == null) {
                    ToastUtils.show("请选择小区");
                    return;
                }
                HouseLauncher.startHouseInput(this, selectedCommunity, recordHouseType);
                break;
            case R.id.btn_add_new_residential_two:
                openAddNewHouse();
                break;
            default:
                break;
        }
    }

    private void showResults(List<ResidentialWithGroupInfo> residential) {
        // Clears the old pick so the next step cannot use a community from an earlier search.
        selectedCommunity = null;
        btnNextStep.setEnabled(false);
        // A null or empty first page hides the list and shows the empty layout, which holds the
        // second add-new button.
        if (residential == null || residential.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // The listener is set again on each non-empty page-1 result. A tap records the
            // community and enables next step.
            resultAdapter.setOnItemClickListener(new SearchResiSectionRcViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, CommunityInfo communityInfo) {
                    selectedCommunity = communityInfo;
                    btnNextStep.setEnabled(true);
                }

                @Override
                public void onAddClick(View view) {
                    openAddNewHouse();
                }
            });
            resultAdapter.setData(residential);
        }
    }

    private void openAddNewHouse() {
        Intent intent = new Intent(this, AddNewHouseActivty.class);
        intent.putExtra("record_house_type", recordHouseType);
        // Uses the current, trimmed text of the search box. This can differ from submittedQuery if
        // the user edited the box after searching.
        intent.putExtra("residential_name", searchView.getQuery().toString().trim());
        intent.putExtra("is_centralized", false);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Only the "放弃" button's listener calls super.onBackPressed, so the screen closes only
        // after the user confirms.
        DialogUtils.showDialog(this, "提示", "是否放弃对页面的编辑", false, "继续编辑", null, "放弃", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DecentralizedSearchSystemResidentialActivity.super.onBackPressed();
            }
        });
    }
}
