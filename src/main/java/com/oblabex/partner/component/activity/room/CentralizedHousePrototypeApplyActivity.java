/*
 * Lets the user pick the rooms a flat prototype is applied to, then submits the choice. onCreate
 * parses the prototype request from the JSON extra. setupViews builds a four-column room grid
 * around the shared rooms list and asks the presenter to load rooms for the prototype's id. Each
 * room's isSelected flag is the selection state that every method here reads or writes. The
 * select-all box sets it, the adapter listener keeps the box in step with it, and Save turns it
 * into applyRoomIdList.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.RoomAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.contract.prototype.PrototypeApplyContract;
import com.oblabex.partner.model.room.HousePrototypeRoomVo;
import com.oblabex.partner.model.room.req.ReqAddOrEditCenterFlatPrototype;
import com.oblabex.partner.presenter.room.PrototypeApplyPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择模板要应用的房间
 */
public class CentralizedHousePrototypeApplyActivity extends BaseActivity
        implements View.OnClickListener, PrototypeApplyContract.PrototypeApplyView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_prototype_name)
    TextView tvPrototypeName;
    @BindView(R.id.rv_rooms)
    RecyclerView rvRooms;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;

    RoomAdapter roomAdapter;
    PrototypeApplyContract.PrototypeApplyPresenter presenter;
    /**
     * Parsed from the prototype extra; null when that extra is absent, in which case setupViews
     * stops after the toolbar.
     */
    ReqAddOrEditCenterFlatPrototype prototypeRequest;
    /**
     * Created once and passed to the adapter, so showRooms adds to this same list instead of
     * replacing it.
     */
    List<HousePrototypeRoomVo> rooms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_prototype_apply);
        ButterKnife.bind(this);
        String data = getIntent().getStringExtra("prototype");
        prototypeRequest = getGson().fromJson(data, ReqAddOrEditCenterFlatPrototype.class);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(PrototypeApplyContract.PrototypeApplyPresenter presenter) {
        this.presenter = presenter;
    }


    public void setupViews() {
        initToolbar("选择应用房间", toolbar);
        // Without a request there is no id to load rooms for; roomAdapter then stays null, which
        // selectAllRooms checks for.
        if (prototypeRequest == null) {
            return;
        }
        tvPrototypeName.setText(prototypeRequest.prototypeName);
        roomAdapter = new RoomAdapter(this, rooms);
        roomAdapter.setOnSelectionChangedListener(new RoomAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(boolean hasSelected) {
                if (rooms == null || rooms.size() <= 0) {
                    return;
                }
                // Keeps the box consistent with the rooms. A checked box is cleared as soon as any
                // room is unselected, and a clear box is checked only when every room is selected.
                // Example: three rooms selected with the box checked; deselecting one unchecks the
                // box.
                if (cbSelect.isChecked()) {
                    //取消全选
                    for (HousePrototypeRoomVo roomVo : rooms) {
                        if (!roomVo.isSelected) {
                            cbSelect.setChecked(false);
                            return;
                        }
                    }
                } else {
                    for (HousePrototypeRoomVo roomVo : rooms) {
                        if (!roomVo.isSelected) {
                            return;
                        }
                    }
                    cbSelect.setChecked(true);
                }
            }
        });
        rvRooms.setLayoutManager(new GridLayoutManager(this, 4));
        rvRooms.setAdapter(roomAdapter);
        // presenter is assigned only in setPresenter and is used on the next line, so setPresenter
        // must have run by the time this constructor returns.
        new PrototypeApplyPresenterImpl(this);
        presenter.loadRooms(prototypeRequest.id);
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_save, R.id.cb_select})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.cb_select:
                // The box has already toggled when the click arrives, so its new state is the
                // value written to every room.
                selectAllRooms(cbSelect.isChecked());
                break;
            case R.id.btn_save:
                // At least one room is required; otherwise a toast asks for a choice and nothing
                // is sent.
                if (hasSelectedRoom()) {
                    //提交保存
                    prototypeRequest.applyRoomIdList = getSelectedRoomIds();
                    presenter.savePrototype(prototypeRequest);
                } else {
                    ToastUtils.show("请选择模板应用的房间");
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showRooms(List<HousePrototypeRoomVo> data) {
        // Appends to the list shared with the adapter; rooms already present are kept.
        rooms.addAll(data);
        roomAdapter.c();
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK, null);
        finish();
    }

    private void selectAllRooms(boolean selectAll) {
        if (rooms != null && rooms.size() > 0) {
            for (HousePrototypeRoomVo roomVo : rooms) {
                roomVo.isSelected = selectAll;
            }
        }
        if (roomAdapter != null) {
            roomAdapter.c();
        }
    }

    private ArrayList<Integer> getSelectedRoomIds() {
        // Null when there are no rooms, and empty when none is selected. Save calls this only
        // after hasSelectedRoom returns true, so there it holds at least one id.
        ArrayList<Integer> roomIds = null;
        if (rooms != null && rooms.size() > 0) {
            roomIds = new ArrayList<>();
            for (HousePrototypeRoomVo roomVo : rooms) {
                if (roomVo.isSelected) {
                    roomIds.add(roomVo.roomId);
                }
            }
        }
        return roomIds;
    }

    private boolean hasSelectedRoom() {
        if (rooms == null || rooms.size() < 1) {
            return false;
        }
        for (HousePrototypeRoomVo roomVo : rooms) {
            if (roomVo.isSelected) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取上下文
     *
     * @return 当前上下文对象
     */

    @Override
    public Context getContext() {
        return this;
    }
}
