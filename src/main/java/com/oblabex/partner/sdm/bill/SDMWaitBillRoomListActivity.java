/*
 * Shows the rooms of one community that still have meter readings waiting to be billed, and lets
 * the user check rooms and generate bills for them. All loading goes through the presenter with
 * one shared ReqGetRooms request, which the type popup, the building/floor popup, pull-to-refresh
 * and returns from the detail screen change and resend, so filters persist across reloads. The
 * presenter answers through setLoading, showRooms, setBuildingFloorList and showGenerateResult.
 * The footer's counts, select-all box and confirm button are recomputed from the adapter's
 * isChecked flags. Route injection of params must happen before initViews and loadRooms read it.
 */
package com.oblabex.partner.sdm.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.route.api.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapterImpl;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.ResultActivity;
import com.oblabex.partner.base.model.params.ResultParams;
import com.oblabex.partner.base.widget.SpaceItemDecoration;
import com.garmetor.pratner.weight.listpicker.ScreenUtils;
import com.oblabex.partner.sdm.util.ToolbarHelper;
import com.oblabex.partner.sdm.bill.contract.BillRoomListPresenter;
import com.oblabex.partner.sdm.bill.contract.BillRoomListView;
import com.oblabex.partner.sdm.detail.SDMRoomDetailActivity;
import com.oblabex.partner.sdm.model.bean.RoomsBean;
import com.oblabex.partner.sdm.model.params.SDMRoomDetailParams;
import com.oblabex.partner.sdm.model.params.SDMWaitBillRoomListParams;
import com.oblabex.partner.sdm.data.model.req.ReqBuildBill;
import com.oblabex.partner.sdm.model.req.ReqGetRooms;
import com.oblabex.partner.sdm.widget.SelectSDMFilterPopupWindow;
import com.oblabex.partner.sdm.widget.SelectSDMTypePopupWindow;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 待生成账单的房间列表页
 */
public class SDMWaitBillRoomListActivity extends BaseActivity implements BillRoomListView {

    /**
     * Filled by ButterKnife.bind in onCreate, so none of these views can be used before that call.
     */
    @BindView(com.oblabex.partner.sdm.R.id.action_mode_close_button)
    TextView title;
    @BindView(com.oblabex.partner.sdm.R.id.search_src_text)
    Toolbar toolbar;
    @BindView(R.id.iv_image)
    TextView tvSectionAll;
    @BindView(R.id.main_content)
    TextView tvSectionFilter;
    @BindView(com.oblabex.partner.sdm.R.id.vp_image)
    RelativeLayout rvSectionAll;
    @BindView(R.id.tif_earnest)
    RelativeLayout rvSectionFilter;
    @BindView(R.id.btn_set_lease_status)
    RecyclerView recyclerView;
    @BindView(R.id.btn_set_house_type)
    SwipeRefreshLayout swipeRefresh;
    /**
     * 遮罩
     */
    @BindView(R.id.til_phone)
    View mGrayLayout;

    /**
     * Select-all box in the footer; refreshCheckState keeps it checked exactly when every loaded
     * row is checked.
     */
    @BindView(R.id.btnAddImage)
    CheckBox cbSelect;
    /**
     * Footer text for how many rows are checked; updateCountText rewrites it together with tvTotal
     * and the confirm button state.
     */
    @BindView(R.id.parent)
    TextView tvCurrentCount;
    @BindView(R.id.tv_apply_for_account)
    TextView tvTotal;
    @BindView(R.id.sv_root)
    Button btnConfirm;

    /**
     * Both popups are built on first use and reused, so constructor arguments such as the filter
     * popup height are fixed at that first show.
     */
    private SelectSDMTypePopupWindow typePopup;
    private SelectSDMFilterPopupWindow filterPopup;
    private BillRoomListPresenter presenter;

    private RoomAdapter adapter;
    /**
     * Single request object reused for every reload; null until loadRooms first runs, so popup
     * listeners that write to it rely on that call having happened in onCreate.
     */
    private ReqGetRooms reqRooms;

