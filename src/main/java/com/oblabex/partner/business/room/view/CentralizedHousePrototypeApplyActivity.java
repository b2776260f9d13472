/*
 * Lets the user pick which rooms a house type template applies to. onCreate parses the request
 * from the JSON "prototype" extra with Gson. init shows the template's name, sets a four-column
 * grid adapter over roomList and asks the presenter to load the rooms, which arrive in
 * onPrototypeRoomsLoaded. Room taps and the select-all checkbox keep each room's isSelected flag
 * and the checkbox in step. Save writes the chosen room ids into the request and hands it to the
 * presenter, and onPrototypeSaved returns RESULT_OK and closes the screen.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.HousePrototypeRoomAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.contract.PrototypeEditView;
import com.oblabex.partner.business.room.contract.PrototypeRoomPresenter;
import com.oblabex.partner.model.room.HousePrototypeRoomVo;
import com.oblabex.partner.model.room.req.ReqAddOrEditCenterFlatPrototype;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择户型模板应用的房间
 */
public class CentralizedHousePrototypeApplyActivity extends BaseActivity implements PrototypeEditView, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_prototype_name)
    TextView tvPrototypeName;
    @BindView(R.id.rv_rooms)
    RecyclerView rvRooms;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;

    /**
     * Null when the extra is absent; init then sets up nothing, so the adapter and presenter stay
     * null.
     */
    ReqAddOrEditCenterFlatPrototype prototypeRequest;
    /**
     * Shared with roomAdapter, which renders this same list, so it is changed in place and
     * followed by notifyDataSetChanged.
     */
    List<HousePrototypeRoomVo> roomList = new ArrayList<>();
    HousePrototypeRoomAdapter roomAdapter;
    PrototypeRoomPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_prototype_apply);
        ButterKnife.bind(this);
        //从上一个页面获取参数
        String prototype = getIntent().getStringExtra("prototype");
        prototypeRequest = getGson().fromJson(prototype, ReqAddOrEditCenterFlatPrototype.class);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(PrototypeRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setupToolbar("选择应用房间", toolbar);
        if (prototypeRequest != null) {
            tvPrototypeName.setText(prototypeRequest.prototypeName);
            roomAdapter = new HousePrototypeRoomAdapter(this, roomList);
            roomAdapter.setListener(new HousePrototypeRoomAdapter.OnRoomSelectionListener() {
                @Override
                public void onSelectionChanged(boolean isSelected) {
                    if (roomList != null && roomList.size() > 0) {
                        if (cbSelect.isChecked()) {
                            for (HousePrototypeRoomVo vo : roomList) {
                                if (!vo.isSelected) {
                                    cbSelect.setChecked(false);
                                    break;
                                }
                            }
                        } else {
                            boolean isAllSelected = true;
                            for (HousePrototypeRoomVo vo : roomList) {
                                if (!vo.isSelected) {
                                    isAllSelected = false;
                                    break;
                                }
                            }
                            if (isAllSelected) {
                                cbSelect.setChecked(true);
                            }
                        }
                    }
                }
            });
            rvRooms.setLayoutManager(new GridLayoutManager(this, 4));
            rvRooms.setAdapter(roomAdapter);
            // The new presenter is not kept here; the field is assigned only through setPresenter,
            // and the next line relies on that having run.
            new com.oblabex.partner.business.room.presenter.PrototypeRoomPresenter(this);
            presenter.loadPrototypeRooms(prototypeRequest.id);
        }
    }

    @Override
    public void onPrototypeRoomsLoaded(List<HousePrototypeRoomVo> data) {
        // Rooms are appended to the list the adapter already holds, then the whole grid is
        // redrawn.
        roomList.addAll(data);
        roomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPrototypeSaved() {
        // Tells the caller the template was saved; no result data is sent.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }


    @OnClick({R.id.btn_cancel, R.id.btn_save, R.id.cb_select})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_save:
                // When nothing is selected, including when no rooms loaded, a toast is shown and
                // nothing is sent.
                if (hasSelectedRoom()) {
                    prototypeRequest.applyRoomIdList = getSelectedRoomIds();
                    presenter.savePrototype(prototypeRequest);
                }else {
                    ToastUtils.showToast("请选择模板应用的房间");
                }
                break;
            case R.id.cb_select:
                // The click has already toggled the box, so isChecked is the new state and every
                // room is set to match it.
                selectAllRooms(cbSelect.isChecked());
                break;
        }
    }

    private ArrayList<Integer> getSelectedRoomIds() {
        // Returns null only for an empty roomList; the save path calls it after hasSelectedRoom,
        // so it gets a list there.
        ArrayList<Integer> roomIdList = null;
        if (roomList != null && roomList.size() > 0) {
            roomIdList = new ArrayList<>();
            for (HousePrototypeRoomVo vo : roomList) {
                if (vo.isSelected) {
                    roomIdList.add(vo.roomId);
                }
            }
        }

        return roomIdList;
    }

    private void selectAllRooms(boolean isChecked) {
        if (roomList != null && roomList.size() > 0) {
            for (HousePrototypeRoomVo vo : roomList) {
                vo.isSelected = isChecked;
            }
        }
        // roomAdapter is null when no request was parsed, so this guard keeps select-all from
        // throwing in that case.
        if (roomAdapter != null) {
            roomAdapter.notifyDataSetChanged();
        }
    }

    private boolean hasSelectedRoom() {
        if (roomList != null && roomList.size() >= 1) {
            for (HousePrototypeRoomVo vo : roomList) {
                if (vo.isSelected) {
                    return true;
                }
            }
        }
        return false;
    }
}
