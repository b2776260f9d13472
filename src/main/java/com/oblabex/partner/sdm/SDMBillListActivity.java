/*
 * Lists one community's pending bills page by page and lets the user tick them for generation.
 * onRefresh and onLoadMore both call the presenter's loadRooms with the current filters; the only
 * difference is the offset. onRoomsLoaded or error then updates the list, the filters, the count
 * and the status layout. The bills list is shared by the adapter, the select-all box and the count
 * text, and each path that changes ticks ends in updateCountText. Filter changes, retries and both
 * EventBus events reload from offset 0.
 */
package com.oblabex.partner.sdm;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.EmptyView;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.sdm.contract.RoomListPresenter;
import com.oblabex.partner.sdm.contract.RoomListView;
import com.oblabex.partner.sdm.data.model.BillBean;
import com.oblabex.partner.sdm.data.model.DeviceBean;
import com.oblabex.partner.sdm.data.model.WegBillBean;
import com.oblabex.partner.sdm.data.model.resp.RespGetRoomsContent;
import com.oblabex.partner.sdm.holder.EmptyHolder;
import com.oblabex.partner.sdm.holder.ValueHolder;
import com.oblabex.partner.sdm.util.SDMUtils;
import com.oblabex.partner.sdm.util.ToolbarUtils;
import com.oblabex.partner.sdm.widget.SDMOtherFilterView;
import com.oblabex.partner.sdm.widget.SDMTypeFilterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bills of one community waiting to be generated, with the device type and building/floor
 * filters. Ticked bills go to SDMBillSelectDateActivity; a tapped bill opens its detail.
 */