    /**
     * Stays null until the presenter calls setBuildingFloorList; selectFilterPopup does nothing
     * while it is null.
     */
    private List<String> buildingFloorList;
    /**
     * Last confirmed building/floor choice, passed back to the filter popup so it opens with that
     * entry selected.
     */
    private String selectedBuildingOrFloor;
    /**
     * Request codes that onActivityResult uses to tell the room detail screen apart from the
     * generate-result screen.
     */
    private final int REQUEST_ROOM_DETAIL = 10;
    private final int REQUEST_BUILD_RESULT = 111;

    /**
     * Ids of the result screen's buttons; onActivityResult compares the returned resultCode with
     * them to pick the next step.
     */
    private final int RESULT_BACK_TO_WAIT_BILL = 11;
    private final int RESULT_VIEW_BILL = 12;
    private final int RESULT_BACK_TO_HOME = 13;

    /**
     * Set by the route binder from the JSON in the "params" extra; initViews reads title and
     * loadRooms reads communityId from it.
     */
    SDMWaitBillRoomListParams params;

    /**
     * 未筛选类型时待生成账单的房间总数
     */
    private int checkedCount = 0;

    /**
     * Serializes params to JSON under the "params" key, the same key the route binder reads back
     * when the activity starts.
     */
    public static Intent newIntent(Context context, SDMWaitBillRoomListParams params) {
        Intent intent = new Intent(context, SDMWaitBillRoomListActivity.class);
        intent.putExtra("params", params.toJson());
        return intent;
    }

    /**
     * Views are bound right after setContentView so they exist, params are injected before
     * initViews uses params.title, and the presenter is created before loadRooms sends the first
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.oblabex.partner.sdm.R.layout.sdm_activity_wait_bill_room_list);
        ButterKnife.bind(this);

        RouteHelper.inject(this);

        initPresenter();
        initViews();
        loadRooms();
    }

    /**
     * Builds the presenter with this activity as its view; setPresenter can replace it later.
     */
    public void initPresenter() {
        presenter = new BillRoomListPresenterImpl(this);
    }

