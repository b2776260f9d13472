/*
 * Lease-list filter screen covering contract type, community, room address and two date ranges,
 * handed to its presenter. fillForm copies a saved LeaseFilterDataVo into the widgets, and
 * collectFilter writes the widgets back into one. The confirm button calls presenter.confirmFilter
 * and then closes. Opening a picker for one date pair clears the other pair. The community list
 * comes from the presenter and is shown in a picker dialog that is built once and reused.
 */
package com.oblabex.partner.component.activity.sale;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.contract.sale.LeaseFilterContract;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.DateRangeUtil;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.presenter.sale.LeaseFilterPresenter;
import com.oblabex.partner.model.common.CommunityVo;
import com.oblabex.partner.model.sales.LeaseFilterDataVo;

import java.util.List;

public class LeaseFilterActivity extends BaseActivity implements View.OnClickListener, LeaseFilterContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ipf_contract_type)
    ItemsPickerForm ipfContractType;
    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;
    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.dsf_start_earliest)
    DateSpinnerForm dsfStartEarliest;
    @BindView(R.id.dsf_start_latest)
    DateSpinnerForm dsfStartLatest;
    @BindView(R.id.dsf_end_earliest)
    DateSpinnerForm dsfEndEarliest;
    @BindView(R.id.dsf_end_latest)
    DateSpinnerForm dsfEndLatest;

    /**
     * Assigned only through setPresenter; initViews, fillForm and the click handlers all depend on
     * it.
     */
    LeaseFilterContract.Presenter presenter;
    /**
     * Created from the first non-empty community list and reused afterwards.
     */
    ListPickerDialog communityPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_lease);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        initToolbar("筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);
        // The contract-type options are set before the presenter starts, so a restored value can
        // match one of them.
        ipfContractType.setData(DateRangeUtil.getContractTypes());
        // The instance is not stored. presenter.init on the next line needs setPresenter to have
        // run by then, or it throws a NullPointerException.
        new LeaseFilterPresenter(this);
        presenter.init();
    }

    @Override
    public void fillForm(LeaseFilterDataVo leaseFilterDataVo) {
        //恢复筛选器界面
        ipfContractType.setChecked(String.valueOf(leaseFilterDataVo.contractType));
        // Each item's value is compared with the id as text, so communityId 12 matches value "12".
        // With no match, the spinner keeps its current item; if several match, the last one wins.
        List<CommunityVo> communities = presenter.getCommunities();
        for (CommunityVo vo : communities) {
            if (vo.value.equals(String.valueOf(leaseFilterDataVo.communityId))) {
                sfCommunity.setItem(vo.value, vo.name);
            }
        }
        etHouse.setText(leaseFilterDataVo.roomAddress);
        dsfStartEarliest.setValue(leaseFilterDataVo.signedStartTimeStart);
        dsfStartLatest.setValue(leaseFilterDataVo.signedStartTimeEnd);
        dsfEndEarliest.setValue(leaseFilterDataVo.signedEndTimeStart);
        dsfEndLatest.setValue(leaseFilterDataVo.signedEndTimeEnd);
    }

    @Override
    public void setPresenter(LeaseFilterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.btn_confirm, R.id.btn_reset, R.id.sf_community, R.id.dsf_start_earliest, R.id.dsf_start_latest, R.id.dsf_end_earliest, R.id.dsf_end_latest})
    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // Every view wired to onClick arrives here; any other id falls to default and does
        // nothing.
        switch (v.getId())
        {
            case R.id.btn_reset:
                // Key "0" is labelled as all communities, and collectFilter parses it back to
                // communityId 0. Contract type returns to its "0" option, and all four dates are
                // cleared.
                sfCommunity.setItem(String.valueOf(0), "全部");
                etHouse.setText(null);
                ipfContractType.setChecked(String.valueOf(0));
                dsfStartEarliest.setValue(null);
                dsfStartLatest.setValue(null);
                dsfEndEarliest.setValue(null);
                dsfEndLatest.setValue(null);
                break;
            case R.id.btn_confirm:
                // finish runs right after, in the same click, without waiting on the presenter.
                presenter.confirmFilter();
                finish();
                break;
            case R.id.sf_community:
                // Re-fetched on each tap, but showCommunityPicker uses the list only while no
                // picker exists yet.
                List<CommunityVo> list = presenter.getCommunities();
                showCommunityPicker(list);
                break;
            case R.id.dsf_start_earliest:
                // The picker starts at the field's current date and receives the latest-start
                // value in its last argument. A picked date is written only to this field.
                DatePickerDialog2 dialog = new DatePickerDialog2(LeaseFilterActivity.this,
                        new DatePickerDialog2.DateSelectListener() {
                            @Override
                            public void onDateSelected(String date) {
                                dsfStartEarliest.setValue(date);
                            }
                        }, DateUtils.toDate(dsfStartEarliest.getValue()), null, DateUtils.toDate(dsfStartLatest.getValue()));
                dialog.show();
                // Both end dates are cleared as soon as the picker opens, whether or not a date is
                // then picked. As a result, a filter holds a start range or an end range, never
                // both.
                dsfEndEarliest.setValue(null);
                dsfEndLatest.setValue(null);
                break;
            case R.id.dsf_start_latest:
                // Mirrors the case above, but the earliest-start value goes in the argument before
                // last; the end pair is cleared again.
                dialog = new DatePickerDialog2(LeaseFilterActivity.this,
                        new DatePickerDialog2.DateSelectListener() {
                            @Override
                            public void onDateSelected(String date) {
                                dsfStartLatest.setValue(date);
                            }
                        }, DateUtils.toDate(dsfStartLatest.getValue()), DateUtils.toDate(dsfStartEarliest.getValue()), null);
                dialog.show();
                dsfEndEarliest.setValue(null);
                dsfEndLatest.setValue(null);
                break;
            case R.id.dsf_end_earliest:
                // The end-date pickers follow the same pattern and clear both start dates when
                // opened.
                dialog = new DatePickerDialog2(LeaseFilterActivity.this,
                        new DatePickerDialog2.DateSelectListener() {
                            @Override
                            public void onDateSelected(String date) {
                                dsfEndEarliest.setValue(date);
                            }
                        }, DateUtils.toDate(dsfEndEarliest.getValue()), null, DateUtils.toDate(dsfEndLatest.getValue()));
                dialog.show();
                dsfStartEarliest.setValue(null);
                dsfStartLatest.setValue(null);
                break;
            case R.id.dsf_end_latest:
                dialog = new DatePickerDialog2(LeaseFilterActivity.this,
                        new DatePickerDialog2.DateSelectListener() {
                            @Override
                            public void onDateSelected(String date) {
                                dsfEndLatest.setValue(date);
                            }
                        }, DateUtils.toDate(dsfEndLatest.getValue()), DateUtils.toDate(dsfEndEarliest.getValue()), null);
                dialog.show();
                dsfStartEarliest.setValue(null);
                dsfStartLatest.setValue(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCommunityPicker(final List<CommunityVo> data) {
        // A first call with a null or empty list shows nothing and leaves the picker null, so a
        // later tap tries again. Once built, the picker and its listener keep the list from that
        // first call, even if the presenter later returns a different one.
        if (communityPicker == null) {
            if (data != null && data.size() > 0) {
                // Items are handed over as Gson JSON, showing each entry's name property; pos
                // indexes back into data.
                communityPicker = new ListPickerDialog<CommunityVo>(this, "小区/公寓选择", this.getGson().toJson(data), "name", new ListPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int pos, Object obj) {
                        sfCommunity.setItem(data.get(pos).value, data.get(pos).name);
                    }
                });
                communityPicker.show();
            }
        } else {
            communityPicker.show();
        }
    }

    @Override
    public void collectFilter(LeaseFilterDataVo leaseFilterDataVo) {
        // With no item key, the communityId already in the object is left as is. A non-integer key
        // makes parseInt throw NumberFormatException, while "0" after a reset gives 0.
        if (sfCommunity != null && sfCommunity.getItemKey() != null) {
            leaseFilterDataVo.communityId = Integer.parseInt(sfCommunity.getItemKey());
        }
        // Takes the first checked contract-type item, so at least one must be checked or get(0)
        // throws; its itemValue is converted by DateUtils.toInt.
        leaseFilterDataVo.contractType = DateUtils.toInt((Object) ((ItemVo) ipfContractType.getCheckedData().get(0)).itemValue);
        // The address is trimmed, so input made only of spaces becomes an empty string.
        leaseFilterDataVo.roomAddress = etHouse.getText().toString().trim();
        // Dates are copied as the raw strings the forms hold.
        leaseFilterDataVo.signedStartTimeStart = dsfStartEarliest.getValue();
        leaseFilterDataVo.signedStartTimeEnd = dsfStartLatest.getValue();
        leaseFilterDataVo.signedEndTimeStart = dsfEndEarliest.getValue();
        leaseFilterDataVo.signedEndTimeEnd = dsfEndLatest.getValue();
    }
}