@Route("/sdm/bill/list")
public class SDMBillListActivity extends BaseActivity implements RoomListView,
        MGFilterGroup.OnItemCheckedChangedListener, SDMOtherFilterView.FilterCallback,
        SDMTypeFilterView.TypeFilterListener, MGRecyclerView.RecyclerLoadingListener {

    /**
     * 1-水电煤抄表 2-智能硬件抄表
     */
    int deviceType;
    String title;
    int communityId;
    /**
     * Null means no type was chosen; onRoomsLoaded fills it with the first device's id, and later
     * requests send that id.
     */
    Integer wegTypeId;
    String buildingOrFloor;
    String keywords;
    String orgIds;
    Integer roomId;

    TextView tvTitle;
    Toolbar toolbar;
    MGStatusLayout statusView;
    MGFilterGroup filterGroup;
    MGFilterItem typeFilterItem;
    MGFilterItem otherFilterItem;
    SDMTypeFilterView typeFilterView;
    SDMOtherFilterView otherFilterView;
    MGRecyclerView recyclerView;
    CheckBox cbSelect;
    TextView tvCurrentCount;
    Button btnConfirm;

    /**
     * Every row loaded so far, across pages; its size is both the adapter count and the next page
     * offset.
     */
    private List<BillBean> bills;
    private BillAdapter adapter;
    private RoomListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_activity_bill_list);
        ButterKnife.bind(this);
        // Injection has to come before init, which reads title and buildingOrFloor.
        Router.inject(this);
        // Registered here and unregistered in onDestroy, so the two subscriber methods get events
        // for the activity's whole life.
        EventBus.getDefault().register(this);

        init();
    }

    public void init() {
        tvTitle.setText(title);
        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        otherFilterItem.setDefaultItemName("筛选");
        typeFilterItem.setChecked(false);
        otherFilterItem.setChecked(false);
        filterGroup.setOnItemCheckedChangedListener(this);
        typeFilterView.setListener(this);
        typeFilterItem.setExpandView(typeFilterView);
        // The panel is seeded with the same building/floor value that the first request sends.
        otherFilterView.setDefaultBuildingOrFloor(buildingOrFloor);
        otherFilterView.setCallback(this);
        otherFilterItem.setExpandView(otherFilterView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.bg_item_divider));
        recyclerView.setHasFixedSize(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(this);

        // bills must exist before the adapter is set and before updateCountText counts it. With 0
        // ticked, the confirm button starts disabled.
        bills = new ArrayList<>();
        adapter = new BillAdapter();
        recyclerView.setAdapter(adapter);
        updateCountText();

        presenter = new com.oblabex.partner.sdm.presenter.RoomListPresenter(this);
        // The loading state stays until onRoomsLoaded or error replaces it.
        statusView.showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Offset 0 asks for the first page, and onRoomsLoaded then replaces the list instead of
        // appending to it.
        presenter.loadRooms(0, deviceType, wegTypeId, orgIds, communityId, roomId, buildingOrFloor, keywords);
    }

    /**
     * The number of bills already held is the offset of the next page.
     */
    @Override
    public void onLoadMore() {
        // For example, with 20 bills held the next request starts at offset 20.
        presenter.loadRooms(bills.size(), deviceType, wegTypeId, orgIds, communityId, roomId, buildingOrFloor, keywords);
    }

    @Override
    public void onRoomsLoaded(int offset, RespGetRoomsContent content) {
        // The pull or load-more spinner stops on every response, whether or not it holds rows.
        recyclerView.refreshComplete();

        // The first device becomes the type shown when none was asked for.
        List<DeviceBean> devices = content == null ? null : content.devices;
        if (devices != null && devices.size() > 0) {
            if (wegTypeId == null) {
                wegTypeId = devices.get(0).getWegTypeId();
            }
            // The type label and the type list are refreshed on each response that carries
            // devices, marking the current wegTypeId.
            typeFilterItem.setName(SDMUtils.getDeviceTypeName(this, wegTypeId), true);
            typeFilterView.setData(devices, wegTypeId);
        }
        if (content != null && content.buildingOrFloor != null) {
            // The server's building/floor options go to the panel together with the current
            // choice.
            otherFilterView.setBuildingOrFloor(content.buildingOrFloor, buildingOrFloor);
        }

        // A first-page load drops the old rows and clears select-all.
        if (offset == 0) {
            bills.clear();
            cbSelect.setChecked(false);
        }
        if (content != null && content.rooms != null) {
            bills.addAll(content.rooms);
        }
        // Every row is redrawn, then the ticks are recounted over the new list.
        adapter.notifyDataSetChanged();
        updateCountText();

        if (bills.size() == 0) {
            EmptyView.EmptyViewConfig config = new EmptyView.EmptyViewConfig();
            config.setMessage("暂无待生成账单");
            statusView.showEmptyWith(config);
            // Returning here skips the paging switch below.
            return;
        }
        statusView.showContent();
        // Paging stays on only while the server total exceeds what is held.
        int total = content == null || content.total == null ? 0 : content.total;
        // With a total of 45 and 40 bills held, load-more stays on. Once the last 5 arrive, 45 >
        // 45 is false and it turns off. A missing total counts as 0, which also turns paging off.
        recyclerView.setLoadingMoreEnabled(total > bills.size());
    }

    @Override
    public void error(Throwable e) {
        recyclerView.refreshComplete();
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(ErrorMessageUtils.getErrorMessage(e));
        // Retry reloads the first page with the same filters.
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                statusView.showLoading();
                onRefresh();
            }
        });
        statusView.showExceptionWith(config);
    }

    /**
     * The filter item checks need no handling here; the panels trigger reloads through their own
     * callbacks.
     */
    @Override
    public void onItemChecked(MGFilterItem item, boolean checked) {
    }

    @Override
    public void onConfirm(Integer logStatus, String buildingOrFloor) {
        // Later refreshes and load-more pages send the confirmed value.
        this.buildingOrFloor = buildingOrFloor;
        otherFilterItem.setName(otherFilterView.isFilterChanged() ? "" : "筛选", false);
        otherFilterItem.setChecked(false);
        statusView.showLoading();
        onRefresh();
    }

    @Override
    public void onHidden(SDMOtherFilterView view) {
        // Closing the panel without confirming only unchecks the item; the filters stay as they
        // were.
        otherFilterItem.setChecked(false);
    }

    /**
     * Reset does not reload anything; only onConfirm applies the filters.
     */
    @Override
    public void onReset() {

    }

    @Override
    public void onHide(SDMTypeFilterView view) {
        typeFilterItem.setChecked(false);
    }

    @Override
    public void onTypeSelected(SDMTypeFilterView view, DeviceBean typeBean) {
        // A picked type replaces wegTypeId, and the list reloads from offset 0 with it.
        wegTypeId = typeBean.getWegTypeId();
        typeFilterItem.setName(typeBean.getName(), true);
        typeFilterItem.setChecked(false);
        statusView.showLoading();
        onRefresh();
    }

    /**
     * By the time this runs the click has already toggled the box, so its new state goes to every
     * bill.
     */
    void onAllSelected() {
        for (BillBean bill : bills) {
            // For example, unchecking select-all while 3 bills are ticked clears all 3, and the
            // count drops to 0.
            bill.isChecked = cbSelect.isChecked();
        }
        adapter.notifyDataSetChanged();
        updateCountText();
    }

    /**
     * Sends the ticked bills, with the amount the server worked out, to the date screen that
     * generates them.
     */
    void buildBill() {
        // Each ticked bill becomes a WegBillBean carrying its bill id, room and total amount.
        ArrayList<WegBillBean> wegBills = new ArrayList<>();
        for (BillBean bill : bills) {
            if (bill.isChecked) {
                WegBillBean wegBill = new WegBillBean();
                wegBill.id = bill.wegBillId;
                wegBill.roomId = bill.roomId;
                wegBill.amount = bill.totalAmount;
                wegBills.add(wegBill);
            }
        }
        // With nothing ticked, nothing opens.
        if (wegBills.isEmpty()) {
            return;
        }
        SDMBillSelectDateActivity_Router.intent(this)
                .putDeviceType(deviceType)
                .putBills(wegBills)
                .navigate();
    }

    /**
     * Walks every loaded bill on each call, so the cost grows with the list length.
     */
    private int countChecked() {
        int count = 0;
        for (BillBean bill : bills) {
            if (bill.isChecked) {
                count++;
            }
        }
        return count;
    }

    private void updateCountText() {
        int count = countChecked();
        // For example, 2 ticked bills show the text with a blue 2 in it.
        tvCurrentCount.setText(Html.fromHtml("已选中<font color=\"#3983f2\">" + count + "</font>笔待生成账单"));
        // The button is enabled only while at least one bill is ticked.
        btnConfirm.setEnabled(count > 0);
    }

    /**
     * Posted by the date and detail screens once bills were generated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillsBuilt(ValueHolder holder) {
        // The list reloads from the first page so that it matches the server after the bills were
        // generated.
        statusView.showLoading();
        onRefresh();
    }

    /**
     * Posted by the detail screen once a bill was deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillDeleted(EmptyHolder holder) {
        // The list reloads from the first page so the deleted bill's row is replaced by current
        // data.
        statusView.showLoading();
        onRefresh();
    }

    @Override
    public void setPresenter(RoomListPresenter presenter) {
        // Replaces the presenter that onRefresh, onLoadMore and onDestroy use.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy runs after super.onDestroy, and only if a presenter exists.
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The adapter reads the activity's bills directly, so each change to that list needs
     * notifyDataSetChanged, as onRoomsLoaded and onAllSelected do.
     */
    private class BillAdapter extends RecyclerView.Adapter<BillViewHolder> {

        @Override
        public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdm_item_bill, parent, false);
            return new BillViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BillViewHolder holder, int position) {
            holder.bind(bills.get(position));
        }

        @Override
        public int getItemCount() {
            return bills.size();
        }
    }

    class BillViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView roomTitleText;
        TextView dateText;
        TextView typeText;
        TextView lastValueText;
        TextView thisValueText;
        TextView amountText;
        /**
         * Reset on every bind, so the click listener set once in the constructor opens the row's
         * current bill.
         */
        BillBean bill;

        BillViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cb_select);
            roomTitleText = (TextView) view.findViewById(R.id.tv_room_title);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            typeText = (TextView) view.findViewById(R.id.tv_type);
            lastValueText = (TextView) view.findViewById(R.id.tv_last_value);
            thisValueText = (TextView) view.findViewById(R.id.tv_this_value);
            amountText = (TextView) view.findViewById(R.id.tv_amount);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound bill, its room title and the list's device type to the
                    // detail screen.
                    SDMBillDetailActivity_Router.intent(SDMBillListActivity.this)
                            .setTitle(bill.roomTitle)
                            .setDeviceType(deviceType)
                            .setBill(bill)
                            .navigate();
                }
            });
        }

        void bind(final BillBean bill) {
            this.bill = bill;
            roomTitleText.setText(bill.roomTitle);
            dateText.setText("应收款日：" + bill.date);
            // A null wegTypeId shows empty type text.
            typeText.setText(bill.wegTypeId == null ? "" : SDMUtils.getTypeFullName(getContext(), bill.wegTypeId));
            lastValueText.setText("上次抄表：" + bill.lastValue);
            thisValueText.setText("本次抄表：" + bill.thisValue);
            // totalAmount is shown after the ￥ sign as given, with no formatting.
            amountText.setText("￥" + bill.totalAmount);

            // The old listener goes first so setChecked on a recycled holder cannot write onto the
            // bill it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(bill.isChecked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bill.isChecked = isChecked;
                    // Select-all follows the rows. With 3 bills, ticking the third makes 3 == 3
                    // and checks it; unticking any row unchecks it.
                    cbSelect.setChecked(countChecked() == bills.size());
                    updateCountText();
                }
            });
        }
    }
}
