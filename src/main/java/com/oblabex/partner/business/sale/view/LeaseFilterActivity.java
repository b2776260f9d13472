/*
 * Shows a filter form for lease records and moves its values between the form and a
 * LeaseFilterDataVo through a LeaseFilterContract presenter. onCreate binds the views, loads the
 * contract-type choices and creates the presenter, then starts it once setPresenter has stored it.
 * showFilterData copies a LeaseFilterDataVo into the form, and collectFilterData copies the form
 * back into one. A single onClick handles every tappable view. It can apply the filter and close
 * the screen, reset the form, open the community list picker, or open a date picker for one bound
 * of the signing-start or signing-end range, which clears the other range.
 */
package com.oblabex.partner.business.sale.view;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.data.ItemData;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.business.sale.contract.LeaseFilterContract;
import com.oblabex.partner.business.sale.presenter.LeaseFilterPresenter;
import com.oblabex.partner.base.business.data.model.CommunityVo;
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
     * Filled only through setPresenter. setupViews calls start() on it right after constructing
     * LeaseFilterPresenter, so that constructor must already have called setPresenter or start()
     * throws a NullPointerException.
     */
    LeaseFilterContract.Presenter presenter;

    /**
     * Created on the first call to showCommunityPicker that has a non-empty list, then reused for
     * the life of the activity.
     */
    ListPickerDialog listPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_lease);
        // Binding must come after setContentView so the ids can be found, and before setupViews,
        // which uses the bound fields.
        ButterKnife.bind(this);
        // 初始化view
        setupViews();
    }

    @Override
    public void showFilterData(LeaseFilterDataVo vo) {
        // The contract type is selected by the string form of its int code. For example,
        // contractType 2 checks the item whose value is "2".
        ipfContractType.setChecked(String.valueOf(vo.contractType));

        // Looks up the community by comparing each value with communityId as a string. If nothing
        // matches, the spinner keeps its current item; if several match, the last one wins.
        for (CommunityVo v : presenter.getCommunities()) {
            if (v.value.equals(String.valueOf(vo.communityId))) {
                sfCommunity.setItem(v.value, v.name);
            }
        }
        etHouse.setText(vo.roomAddress);

        dsfStartEarliest.setValue(vo.signedStartTimeStart);
        dsfStartLatest.setValue(vo.signedStartTimeEnd);

        dsfEndEarliest.setValue(vo.signedEndTimeStart);
        dsfEndLatest.setValue(vo.signedEndTimeEnd);
    }

    @Override
    public void showCommunityPicker(final List<CommunityVo> list) {
        // Only the first call builds the dialog. Later calls reshow that same dialog and ignore
        // the list passed to them.
        if (listPicker == null) {
            // With a null or empty list on the first call, nothing is shown and the picker stays
            // unbuilt, so a later call can try again.
            if (list != null && list.size() > 0) {
                // The list is handed over as JSON, and "name" is the key shown for each row.
                listPicker = new ListPickerDialog<>(this,
                        "小区/公寓选择",
                        getGson().toJson(list),
                        "name", new ListPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int which, Object item) {
                        // The index refers to the list captured when the dialog was built. The
                        // community's value becomes the spinner key and its name becomes the
                        // label.
                        sfCommunity.setItem(list.get(which).value, list.get(which).name);
                    }
                });
                listPicker.show();
            }
        } else {
            listPicker.show();
        }
    }

    @Override
    public void collectFilterData(LeaseFilterDataVo vo) {
        // communityId is overwritten only when a key is selected. Integer.parseInt throws
        // NumberFormatException if the key is not numeric; after a reset, the key "0" parses to 0.
        if (sfCommunity != null && sfCommunity.getItemKey() != null)
            vo.communityId = Integer.parseInt(sfCommunity.getItemKey());

        // Only the first checked contract type is used, so this needs at least one checked item.
        vo.contractType = DateUtils.toInt(ipfContractType.getCheckedData().get(0).itemValue);

        // Surrounding spaces are dropped, so "  12-301 " is stored as "12-301".
        vo.roomAddress = etHouse.getText().toString().trim();

        // Each date is copied as the raw string held by its form, which may be null after a reset.
        vo.signedStartTimeStart = dsfStartEarliest.getValue();
        vo.signedStartTimeEnd = dsfStartLatest.getValue();
        vo.signedEndTimeStart = dsfEndEarliest.getValue();
        vo.signedEndTimeEnd = dsfEndLatest.getValue();
    }

    public void setupViews() {
        setupToolbarWithIcon("筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);
        // The choices must be set before start(), so showFilterData can check one of them.
        ipfContractType.setData(ItemData.getContractTypes());
        new LeaseFilterPresenter(this);
        presenter.start();
    }

    @Override
    public void setPresenter(LeaseFilterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.sf_community, R.id.btn_reset,
            R.id.dsf_start_earliest, R.id.dsf_start_latest, R.id.dsf_end_earliest, R.id.dsf_end_latest})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the VdsAgent instrumentation before the click is handled here.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The filter is applied while the form is still on screen, and only then is the
                // activity closed.
                presenter.applyFilter();
                finish();
                break;
            case R.id.btn_reset:
                // Reset only changes the form. The community goes back to key "0" labelled "全部",
                // contract type goes back to "0", and all four dates are cleared. Nothing is
                // applied until confirm is tapped.
                sfCommunity.setItem(String.valueOf(0), "全部");
                etHouse.setText(null);
                ipfContractType.setChecked(String.valueOf(0));

                dsfStartEarliest.setValue(null);
                dsfStartLatest.setValue(null);

                dsfEndEarliest.setValue(null);
                dsfEndLatest.setValue(null);
                break;
            case R.id.sf_community:
                showCommunityPicker(presenter.getCommunities());
                break;

            case R.id.dsf_start_earliest:
                // Each bound opens a picker that starts on the bound's current date. The two
                // earliest pickers pass null and then the matching latest date, and the two latest
                // pickers pass the matching earliest date and then null, so each picker also gets
                // the other end of its own range.
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfStartEarliest.setValue(date);
                    }
                }, DateUtils.toDate(dsfStartEarliest.getValue()),
                        null, DateUtils.toDate(dsfStartLatest.getValue())).show();
                // Choosing either start bound clears both end bounds, so at most one of the two
                // ranges is kept. This clearing runs as soon as the dialog is shown, not when a
                // date is picked, so cancelling the dialog still leaves the end range empty.
                dsfEndEarliest.setValue(null);
                dsfEndLatest.setValue(null);
                break;
            case R.id.dsf_start_latest:
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfStartLatest.setValue(date);
                    }
                }, DateUtils.toDate(dsfStartLatest.getValue()),
                        DateUtils.toDate(dsfStartEarliest.getValue()), null).show();
                dsfEndEarliest.setValue(null);
                dsfEndLatest.setValue(null);
                break;

            case R.id.dsf_end_earliest:
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfEndEarliest.setValue(date);
                    }
                }, DateUtils.toDate(dsfEndEarliest.getValue()),
                        null, DateUtils.toDate(dsfEndLatest.getValue())).show();
                // The reverse rule: opening either end-bound picker clears both start bounds.
                dsfStartEarliest.setValue(null);
                dsfStartLatest.setValue(null);
                break;
            case R.id.dsf_end_latest:
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfEndLatest.setValue(date);
                    }
                }, DateUtils.toDate(dsfEndLatest.getValue()),
                        DateUtils.toDate(dsfEndEarliest.getValue()), null).show();
                dsfStartEarliest.setValue(null);
                dsfStartLatest.setValue(null);
                break;


        }
    }
}
