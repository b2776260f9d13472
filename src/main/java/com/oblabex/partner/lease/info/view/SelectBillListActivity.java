/*
 * Lets the user pick bills of a signed order, grouped by bill type, then go on to payment.
 * onCreate injects signedOrderId and isOtherPay and builds two lists: bill types, and the bills of
 * the selected type. init then creates a BillListPresenter and requests the bills, and
 * onSelectBillsLoaded fills categories and selects the first type. Adapter callbacks keep
 * selectedBillIds and selectedAmount in step and toggle isEnable on every bill, so a partially
 * paid bill cannot be combined with others. The next button either asks the presenter for an
 * other-pay URL, which onOtherPayLoaded opens through Router, or opens the payment screen.
 */
package com.oblabex.partner.lease.info.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.adapter.BillListAdapter;
import com.oblabex.partner.lease.info.adapter.BillTypeAdapter;
import com.oblabex.partner.lease.info.view2.OtherPayPresenter;
import com.oblabex.partner.lease.info.view2.OtherPayView;
import com.oblabex.partner.lease.info.data.model.LeaseDetailBillItem;
import com.oblabex.partner.lease.info.data.model.LeaseSelectBillListData;
import com.oblabex.partner.lease.info.data.model.RespOtherPay;
import com.oblabex.partner.lease.info.data.model.SelectBillListData;
import com.oblabex.partner.lease.info.navigation.LeaseNavigator;
import com.oblabex.partner.lease.info.presenter.BillListPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择账单
 */
@Route("/select/bill")
public class SelectBillListActivity extends BaseActivity implements OtherPayView {

    // Filled in from the intent extras by SelectBillListActivity_Router
    String signedOrderId;
    /**
     * Allocated on the first successful load only; onSelectBillsLoaded appends to it rather than
     * replacing it.
     */
    public ArrayList<SelectBillListData> categories;

    boolean isOtherPay;

    private Toolbar toolbar;
    private MGStatusLayout statusLayout;
    private RecyclerView categoryRecycler;
    private RecyclerView itemRecycler;
    private TextView countView;
    private Button nextButton;

    /**
     * 账单类型
     */
    private int selectedIndex = -1;
    private BillTypeAdapter categoryAdapter;
    private BillListAdapter itemAdapter;

