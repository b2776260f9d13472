/*
 * Lets the user edit a TradeFilterDataVo received under the "filter_data" extra and returns the
 * edited object under the same key with RESULT_OK. onCreate binds the views, reads the filter,
 * shows only the pickers for its tabType and loads their options, then checks the stored values.
 * Tab 0 uses the transaction-type picker and tab 1 uses the channel and bill-type pickers; both
 * tabs share the two date fields. All clicks go to onClick, which confirms, resets, or opens a
 * date picker for either date field.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.model.sales.TradeFilterDataVo;

public class TradeFilterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.dsf_earliest)
    DateSpinnerForm dsfEarliest;
    @BindView(R.id.dsf_latest)
    DateSpinnerForm dsfLatest;
    /**
     * Not bound to a view; set in onCreate from the intent and changed in place by submitFilter
     * before being sent back.
     */
    TradeFilterDataVo filterData;
    @BindView(R.id.ipf_bill_type)
    ItemsPickerForm ipfBillType;
    @BindView(R.id.ipf_trade_channel)
    ItemsPickerForm ipfTradeChannel;
    @BindView(R.id.ipf_trade_type)
    ItemsPickerForm ipfTradeType;
    @BindView(R.id.ll_bill_type)
    LinearLayout llBillType;
    @BindView(R.id.ll_trade_channel)
    LinearLayout llTradeChannel;
    @BindView(R.id.ll_trade_type)
    LinearLayout llTradeType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Writes only the picker values of the current tab, so the other tab's values pass through
     * unchanged; with a tabType other than 0 or 1, only the dates change.
     */
    public void submitFilter() {
        int i = this.filterData.tabType;
        if (i == 0) {
            // The first checked item's value must parse as an int: no checked item throws
            // IndexOutOfBoundsException, and a non-numeric value throws NumberFormatException.
            this.filterData.onBizType = Integer.parseInt(this.ipfTradeType.getCheckedData().get(0).itemValue);
        } else if (i == 1) {
            this.filterData.offFundChannel = Integer.parseInt(this.ipfTradeChannel.getCheckedData().get(0).itemValue);
            this.filterData.offBillType = Integer.parseInt(this.ipfBillType.getCheckedData().get(0).itemValue);
        }
        // The dates are copied whatever the tab.
        this.filterData.startDate = this.dsfEarliest.getValue();
        this.filterData.endDate = this.dsfLatest.getValue();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter_data", this.filterData);
        intent.putExtras(bundle);
        // The caller gets the updated filter in the result extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks all three pickers, including those hidden for this tab, using each stored int
     * converted with String.valueOf.
     */
    public void showFilterValues() {
        this.ipfBillType.setChecked(String.valueOf(this.filterData.offBillType));
        this.ipfTradeChannel.setChecked(String.valueOf(this.filterData.offFundChannel));
        this.ipfTradeType.setChecked(String.valueOf(this.filterData.onBizType));
        this.dsfEarliest.setValue(this.filterData.startDate);
        this.dsfLatest.setValue(this.filterData.endDate);
    }

    /**
     * Only tabs 0 and 1 set a toolbar title and switch row visibility; any other value leaves the
     * rows as inflated and loads no options.
     */
    public void configureTabViews() {
        int i = this.filterData.tabType;
        if (i == 0) {
            setupToolbarWithIcon("线上交易筛选", this.toolbar, R.mipmap.icon_toolbar_filter_indicator);
            this.llTradeType.setVisibility(View.VISIBLE);
            this.llTradeChannel.setVisibility(View.GONE);
            this.llBillType.setVisibility(View.GONE);
            this.ipfTradeType.setData(OptionLists.getTransactionTypes());
        } else if (i == 1) {
            setupToolbarWithIcon("线下记账筛选", this.toolbar, R.mipmap.icon_toolbar_filter_indicator);
            this.llTradeType.setVisibility(View.GONE);
            this.llTradeChannel.setVisibility(View.VISIBLE);
            this.llBillType.setVisibility(View.VISIBLE);
            this.ipfTradeChannel.setData(OptionLists.getPaymentMethodsWithAll());
            this.ipfBillType.setData(OptionLists.getBillCategories());
        }
    }

    @Override
    @OnClick({2131296762, 2131296763, 2131296577, 2131296539})
    public void onClick(View view) {
        // Both buttons and both date fields reach this method through the binding's listeners.
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitFilter();
                break;
            case R.id.btn_reset:
                // Reset checks the value "0" in every picker and clears both dates but does not
                // finish, so nothing is returned until confirm.
                this.ipfTradeChannel.setChecked(String.valueOf(0));
                this.ipfBillType.setChecked(String.valueOf(0));
                this.ipfTradeType.setChecked(String.valueOf(0));
                this.dsfEarliest.setValue(null);
                this.dsfLatest.setValue(null);
                return;
            case R.id.dsf_earliest:
                // The picker is seeded with this field's parsed date and is also given the latest
                // field's date; the chosen string is written back only into dsfEarliest.
                new DateTimePickerHelper(this, new DateTimePickerHelper.DateCallback() {
                    @Override
                    public void onDateSelected(String date) {
                        TradeFilterActivity.this.dsfEarliest.setValue(date);
                    }
                }, ConvertUtil.parseCalendar(this.dsfEarliest.getValue()), null, ConvertUtil.parseCalendar(this.dsfLatest.getValue())).show();
                return;
            case R.id.dsf_latest:
                // Mirrors the earliest case: the picker is seeded with its own date and is given
                // the earliest field's date in the other slot.
                new DateTimePickerHelper(this, new DateTimePickerHelper.DateCallback() {
                    @Override
                    public void onDateSelected(String date) {
                        TradeFilterActivity.this.dsfLatest.setValue(date);
                    }
                }, ConvertUtil.parseCalendar(this.dsfLatest.getValue()), ConvertUtil.parseCalendar(this.dsfEarliest.getValue()), null).show();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_trade);
        // Views must be bound before configureTabViews and showFilterValues touch them.
        ButterKnife.bind(this);
        // The caller must put a TradeFilterDataVo under "filter_data"; if the intent has no
        // extras, getExtras returns null and this line throws.
        this.filterData = (TradeFilterDataVo) getIntent().getExtras().getSerializable("filter_data");
        // Options are loaded before showFilterValues checks values among them.
        configureTabViews();
        showFilterValues();
    }
}
