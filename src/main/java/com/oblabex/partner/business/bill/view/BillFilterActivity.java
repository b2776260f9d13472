/*
 * Lets the user edit a bill filter and hands the result back to the caller. The launching intent
 * supplies an original and a current BillLeaseFilterDataVo, and the form widgets are filled from
 * the current one. Confirming writes the widget values back into that object and returns it as the
 * "filter_data" result with RESULT_OK. A presenter created in initData supplies the community
 * list, and this class implements the view side, refreshForm and showCommunityPicker. Reset
 * refills the widgets from the original object, and two toggle buttons choose which of two date
 * sections is visible, with the choice saved as queryRegionChoose.
 */
package com.oblabex.partner.business.bill.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.user.FilterDataProvider;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.business.sale.contract.BillCheckoutFilterContract.BillCheckoutFilterPresenter;
import com.oblabex.partner.business.sale.contract.BillCheckoutFilterContract.BillCheckoutFilterView;
import com.oblabex.partner.business.sale.presenter.BillCheckoutFilterPresenterImpl;
import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.model.sales.BillLeaseFilterDataVo;

import java.util.Calendar;
import java.util.List;

/**
 * 租赁账单管理-筛选
 */
public class BillFilterActivity extends BaseActivity implements View.OnClickListener, BillCheckoutFilterView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * originalFilterData is the state that reset returns to; filterData is the object that
     * submitFilter updates and returns.
     */
    private BillLeaseFilterDataVo originalFilterData, filterData;
    BillCheckoutFilterPresenter presenter;
    /**
     * Created from the first non-empty community list and reused after that.
     */
    ListPickerDialog pickerDialog;
    /**
     * Either 0 or the value last passed to switchPaySection; copied into queryRegionChoose on
     * submit.
     */
    int payMode;

    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;

    @BindView(R.id.ipf_collect_date_range)
    ItemsPickerForm ipfCollectDateRange;

    @BindView(R.id.dsf_collect_earliest)
    DateSpinnerForm dsfCollectEarliest;

    @BindView(R.id.dsf_collect_latest)
    DateSpinnerForm dsfCollectLatest;

    @BindView(R.id.ipf_bill_items)
    ItemsPickerForm ipfBillItems;

    @BindView(R.id.ipf_special)
    ItemsPickerForm ipfSpecial;

    @BindView(R.id.btn_filter_pay_act_switch)
    Button btnFilterPayActSwitch;

    @BindView(R.id.dsf_act_collect_earliest)
    DateSpinnerForm dsfActCollectEarliest;

    @BindView(R.id.dsf_act_collect_latest)
    DateSpinnerForm dsfActCollectLatest;

    @BindView(R.id.et_house)
    EditText etHouse;

    @BindView(R.id.ipf_pay_type)
    ItemsPickerForm ipfPayType;


    @BindView(R.id.btn_filter_pay_switch)
    Button btnFilterPaySwitch;

    @BindView(R.id.rl_filter_pay_switch)
    RelativeLayout rlFilterPaySwitch;

    @BindView(R.id.rl_filter_pay_act_switch)
    RelativeLayout rlFilterPayActSwitch;

    /**
     * The layout must be set and ButterKnife bound before initData, which uses the bound views.
     * The posted runnable runs 100 ms later, after onCreate has returned, and moves focus to the
     * toolbar and scrolls the content back to the top.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_bill);
        ButterKnife.bind(this);
        initData();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.requestFocus();
                toolbar.requestFocusFromTouch();
                svContent.scrollTo(0, 0);
            }
        }, 100);
    }

    /**
     * Expects the launching intent to carry extras holding both "original_filter_data" and
     * "filter_data"; if getExtras() returned null, this line would throw.
     */
    public void initData() {
        originalFilterData = (BillLeaseFilterDataVo) getIntent().getExtras().getSerializable("original_filter_data");
        filterData = (BillLeaseFilterDataVo) getIntent().getExtras().getSerializable("filter_data");
        setupToolbarWithIcon("筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);

        //收款日期
        ipfCollectDateRange.setData(FilterDataProvider.getDateRanges());
        // Picking a quick range rewrites both collect date fields. Each case starts both calendars
        // at the current time and shifts them. A name that is not listed leaves both at today, the
        // same as "今天".
        ipfCollectDateRange.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
            @Override
            public void onItemPicked(String name, String itemValue) {


                Calendar earliest = Calendar.getInstance();
                Calendar latest = Calendar.getInstance();

                switch (name) {


                    case "全部":
                        earliest = null;
                        latest = null;
                        break;

                    case "今天":

                        break;
                    case "昨天":
                        earliest.add(Calendar.DAY_OF_MONTH, -1);
                        latest.add(Calendar.DAY_OF_MONTH, -1);
                        break;
                    // Day 0 makes the lenient Calendar roll back to the last day of the previous
                    // month. Example: on day 15 of month 5, earliest moves to day 15 of month 2
                    // and then day 1 of month 2, and latest becomes the last day of month 4, so
                    // the range covers the three whole months before the current one.
                    case "过去3个月":
                        earliest.add(Calendar.MONTH, -3);
                        earliest.set(Calendar.DAY_OF_MONTH, 1);

                        latest.add(Calendar.MONTH, 0);
                        latest.set(Calendar.DAY_OF_MONTH, 0);
                        break;
                    // The same day-0 roll: on any day of month 5 this gives day 1 to the last day
                    // of month 4.
                    case "上个月":
                        earliest.add(Calendar.MONTH, -1);
                        earliest.set(Calendar.DAY_OF_MONTH, 1);

                        latest.set(Calendar.DAY_OF_MONTH, 0);
                        break;
                    case "本月":
                        earliest.add(Calendar.MONTH, 0);
                        earliest.set(Calendar.DAY_OF_MONTH, 1);

                        latest.add(Calendar.MONTH, 0);
                        latest.set(Calendar.DAY_OF_MONTH, latest.getActualMaximum(Calendar.DAY_OF_MONTH));
                        break;
                    // Adding a month can clamp the day; for example, day 31 becomes the target
                    // month's last day. The day is then overwritten with 1 or with
                    // getActualMaximum, so on any day of month 5 the range runs from day 1 to the
                    // last day of month 6.
                    case "下个月":
                        earliest.add(Calendar.MONTH, 1);
                        earliest.set(Calendar.DAY_OF_MONTH, 1);

                        latest.add(Calendar.MONTH, 1);
                        latest.set(Calendar.DAY_OF_MONTH, latest.getActualMaximum(Calendar.DAY_OF_MONTH));
                        break;
                }

                dsfCollectEarliest.setValue(DateUtils.formatDate(earliest, "yyyy-MM-dd"));
                dsfCollectLatest.setValue(DateUtils.formatDate(latest, "yyyy-MM-dd"));
            }
        });

        ipfBillItems.setData(OptionLists.getBillCategories());
        ipfPayType.setData(OptionLists.getPaymentMethodsWithAll());
        ipfSpecial.setData(FilterDataProvider.getSpecialFilters());

        // the presenter registers itself through setPresenter
        new BillCheckoutFilterPresenterImpl(this);
        // presenter is assigned only when the constructor above calls setPresenter, so start() has
        // to come after that construction.
        presenter.start();
    }

    @Override
    public void refreshForm() {
        fillForm(filterData);
    }

    /**
     * Used for both the first fill and reset, so it has to set every widget that submitFilter
     * reads back. Numeric fields are matched to picker items by their string form.
     */
    private void fillForm(BillLeaseFilterDataVo filterData) {

        //收款账户
        switchPaySection(filterData.queryRegionChoose);


        //收款日期
        dsfCollectEarliest.setValue(filterData.deadlineStart);
        dsfCollectLatest.setValue(filterData.deadlineEnd);


        //账单项
        ipfBillItems.setChecked(String.valueOf(filterData.billType));
        //特殊账单
        ipfSpecial.setChecked(String.valueOf(filterData.specialFilter));

        //联动收款时间
        dsfActCollectEarliest.setValue(filterData.payOverTimeStart);
        dsfActCollectLatest.setValue(filterData.payOverTimeEnd);


        List<CommunityVo> communityVos = presenter.getCommunities();
        // Selects the community whose value equals communityId as text. If none matches,
        // sfCommunity keeps its current item; if several values match, the last one wins.
        // getCommunities() must not return null here.
        for (CommunityVo vo : communityVos) {
            if (vo.value.equals(String.valueOf(filterData.communityId))) {
                sfCommunity.setItem(vo.value, vo.name);
            }
        }

        etHouse.setText(filterData.roomNum);
        ipfCollectDateRange.setChecked(String.valueOf(filterData.deadlineRangeId));
        ipfBillItems.setChecked(String.valueOf(filterData.billType));

        //收款账户
        ipfPayType.setChecked(String.valueOf(filterData.fundChannel));

    }


    @Override
    public void showCommunityPicker(final List<CommunityVo> communities) {
        // The dialog is built once, from the list given on the first call that has entries. Later
        // calls reuse it and its listener, which still indexes into that first list. A null or
        // empty first list builds nothing and shows nothing.
        if (pickerDialog == null) {
            if (communities != null && communities.size() > 0) {
                pickerDialog = new ListPickerDialog<CommunityVo>(this, "小区/公寓选择", getGson().toJson(communities), "name", new ListPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int position, Object data) {
                        sfCommunity.setItem(communities.get(position).value, communities.get(position).name);
                    }
                });

                pickerDialog.show();
            }
        } else {
            pickerDialog.show();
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

    /**
     * One handler for every bound click; the click is passed to the GrowingIO VdsAgent before it
     * is dispatched by view id.
     */
    @OnClick({R.id.btn_confirm, R.id.sf_community, R.id.dsf_collect_latest, R.id.dsf_act_collect_latest, R.id.dsf_act_collect_earliest, R.id.dsf_collect_earliest, R.id.btn_filter_pay_switch, R.id.btn_filter_pay_act_switch, R.id.btn_reset})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitFilter();
                break;
            // Choosing a collect start or end date by hand sets the quick range picker to the item
            // whose value is "0". Each date dialog gets its own field's current value first. The
            // start picker passes the end value in the last slot, and the end picker passes the
            // start value in the middle slot.
            case R.id.dsf_collect_earliest:
                //收款日期：开始
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        ipfCollectDateRange.setChecked(String.valueOf(0));
                        dsfCollectEarliest.setValue(date);
                    }
                }, DateUtils.parseDate(dsfCollectEarliest.getValue()), null, DateUtils.parseDate(dsfCollectLatest.getValue())).show();
                break;
            case R.id.dsf_collect_latest:

                //收款日期：结束
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        ipfCollectDateRange.setChecked(String.valueOf(0));
                        dsfCollectLatest.setValue(date);
                    }
                }, DateUtils.parseDate(dsfCollectLatest.getValue()), DateUtils.parseDate(dsfCollectEarliest.getValue()), null).show();
                break;
            case R.id.btn_filter_pay_switch:
                switchPaySection(0);
                break;
            // The linked collect date pickers leave the quick range picker as it is.
            case R.id.dsf_act_collect_earliest:
                //联动收款时间：开始
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfActCollectEarliest.setValue(date);
                    }
                }, DateUtils.parseDate(dsfActCollectEarliest.getValue()), null, DateUtils.parseDate(dsfActCollectLatest.getValue())).show();
                break;
            case R.id.dsf_act_collect_latest:
                //联动收款时间：结束
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfActCollectLatest.setValue(date);
                    }
                }, DateUtils.parseDate(dsfActCollectLatest.getValue()), DateUtils.parseDate(dsfActCollectEarliest.getValue()), null).show();
                break;
            case R.id.btn_filter_pay_act_switch:
                switchPaySection(1);
                break;
            case R.id.sf_community:
                showCommunityPicker(presenter.getCommunities());
                break;
            // Reset only refills the widgets; filterData stays unchanged until submitFilter runs.
            case R.id.btn_reset:
                //恢复选项
                fillForm(originalFilterData);
                break;
        }
    }


    /**
     * Reads every widget back into filterData. Each picker needs at least one checked item with a
     * numeric itemValue, and sfCommunity's key must parse as an int. Otherwise get(0) or
     * Integer.parseInt throws before any result is set, and filterData may already be partly
     * updated.
     */
    public void submitFilter() {
        filterData.deadlineRangeId = Integer.parseInt(ipfCollectDateRange.getCheckedData().get(0).itemValue);
        filterData.billType = Integer.parseInt(ipfBillItems.getCheckedData().get(0).itemValue);
        filterData.fundChannel = Integer.parseInt(ipfPayType.getCheckedData().get(0).itemValue);


        filterData.deadlineStart = dsfCollectEarliest.getValue();
        filterData.deadlineEnd = dsfCollectLatest.getValue();
        filterData.payOverTimeStart = dsfActCollectEarliest.getValue();
        filterData.payOverTimeEnd = dsfActCollectLatest.getValue();
        filterData.communityId = Integer.parseInt(sfCommunity.getItemKey());
        filterData.specialFilter = Integer.parseInt(ipfBillItems.getCheckedData().get(0).itemValue);
        filterData.roomNum = etHouse.getText().toString().trim();
        filterData.queryRegionChoose = payMode;

        // specialFilter ends up holding ipfSpecial's value as parsed by DateUtils.toInt, which
        // replaces the value assigned above.
        filterData.specialFilter = DateUtils.toInt(ipfSpecial.getCheckedData().get(0).itemValue);
        // The updated filter goes back under the same "filter_data" key it arrived with.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter_data", filterData);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A value of 0 shows the rl_filter_pay_act_switch section and hides rl_filter_pay_switch; any
     * other value does the reverse. The value is kept in payMode for submitFilter.
     */
    private void switchPaySection(int btnFilterPayType) {
        payMode = btnFilterPayType;
        if (payMode == 0) {
            //切到按提交联动收款
            rlFilterPaySwitch.setVisibility(View.GONE);
            rlFilterPayActSwitch.setVisibility(View.VISIBLE);
        } else {
            //切到提交后按账单收款
            rlFilterPaySwitch.setVisibility(View.VISIBLE);
            rlFilterPayActSwitch.setVisibility(View.GONE);
        }
    }


}
