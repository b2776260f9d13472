/*
 * Shows a bill filter form pre-filled from an incoming filter object, lets the user edit it, and
 * returns the edited object as the activity result. onCreate binds the views and calls initView,
 * which reads two filter extras, loads the option lists for the item pickers and starts a
 * presenter that supplies the community list. restoreFilter and showCommunityPicker are the view
 * callbacks that fill the form and open the community dialog. Quick date-range picks and
 * hand-picked dates both write into the same earliest/latest fields. submitFilter copies every
 * form value back into the working filter, while the reset button refills the form from the
 * untouched original.
 */
package com.oblabex.partner.component.activity.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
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
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.DateRangeUtil;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.contract.bill.filter.BillCheckoutPresenter;
import com.oblabex.partner.contract.bill.filter.BillCheckoutView;
import com.oblabex.partner.model.common.CommunityVo;
import com.oblabex.partner.model.sales.BillLeaseFilterDataVo;
import com.oblabex.partner.presenter.bill.BillFilterPresenterImpl;

import java.util.Calendar;
import java.util.List;

/**
 * 账单筛选页面
 */
public class BillFilterActivity extends BaseActivity implements View.OnClickListener, BillCheckoutView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.ipf_collect_date_range)
    ItemsPickerForm ipfCollectDateRange;
    @BindView(R.id.ipf_bill_items)
    ItemsPickerForm ipfBillItems;
    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;
    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.ipf_special)
    ItemsPickerForm ipfSpecial;
    @BindView(R.id.dsf_collect_earliest)
    DateSpinnerForm dsfCollectEarliest;
    @BindView(R.id.dsf_collect_latest)
    DateSpinnerForm dsfCollectLatest;
    @BindView(R.id.ipf_pay_type)
    ItemsPickerForm ipfPayType;
    @BindView(R.id.dsf_act_collect_earliest)
    DateSpinnerForm dsfActCollectEarliest;
    @BindView(R.id.dsf_act_collect_latest)
    DateSpinnerForm dsfActCollectLatest;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_filter_pay_switch)
    RelativeLayout rlFilterPaySwitch;
    @BindView(R.id.rl_filter_pay_act_switch)
    RelativeLayout rlFilterPayActSwitch;
    @BindView(R.id.btn_filter_pay_switch)
    Button btnFilterPaySwitch;
    @BindView(R.id.btn_filter_pay_act_switch)
    Button btnFilterPayActSwitch;

    /**
     * Created on the first showCommunityPicker call that gets a non-empty list, then reused, so
     * its items stay those of that first list.
     */
    ListPickerDialog communityPicker;

    //应收账单筛选条件
    private BillLeaseFilterDataVo originalFilter;
    /**
     * Working copy received as the filter_data extra; submitFilter overwrites its fields and sends
     * this same object back, while originalFilter is only read by reset.
     */
    private BillLeaseFilterDataVo filter;
    /**
     * Active pay tab, 0 or any other value; set only through switchPayTab and written to
     * queryRegionChoose on submit.
     */
    int switchIndex;
    /**
     * Assigned only in setPresenter.
     */
    BillCheckoutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_bill);
        ButterKnife.bind(this);
        initView();
        // Posted with a 100 ms delay so it runs after onCreate returns, leaving focus on the
        // toolbar instead of a form field such as etHouse and the scroll view at its top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.requestFocus();
                toolbar.requestFocusFromTouch();
                svContent.scrollTo(0, 0);
            }
        }, 100);
    }

    public void initView() {
        // Both extras are required: getExtras returns null when the intent carries none, and a
        // missing key leaves the field null, which fillForm and submitFilter then dereference.
        originalFilter = (BillLeaseFilterDataVo) getIntent().getExtras().getSerializable("original_filter_data");
        filter = (BillLeaseFilterDataVo) getIntent().getExtras().getSerializable("filter_data");
        initToolbar("筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);
        //收款日期/收款日期起止
        ipfCollectDateRange.setData(DateRangeUtil.getDateRangeItems());
        ipfCollectDateRange.setOnPickListener(new ItemsPickerForm.OnPickListener() {
            @Override
            public void onPicked(String itemName, String itemValue) {
                // Both ends start at the current moment; each case below moves them, and an item
                // name with no case keeps today for both ends.
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                switch (itemName) {
                    case "全部":
                        start = null;
                        end = null;
                        break;
                    case "今天":
                        break;
                    case "昨天":
                        start.add(Calendar.DATE, -1);
                        end.add(Calendar.DATE, -1);
                        break;
                    case "本月":
                        // Adding zero months leaves the month as it is; the range runs from day 1
                        // to getActualMaximum, for example day 1 to day 28 in a 28-day February.
                        start.add(Calendar.MONTH, 0);
                        start.set(Calendar.DAY_OF_MONTH, 1);

                        end.add(Calendar.MONTH, 0);
                        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                        break;
                    case "上个月":
                        start.add(Calendar.MONTH, -1);
                        start.set(Calendar.DAY_OF_MONTH, 1);
                        // day 0 rolls back to the last day of the previous month
                        end.set(Calendar.DAY_OF_MONTH, 0);
                        break;
                    case "下个月":
                        start.add(Calendar.MONTH, 1);
                        start.set(Calendar.DAY_OF_MONTH, 1);

                        end.add(Calendar.MONTH, 1);
                        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                        break;
                    case "过去3个月":
                        // Covers the three whole months before the current one: in month M, start
                        // moves to day 1 of M-3 and end, through day 0 of M, to the last day of
                        // M-1, so the current month is left out.
                        start.add(Calendar.MONTH, -3);
                        start.set(Calendar.DAY_OF_MONTH, 1);

                        end.add(Calendar.MONTH, 0);
                        end.set(Calendar.DAY_OF_MONTH, 0);
                        break;
                    default:
                        break;
                }
                // Written as yyyy-MM-dd text; submitFilter later copies these strings unchanged
                // into deadlineStart and deadlineEnd.
                dsfCollectEarliest.setValue(DateUtils.format(start, "yyyy-MM-dd"));
                dsfCollectLatest.setValue(DateUtils.format(end, "yyyy-MM-dd"));
            }
        });
        //账单项目
        ipfBillItems.setData(DateRangeUtil.getBillItems());
        //付款方式
        ipfPayType.setData(DateRangeUtil.getPayTypeItems());
        //特殊筛选
        ipfSpecial.setData(DateRangeUtil.getSpecialItems());

        //小区/公寓选择器
        new BillFilterPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void restoreFilter() {
        // Fills the form from the working filter, so a reopened screen shows the previously
        // submitted choices rather than the original ones.
        fillForm(filter);
    }

    private void fillForm(BillLeaseFilterDataVo _filter) {
        // The tab is switched first, so switchIndex matches the filter before any field is filled.
        switchPayTab(_filter.queryRegionChoose);
        //收款日期起止
        dsfCollectEarliest.setValue(_filter.deadlineStart);
        dsfCollectLatest.setValue(_filter.deadlineEnd);
        //账单项目
        ipfBillItems.setChecked(String.valueOf(_filter.billType));
        //特殊筛选
        ipfSpecial.setChecked(String.valueOf(_filter.specialFilter));
        //实收账单实际收款起止日期
        dsfActCollectEarliest.setValue(_filter.payOverTimeStart);
        dsfActCollectLatest.setValue(_filter.payOverTimeEnd);

        //小区/公寓选择器
        for (CommunityVo communityVo : presenter.getCommunities()) {
            if (communityVo.value.equals(String.valueOf(_filter.communityId))) {
                sfCommunity.setItem(communityVo.value, communityVo.name);
            }
        }
        etHouse.setText(_filter.roomNum);

        //收款日期/收款日期起止
        ipfCollectDateRange.setChecked(String.valueOf(_filter.deadlineRangeId));
        //账单项目
        ipfBillItems.setChecked(String.valueOf(_filter.billType));
        //付款方式
        ipfPayType.setChecked(String.valueOf(_filter.fundChannel));
    }

    @Override
    public void showCommunityPicker(final List<CommunityVo> communities) {
        // A null or empty list shows nothing and leaves communityPicker null, so the next call
        // tries again with whatever list it gets.
        if (null == communityPicker) {
            if (communities != null && communities.size() > 0) {
                // The list reaches the dialog as Gson JSON with name as the display field; the
                // picked index code reads value and name back from the communities list captured
                // here.
                communityPicker = new ListPickerDialog<>(this, "小区/公寓选择",
                        getGson().toJson(communities),
                        "name", new ListPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int code, Object data) {
                        sfCommunity.setItem(communities.get(code).value,
                                communities.get(code).name);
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

    @OnClick({R.id.btn_confirm, R.id.dsf_collect_earliest, R.id.dsf_collect_latest, R.id.btn_filter_pay_switch, R.id.dsf_act_collect_earliest, R.id.dsf_act_collect_latest,
            R.id.btn_filter_pay_act_switch, R.id.sf_community, R.id.btn_reset})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Hands the click to the VdsAgent analytics hook before the view-specific handling below.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitFilter();
                break;
            case R.id.dsf_collect_earliest:
                // Picking a date by hand checks value 0 in the quick range picker, so that picker
                // no longer shows a preset once the dates are set manually. The paired latest date
                // is also passed, so the dialog sees the other end of the range.
                new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        ipfCollectDateRange.setChecked(String.valueOf(0));
                        dsfCollectEarliest.setValue(date);
                    }
                }, DateUtils.parse(dsfCollectEarliest.getValue()), null, DateUtils.parse(dsfCollectLatest.getValue())).showDialog();
                break;
            case R.id.dsf_collect_latest:
                // Mirrors the earliest case: the earliest date goes in the slot the earliest case
                // leaves null, and the last argument is null.
                new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        ipfCollectDateRange.setChecked(String.valueOf(0));
                        dsfCollectLatest.setValue(date);
                    }
                }, DateUtils.parse(dsfCollectLatest.getValue()), DateUtils.parse(dsfCollectEarliest.getValue()), null).showDialog();
                break;
            case R.id.btn_filter_pay_switch:
                switchPayTab(0);
                break;
            case R.id.dsf_act_collect_earliest:
                // The actual-collect dates are independent of the quick range picker, so nothing
                // is re-checked there.
                new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfActCollectEarliest.setValue(date);
                    }
                }, DateUtils.parse(dsfActCollectEarliest.getValue()), null, DateUtils.parse(dsfActCollectLatest.getValue())).showDialog();
                break;
            case R.id.dsf_act_collect_latest:
                new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        dsfActCollectLatest.setValue(date);
                    }
                }, DateUtils.parse(dsfActCollectLatest.getValue()), DateUtils.parse(dsfActCollectEarliest.getValue()), null).showDialog();
                break;
            case R.id.btn_filter_pay_act_switch:
                switchPayTab(1);
                break;
            case R.id.sf_community:
                // Shows the dialog built on first use; later lists from the presenter do not
                // replace its items.
                showCommunityPicker(presenter.getCommunities());
                break;
            case R.id.btn_reset:
                // Reset only refills the form from originalFilter; filter itself changes only on
                // confirm, and the screen stays open.
                fillForm(originalFilter);
                break;
        }
    }

    public void submitFilter() {
        // Each picker must have at least one checked item, since get(0) is read, and that item's
        // value must parse as an int; otherwise this throws before any result is set.
        filter.deadlineRangeId = Integer.parseInt(ipfCollectDateRange.getCheckedData().get(0).itemValue);
        filter.billType = Integer.parseInt(ipfBillItems.getCheckedData().get(0).itemValue);
        filter.fundChannel = Integer.parseInt(ipfPayType.getCheckedData().get(0).itemValue);

        filter.deadlineStart = dsfCollectEarliest.getValue();
        filter.deadlineEnd = dsfCollectLatest.getValue();

        filter.payOverTimeStart = dsfActCollectEarliest.getValue();
        filter.payOverTimeEnd = dsfActCollectLatest.getValue();

        // The community key must also be numeric, because parseInt throws on an empty or
        // non-numeric key.
        filter.communityId = Integer.parseInt(sfCommunity.getItemKey());
        filter.specialFilter = Integer.parseInt(ipfBillItems.getCheckedData().get(0).itemValue);
        filter.roomNum = etHouse.getText().toString().trim();

        // Stores the active pay tab, so fillForm restores the same tab next time.
        filter.queryRegionChoose = switchIndex;
        // specialFilter takes its final value here from the special-filter picker, converted by
        // DateUtils.toInt rather than parseInt.
        filter.specialFilter = DateUtils.toInt((Object) ipfSpecial.getCheckedData().get(0).itemValue);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Returned under the same filter_data key that initView reads, so the caller can pass it
        // straight back when it reopens this screen.
        bundle.putSerializable("filter_data", filter);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A value of 0 hides rlFilterPaySwitch and shows rlFilterPayActSwitch; any other value, not
     * just 1, shows the opposite pair.
     */
    private void switchPayTab(int queryRegionChoose) {
        switchIndex = queryRegionChoose;
        if (switchIndex == 0) {
            rlFilterPaySwitch.setVisibility(View.GONE);
            rlFilterPayActSwitch.setVisibility(View.VISIBLE);
        } else {
            rlFilterPaySwitch.setVisibility(View.VISIBLE);
            rlFilterPayActSwitch.setVisibility(View.GONE);
        }
    }
}
