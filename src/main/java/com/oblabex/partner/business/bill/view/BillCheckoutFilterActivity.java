/*
 * Lets the user narrow a bill or checkout list by bill type, status, community, room number and a
 * checkout date range, then returns the choice to the caller. The caller passes the tab_status,
 * original_filter_data and filter_data extras. tab_status picks the date-range title and the
 * status options, and original_filter_data is kept for the reset button. refreshForm, the
 * presenter-facing callback, fills the form from filterData. Confirm writes the form back into
 * filterData and returns it with RESULT_OK under filter_data.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.user.FilterDataProvider;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.business.sale.contract.BillCheckoutFilterContract.BillCheckoutFilterPresenter;
import com.oblabex.partner.business.sale.contract.BillCheckoutFilterContract.BillCheckoutFilterView;
import com.oblabex.partner.business.sale.presenter.BillCheckoutFilterPresenterImpl;
import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.model.sales.BillCheckOutFilterDataVo;

import java.util.List;

/**
 * 账单、结算单筛选
 */
public class BillCheckoutFilterActivity extends BaseActivity implements View.OnClickListener, BillCheckoutFilterView {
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
     * Read-only here; reset copies it into the form, but submit never touches it.
     */
    private BillCheckOutFilterDataVo originalFilterData;
    /**
     * 0, which is also the default when the extra is missing, selects the 退房日期范围 title; any other
     * value selects 退房结账日期范围.
     */
    private int tabStatus;
    /**
     * Created on the first non-empty showCommunityPicker call and reused afterwards, so later
     * calls show the first list even if a different one is passed.
     */
    ListPickerDialog listPicker;
    BillCheckoutFilterPresenter presenter;
    /**
     * Mutated in place by submitFilter and sent back as the result.
     */
    private BillCheckOutFilterDataVo filterData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_bill_checkout);
        ButterKnife.bind(this);
        tabStatus = getIntent().getIntExtra("tab_status", 0);
        loadData();
    }

    public void loadData() {
        // getExtras() must be non-null here, and both filter objects are expected under these
        // keys.
        originalFilterData = (BillCheckOutFilterDataVo) getIntent().getExtras().getSerializable("original_filter_data");
        filterData = (BillCheckOutFilterDataVo) getIntent().getExtras().getSerializable(("filter_data"));
        setupToolbarWithIcon("筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);
        if (tabStatus == 0) {
            tvRangeDateTitle.setText("退房日期范围");
        } else {
            tvRangeDateTitle.setText("退房结账日期范围");
        }
        ipfBillType.setData(FilterDataProvider.getBillTypes());
        // Status options depend on tabStatus, so the two tabs can offer different choices.
        ipfBillStatus.setData(FilterDataProvider.getBillStatuses(tabStatus));
        // The constructor must register itself through setPresenter, since the result is not
        // stored and presenter.start() follows.
        new BillCheckoutFilterPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void refreshForm() {
        fillForm(filterData);
    }

    private void fillForm(BillCheckOutFilterDataVo filterData) {
        dsfStartDate.setValue(filterData.checkoutDateStart);
        dsfEndDate.setValue(filterData.checkoutDateEnd);
        // Matching compares strings: communityId 12 selects the community whose value is "12".
        // With no match the spinner keeps its previous item, and with several matches the last one
        // wins.
        for (CommunityVo community : presenter.getCommunities()) {
            if (community.value.equals(String.valueOf(filterData.communityId))) {
                sfCommunity.setItem(community.value, community.name);
            }
        }
        etHouse.setText(filterData.roomNum);
        // Type and status are checked by their numeric value turned into a string, the same form
        // that submitFilter parses back.
        ipfBillType.setChecked(String.valueOf(filterData.billType));
        ipfBillStatus.setChecked(String.valueOf(filterData.status));
    }

    @Override
    public void showCommunityPicker(final List<CommunityVo> communities) {
        if (listPicker == null) {
            // If no dialog exists yet, a null or empty list makes the click do nothing.
            if (communities == null || communities.size() <= 0) {
                return;
            }
            listPicker = new ListPickerDialog<CommunityVo>(this, "小区/公寓选择", getGson().toJson(communities)
                    , "name", new ListPickerDialog.OnItemPickedListener<CommunityVo>() {
                @Override
                public void onItemPicked(int i, CommunityVo item) {
                    // Reads by index from the list captured when the dialog was built.
                    sfCommunity.setItem(communities.get(i).value, communities.get(i).name);
                }
            });
            listPicker.show();
        } else {
            listPicker.show();
        }
    }

    @Override
    public void setPresenter(BillCheckoutFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.btn_confirm, R.id.sf_community, R.id.btn_reset, R.id.dsf_start_date, R.id.dsf_end_date})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitFilter();
                break;
            case R.id.sf_community:
                showCommunityPicker(presenter.getCommunities());
                break;
            case R.id.btn_reset:
                // Reset restores the form from the original data but does not submit; filterData
                // changes only on confirm.
                fillForm(originalFilterData);
                break;
            case R.id.dsf_start_date:
                // Both date pickers start at their own field's date. The start picker gets the end
                // date as its last argument, and the end picker gets the start date as its
                // second-to-last, with the other slot null.
                DatePickerDialog2 dialog = new DatePickerDialog2(this
                        , new DatePickerDialog2.OnDateSelectedListener() {


                    @Override
                    public void onDateSelected(String date) {
                        dsfStartDate.setValue(date);

                    }
                }, DateUtils.parseDate(dsfStartDate.getValue()), null, DateUtils.parseDate(dsfEndDate.getValue()));
                dialog.show();
                break;
            case R.id.dsf_end_date:

                DatePickerDialog2 dialog2 = new DatePickerDialog2(this
                        , new DatePickerDialog2.OnDateSelectedListener() {


                    @Override
                    public void onDateSelected(String date) {
                        dsfEndDate.setValue(date);
                    }
                }, DateUtils.parseDate(dsfEndDate.getValue()), DateUtils.parseDate(dsfStartDate.getValue()), null);
                dialog2.show();
                break;
            default:
                break;
        }
    }

    public void submitFilter() {
        // Takes the first checked item of each picker. If none is checked, get(0) throws, and a
        // non-numeric value or community key makes parseInt throw.
        filterData.billType = Integer.parseInt(ipfBillType.getCheckedData().get(0).itemValue);
        filterData.status = Integer.parseInt(ipfBillStatus.getCheckedData().get(0).itemValue);
        filterData.checkoutDateStart = dsfStartDate.getValue();
        filterData.checkoutDateEnd = dsfEndDate.getValue();
        filterData.communityId = Integer.parseInt(sfCommunity.getItemKey());
        // The room number is trimmed, so an all-space entry submits as empty.
        filterData.roomNum = etHouse.getText().toString().trim();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter_data", filterData);
        intent.putExtras(bundle);
        // The result is set before finish so the caller receives it; the key filter_data matches
        // the extra that loadData reads.
        setResult(RESULT_OK, intent);
        finish();
    }
}