    private void initViews() {

        title.setText(params.title);
        ToolbarHelper.initToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });

        //下拉刷新配色
        int[] colorRes = {com.oblabex.partner.sdm.R.color.colorAccent, com.oblabex.partner.sdm.R.color.colorPrimary,
                com.oblabex.partner.sdm.R.color.colorPrimaryDark};
        swipeRefresh.setColorSchemeResources(colorRes);

        // Pull-to-refresh resends the current request, so the active type and building/floor
        // filters stay applied.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                presenter.getRooms(reqRooms);
            }
        });

        //遮罩层
        mGrayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the gray overlay closes only the type popup; the filter popup hides the
                // overlay itself when confirmed or dismissed.
                if (typePopup != null && typePopup.isPopupShowing()) {
                    typePopup.dismissPopup();
                }
            }
        });

        adapter = new RoomAdapter();
        adapter.bindRecyclerView(recyclerView).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RoomsBean>() {
            @Override
            public void onItemClick(View view, RoomsBean data, int position) {
                if (data != null) {
                    // Copies the tapped row's reading, amount, renter and price into the detail
                    // params; the detail screen's answer comes back under REQUEST_ROOM_DETAIL and
                    // triggers a reload when it is RESULT_OK.
                    SDMRoomDetailParams.Builder builder = (SDMRoomDetailParams.Builder) new SDMRoomDetailParams.Builder().from(2)
                            .roomId(data.roomId)
                            .wegBillId(data.wegBillId)
                            .type(data.type)
                            .amount(data.amount)
                            .receiptDate(data.date)
                            .lastValue(data.lastValue)
                            .thisValue(data.thisValue)
                            .renter(data.renter)
                            .price(data.price)
                            .title(data.roomTitle);
                    Intent intent = SDMRoomDetailActivity.createIntent(SDMWaitBillRoomListActivity.this, builder.build());
                    startActivityForResult(intent, REQUEST_ROOM_DETAIL);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources()
                .getDimension(com.oblabex.partner.sdm.R.dimen.margin_normal)));
        // The list stays hidden until the first setLoading(false), so an empty list is not shown
        // before data arrives.
        recyclerView.setVisibility(View.GONE);

    }

    /**
     * Loads the first page of rooms for the community in params.
     */
    private void loadRooms() {

        // Creates the request only once, with type 0, meaning all types; later calls keep whatever
        // filters were set on it.
        if (reqRooms == null) {
            reqRooms = new ReqGetRooms();
            reqRooms.type = 0;
        }
        reqRooms.communityId = params.communityId;

        presenter.getRooms(reqRooms);
    }

    @Override
    public void setPresenter(BillRoomListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Drives the refresh spinner; the first time loading ends, the list that initViews hid becomes
     * visible.
     */
    @Override
    public void setLoading(boolean active) {
        swipeRefresh.setRefreshing(active);

        if (!active) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the rows with a fresh result and resets the footer to zero checked with the
     * select-all box cleared.
     */
    @Override
    public void showRooms(List<RoomsBean> rooms) {

        // Clears the adapter's load-complete flag, which showAllChecked sets, before the new data
        // is applied.
        if (adapter.isLoadComplete()) {
            adapter.setLoadComplete(false);
        }

        adapter.setData(rooms);
        updateCountText(0);
        cbSelect.setChecked(false);

        // The total is taken only for an unfiltered load (type null or 0), so showGenerateResult
        // can report how many of all rooms remain; e.g. 10 rooms loaded with type 0 gives
        // checkedCount 10.
        if (reqRooms != null) {
            if (reqRooms.type == null || reqRooms.type == 0) {
                checkedCount = adapter.getData().size();
            }
        }
    }

    @Override
    public void setBuildingFloorList(List<String> buildingFloorList) {
        this.buildingFloorList = buildingFloorList;
    }

    @Override
    public void showAllChecked() {
        adapter.setLoadComplete(true);
    }

    /**
     * Shows a result screen with three choices after the presenter reports how many bills were
     * generated.
     */
    @Override
    public void showGenerateResult(int total) {

        // Rooms left unbilled out of the last unfiltered total; with checkedCount 10 and total 4
        // the message reads 4 generated and 6 remaining.
        int more = checkedCount - total;

        String message = "已生成" + total + "笔账单，还有" + more + "笔未生成。";
        // Button 0 is the default; each item's id is returned as the result code handled in
        // onActivityResult, and the home item also carries its own route.
        ResultParams params = new ResultParams.Builder()
                .setTitle("生成成功")
                .setMessage(message)
                .setDefaultBtnIndex(0)
                .addItem(new ResultParams.Item(RESULT_BACK_TO_WAIT_BILL, "返回待生成账单", null))
                .addItem(new ResultParams.Item(RESULT_VIEW_BILL, "查看账单", null))
                .addItem(new ResultParams.Item(RESULT_BACK_TO_HOME, "返回水电煤抄表首页", "mogopartner:///sdm/home"))
                .create();

        startActivityForResult(ResultActivity.createIntent(this, params), REQUEST_BUILD_RESULT);
    }

    /**
     * Maps a type code 0 to 5 to the label shown in the type section and colors it as active; any
     * other code leaves the label empty.
     */
    private void updateSectionText(int type) {
        String text = "";
        switch (type) {
            case 0:
                text = "全部";
                break;
            case 1:
                text = "水费";
                break;
            case 2:
                text = "电费";
                break;
            case 3:
                text = "燃气费";
                break;
            case 4:
                text = "冷水费";
                break;
            case 5:
                text = "热水费";
                break;
            default:
                break;
        }
        tvSectionAll.setText(text);
        tvSectionAll.setTextColor(getResources().getColor(com.oblabex.partner.sdm.R.color.colorPrimary));
    }

    /**
     * 显示分类筛选弹框
     */
    @OnClick(2131689837)
    void selectTypePopup() {
        showTypePopup();
    }

    /**
     * Shows the type popup under its section and the gray overlay behind it; the overlay is hidden
     * again by the popup's dismiss listener.
     */
    private void showTypePopup() {
        if (typePopup == null) {
            typePopup = new SelectSDMTypePopupWindow(
                    this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }

        // The listener is set again on every show; choosing a type writes it into the shared
        // request, relabels the section, reloads and closes the popup.
        typePopup.setOnTypeSelectedListener(new SelectSDMTypePopupWindow.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type) {
                reqRooms.type = type;

                updateSectionText(type);

                presenter.getRooms(reqRooms);
                typePopup.dismissPopup();
            }
        });

        typePopup.showBelow(rvSectionAll);

        mGrayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示房间楼层筛选弹框
     */
    @OnClick(2131689839)
    void selectFilterPopup() {
        // The filter popup needs the building/floor list, so taps before the presenter delivers it
        // are ignored.
        if (buildingFloorList != null) {
            showFilterPopup();
        }
    }

    private void showFilterPopup() {
        if (filterPopup == null) {

            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // More than 16 entries caps the popup at 60% of the screen height, e.g. a 2000 px
            // screen gives 1200 px; 16 or fewer wrap their content.
            if (buildingFloorList.size() > 16) {
                //超过16个条目，Popup高度将设定为屏幕的一定比例
                height = (int) (ScreenUtils.getScreenHeight(this) * 0.60);
            }

            filterPopup = new SelectSDMFilterPopupWindow(
                    this, ViewGroup.LayoutParams.MATCH_PARENT, height, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }
        // The items and current selection are set on every show, so a list that changed after the
        // first show is still used.
        filterPopup.setFilterItems(buildingFloorList, selectedBuildingOrFloor);
        filterPopup.setOnFilterConfirmListener(new SelectSDMFilterPopupWindow.OnFilterConfirmListener() {
            @Override
            public void onConfirm(String buildingOrFloor, String keywords) {
                filterPopup.dismissPopup();
                mGrayLayout.setVisibility(View.GONE);

                // Remembered so the next show preselects the same entry.
                selectedBuildingOrFloor = buildingOrFloor;

                // Building/floor and keywords go into the shared request, so they also apply to
                // later type changes and refreshes.
                reqRooms.buildingOrFloor = buildingOrFloor;
                reqRooms.keywords = keywords;

                presenter.getRooms(reqRooms);

                tvSectionFilter.setTextColor(getResources().getColor(com.oblabex.partner.sdm.R.color.colorPrimary));
            }
        });

        filterPopup.showBelow(rvSectionFilter);

        mGrayLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Handles returns from the room detail screen and from the generate-result screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ROOM_DETAIL) {
            if (resultCode == RESULT_OK) {
                // Reloads with the same filters after the detail screen reports a change.
                presenter.getRooms(reqRooms);
            }
        } else if (requestCode == REQUEST_BUILD_RESULT) {
            if (resultCode == RESULT_BACK_TO_WAIT_BILL) {

                // Tells listeners on the default EventBus to refresh the waiting-bill screen
                // before this one closes.
                EventBus.getDefault().post("refresh_SDMWaitBillActivity");
                finish();

            } else if (resultCode == RESULT_VIEW_BILL) {
                // Builds a bill-list route whose params are a JSON filter, Base64 encoded URL-safe
                // without padding or line breaks so it fits in the query string.
                String param = "{\"leaseFilter\":{\"billType\":2}}";
                final String s = new String(Base64.encode(param.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                String uri = "mogopartner:///bill/list" + "?params=" + s;
                RouteHelper.getInstance().build(uri).navigate(this);
                // Any other result code from the result screen leaves this activity open.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released only if one was created.
        if (presenter != null)
            presenter.destroy();
    }

    /**
     * Sends the wegBillId of every checked row to the presenter for bill generation; the confirm
     * button is enabled only when at least one row is checked.
     */
    @OnClick(2131689698)
    void buildBill() {

        List<Integer> wegBillIds = new ArrayList<>();
        for (RoomsBean room : adapter.getData()) {
            if (room.isChecked) {
                wegBillIds.add(room.wegBillId);
            }
        }

        ReqBuildBill req = new ReqBuildBill();
        req.wegBillIds = wegBillIds;
        presenter.buildBill(req);
    }

    /**
     * Rewrites the footer texts with the checked count and the number of loaded rows, each shown
     * in blue through Html.fromHtml, and enables confirm only for a count above zero; e.g. 3
     * checked of 8 loaded enables it, 0 disables it.
     */
    private void updateCountText(int currentChecked) {
        if (adapter.getData() != null) {
            tvCurrentCount.setText(Html.fromHtml("当前页面已选中<font color=\"#3983f2\">" + currentChecked + "</font>笔待生成账单"));
            tvTotal.setText(Html.fromHtml("共<font color=\"#3983f2\">" + adapter.getData().size() + "</font>笔生成账单"));

            if (currentChecked > 0) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    }

    /**
     * A CompoundButton toggles itself before its click listener runs, so isChecked already holds
     * the new state to apply to all rows.
     */
    @OnClick(2131689717)
    void onAllSelected() {
        if (adapter.getData() != null) {
            setAllChecked(cbSelect.isChecked());
        }
    }

    /**
     * Sets every row to the same state, redraws the list and recounts for the footer.
     */
    private void setAllChecked(boolean checked) {
        cbSelect.setChecked(checked);
        adapter.setItemsChecked(adapter.getData(), checked);
        updateCountText(countChecked());
    }

    /**
     * Called after a single row changes; the select-all box is checked only when the checked count
     * equals the row count, e.g. 5 of 5.
     */
    private void refreshCheckState() {
        if (adapter.getData() != null) {
            int count = countChecked();
            cbSelect.setChecked(count == adapter.getData().size());
            updateCountText(count);
        }
    }

    /**
     * Counts rows whose isChecked is true; a null data list gives 0.
     */
    private int countChecked() {
        int count = 0;
        if (adapter.getData() != null) {
            for (RoomsBean room : adapter.getData()) {
                if (room.isChecked) {
                    count++;
                }
            }
        }
        return count;
    }

    public class BillLeaseFilterDataVo implements Serializable {
        public int billType;
    }

    /**
     * Shows one room per row with its type, readings, amount and a checkbox whose state lives in
     * each RoomsBean's isChecked field.
     */
    public class RoomAdapter extends BaseRecyclerAdapterImpl<RoomsBean, RoomAdapter.RoomViewHolder> {

        @Override
        public RoomViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.oblabex.partner.sdm.R.layout.item_sdm_wait_bill_rooms, parent, false);
            return new RoomViewHolder(view);
        }

        @Override
        public void bindItem(final RoomViewHolder holder, final RoomsBean item, int position) {

            holder.roomTitleText.setText(item.roomTitle);
            holder.dateText.setText("应收款日：" + item.date);

            // A null type leaves the type text unchanged; codes outside 1 to 5 set it to an empty
            // string.
            if (item.type != null) {
                String type = "";
                switch (item.type) {
                    case 1:
                        type = "水费";
                        break;
                    case 2:
                        type = "电费";
                        break;
                    case 3:
                        type = "燃气费";
                        break;
                    case 4:
                        type = "冷水费";
                        break;
                    case 5:
                        type = "暖水费";
                        break;
                    default:
                        break;
                }
                holder.typeText.setText(type);
            }

            holder.lastValueText.setText("上次抄表：" + item.lastValue);
            holder.thisValueText.setText("本次抄表：" + item.thisValue);
            holder.amountText.setText("￥" + item.amount);

            // The old listener is removed before setChecked so restoring a recycled holder's state
            // does not fire the previous row's listener and change that row.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(item.isChecked);
            // A user toggle stores the state on the bean, redraws the rows and updates the footer
            // and select-all box.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    item.isChecked = isChecked;
                    RoomAdapter.this.notifyDataSetChanged();
                    refreshCheckState();
                }
            });
        }

        /**
         * Sets the same checked state on every given item and notifies once after the loop; a null
         * list does nothing.
         */
        public void setItemsChecked(List<RoomsBean> items, boolean checked) {
            if (items != null) {
                for (RoomsBean item : items) {
                    item.isChecked = checked;
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Looks up the row's views once per holder so bindItem only sets values.
         */
        public class RoomViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            TextView roomTitleText;
            TextView dateText;
            TextView typeText;
            TextView lastValueText;
            TextView thisValueText;
            TextView amountText;

            public RoomViewHolder(View view) {
                super(view);
                checkBox = (CheckBox) view.findViewById(com.oblabex.partner.sdm.R.id.cb_select);
                roomTitleText = (TextView) view.findViewById(com.oblabex.partner.sdm.R.id.tv_room_title);
                dateText = (TextView) view.findViewById(com.oblabex.partner.sdm.R.id.tv_date);
                typeText = (TextView) view.findViewById(com.oblabex.partner.sdm.R.id.tv_type);
                lastValueText = (TextView) view.findViewById(com.oblabex.partner.sdm.R.id.tv_last_value);
                thisValueText = (TextView) view.findViewById(com.oblabex.partner.sdm.R.id.tv_this_value);
                amountText = (TextView) view.findViewById(com.oblabex.partner.sdm.R.id.tv_amount);
            }
        }

    }
}
