/*
 * Lets the user pick one already-entered community from a server-loaded list and then go on to
 * record a house in it. onCreate binds the views, fills rentType from the route extras, sets up
 * the list and starts the fetch. Tapping a row stores that community in selectedCommunity and
 * enables the next-step button. Next step asks the server how many listings the community still
 * allows. A positive count opens the record screen; otherwise a dialog offers to buy more through
 * a URL fetched from the lease API. Tapping the search field opens community search instead.
 */
package com.oblabex.partner.business.room.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.RecordedResidentialAdapter;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.house.data.model.resp.RespAvailableNumByCommunity;
import com.oblabex.partner.house.data.remote.api.HouseApi;
import com.oblabex.partner.lease.base.data.model.PurchaseUrlData;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.ReqLandlordCommunity;
import com.oblabex.partner.model.room.resp.RespLandloardCommunity;
import com.oblabex.partner.utils.HouseRecordNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Description: 选择已录入小区
 */
@Route("/room/fs/add")
public class DecentralizedSelectRecordedResidentialActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rc_inputed_residential)
    RecyclerView recyclerView;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    private RecordedResidentialAdapter adapter;

    /**
     * Set only by the adapter's row listener, so it stays null until a row is tapped; onClick
     * checks for that before the availability call.
     */
    private CommunityInfo selectedCommunity; // 选中的小区

    /**
     * Defaults to 1 and is overwritten by Router.inject when the launch bundle has a "rentType"
     * int; both the search screen and the record screen receive it.
     */
    int rentType = 1;

    /**
     * Calls the house API for this community and either continues to recording or shows the
     * purchase prompt; DialogCallback is given only onSuccess here.
     */
    private void checkResidentialAvailable(String communityId) {
        HouseApi.getInstance().checkAvailableNumByCommunity(communityId, new DialogCallback<RespAvailableNumByCommunity>() {
            @Override
            public void onSuccess(RespAvailableNumByCommunity model) {
                // For example, availableNum 3 navigates at once, while 0 shows the server's
                // errorMsg in a dialog whose "去购买" button runs goPurchase and whose "我知道了" button
                // has no listener.
                if (model.availableNum > 0) {
                    navigateToRecord();
                } else {
                    AlertDialogs.showConfirmOrCancelDialog(
                            DecentralizedSelectRecordedResidentialActivity.this, null,
                            model.errorMsg, true, "去购买", view -> goPurchase(), "我知道了", null);
                }
            }
        });
    }

    private void navigateToRecord() {
        // selectedCommunity is non-null here because the only caller is reached after onClick's
        // null check.
        HouseRecordNavigator.openRecordHouse(this, selectedCommunity, rentType);
    }

    private void initViews() {
        setupToolbar("选择已录小区 (1/2)", toolbar);

        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        recyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerLayoutManager);
        adapter = new RecordedResidentialAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.attachRecyclerView(recyclerView);
        // Each tap replaces the stored community, so the last tapped row is the one used by next
        // step.
        adapter.setListener((view, position, communityInfo) -> {
            selectedCommunity = communityInfo;
            btnNextStep.setEnabled(true);
        });
    }

    private void goPurchase() {
        // On success the returned skipUrl is handed to the router, which opens whatever screen it
        // names from this activity.
        LeaseApi.getInstance().fetchPurchaseUrl(1, new DialogCallback<PurchaseUrlData>() {
            @Override
            public void onSuccess(PurchaseUrlData model) {
                Router.getInstance().build(model.skipUrl).navigate(DecentralizedSelectRecordedResidentialActivity.this);
            }
        });
    }

    private void loadResidentialList(int type) {
        // The request always carries flatsType 1.
        ReqLandlordCommunity pa = new ReqLandlordCommunity();
        pa.flatsType = 1;
        // The network call runs on the io scheduler, and results are observed on the main thread
        // so the adapter can be updated directly in the callbacks.
        ApiClient.getService(RoomApi.class).landlordCommunity(pa)
                .map(new RespBodyMapper<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<RespBody<RespLandloardCommunity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure only switches the adapter into its error state; no retry is
                        // made here.
                        adapter.setError(true);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onData(RespBody<RespLandloardCommunity> data) {
                        ArrayList<CommunityInfo> communityList = data.content.list;
                        // A null list from the server becomes an empty list, so the adapter always
                        // receives a list.
                        if (communityList == null) {
                            communityList = new ArrayList<>();
                        }
                        adapter.setData(communityList);
                    }

                    @Override
                    public void showLoading() {

                    }
                });
    }

    @Override
    @OnClick({R.id.et_search, R.id.btn_next_step})
    public void onClick(View view) {
        int id = view.getId();
        // Both ids are wired to this method by the @OnClick annotation through the view binding.
        if (id == R.id.et_search) {
            HouseRecordNavigator.openResidentialSearch(this, rentType);
        } else if (id == R.id.btn_next_step) {
            if (selectedCommunity == null) {
                ToastUtils.showToast("请选择小区");
                return;
            }

            checkResidentialAvailable(selectedCommunity.id);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly and always shows the
        // discard dialog from the base class.
        showDiscardEditDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decentralized_select_recorded_residential);

        // Must come after setContentView so the bound views exist, and before initViews, which
        // uses them.
        ButterKnife.bind(this);

        // Fills rentType from the launch extras before any search or navigation can read it.
        Router.inject(this);

        initViews();
        loadResidentialList(1);
    }
}
