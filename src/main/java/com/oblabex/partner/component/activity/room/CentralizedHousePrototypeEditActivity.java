/*
 * Shows one centralized apartment's details and its room prototypes, and lets the user edit the
 * lift flag and total floor count, open picture management, and add, rename or remove prototypes.
 * setupViews reads the CommunityInfo extra, then selects that community in the presenter and
 * starts it. Results come back through onCommunityLoaded, which stores the detail and the current
 * highest floor, and onPrototypesLoaded, which attaches and fills the list. Lift and floor edits
 * go out through saveCommunity only after the detail has loaded. onActivityResult merges editor
 * results into the list or reloads everything.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.PrototypeListAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.session.ToastUtils;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.business.room.contract.CommunityEditPresenter;
import com.oblabex.partner.business.room.contract.CommunityEditView;
import com.oblabex.partner.business.room.view.HouseImagesActivity;
import com.oblabex.partner.component.dialog.StringArrayPickerDialog;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.room.req.ReqEditCommunity;
import com.oblabex.partner.utils.RoomDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 编辑公寓模板 activity
 * 可添加模板，
 * 可编辑公寓的楼层数和是否有电梯
 */
public class CentralizedHousePrototypeEditActivity extends BaseActivity
        implements View.OnClickListener, CommunityEditView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_flats_name)
    TextView tvFlatsName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_has_lift)
    TextView tvHasLift;
    @BindView(R.id.tv_floor_count)
    TextView tvFloorCount;
    @BindView(R.id.tv_picture_count)
    TextView tvPictureCount;
    @BindView(R.id.tv_prototype_tag)
    TextView tvPrototypeTag;
    @BindView(R.id.rv_prototype)
    RecyclerView rvPrototype;
    @BindView(R.id.layout_picture_count)
    LinearLayout layoutPictureCount;

    CommunityEditPresenter presenter;
    PrototypeListAdapter adapter;
    private CommunityInfo community;
    /**
     * Detail reported through onCommunityLoaded; it stays null until then, and both edit dialogs
     * send nothing while it is null.
     */
    private CommunityInfo communityDetail;
    /**
     * Highest floor already in use, taken from currMaxFloor; it is the smallest total the floor
     * picker offers, and null or zero keeps the picker closed.
     */
    private Integer maxFloor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centralized_house_prototype_edit);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * 设置 Activity 的 Views
     */
    public void setupViews() {

        Intent intent = getIntent();
        // This extra must be present with a numeric id: community.id is parsed with
        // Integer.parseInt below and read again by the list and picture actions.
        community = (CommunityInfo) intent.getSerializableExtra("CommunityInfo");

        setupToolbar("管理公寓及房间模板", toolbar);
        // Hidden until onPrototypesLoaded receives a non-null list.
        tvPrototypeTag.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvPrototype.setLayoutManager(llm);
        adapter = new PrototypeListAdapter(this);
        // Both actions open the prototype editor for this community; the request code tells
        // onActivityResult whether to append the returned prototype or update the matching row.
        adapter.setPrototypeListener(new PrototypeListAdapter.OnPrototypeActionListener() {
            @Override
            public void onPrototypeClicked(PrototypeInfo prototype) {
                Intent i = new Intent(RouteConstants.ACTION_EDIT_PROTOTYPE);
                i.putExtra("community_id", community.id);
                i.putExtra("prototype", prototype);
                startActivityForResult(i, requestEdit);
            }

            @Override
            public void onAddClicked() {
                Intent i = new Intent(RouteConstants.ACTION_EDIT_PROTOTYPE);
                i.putExtra("community_id", community.id);
                startActivityForResult(i, requestAdd);
            }
        });

        // presenter is assigned only in setPresenter and is used on the next line, so setPresenter
        // must have run by the time this constructor returns.
        new com.oblabex.partner.business.room.presenter.CommunityEditPresenter(this);
        presenter.selectCommunity(Integer.parseInt(community.id));
        presenter.start();
    }

    /**
     * Used as case labels in onActivityResult, so they must stay compile-time constants, distinct
     * from each other and from the picture screen's code 3.
     */
    private final int requestAdd = 0;
    private final int requestEdit = 1;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(CommunityEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @OnClick({R.id.layout_has_lift, R.id.layout_floor_count, R.id.layout_picture_count})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.layout_has_lift:
                RoomDialogs.showEditLiftDialog(this, new StringArrayPickerDialog.OnStringConfirmListener() {
                    @Override
                    public void onStringConfirmed(String value) {
                        // Edits are sent only after onCommunityLoaded has stored the loaded detail; a
                        // choice made before that does nothing. Any answer other than 有 sends zero
                        // elevators, matching onCommunityLoaded, which shows 有 only for a non-zero
                        // count.
                        if (communityDetail != null && communityDetail.id != null) {
                            ReqEditCommunity req = new ReqEditCommunity();
                            req.id = Integer.parseInt(communityDetail.id);
                            req.flatsType = 2;
                            if (TextUtils.equals(value, "有")) {
                                req.elevatorCount = 1;
                            } else {
                                req.elevatorCount = 0;
                            }
                            presenter.saveCommunity(req);
                        }
                    }
                });
                break;
            case R.id.layout_floor_count:
                if (maxFloor != null && maxFloor > 0) {
                    List<String> floors = new ArrayList<>();
                    // Options run from the current highest floor up to 99, so the total can't be
                    // set below floors already in use. Example: maxFloor 5 gives "5" to "99", 95
                    // entries.
                    for (int i = maxFloor; i <= 99; i++) {
                        floors.add("" + i);
                    }
                    RoomDialogs.showEditTotalFloorsDialog(this, floors.toArray(new String[0]), new StringArrayPickerDialog.OnStringConfirmListener() {
                        @Override
                        public void onStringConfirmed(String value) {
                            // Requires a loaded detail with an id and a floor count; the chosen
                            // value is also checked against maxFloor before it is sent.
                            if (communityDetail != null && communityDetail.id != null && communityDetail.floorCount != null) {
                                Integer floor = Integer.parseInt(value);
                                if (floor < maxFloor) {
                                    ToastUtils.showToast("公寓总高不能小于已有楼层数");
                                    return;
                                }
                                ReqEditCommunity req = new ReqEditCommunity();
                                req.id = Integer.parseInt(communityDetail.id);
                                req.flatsType = 2;
                                req.floorCount = floor;
                                presenter.saveCommunity(req);
                            }
                        }
                    });
                }
                break;
            case R.id.layout_picture_count:
                Intent intent = new Intent(this, HouseImagesActivity.class);
                // Request code 3 marks the picture screen's result, which onActivityResult answers
                // with a full reload.
                intent.putExtra("community_id", DateUtils.convert((Object) community.id));
                startActivityForResult(intent, 3);
                break;
        }
    }

    @Override
    public void onCommunityLoaded(CommunityInfo community) {
        this.communityDetail = community;
        tvFlatsName.setText(community.name);
        tvArea.setText(community.district);
        tvAddress.setText(community.street);
        // Only a non-null, non-zero elevator count is shown as 有.
        tvHasLift.setText((community.elevatorCount != null && community.elevatorCount != 0) ? "有" : "无");
        tvFloorCount.setText(String.valueOf(community.floorCount));
        // A null picture count hides the picture row, and with it that row's click target.
        if (community.pictureCount == null) {
            layoutPictureCount.setVisibility(View.GONE);
        } else {
            layoutPictureCount.setVisibility(View.VISIBLE);
            tvPictureCount.setText(String.format(getString(R.string.community_picture_msg), String.valueOf(community.pictureCount)));
        }

        maxFloor = community.currMaxFloor;
    }

    @Override
    public void onPrototypesLoaded(List<PrototypeInfo> data) {
        if (data != null) {
            tvPrototypeTag.setVisibility(View.VISIBLE);
            // The adapter is attached only here, so the list stays empty until a non-null
            // prototype list arrives.
            rvPrototype.setAdapter(adapter);
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            PrototypeInfo prototype = (PrototypeInfo) data.getSerializableExtra("prototype");
            // A result without a prototype, or any result from the picture screen, reloads
            // everything through presenter.start instead of patching the list.
            if (prototype == null || requestCode == 3) {// 是图片管理返回的，更新所有信息
                presenter.start();
                return;
            }

            switch (requestCode) {
                case requestAdd:
                    // A new prototype is appended to the adapter's own list and the whole list is
                    // redrawn.
                    adapter.getData().add(prototype);
                    adapter.notifyDataSetChanged();
                    break;
                case requestEdit:
                    int len = adapter.getData().size();
                    // Rows are matched by id with Objects.equals, which also accepts null ids.
                    // Only the name is copied; the row's other fields stay as loaded.
                    for (int i = 0; i < len; i++) {
                        if (Objects.equals(adapter.getData().get(i).id, prototype.id)) {
                            adapter.getData().get(i).prototypeName = prototype.prototypeName;
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else if (resultCode == 272) {
            int pos = -1;
            int prototypeId = data.getIntExtra("prototype_id", 0);
            int len = adapter.getData().size();
            for (int i = 0; i < len; i++) {
                if (adapter.getData().get(i).id == prototypeId) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                adapter.removeItem(pos);
            }
        }
    }
}
