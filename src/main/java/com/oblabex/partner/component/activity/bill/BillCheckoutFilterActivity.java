/*
 * Lets the user edit the checkout bill filter and hands the edited filter back to the calling
 * screen. The intent supplies a tab status, which picks the date range title and the status
 * options, and two serialized filters: the current one to edit and an original one that reset puts
 * back. The presenter supplies the community list, and this class implements the view callbacks
 * restoreFilter, which fills the form from the current filter, and showCommunityPicker. Confirm
 * copies the form into the current filter and finishes with RESULT_OK and the filter in the
 * result.
 */
package com.oblabex.partner.component.activity.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.contract.bill.checkout.BillCheckoutPresenter;
import com.oblabex.partner.contract.bill.checkout.BillCheckoutView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.DateRangeUtil;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.common.utils.DateUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.presenter.bill.BillFilterPresenterImpl;
import com.oblabex.partner.model.common.CommunityVo;
import com.oblabex.partner.model.sales.BillCheckOutFilterDataVo;

import java.util.List;

public class BillCheckoutFilterActivity extends BaseActivity implements View.OnClickListener, BillCheckoutView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ipf_bill_type)
    ItemsPickerForm ipfBillType;
    @BindView(R.id.ipf_bill_status)
    ItemsPickerForm ipfBillStatus;
    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;
    @BindView(R.id.et_house)
    EditText etHouse;

    @BindView(R.id.tv_range_date_title)
    TextView tvRangeDateTitle;
    @BindView(R.id.dsf_start_date)
    DateSpinnerForm dsfStartDate;
    @BindView(R.id.dsf_end_date)
    DateSpinnerForm dsfEndDate;
    /**
     * The filter being edited; submitFilter writes the form into this same object before it is
     * returned.
     */
    private BillCheckOutFilterDataVo filterData;
    /**
     * Values the reset button restores to the form; this class never writes to it.
     */
    private BillCheckOutFilterDataVo originalFilter;
    /**
     * Read from the intent with 0 as the default; 0 picks the first date title, any other value
     * the second, and the value also selects the status options.
     */
    private int tabStatus;

    BillCheckoutPresenter presenter;
    /**
     * Created on the first call that has a non-empty community list, and reused after that.
     */
    ListPickerDialog communityPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter_bill_checkout);
        ButterKnife.bind(this);

        tabStatus = getIntent().getIntExtra("tab_status", 0);
        initViews();
    }

    public void initViews() {
        // Both extras are expected; fillForm reads fields from whichever filter it is given.
        originalFilter = (BillCheckOutFilterDataVo) getIntent().getExtras().getSerializable("original_filter_data");
        filterData = (BillCheckOutFilterDataVo) getIntent().getExtras().getSerializable("filter_data");

        initToolbar("筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);

        if (tabStatus == 0) {
            tvRangeDateTitle.setText("退房日期范围");
        } else {
            tvRangeDateTitle.setText("退房结账日期范围");
        }

        ipfBillType.setData(DateRangeUtil.getFilterBillTypes());
        ipfBillStatus.setData(DateRangeUtil.getBillStatuses(tabStatus));

        // the presenter hands itself back through setPresenter
        new BillFilterPresenterImpl(this);
        // The pickers already have their options at this point, so a later fillForm can check
        // items among them.
        presenter.start();
    }

    @Override
    public void restoreFilter() {
        fillForm(filterData);
    }

    /**
     * The community is matched by comparing each entry's value with communityId as a string; for
     * example, communityId 12 selects the entry whose value is "12". If no entry matches, the
     * community field keeps its current selection. Bill type and status are checked by the string
     * form of their numbers.
     */
    private void fillForm(BillCheckOutFilterDataVo data) {
        dsfStartDate.setValue(data.checkoutDateStart);
        dsfEndDate.setValue(data.checkoutDateEnd);
        for (CommunityVo vo : presenter.getCommunities()) {
            if (vo.value.equals(String.valueOf(data.communityId))) {
                sfCommunity.setItem(vo.value, vo.name);
            }
        }
        etHouse.setText(data.roomNum);

        ipfBillType.setChecked(String.valueOf(data.billType));

        ipfBillStatus.setChecked(String.valueOf(data.status));
    }

    @Override
    public void showCommunityPicker(final List<CommunityVo> communities) {
        if (communityPicker == null) {
            if (communities != null && communities.size() > 0) {
                communityPicker = new ListPickerDialog(this, "小区/公寓选择", getGson().toJson(communities), "name", new ListPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int which, Object item) {
                        sfCommunity.setItem(communities.get(which).value, communities.get(which).name);
                    }
                });
                communityPicker.show();
            }
        } else {
            communityPicker.show();
        }
    }

    @Override
    public void setPresenter(BillCheckoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.btn_confirm, R.id.sf_community, R.id.btn_reset, R.id.dsf_start_date, R.id.dsf_end_date})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitFilter();
                break;
            case R.id.sf_community:
                showCommunityPicker(presenter.getCommunities());
                break;
            case R.id.btn_reset:
                fillForm(originalFilter);
                break;
            case R.id.dsf_start_date:
                // The start picker gets the end date as its last argument and null in the slot
                // before it; the end picker below fills that earlier slot with the start date
                // instead, so each field's bound comes from the other field.
                new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfStartDate.setValue(date);
                    }
                }, DateUtils.parse(dsfStartDate.getValue()), null, DateUtils.parse(dsfEndDate.getValue())).show();
                break;
            case R.id.dsf_end_date:
                new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfEndDate.setValue(date);
                    }
                }, DateUtils.parse(dsfEndDate.getValue()), DateUtils.parse(dsfStartDate.getValue()), null).show();
                break;
            default:
                break;
        }
    }

    /**
     * Takes the first checked item of each picker and parses its value as an int, so each picker
     * needs at least one checked item with a numeric value; the community key is parsed the same
     * way.
     */
    public void submitFilter() {
        filterData.billType = Integer.parseInt(((ItemVo) ipfBillType.getCheckedData().get(0)).itemValue);
        filterData.status = Integer.parseInt(((ItemVo) ipfBillStatus.getCheckedData().get(0)).itemValue);
        filterData.checkoutDateStart = dsfStartDate.getValue();
        filterData.checkoutDateEnd = dsfEndDate.getValue();
        filterData.communityId = Integer.parseInt(sfCommunity.getItemKey());
        filterData.roomNum = etHouse.getText().toString().trim();

        // The filter goes back under the same filter_data key it arrived under.
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter_data", filterData);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
