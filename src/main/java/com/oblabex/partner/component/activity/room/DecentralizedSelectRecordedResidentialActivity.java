/*
 * Lists the communities the landlord has already recorded, loaded once when the screen opens. The
 * user picks one and continues to house input with it and the record type from the intent. Tapping
 * the search field opens the system-community search screen with the same type. Back asks for
 * confirmation before leaving.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.RecordedResidentialAdapter;
import com.oblabex.partner.api.room.PartnerApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.handler.ApiResultFilter;
import com.oblabex.partner.base.net.handler.LifecycleSubscriber;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.util.HouseLauncher;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.ReqLandlordCommunity;
import com.oblabex.partner.model.room.resp.RespLandloardCommunity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择已录小区
 */
public class DecentralizedSelectRecordedResidentialActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.rc_inputed_residential)
    RecyclerView recyclerView;

    /**
     * Stays -1 until handleIntent reads the extra. It is forwarded to both the search screen and
     * house input.
     */
    private int recordHouseType = -1;
    private RecordedResidentialAdapter recordedAdapter;
    /**
     * Null until an item is tapped. submitSelection refuses to continue while it is null.
     */
    private CommunityInfo selectedCommunity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decentralized_select_recorded_residential);
        ButterKnife.bind(this);
        initViews();
        handleIntent();
    }

    private void initViews() {
        initToolbar("选择已录小区 (1/2)", toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recordedAdapter = new RecordedResidentialAdapter(this);
        recyclerView.setAdapter(recordedAdapter);
        recordedAdapter.attachRecyclerView(recyclerView);
        recordedAdapter.setOnItemClickListener(new RecordedResidentialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommunityInfo communityInfo) {
                // A tap records the community and enables next step. Nothing here disables the
                // button again.
                selectedCommunity = communityInfo;
                btnNextStep.setEnabled(true);
            }
        });
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // A missing extra gives -1.
        recordHouseType = intent.getIntExtra("record_house_type", -1);
        if (recordHouseType < 1) {
            new IllegalArgumentException("录入小区类型没有传入");
        }

        // The list is loaded only here, once per creation. Nothing in this class reloads it on
        // resume.
        loadLandlordCommunities(1);
    }

    private void loadLandlordCommunities(int pageNo) {
        ReqLandlordCommunity req = new ReqLandlordCommunity();
        // The request carries only flatsType 1. The pageNo argument is not put into it.
        req.flatsType = 1;
        ApiClient.create(PartnerApi.class).getLandlordCommunityList(req)
                .d(new ApiResultFilter())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new LifecycleSubscriber<RespBody<RespLandloardCommunity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(RespBody<RespLandloardCommunity> respLandloardCommunityRespBody) {
                        ArrayList<CommunityInfo> communityInfos = respLandloardCommunityRespBody.content.list;
                        // A null list is replaced with an empty one, so the adapter always gets a
                        // list.
                        if (communityInfos == null) {
                            communityInfos = new ArrayList<>();
                        }
                        recordedAdapter.setData(communityInfos);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the adapter is only told that loading failed. No data is
                        // set.
                        recordedAdapter.setLoadFailed(true);
                    }
                });
    }

    @OnClick({R.id.et_search, R.id.btn_next_step})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Tapping the search field opens the search screen instead of filtering this list.
            case R.id.et_search:
                HouseLauncher.startResidentialSearch(this, recordHouseType);
                break;
            case R.id.btn_next_step:
                submitSelection();
                break;
            default:
                break;
        }
    }

    private void submitSelection() {
        if (selectedCommunity == null) {
            ToastUtils.show("请选择小区");
            return;
        }
        // Sends the chosen community and the record type to house input. This screen stays open
        // behind it.
        HouseLauncher.startHouseInput(this, selectedCommunity, recordHouseType);
    }

    @Override
    public void onBackPressed() {
        // As in the search screen, only the "放弃" button leaves the screen. The other button passes
        // a null listener.
        DialogUtils.showDialog(this, "提示", "是否放弃对页面的编辑", false, "继续编辑", null, "放弃", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DecentralizedSelectRecordedResidentialActivity.super.onBackPressed();
            }
        });
    }
}
