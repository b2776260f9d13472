/*
 * Edits a TradeFilterDataVo received under "filter_data" and hands it back as the activity result.
 * tabType 0 shows only the trade-type picker, and tabType 1 shows the channel and bill-type
 * pickers; any other value changes no visibility and loads no picker data. restoreFilterValues
 * then checks the saved codes and dates, and confirmFilter writes the chosen values into the same
 * object and finishes with RESULT_OK.
 */
package com.oblabex.partner.component.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.DateRangeUtil;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.model.sales.TradeFilterDataVo;

public class TradeFilterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_trade_channel)
    LinearLayout llTradeChannel;

    @BindView(R.id.ipf_trade_channel)
    ItemsPickerForm ipfTradeChannel;

    @BindView(R.id.ll_trade_type)
    LinearLayout llTradeType;

    @BindView(R.id.ipf_trade_type)
    ItemsPickerForm ipfTradeType;

    @BindView(R.id.ll_bill_type)
    LinearLayout llBillType;

    @BindView(R.id.ipf_bill_type)
    ItemsPickerForm ipfBillType;

    @BindView(R.id.dsf_earliest)
    DateSpinnerForm dsfEarliest;

    @BindView(R.id.dsf_latest)
    DateSpinnerForm dsfLatest;

    /**
     * Required: onCreate reads it from the intent extras, and setupTabViews dereferences it
     * immediately.
     */
    TradeFilterDataVo filterData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_trade);
        ButterKnife.bind(this);
        filterData = (TradeFilterDataVo) getIntent().getExtras().getSerializable("filter_data");
        setupTabViews();
        // Runs after setupTabViews, so the visible pickers already have their items when the
        // checked values are applied.
        restoreFilterValues();
    }

    public void setupTabViews() {
        if (filterData.tabType == 0) {
            initToolbarWithIndicator("线上交易筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);

            llTradeType.setVisibility(View.VISIBLE);
            llTradeChannel.setVisibility(View.GONE);
            llBillType.setVisibility(View.GONE);
            ipfTradeType.setData(DateRangeUtil.getOnlineTradeTypes());

        } else if (filterData.tabType == 1) {
            initToolbarWithIndicator("线下记账筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);

            llTradeType.setVisibility(View.GONE);
            llTradeChannel.setVisibility(View.VISIBLE);
            llBillType.setVisibility(View.VISIBLE);
            ipfTradeChannel.setData(DateRangeUtil.getTradeChannels());
            ipfBillType.setData(DateRangeUtil.getBillTypes());
        }
    }

    public void restoreFilterValues() {
        // All three pickers are set, whether visible or not; each int code is passed in its string
        // form, e.g. offBillType 2 becomes "2".
        ipfBillType.setChecked(String.valueOf(filterData.offBillType));
        ipfTradeChannel.setChecked(String.valueOf(filterData.offFundChannel));
        ipfTradeType.setChecked(String.valueOf(filterData.onBizType));
        dsfEarliest.setValue(filterData.startDate);
        dsfLatest.setValue(filterData.endDate);
    }

    @OnClick({R.id.btn_reset, R.id.btn_confirm, R.id.dsf_earliest, R.id.dsf_latest})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_reset:
                // Reset checks value "0" in every picker and clears both dates; TradeListActivity
                // treats code 0 and empty dates as no filter when it chooses its icon.
                ipfTradeChannel.setChecked(String.valueOf(0));
                ipfBillType.setChecked(String.valueOf(0));
                ipfTradeType.setChecked(String.valueOf(0));
                dsfEarliest.setValue(null);
                dsfLatest.setValue(null);
                break;

            case R.id.btn_confirm:
                confirmFilter();
                break;

            case R.id.dsf_earliest:
                // The dialog opens at the field's current date and receives the latest date as its
                // last argument; the dsf_latest case passes the earliest date one slot earlier
                // instead, so each picker gets the other field's date.
                new DatePickerDialog2(TradeFilterActivity.this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String time) {
                        dsfEarliest.setValue(time);
                    }
                }, DateUtils.parseDate(dsfEarliest.getValue()), null, DateUtils.parseDate(dsfLatest.getValue())).open();
                break;
            case R.id.dsf_latest:
                new DatePickerDialog2(TradeFilterActivity.this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String time) {
                        dsfLatest.setValue(time);
                    }
                }, DateUtils.parseDate(dsfLatest.getValue()), DateUtils.parseDate(dsfEarliest.getValue()), null).open();
                break;
        }
    }

    /**
     * Only the pickers of the current tab are read; each needs at least one checked item whose
     * itemValue parses as an int, e.g. "1" becomes 1. Codes of the other tab stay as received, and
     * any other tabType updates only the dates.
     */
    public void confirmFilter() {
        if (filterData.tabType == 0) {
            filterData.onBizType = Integer.parseInt(((ItemVo) ipfTradeType.getCheckedData().get(0)).itemValue);

        } else if (filterData.tabType == 1) {
            filterData.offFundChannel = Integer.parseInt(((ItemVo) ipfTradeChannel.getCheckedData().get(0)).itemValue);
            filterData.offBillType = Integer.parseInt(((ItemVo) ipfBillType.getCheckedData().get(0)).itemValue);
        }

        filterData.startDate = dsfEarliest.getValue();
        filterData.endDate = dsfLatest.getValue();

        // The edited object goes back under the same "filter_data" key it arrived with, which
        // TradeListActivity reads in onActivityResult.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter_data", filterData);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
