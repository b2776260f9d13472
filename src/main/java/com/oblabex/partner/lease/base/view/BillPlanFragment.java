/*
 * Shows a lease order's bill plan and lets the user change it before submitting: pick a start rent
 * date, merge stages, move the first cut date, switch an editing mode on or off, and edit single
 * bill amounts. Every change is written into the shared orderInfo and followed by a
 * presenter.loadBillPlan call. The result comes back through onBillPlanDataLoaded, which refreshes
 * the plan lists, the start-date choices, the totals and the adapter. The loading and
 * pendingRequest flags let only one load run at a time, and edited amounts collect in billInfos,
 * serialized as JSON into orderInfo.planModeListString. The finish button hands orderInfo to the
 * OnSubmitListener after the real-month-pay check passes.
 */
package com.oblabex.partner.lease.base.view;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.GsonUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.ScreenUtil;
import com.garmetor.pratner.weight.listpicker.SinglePicker;
import com.garmetor.widget.mgitem.view.OnlyInputChangeEditText;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.contract.OrderBillPlanPresenter;
import com.oblabex.partner.lease.base.contract.OrderView;
import com.oblabex.partner.lease.base.data.model.OrderBillPlan;
import com.oblabex.partner.lease.base.data.model.OrderInfo;
import com.oblabex.partner.lease.base.data.model.SettlementPickerItem;
import com.oblabex.partner.lease.base.data.model.resp.RespOrderBillPlanData;
import com.oblabex.partner.lease.base.view.adapter.BillPlanAdapter;
import com.oblabex.partner.lease.base.view.adapter.BillStageAdapter;
import com.oblabex.partner.lease.base.widget.NestedListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BillPlanFragment extends BaseFragment implements OrderView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillPlanAdapter.BillPlanListener {
    Toolbar toolbar;
    TextView tvTips;
    View layoutStartPayDate;
    TextSpinnerForm tsfStartPayDate;
    View layoutMode;
    SwitchCompat switchMode;
    TextView tvModeTitle;
    TextView tvModeDescription;
    TextView tvTotalAmount;
    TextView tvDepositAmount;
    ImageButton btnChange;
    RecyclerView recyclerView;
    AsyncButton btnFinish;

    private OrderBillPlanPresenter presenter;

    private BillPlanAdapter planAdapter;
    private LinearLayoutManager layoutManager;
    private NestedListPopup planPopup;
    private BillStageAdapter planListAdapter;

    /**
     * A third of the display height, set one second after onCreate; while it is still 0 the
     * keyboard layout listener ignores every change.
     */
    private int keyboardHeight;
    private boolean keyboardShown;
    /**
     * Added to the decor view in onResume and removed in onPause, so only one instance is
     * registered while the fragment is resumed.
     */
    private View.OnLayoutChangeListener layoutListener;

    private OrderInfo orderInfo;
    /**
     * billPlans and displayPlans are separate shallow copies of the same loaded list; billPlans
     * feeds the stage picker and the index lookup in onEndDateChanged, and displayPlans feeds the
     * stage popup.
     */
    private ArrayList<OrderBillPlan> billPlans;
    private List<OrderBillPlan> displayPlans;
    private ArrayList<SettlementPickerItem> stageItems;

    /**
     * Edited amounts, at most one per (billStage, billStageYear, billDtlType) key; cleared
     * whenever the plan is reset, merged or the editing mode is switched off.
     */
    private List<OrderBillPlan.BillInfo> billInfos = new ArrayList<>();

    private OnSubmitListener listener;

    /**
     * needRefresh lets only one refresh message wait in the queue at a time; loading is true while
     * a bill-plan request is running, and pendingRequest records that one more request is needed
     * afterwards.
     */
    private boolean needRefresh = true;
    private boolean loading;
    private boolean pendingRequest;

    /**
     * Message 0 comes from onBillMoneyChanged. Because it runs on a later pass of the message
     * loop, all amount edits made before then are already in billInfos, and they are sent in one
     * reload.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                needRefresh = true;
                requestBillPlan();
            }
            return false;
        }
    });

    public interface OnSubmitListener {
        void onSubmit(OrderInfo orderInfo);
    }

    /**
     * Both arguments are read back later: orderInfo in onCreate and title in initViews, so the
     * fragment needs these arguments before its view is created.
     */
    public static BillPlanFragment newInstance(String title, OrderInfo orderInfo) {
        BillPlanFragment fragment = new BillPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelable("orderInfo", orderInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderInfo = getArguments().getParcelable("orderInfo");
        }

        // The display size is read now, but keyboardHeight is only set after 1000 ms; e.g. a
        // height of 1920 px gives a threshold of 640 px.
        final Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyboardHeight = point.y / 3;
            }
        }, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_bill_plan, null);
        initViews(view);
        init();
        return view;
    }

    @Override
    public void setPresenter(OrderBillPlanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The preview menu entry is added for every contract type except 3; selecting it asks the
        // presenter to preview the contract for this order.
        if (orderInfo.contractType != 3) {
            inflater.inflate(R.menu.menu_toolbar_right, menu);
            MenuItem item = menu.findItem(R.id.action_operate);
            item.setTitle("合同预览");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            presenter.previewContract(orderInfo);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        initToolbarWithBack(getArguments().getString("title"), toolbar, true);
        tvTips = view.findViewById(R.id.tv_tips);
        layoutStartPayDate = view.findViewById(R.id.layout_start_pay_date);
        tsfStartPayDate = view.findViewById(R.id.tsf_start_pay_date);
        layoutMode = view.findViewById(R.id.layout_mode);
        // Lets this container take focus in touch mode, so it can hold focus after the keyboard
        // handler clears it from an amount field.
        layoutMode.setFocusable(true);
        layoutMode.setFocusableInTouchMode(true);
        switchMode = view.findViewById(R.id.switch_mode);
        tvModeTitle = view.findViewById(R.id.tv_mode_title);
        tvModeDescription = view.findViewById(R.id.tv_mode_description);
        tvTotalAmount = view.findViewById(R.id.tv_total_amount);
        tvDepositAmount = view.findViewById(R.id.tv_deposit_amount);
        btnChange = view.findViewById(R.id.btn_change);
        btnChange.setOnClickListener(this);
        btnFinish = view.findViewById(R.id.btn_finish);
        btnFinish.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        // The start-rent-date row appears only for signType 2, and it can be picked from only when
        // contractType is not 2.
        if (orderInfo.signType == 2) {
            layoutStartPayDate.setVisibility(View.VISIBLE);
            if (orderInfo.contractType == 2) {
                tsfStartPayDate.setEnabled(false);
            } else {
                tsfStartPayDate.setEnabled(true);
                tsfStartPayDate.setOnClickListener(this);
            }
        } else {
            layoutStartPayDate.setVisibility(View.GONE);
        }

        // The switch listener is attached after setChecked, so setting the initial state does not
        // run onCheckedChanged.
        if (orderInfo.billPlanMode == 1) {
            layoutMode.setVisibility(View.VISIBLE);
            switchMode.setChecked(orderInfo.isOpenBillPlanMode == 1);
            switchMode.setOnCheckedChangeListener(this);

            tvModeTitle.setText("编辑模式");
            tvModeDescription.setText("开启编辑模式，可对账单计划中零散租金的账单金额进行修改");
        } else if (orderInfo.billPlanMode == 2) {
            layoutMode.setVisibility(View.VISIBLE);
            switchMode.setChecked(orderInfo.isOpenBillPlanMode == 1);
            switchMode.setOnCheckedChangeListener(this);

            tvModeTitle.setText("灵活模式");
            tvModeDescription.setText("使用该模式，可以编辑账期、账单金额最晚付款日，请与租客协商一致，并提醒租客检查合同及账期");
        } else {
            layoutMode.setVisibility(View.GONE);
        }

        if (orderInfo.isLateFeesContractTempletFlag && !TextUtils.isEmpty(MetadataCache.getLanguage().sign_order_lateFeesWarn)) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(MetadataCache.getLanguage().sign_order_lateFeesWarn);
        }

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        planAdapter = new BillPlanAdapter(getActivity(), this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(planAdapter);

        // The adapter enters the edit layout only when the mode is already on; otherwise it stays
        // in its default state until the switch is turned on.
        if (orderInfo.isOpenBillPlanMode == 1) {
            planAdapter.setMode(orderInfo.billPlanMode);
        }
    }

    @Override
    public void init() {
        // The created presenter is not stored here; the presenter field is only filled through
        // setPresenter.
        if (presenter == null) {
            new com.oblabex.partner.lease.base.presenter.OrderBillPlanPresenter(this);
        }
        // opType 1 starts from a freshly calculated plan, clearing merges, start date and edited
        // amounts; any other opType loads the plan saved for the signed order.
        if (orderInfo.opType == 1) {
            resetBillPlan();
        } else {
            presenter.loadBillPlanBySignedOrderId(orderInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reacts only after keyboardHeight is known and while an OnlyInputChangeEditText
                // has focus.
                if (keyboardHeight > 0 && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus() instanceof OnlyInputChangeEditText) {
                    Rect r = new Rect();
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    // The keyboard counts as closed when the layout bottom is within
                    // keyboardHeight of the visible frame bottom; e.g. bottom 1920 and frame
                    // bottom 1900 give 20 ≤ 640, so focus is cleared. Any change while not yet
                    // marked shown marks it shown.
                    if (keyboardShown && bottom != 0 && oldBottom != 0 && (bottom - r.bottom <= keyboardHeight)) {
                        Logger.logError("OrderBillPlanFragment", "隐藏");
                        if (getActivity().getCurrentFocus() != null) {
                            getActivity().getCurrentFocus().clearFocus();
                        }
                        keyboardShown = false;
                    } else if (!keyboardShown) {
                        Logger.logError("OrderBillPlanFragment", "弹出");
                        keyboardShown = true;
                    }
                }
            }
        };
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(layoutListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (layoutListener != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(layoutListener);
            layoutListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * The order's first cut date follows the first loaded plan row; nothing changes when the list
     * is null or empty.
     */
    private void syncFirstCutDate() {
        if (billPlans != null && billPlans.size() > 0) {
            orderInfo.firstCutDate = billPlans.get(0).firstCutDate;
        }
    }

    private void buildStageItems() {
        // The picker list is rebuilt only when it is missing or empty, or when startPayDate has
        // been cleared by a reset or merge; otherwise the existing list is kept and only the
        // selection is checked again.
        if (stageItems == null || stageItems.size() < 1 || orderInfo.startPayDate == null) {
            if (billPlans != null && billPlans.size() > 0) {
                if (stageItems == null) {
                    stageItems = new ArrayList<>();
                }
                stageItems.clear();
                // Plans are de-duplicated by payDate against the names of items already added;
                // e.g. plans with pay dates A, A, B give two items.
                for (OrderBillPlan plan : billPlans) {
                    boolean hasSame = false;
                    for (SettlementPickerItem item : stageItems) {
                        if (TextUtils.equals(item.name, plan.payDate)) {
                            hasSame = true;
                            break;
                        }
                    }
                    if (!hasSame) {
                        stageItems.add(new SettlementPickerItem(plan.stageName, plan.payDate));
                    }
                }
                // For contractType 3 an extra choice holding the order's end date is added last.
                if (orderInfo.contractType == 3) {
                    stageItems.add(new SettlementPickerItem("账单已结清", orderInfo.endDate));
                }
            }
        }

        // The selection defaults to the first item and moves to the last item whose name equals
        // the current startPayDate. The chosen name is written back, so orderInfo always holds a
        // value from the list.
        if (stageItems != null && stageItems.size() > 0) {
            SettlementPickerItem selected = stageItems.get(0);
            if (!TextUtils.isEmpty(orderInfo.startPayDate)) {
                for (SettlementPickerItem item : stageItems) {
                    if (TextUtils.equals(item.name, orderInfo.startPayDate)) {
                        selected = item;
                    }
                }
            }
            orderInfo.startPayDate = selected.name;
            tsfStartPayDate.setValue(selected.getName());
        }
    }

    /**
     * Does nothing until the first plan data has loaded; the button stays hidden while the popup
     * is open and reappears from the popup's dismiss listener.
     */
    private void toggleBillPlanList() {
        if (displayPlans != null) {
            btnChange.setVisibility(View.INVISIBLE);
            showPlanPopup();
        }
    }

    private void showPlanPopup() {
        // The popup and its height are created once. More than 6 stages limit the height to 40% of
        // the screen, e.g. 800 px on a 2000 px screen, and later calls keep that height even if
        // the stage count changes.
        if (planPopup == null) {
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (displayPlans.size() > 6) {
                height = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.4d);
            }
            planPopup = new NestedListPopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, height, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    btnChange.setVisibility(View.VISIBLE);
                }
            });
        }
        // Later calls only swap the stage list into the existing adapter. Tapping a stage scrolls
        // the plan list so that position is at the top, then closes the popup.
        if (planListAdapter != null) {
            planListAdapter.setStages(displayPlans);
        } else {
            planListAdapter = new BillStageAdapter(getContext(), displayPlans);
            planPopup.setAdapter(planListAdapter);
            planPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    planPopup.dismiss();
                }
            });
        }

        planPopup.showAbove(btnChange);
    }

    /**
     * A picked date replaces startPayDate and reloads the plan through requestBillPlan, so it
     * waits behind any load already running.
     */
    private void showStartPayPicker() {
        if (stageItems != null) {
            final SinglePicker<SettlementPickerItem> picker = new SinglePicker<>(getContext());
            picker.setTitle("选择开始收租日");
            picker.setItems(stageItems);
            picker.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            picker.setSelectListener((SinglePicker.SelectListener<SettlementPickerItem>) item -> {
                picker.dismiss();
                tsfStartPayDate.setValue(item.getName());
                orderInfo.startPayDate = item.name;
                requestBillPlan();
            });
        }
    }

    private void updateBillInfo(OrderBillPlan.BillInfo billInfo) {
        // An earlier entry with the same stage, year and detail type is removed before the new one
        // is appended, so the latest edit moves to the end of the list. The whole list is then
        // serialized again.
        for (OrderBillPlan.BillInfo info : billInfos) {
            if (Objects.equals(info.billStage, billInfo.billStage) && Objects.equals(info.billStageYear, billInfo.billStageYear) && Objects.equals(info.billDtlType, billInfo.billDtlType)) {
                billInfos.remove(info);
                break;
            }
        }
        billInfos.add(billInfo);
        if (billInfos.size() > 0) {
            orderInfo.planModeListString = GsonUtil.getGson().toJson(billInfos);
        }
    }

    private void requestBillPlan() {
        if (!loading) {
            // Calls made while a load is in flight are queued once and run when the flag is
            // cleared, 100 ms after onBillPlanDataLoaded renders the result.
            loading = true;
            presenter.loadBillPlan(orderInfo);
        } else {
            pendingRequest = true;
        }
    }

    /**
     * Blocks submitting when the plan has no rows loaded or exactly one row, while contractType is
     * 2 and real month pay is on; a tip dialog is shown and false is returned.
     */
    private boolean checkRealMonthPay() {
        if ((billPlans == null || billPlans.size() == 1) && orderInfo.contractType == 2 && orderInfo.realMonthPay == 1) {
            AlertDialogs.showTipDefaultTitle(getContext(), null, "您已勾选真月付，真月付仅支持账期大于1期的租约，请修改", "知道了");
            return false;
        }
        return true;
    }

    /**
     * Calls the presenter directly rather than through requestBillPlan, so it does not set or
     * check loading or pendingRequest.
     */
    private void resetBillPlan() {
        orderInfo.firstMerge = 0;
        orderInfo.lastMerge = 0;
        orderInfo.startPayDate = null;
        orderInfo.planModeListString = null;
        billInfos.clear();
        presenter.loadBillPlan(orderInfo);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on only takes effect if the mode is not already open. This is also
        // why cancelling the off dialog, which checks the switch again, changes nothing.
        if (isChecked) {
            if (orderInfo.isOpenBillPlanMode != 1) {
                orderInfo.isOpenBillPlanMode = 1;
                planAdapter.setMode(orderInfo.billPlanMode);
            }
        } else {
            // Switching off waits for confirmation. Confirming drops every edited amount and
            // reloads with system-calculated amounts; cancelling puts the switch back on.
            AlertDialogs.showConfirmOrCancelDialog(getContext(), null, "此操作会重置您零散账单的金额为系统计算金额，确认操作吗？", false, "确认继续", view -> {
                orderInfo.isOpenBillPlanMode = 0;
                planAdapter.setMode(0);
                orderInfo.planModeListString = null;
                billInfos.clear();
                requestBillPlan();
            }, "再想想", view -> switchMode.setChecked(true));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tsf_start_pay_date) {
            showStartPayPicker();
        } else if (viewId == R.id.btn_change) {
            toggleBillPlanList();
        } else if (viewId == R.id.btn_finish && checkRealMonthPay()) {
            listener.onSubmit(orderInfo);
        }
    }

    @Override
    public void onMergePrev(final int lastMerge) {
        // When edited amounts exist, merging first asks for confirmation because the amounts are
        // discarded; cancelling keeps the plan unchanged. In both paths startPayDate is cleared,
        // so buildStageItems rebuilds the choices from the new plan.
        if (!TextUtils.isEmpty(orderInfo.planModeListString)) {
            AlertDialogs.showConfirmOrCancelDialog(getContext(), null, "合并或取消合并，零散金额将重置，你需重填金额，确认操作吗？", false, "确认继续", view -> {
                orderInfo.planModeListString = null;
                billInfos.clear();
                orderInfo.lastMerge = lastMerge;
                orderInfo.startPayDate = null;
                requestBillPlan();
            }, "再想想", null);
        } else {
            orderInfo.lastMerge = lastMerge;
            orderInfo.startPayDate = null;
            requestBillPlan();
        }
    }

    @Override
    public void onMergeNext(final int firstMerge) {
        // Same flow as onMergePrev but sets firstMerge; confirming clears edited amounts before
        // the reload.
        if (!TextUtils.isEmpty(orderInfo.planModeListString)) {
            AlertDialogs.showConfirmOrCancelDialog(getContext(), null, "合并或取消合并，零散金额将重置，你需重填金额，确认操作吗？", false, "确认继续", view -> {
                orderInfo.planModeListString = null;
                billInfos.clear();
                orderInfo.firstMerge = firstMerge;
                orderInfo.startPayDate = null;
                requestBillPlan();
            }, "再想想", null);
        } else {
            orderInfo.firstMerge = firstMerge;
            orderInfo.startPayDate = null;
            requestBillPlan();
        }
    }

    @Override
    public void onEndDateChanged(int index) {
        // Takes the chosen row's end date as the new first cut date, then recalculates the whole
        // plan from scratch, which also clears merges, start date and edited amounts.
        orderInfo.firstCutDate = billPlans.get(index).endDate;
        resetBillPlan();
    }

    @Override
    public void onBillMoneyChanged(@NonNull OrderBillPlan.BillInfo billInfo, String billMoney) {
        // The amount is stored on the entry and recorded in billInfos right away, while the reload
        // is deferred through the handler; needRefresh stays false until that message runs.
        billInfo.billMoney = billMoney;
        updateBillInfo(billInfo);
        if (needRefresh) {
            needRefresh = false;
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onBillPlansLoaded(List<OrderBillPlan.BillInfo> data) {
        // An empty or null result leaves billInfos and planModeListString untouched.
        if (data != null && data.size() >= 1) {
            if (billInfos == null) {
                billInfos = new ArrayList<>();
            }
            // Each loaded entry replaces the entry with the same key already in billInfos.
            for (OrderBillPlan.BillInfo info : data) {
                updateBillInfo(info);
            }
            if (billInfos.size() > 0) {
                orderInfo.planModeListString = GsonUtil.getGson().toJson(billInfos);
            }
        }
    }

    @Override
    public void onBillPlanDataLoaded(RespOrderBillPlanData data) {
        // ArrayList.clone gives two list objects that share the same plan elements. The cast
        // requires data.data to be an ArrayList.
        displayPlans = (ArrayList<OrderBillPlan>) data.data.clone();
        billPlans = (ArrayList<OrderBillPlan>) data.data.clone();
        // The first cut date is synced before the stage list is built, and both run before the
        // totals and the adapter are refreshed.
        syncFirstCutDate();
        buildStageItems();

        // Totals are put into HTML string resources and rendered with Html.fromHtml.
        tvTotalAmount.setText(Html.fromHtml(String.format(getString(R.string.order_bill_plan_total_amount), String.valueOf(data.totalAmount))));
        tvDepositAmount.setText(Html.fromHtml(String.format(getString(R.string.order_bill_plan_deposit_amount), String.valueOf(data.totalDepositAmount))));
        planAdapter.setData(data, orderInfo.realMonthPay == 1);

        // Holds loading for 100 ms after the new data is bound, so requests made while the
        // adapter redraws wait until then before another load starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (pendingRequest) {
                    pendingRequest = false;
                    requestBillPlan();
                }
            }
        }, 100);
    }
}