    /**
     * Both stay null until the first bill is added, and addSelectedBill creates them together, so
     * they are either both null or both set.
     */
    private ArrayList<String> selectedBillIds;
    private BigDecimal selectedAmount;
    private OtherPayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bill_list);
        Router.inject(this);
        initView();
        init();
    }

    /**
     * A bill id already in the list is ignored, so the total is never counted twice. Example:
     * adding unpayAmout "100.50" and then "20" gives the label 已选2笔，共计120.50元. A non-numeric
     * unpayAmout makes the BigDecimal constructor throw NumberFormatException.
     */
    private void addSelectedBill(LeaseDetailBillItem billItem) {
        if (null == selectedBillIds) {
            selectedBillIds = new ArrayList<>();
            selectedAmount = new BigDecimal(0);
        }
        if (!selectedBillIds.contains(billItem.billId)) {
            selectedBillIds.add(billItem.billId);
            selectedAmount = selectedAmount.add(new BigDecimal(billItem.unpayAmout));
            String text = "已选" + selectedBillIds.size() + "笔，共计" + selectedAmount.toPlainString() + "元";
            countView.setText(text);
        }
    }

    /**
     * Does nothing before any bill has been selected. The amount is subtracted only for an id that
     * is actually in the list.
     */
    private void removeSelectedBill(LeaseDetailBillItem billItem) {
        if (null != selectedBillIds) {
            if (selectedBillIds.size() > 0) {
                if (selectedBillIds.contains(billItem.billId)) {
                    selectedBillIds.remove(billItem.billId);
                    selectedAmount = selectedAmount.subtract(new BigDecimal(billItem.unpayAmout));
                }
                String text = "已选" + selectedBillIds.size() + "笔，共计" + selectedAmount.toPlainString() + "元";
                countView.setText(text);
            }
            // Once the last bill is removed, every bill in every type is enabled again, lifting
            // the locks set by the select callbacks.
            if (selectedBillIds.size() == 0) {
                if (null != categories && categories.size() > 0) {
                    for (SelectBillListData data : categories) {
                        for (LeaseDetailBillItem item : data.billList) {
                            item.isEnable = true;
                        }
                    }
                }
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择账单类型
     */
    private void selectCategory(int selectedIndex) {
        // The old index is cleared only when it is in range, so the initial -1 is skipped. The new
        // index is not checked and must be a valid position in a non-null categories list.
        if (this.selectedIndex > -1 && this.selectedIndex < categories.size()) {
            categories.get(this.selectedIndex).setSelected(false);
        }
        categories.get(selectedIndex).setSelected(true);
        this.selectedIndex = selectedIndex;
        categoryAdapter.notifyDataSetChanged();
        // The bill list switches to the bills of the newly selected type.
        itemAdapter.setBillData(categories.get(selectedIndex));
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        statusLayout = (MGStatusLayout) findViewById(R.id.statusView);
        categoryRecycler = (RecyclerView) findViewById(R.id.rv_category);
        itemRecycler = (RecyclerView) findViewById(R.id.rv_items);
        countView = (TextView) findViewById(R.id.tv_count);
        nextButton = (Button) findViewById(R.id.btn_next);

        setupToolbar("选择账单",toolbar);

        LinearLayoutManager categoryManager = new LinearLayoutManager(this);
        categoryRecycler.setLayoutManager(categoryManager);
        categoryAdapter = new BillTypeAdapter(this);
        categoryAdapter.setOnCategoryClickListener(new BillTypeAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(int selectedIndex) {
                selectCategory(selectedIndex);
            }
        });
        categoryRecycler.setAdapter(categoryAdapter);
        categoryRecycler.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.bg_divider_line));
        LinearLayoutManager itemManager = new LinearLayoutManager(this);
        itemRecycler.setLayoutManager(itemManager);
        itemAdapter = new BillListAdapter();
        itemRecycler.setAdapter(itemAdapter);
        itemRecycler.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.bg_divider_line));
        itemAdapter.setListener(new BillListAdapter.BillActionListener() {
            @Override
            public void onPartialSelected(LeaseDetailBillItem billItem) {
                addSelectedBill(billItem);
                if (null != categories && categories.size() > 0) {
                    for (SelectBillListData data : categories) {
                        for (LeaseDetailBillItem item : data.billList) {
                            item.isEnable = false;
                        }
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                ToastUtils.showToast("部分收款账单不可与其他账单同时确认收款");
            }

            @Override
            public void onFullSelected(LeaseDetailBillItem billItem) {
                // A full selection disables only bills whose amout differs from unpayAmout. For
                // example, "500"/"200" is disabled while "500"/"500" stays enabled. The check is
                // plain string equality, so "500" and "500.00" count as different.
                addSelectedBill(billItem);
                if (null != categories && categories.size() > 0) {
                    for (SelectBillListData data : categories) {
                        for (LeaseDetailBillItem item : data.billList) {
                            item.isEnable = true;
                            if(!TextUtils.equals(item.amout, item.unpayAmout)){
                                item.isEnable = false;
                            }
                        }
                    }
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeselected(LeaseDetailBillItem billItem) {
                removeSelectedBill(billItem);
            }
        });

        // Matches the label format built in addSelectedBill, shown before any bill is chosen.
        String text = "已选0笔，共计0.00元";
        countView.setText(text);

        nextButton.setOnClickListener(v -> {
            // The other-pay path turns each string id into a Long, and Long.parseLong throws
            // NumberFormatException on a non-numeric id.
            if (null != selectedBillIds && selectedBillIds.size() != 0) {
                if (isOtherPay) {
                    List<Long> billIds = new ArrayList<>();
                    for (String billId : selectedBillIds) {
                        billIds.add(Long.parseLong(billId));
                    }
                    presenter.loadOtherPay(signedOrderId, billIds);
                }else{
                    // The trailing 0 matches the requestCode checked in onActivityResult.
                    LeaseNavigator.getInstance().openPayment(SelectBillListActivity.this, signedOrderId, selectedBillIds, selectedAmount, 0);
                }
            } else {
                ToastUtils.showToast("请选择账单");
            }
        });
    }

    /**
     * Also used as the retry action of the exception view set in showPayError. Does nothing while
     * presenter is null.
     */
    private void loadData() {
        // With no presenter, nothing is requested and the loading state is not shown.
        if (null != presenter) {
            presenter.loadSelectBills(signedOrderId);
            statusLayout.showLoading();
        }
    }

    @Override
    public void setPresenter(OtherPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPayError(String msg) {
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(msg);
        config.setListener(this::loadData);
        statusLayout.showExceptionWith(config);
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void init() {
        // Runs from onCreate after initView, so statusLayout already exists when loadData shows
        // loading.
        presenter = new BillListPresenter(this);
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 0 closes this screen; any other result leaves
        // it open.
        if(resultCode == Activity.RESULT_OK && requestCode == 0){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released with the screen, guarded because it is only created in init.
        if (null != presenter) {
            presenter.destroy();
        }
    }

    @Override
    public void onSelectBillsLoaded(LeaseSelectBillListData data) {
        // A null or empty list shows the empty state. Otherwise the types are appended and the
        // first one is selected, which fills the bill list. The data argument itself must be
        // non-null.
        if (data.data != null && data.data.size() > 0) {
            statusLayout.showContent();
            if (categories == null) {
                categories = new ArrayList<>();
            }
            categories.addAll(data.data);
            categoryAdapter.setCategories(categories);
            selectCategory(0);
        } else {
            statusLayout.showEmpty();
        }
    }

    @Override
    public void onOtherPayLoaded(RespOtherPay data) {
        // An empty URL does nothing, so the screen stays as it is.
        if (!TextUtils.isEmpty(data.url)) {
            Router.getInstance()
                    .build(data.url)
                    .navigate(getContext());
        }
    }
}
