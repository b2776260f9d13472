/*
 * Shows one community's rooms with their last and current meter readings, lets the user edit them
 * through a custom keypad, and sends changed readings to a presenter for saving. onCreateView
 * binds the views, and initViews then builds the list and presenter and requests the first load
 * with the current type and filters; the presenter answers through the show callbacks. The row
 * being edited, and which of its fields, is held in two places that changeEditType keeps in step:
 * selectedPosition here and the edit type stored on each room bean. The keypad callbacks move that
 * selection between fields and rows and write input into the selected bean. onSaveReading gathers
 * every changed room and fills in a blank amount from the unit price. Results from the room detail
 * screen (request 1) and the price settings screen (request 2) come back through onActivityResult.
 */
package com.oblabex.partner.sdm.reading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.android.route.core.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.component.ResultActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.dialog.AlertDialogUtils;
import com.oblabex.partner.base.model.params.ResultParams;
import com.oblabex.partner.sdm.utils.PriceUtils;
import com.oblabex.partner.sdm.detail.SDMRoomDetailActivity;
import com.oblabex.partner.sdm.data.model.FiltersBean;
import com.oblabex.partner.sdm.data.model.PriceBean;
import com.oblabex.partner.sdm.data.model.ReadingRoomBeanEx;
import com.oblabex.partner.sdm.data.model.SetReadingRoomBean;
import com.oblabex.partner.sdm.model.params.SDMRoomDetailParams;
import com.oblabex.partner.sdm.reading.contract.SDMReadingPresenter;
import com.oblabex.partner.sdm.reading.contract.SDMReadingView;
import com.oblabex.partner.sdm.SDMSetPricesActivity;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;
import com.oblabex.partner.sdm.widget.SDMKeyboardView;
import com.oblabex.partner.sdm.widget.SDMOtherFilterView;
import com.oblabex.partner.sdm.widget.SDMTypeFilterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SDMReadingFragment extends BaseFragment implements SDMReadingView, SDMKeyboardView.KeyboardListener, SDMOtherFilterView.Callback, SDMTypeFilterView.Listener {
    private static final String TAG = "SDMReadingActivity";
    /**
     * Filter state is package-private so the route binder can assign it. These five values are the
     * arguments of every loadRooms call, and type starts at 1 until the route binder or the type
     * filter replaces it.
     */
    int communityId;
    int type = 1;
    int status;
    String buildingOrFloor;
    String keywords;
    @BindView(R.id.rl_verify_code)
    SDMKeyboardView keyboardView;
    @BindView(R.id.rl_house_images)
    MogoRecyclerView rvData;
    @BindView(R.id.til_verify_code)
    SDMTypeFilterView typeFilterView;
    @BindView(R.id.et_verify_code)
    SDMOtherFilterView otherFilterView;
    ReadingAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Backing list for ReadingAdapter. It is cleared and refilled in place rather than replaced,
     * so the adapter and any posted runnable always read the same list object.
     */
    private List<ReadingRoomBeanEx> roomList;
    /**
     * Unit price delivered with the last showRooms. onSaveReading uses it to compute blank
     * amounts, and onDetailClick passes it to the detail screen.
     */
    private float price;
    private View rootView;
    private SDMReadingPresenter presenter;

    /**
     * Index in roomList of the row being edited, or -1 before any selection. Only changeEditType
     * assigns it, and because the list can be reloaded underneath it, the keypad handlers
     * bounds-check it before use.
     */
    private int selectedPosition = -1;

    /**
     * Set to true once a reading has been sent to presenter.updateReading, either from the keypad
     * or from a detail result. Nothing here sets it back to false; it is read through isChanged.
     */
    private boolean changed = false;

    public int getType() {
        return type;
    }

    public boolean isChanged() {
        return changed;
    }

    public SDMReadingFragment() {
    }

    /**
     * Stores only the community id and the type as arguments; status, building/floor and keywords
     * are left absent.
     */
    public static SDMReadingFragment newInstance(int communityId, int type) {
        SDMReadingFragment fragment = new SDMReadingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("community_id", communityId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * ButterKnife.bind must run before initViews, which uses the bound views at once.
     * RouteHelper.bind also runs before it, so any fields it assigns are set before the first
     * loadRooms reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.oblabex.partner.sdm.R.layout.sdm_fragment_reading, container, false);
        ButterKnife.bind(this, rootView);
        RouteHelper.bind(this);
        initViews();
        return rootView;
    }

    /**
     * Besides building the list, this wires the keypad and both filter views to this fragment and
     * starts the first load. It also hands the filter views to the host, which must be an
     * SDMReadingActivity or the cast throws.
     */
    public void initViews() {
        //设置布局管理器
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.b(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        rvData.setHasFixedSize(true);
        rvData.a(new com.oblabex.partner.base.widget.ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));

        //设置adapter
        roomList = new ArrayList<>();
        // roomList is created just above because getItemCount reads it as soon as the adapter is
        // attached.
        adapter = new ReadingAdapter();
        rvData.setAdapter(adapter);
        keyboardView.setKeyboardListener(this);
        otherFilterView.setCallback(this);
        typeFilterView.setListener(this);
        ((SDMReadingActivity) getActivity()).setExpandViews(typeFilterView, otherFilterView);
        // A new presenter is made each time the view is created, and onDestroyView destroys it
        // along with the view.
        presenter = new SDMReadingPresenterImpl(this);
        presenter.start();
        presenter.loadRooms(communityId, type, status, buildingOrFloor, keywords);
    }

    /**
     * Only the type changes; status, building/floor and keywords are kept. The presenter is
     * stopped before the reload runs with the new type.
     */
    @Override
    public void onTypeChanged(SDMTypeFilterView filter, int newType) {
        type = newType;
        ((SDMReadingActivity) getActivity()).setTypeFilterName(PriceUtils.getTypeName(getContext(), newType));
        presenter.stop();
        presenter.loadRooms(communityId, type, status, buildingOrFloor, keywords);
    }

    @Override
    public void onTypeClick(SDMTypeFilterView filter) {
        ((SDMReadingActivity) getActivity()).setTypeFilterName(PriceUtils.getTypeName(getContext(), type));
    }

    /**
     * The null check is needed because presenter stays null until initViews runs.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.stop();
        }
    }

    /**
     * Moves the selection one field back: from this value to last value in the same row, or from
     * last value to the previous row's this value. For example, row 4 on last value (2) goes to
     * row 3 on this value (3), and row 0 on last value does not move. An invalid current reading
     * blocks the move and shows an error toast.
     */
    @Override
    public void onPrevious() {
        Log.d(TAG, "previous");
        // Posted to a Handler on the calling thread's looper, so it runs after the current keypad
        // event has finished rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the list may have been reloaded
                // between posting and running.
                if (selectedPosition < 0 || selectedPosition >= roomList.size()) {
                    return;
                }
                ReadingRoomBeanEx editingRoom = roomList.get(selectedPosition);
                if (!editingRoom.checkIsValid()) {
                    ToastUtils.showToast(getString(com.oblabex.partner.sdm.R.string.sdm_reading_error));
                    return;
                }
                // 编辑类型：2 上期表值，3 本期表值
                switch (editingRoom.getEditType()) {
                    case 2:
                        if (selectedPosition > 0) {
                            ReadingRoomBeanEx room = roomList.get(selectedPosition - 1);
                            changeEditType(room, 3);
                        }
                        break;
                    case 3:
                        changeEditType(editingRoom, 2);
                        break;
                    default:
                        break;
                }
            }
        });


    }

    /**
     * Mirror of onPrevious: last value moves to this value in the same row, and this value moves
     * to the next row's last value. For example, row 4 on this value (3) goes to row 5 on last
     * value (2), and on the final row nothing moves.
     */
    @Override
    public void onNext() {
        Log.d(TAG, "next");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (selectedPosition < 0 || selectedPosition >= roomList.size()) {
                    return;
                }
                ReadingRoomBeanEx editingRoom = roomList.get(selectedPosition);
                if (!editingRoom.checkIsValid()) {
                    ToastUtils.showToast(getString(com.oblabex.partner.sdm.R.string.sdm_reading_error));
                    return;
                }
                // 编辑类型：2 上期表值，3 本期表值
                switch (editingRoom.getEditType()) {
                    case 2:
                        changeEditType(editingRoom, 3);
                        break;
                    case 3:
                        if (selectedPosition < roomList.size() - 1) {
                            ReadingRoomBeanEx room = roomList.get(selectedPosition + 1);
                            changeEditType(room, 2);
                        }
                        break;
                    default:
                        break;

                }
            }
        });


    }

    /**
     * Only stops the presenter; the selection and any entered values stay as they are.
     */
    @Override
    public void onReset() {
        presenter.stop();
    }

    /**
     * Runs on each keypad change. Input equal to the bean's current edit value is ignored;
     * otherwise it is stored in the bean.
     */
    @Override
    public void onInputChanged(String value) {
        Log.d(TAG, "onInputChange,val:" + value);
        // adapter.getItemCount() returns roomList.size(), so this is the same bounds check the
        // keypad handlers use.
        if (selectedPosition < 0 || selectedPosition >= adapter.getItemCount()) {
            return;
        }
        ReadingRoomBeanEx editingRoom = roomList.get(selectedPosition);

        if (!value.equals(editingRoom.getEditValue())) {
            editingRoom.setCurrentInputValue(value);
            // Only a valid bean is sent to the presenter and sets changed. An invalid entry stays
            // in the bean, and onSaveReading will later stop on it.
            if (editingRoom.checkIsValid()) {
                presenter.updateReading(editingRoom.getRoomId(), editingRoom.getLastValue(), editingRoom.getLastDate(), editingRoom.getThisValue(), editingRoom.getThisDate());
                changed = true;
            }

            adapter.c(selectedPosition);
        }


    }

    @Override
    public void onClose() {
        getActivity().finish();
    }

    @Override
    public void showNoPriceDialog() {
        // The list is cleared first so rooms from the previous type are not left on screen behind
        // the dialog.
        roomList.clear();
        adapter.c();
        // The message names the current type via PriceUtils. Only the first button has an action;
        // the second passes null.
        String message = String.format("您还未设置%s单价，请进行单价配置"
                , PriceUtils.getTypeName(getContext(), getType()));
        AlertDialogUtils.show(getContext(), "提示", message, false, "去配置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SDMSetPricesActivity.class);
                // Started from the host activity with request code 2, which onActivityResult
                // treats as a return from price settings and answers with a reload.
                getActivity().startActivityForResult(intent, 2);
            }
        }, "取消", null);
    }

    /**
     * count is whatever the presenter reports after saving. The result screen offers two routes:
     * bill generation first (default index 0), and closing back to choose another community.
     */
    @Override
    public void showSuccess(int count) {
        ResultParams resultParams = new ResultParams.Builder().setTitle("抄表成功").setMessage("已完成" + count + "笔抄表，是否需要生成租客账单")
                .setDefaultBtnIndex(0).addItem(new ResultParams.Item(1, "去生成账单", "mogopartner:///sdm/bill/waiting"))
                .addItem(new ResultParams.Item(2, "选择其他小区列表", "mogopartner:///page/close")).create();
        startActivity(ResultActivity.createIntent(getActivity(), resultParams));
    }

    @Override
    public void setPresenter(SDMReadingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter is destroyed with the view rather than with the fragment, matching initViews,
     * which creates a fresh presenter for each new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Passes the current status and building/floor so the filter view can show what is already
     * selected.
     */
    @Override
    public void showFilters(FiltersBean filters) {
        otherFilterView.setFilter(filters, status, buildingOrFloor);
    }

    @Override
    public void showPrices(List<PriceBean> priceList) {
        typeFilterView.setPrices(priceList, type);
    }

    /**
     * Replaces the list contents in place, and null rooms leave the list empty. The price is kept
     * for amount calculation and for the detail screen.
     */
    @Override
    public void showRooms(float price, List<ReadingRoomBeanEx> rooms) {
        this.price = price;
        roomList.clear();
        if (rooms != null) {
            roomList.addAll(rooms);
        }
        adapter.c();
    }

    /**
     * Validates every room before sending anything. The first invalid room shows a toast, is
     * selected on its this-value field and ends the method, so nothing is saved. Only rooms whose
     * isChanged is true are sent, and an empty list still goes to the presenter with a count of 0.
     */
    @OnClick(R.id.btnSave)
    void onSaveReading() {
        ArrayList<SetReadingRoomBean> items = new ArrayList<>();
        int payableCount = 0;
        for (int i = 0; i < roomList.size(); i++) {
            ReadingRoomBeanEx room = roomList.get(i);
            if (!room.checkIsValid()) {
                ToastUtils.showToast(getString(com.oblabex.partner.sdm.R.string.sdm_reading_error));
                changeEditType(room, 3);
                return;
            }
            if (room.isChanged()) {
                SetReadingRoomBean saveReading = new SetReadingRoomBean();
                saveReading.setRoomId(room.getRoomId());
                saveReading.setLastValue(room.getLastValue());
                saveReading.setThisValue(room.getThisValue());
                saveReading.setLastDate(room.getLastDate());
                saveReading.setThisDate(room.getThisDate());
                saveReading.setReceiptDate(room.getReceiptDate());
                // A blank amount is computed from last value, this value and the unit price.
                // Locale.US keeps a dot as the decimal separator, so Double.parseDouble below
                // reads it on any device locale; for example, a computed 37.5 becomes "37.50".
                if (TextUtils.isEmpty(room.getAmount())) {
                    double amount = PriceUtils.calcAmount(room.getLastValue(), room.getThisValue(), price);
                    saveReading.setAmount(String.format(Locale.US, "%.2f", amount));
                } else {
                    saveReading.setAmount(room.getAmount());
                }

                // payableCount counts saved rooms with a positive amount, so a room saved with
                // "0.00" is sent but not counted. Example: room A unchanged, B changed with a
                // computed 37.50, and C changed with amount "0" give two items and payableCount 1.
                if (Double.parseDouble(saveReading.getAmount()) > 0) {
                    payableCount++;
                }

                items.add(saveReading);

            }
        }
        presenter.saveReadings(communityId, type, items, payableCount);
    }

    /**
     * Request 1 is the room detail screen opened by onDetailClick; request 2 is the price settings
     * screen opened from the no-price dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                SDMRoomDetailParams detailParams = (SDMRoomDetailParams) data.getSerializableExtra("result");
                if (selectedPosition >= 0) {
                    ReadingRoomBeanEx room = roomList.get(selectedPosition);
                    // The result is applied only if the selected row still holds the room that was
                    // opened, so if the list changed meanwhile the result is dropped. The two
                    // reading dates are not taken from the result; the bean keeps its own.
                    if (room.getRoomId() == detailParams.roomId) {
                        //房间没有切换
                        room.setLastValue(detailParams.lastValue);
                        room.setThisValue(detailParams.thisValue);
                        room.setAmount(detailParams.amount);
                        room.setReceiptDate(detailParams.receiptDate);
                        changed = true;
                        //保存改动项
                        presenter.updateReading(room.getRoomId(), room.getLastValue(), room.getLastDate(), room.getThisValue(), room.getThisDate());
                        presenter.stop();
                        adapter.c(selectedPosition);
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // After prices are set, the list reloads with the unchanged type and filters.
                presenter.loadRooms(communityId, type, status, buildingOrFloor, keywords);
            }
        }
    }

    /**
     * The null check is needed because unbinding the views sets keyboardView to null.
     */
    public void hideKeyboard() {
        if (keyboardView != null) {
            keyboardView.hide();
        }
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Stores the new filters so later reloads from a type change or a price return use them too;
     * the current type is kept.
     */
    @Override
    public void onFilterChanged(int status, String buildingOrFloor, String keywords) {
        this.status = status;
        this.buildingOrFloor = buildingOrFloor;
        this.keywords = keywords;
        ((SDMReadingActivity) getActivity()).resetOtherFilter();
        presenter.loadRooms(communityId, type, this.status, this.buildingOrFloor, this.keywords);
    }

    /**
     * The single place that moves the selection. Every other row with a non-zero edit type is
     * reset to 0, so at most one row is in an edit state afterwards. Callers pass 1 for the detail
     * button and 2 or 3 for the reading fields, and onSaveReading passes 3 to point at an invalid
     * room.
     */
    public void changeEditType(ReadingRoomBeanEx selectedRoom, int editType) {
        Log.d(TAG, "setEditType,editType:" + editType);
        int size = roomList.size();
        for (int i = 0; i < size; i++) {
            ReadingRoomBeanEx item = roomList.get(i);
            // Compared by reference. A bean that is not in roomList leaves selectedPosition at its
            // old value but still gets the new edit type.
            if (item == selectedRoom) {
                selectedPosition = i;
                continue;
            }

            // 其他项取消选中
            if (item.getEditType() != 0) {
                item.setEditType(0);
                adapter.c(i);
            }

        }
        selectedRoom.setEditType(editType);

        //更新键盘
        if (keyboardView.getVisibility() == View.VISIBLE) {
            // The keypad text follows the new field only while the keypad is shown; onEditBegin
            // fills it when the keypad first appears.
            keyboardView.setInputText(selectedRoom.getEditValue());
        }
        adapter.c(selectedPosition);
        presenter.stop();
        // Posted so it runs after the current message, reading selectedPosition as it is at that
        // time.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                rvData.c(selectedPosition);
            }
        });

    }

    /**
     * Uses a single view type, so every row is an SDMReadingItemView over roomList.
     */
    private class ReadingAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return roomList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemView(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItemView((SDMReadingItemView) viewHolder, i);
        }

        public SDMReadingItemView createItemView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(com.oblabex.partner.sdm.R.layout.sdm_item_reading, parent, false);
            return new SDMReadingItemView(itemView);
        }

        /**
         * A fresh listener is set on each bind, so a reused holder always reports to this fragment
         * with the room it was just bound to.
         */
        public void bindItemView(SDMReadingItemView viewHolder, int position) {

            viewHolder.bindRoom(roomList.get(position));
            viewHolder.setListener(new SDMReadingItemView.ItemListener() {
                // Shows the keypad with the tapped field's text. The item view calls
                // onEditTypeChanged first, so changeEditType has already run by the time the
                // keypad appears.
                @Override
                public void onEditBegin(SDMReadingItemView view, String valueToEdit) {
                    Log.d(TAG, "onEditBegin,val:" + valueToEdit);
                    //键盘显示
                    keyboardView.setVisibility(View.VISIBLE);
                    keyboardView.setInputText(valueToEdit);
                }

                @Override
                public void onEditTypeChanged(SDMReadingItemView view, int editType) {
                    Log.d(TAG, "onEditChanged,editType:" + editType);
                    changeEditType(view.getRoom(), editType);

                }

                // Marks the row with edit type 1, then opens the detail screen with the room's
                // values, the current type and the unit price. Its result comes back as request 1.
                @Override
                public void onDetailClick(SDMReadingItemView view) {
                    ReadingRoomBeanEx selectedRoom = view.getRoom();
                    changeEditType(selectedRoom, 1);
                    SDMRoomDetailParams.Builder builder = (SDMRoomDetailParams.Builder) new SDMRoomDetailParams.Builder().from(1)
                            .type(type).price(price).roomId(selectedRoom.getRoomId()).amount(selectedRoom.getAmount())
                            .lastValue(selectedRoom.getLastValue()).thisValue(selectedRoom.getThisValue())
                            .receiptDate(selectedRoom.getReceiptDate()).renter(selectedRoom.getRenter())
                            .title(selectedRoom.getDetailTitle());
                    Intent intent = SDMRoomDetailActivity.createIntent(getActivity(), builder.build());
                    startActivityForResult(intent, 1);
                }
            });
        }
    }


}
