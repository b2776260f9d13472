/*
 * Hosts five RepairListFragment tabs, one for each status from 0 to 4, plus a bottom-sheet filter
 * form for community, room number and report date range. A single ReqRepair, filterRequest,
 * collects the filter choices. On confirm, or when the page changes, it is handed to the selected
 * fragment, whose loadData stamps its own status and page onto it before fetching, so the tabs
 * share one request object. Route params are bound in onCreate before setupViews because
 * setupViews reads params.tab_position. The community list loads asynchronously, and the community
 * picker opens only after the list has arrived.
 */
package com.oblabex.partner.component.activity.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.route.api.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.api.repair.RepairApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.common.util.KeyboardUtils;
import com.oblabex.partner.component.activity.repair.adapter.RepairPagerAdapter;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.model.common.CommunityVo;
import com.oblabex.partner.model.params.RepairManageParams;
import com.oblabex.partner.model.repair.ReqRepair;
import com.oblabex.partner.model.sales.RespCommunityList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RepairManageActivity extends BaseActivity {

    /**
     * Set from the first menu item in onCreateOptionsMenu; updateFilterIcon dereferences it, so it
     * must be set before a page change or confirm.
     */
    MenuItem filterMenuItem;

    @BindString(R.string.title_activity_repair)
    String title;

    /**
     * Filled by RouteHelper.bind from the "params" extra that newIntent writes.
     */
    RepairManageParams params;

    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.light_gray)
    int color;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.sheet_filter)
    FrameLayout filterLayout;
    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;
    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.ipf_collect_date_range)
    ItemsPickerForm ipfCollectDateRange;
    @BindView(R.id.dsf_start_earliest)
    DateSpinnerForm dsfStartEarliest;
    @BindView(R.id.dsf_start_latest)
    DateSpinnerForm dsfStartLatest;
    @BindView(R.id.layout_selectionArea)
    LinearLayout layoutSelectionArea;

    private RepairPagerAdapter pagerAdapter;

    private BottomSheetBehavior<FrameLayout> sheetBehavior;

    /**
     * Shared filter state: edits in the sheet write here directly, and the same instance is passed
     * to the fragments, which overwrite its status and currentPage.
     */
    private ReqRepair filterRequest = new ReqRepair();

    /**
     * Null until the community request succeeds; once set, index 0 holds the "全部" entry with value
     * "0".
     */
    private List<CommunityVo> communities;
    /**
     * Created lazily on the first tap after communities have loaded, then reused.
     */
    private ListPickerDialog communityPicker;

    public static Intent newIntent(Context context, RepairManageParams params) {
        Intent intent = new Intent(context, RepairManageActivity.class);
        intent.putExtra("params", params.toJson());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_repair_manage);
        ButterKnife.bind(this);

        // Must come after the content view is set and before setupViews, which reads params.
        RouteHelper.bind(this);

        setupToolbar(title, toolbar);
        setupViews();
    }

    private void setupViews() {
        pagerAdapter = new RepairPagerAdapter(getSupportFragmentManager());
        // The tab order matches the status values: all, pending, in progress, completed and
        // rejected map to 0 through 4.
        pagerAdapter
                .addFragment(RepairListFragment.newInstance(0), "全部")
                .addFragment(RepairListFragment.newInstance(1), "待处理")
                .addFragment(RepairListFragment.newInstance(2), "处理中")
                .addFragment(RepairListFragment.newInstance(3), "已完成")
                .addFragment(RepairListFragment.newInstance(4), "已拒绝");

        // A limit equal to the page count (5) keeps every fragment and its view alive, so
        // switching tabs does not recreate the lists.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(pager);

        // The value "0" matches the "全部" entry that loadCommunities prepends.
        sfCommunity.setItem(String.valueOf(0), "全部");
        loadCommunities();

        // The sheet is either hidden or expanded: it is hideable, skips the collapsed state and
        // starts hidden.
        sheetBehavior = BottomSheetBehavior.from(filterLayout);
        sheetBehavior.setHideable(true);
        sheetBehavior.setSkipCollapsed(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        // Closes any keyboard the room number field may have opened.
                        KeyboardUtils.hideKeyboard(RepairManageActivity.this);
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // The initial tab is selected before the listener is added, so this first selection
        // triggers no onPageSelected; the fragment loads itself in onStart.
        pager.setCurrentItem(params.tab_position);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The fragment is looked up by the tab's selected position, not by the callback's
                // position argument.
                RepairListFragment fragment = pagerAdapter.getFragment(tab.getSelectedTabPosition());
                // Swaps the shared filter into the newly shown fragment; the returned value is
                // filterRequest itself.
                ReqRepair r = fragment.replaceRequest(filterRequest);
                updateFilterIcon(r);
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    fillFilterForm();
                }
                // The fragment's status and current page are written into filterRequest before the
                // fetch.
                fragment.loadData(filterRequest);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The posted task runs after layout, re-lays out the view and checks "0" again. It is
        // queued before setData but runs after setupViews returns, so the data is already set by
        // then.
        ipfCollectDateRange.post(new Runnable() {
            @Override
            public void run() {
                ipfCollectDateRange.requestLayout();
                ipfCollectDateRange.invalidate();
                ipfCollectDateRange.setChecked("0");
            }
        });
        // The items carry the values "0" to "3", which onPick receives as temp and which
        // setChecked uses.
        ipfCollectDateRange.setData(createDateRangeItems());
        ipfCollectDateRange.setChecked("0");
        ipfCollectDateRange.setOnPickListener(new ItemsPickerForm.OnPickListener() {
            @Override
            public void onPick(String text, String temp) { // 0 all, 1 last seven days, 2 this month, 3 last month
                Log.d(tag, "onPick: " + text + "," + temp);
                Calendar calendar = Calendar.getInstance();
                String dateStart = null;
                String dateEnd = null;
                switch (temp) {
                    case "0":
                        dateStart = null;
                        dateEnd = null;
                        break;
                    case "1":
                        dateEnd = DateUtils.format(calendar, "yyyy-MM-dd");
                        // If today is the 10th, the range runs from the 3rd to the 10th.
                        calendar.add(Calendar.DATE, -7);
                        dateStart = DateUtils.format(calendar, "yyyy-MM-dd");
                        break;
                    case "2":
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                        dateStart = DateUtils.format(calendar, "yyyy-MM-dd");
                        // Adding the month length minus one to day 1 lands on the last day: for a
                        // 30-day month, day 1 + 29 = day 30.
                        calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                        dateEnd = DateUtils.format(calendar, "yyyy-MM-dd");
                        break;
                    case "3":
                        // Stepping back a month before moving to day 1 makes the month-length step
                        // use the previous month's length, for example 28 or 29 days for February.
                        calendar.add(Calendar.MONTH, -1);
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                        dateStart = DateUtils.format(calendar, "yyyy-MM-dd");
                        calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                        dateEnd = DateUtils.format(calendar, "yyyy-MM-dd");
                        break;
                }
                // Only the shared request and the displayed dates change here; no list reloads
                // until confirm.
                filterRequest.reportDateStart = dateStart;
                filterRequest.reportDateEnd = dateEnd;
                filterRequest.temp = temp;
                dsfStartEarliest.setValue(filterRequest.reportDateStart);
                dsfStartLatest.setValue(filterRequest.reportDateEnd);
            }
        });
    }

    private List<ItemVo> createDateRangeItems() {
        List<ItemVo> itemVos = new ArrayList<>();
        itemVos.add(new ItemVo("全部", "0"));
        itemVos.add(new ItemVo("近七天", "1"));
        itemVos.add(new ItemVo("本月", "2"));
        itemVos.add(new ItemVo("上个月", "3"));
        return itemVos;
    }

    /**
     * Copies the shared filter back into the form fields so the sheet shows the current selection.
     */
    private void fillFilterForm() {
        // replaceRequest hands filterRequest to the current fragment and returns it, so r is the
        // shared filter.
        ReqRepair r = pagerAdapter.getFragment(tab.getSelectedTabPosition()).replaceRequest(filterRequest);
        if (r != null) {
            if (r.communityId != null) {
                if (communities != null) {
                    for (CommunityVo item : communities) {
                        // Community ids are compared as strings against each item's value. If the
                        // list has not loaded yet, the spinner keeps its current text.
                        if (item.value.equals(String.valueOf(r.communityId))) {
                            sfCommunity.setItem(item.value, item.name);
                            break;
                        }
                    }
                }
            } else {
                sfCommunity.setItem(String.valueOf(0), "全部");
            }
            etHouse.setText(r.roomNum);
            dsfStartEarliest.setValue(r.reportDateStart);
            dsfStartLatest.setValue(r.reportDateEnd);
            // A null preset is shown as "0", the "全部" range.
            if (r.temp != null) {
                ipfCollectDateRange.setChecked(r.temp);
            } else {
                ipfCollectDateRange.setChecked("0");
            }
        }
    }

    private void loadCommunities() {
        ApiClient.create(RepairApi.class)
                .getCommunityList(new ReqBase())
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new LifecycleSubscriber<RespCommunityList>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(RespCommunityList responseInfo) {
                        List<CommunityVo> temps = responseInfo.communityList;
                        communities = new ArrayList<>();
                        // Putting "全部" with value "0" at index 0 matches the default spinner item
                        // and keeps picker positions aligned with list indices.
                        communities.add(0, new CommunityVo("全部", "0"));
                        communities.addAll(temps);
                    }

                    // Failures are ignored, leaving communities null, in which case
                    // selectCommunity does nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter sheet before it leaves the screen.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.repair_manage, menu);
        // Assumes the filter action is the first item in repair_manage.
        filterMenuItem = menu.getItem(0);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_filter) {
            // Refilling the form on each open replaces an unconfirmed room number, which reaches
            // filterRequest only on confirm.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            fillFilterForm();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @OnClick(R.id.layout_selectionArea)
    void closeFilterSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @OnClick(R.id.btn_reset)
    void reset() {
        // Clears the form and the shared filter but reloads nothing; the lists change on the next
        // confirm or page change.
        ipfCollectDateRange.setChecked("0");
        sfCommunity.setItem(String.valueOf(0), "全部");
        etHouse.setText(null);
        dsfStartEarliest.setValue(null);
        dsfStartLatest.setValue(null);
        filterRequest.reset();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        String house = etHouse.getText().toString();
        // An empty field is stored as null rather than as an empty string.
        if (!TextUtils.isEmpty(house)) {
            filterRequest.roomNum = house;
        } else {
            filterRequest.roomNum = null;
        }
        // Only the visible tab reloads now; the other tabs pick up the filter on the next page
        // change.
        RepairListFragment fragment = pagerAdapter.getItem(tab.getSelectedTabPosition());
        fragment.loadData(filterRequest);
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        updateFilterIcon(filterRequest);
    }

    private void updateFilterIcon(ReqRepair r) {
        // The highlighted icon shows whenever the request reports an active selection.
        if (r.hasSelection()) {
            filterMenuItem.setIcon(R.mipmap.icon_filter_selected);
        } else {
            filterMenuItem.setIcon(R.mipmap.icon_filter);
        }
    }

    @OnClick(R.id.sf_community)
    void selectCommunity() {
        if (communityPicker == null) {
            if (communities != null && communities.size() > 0) {
                // The picker receives the list as JSON and shows each item's "name". The picked
                // position indexes back into communities, so both must keep the same order.
                communityPicker = new ListPickerDialog<>(this, "小区/公寓选择", getGson().toJson(communities), "name", new ListPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int position, Object item) {
                        CommunityVo vo = communities.get(position);
                        sfCommunity.setItem(vo.value, vo.name);
                        // The value is stored at once, but the list reloads only on confirm.
                        filterRequest.communityId = vo.value;
                    }
                });
                communityPicker.show();
            }
        } else {
            communityPicker.show();
        }
    }

    @OnClick(R.id.dsf_start_earliest)
    void selectStartDate() {
        Calendar now = Calendar.getInstance();
        String dateStart = dsfStartEarliest.getValue();
        // The picker starts on the current start date, or on today when the field is empty or does
        // not parse as yyyy-MM-dd.
        if (!TextUtils.isEmpty(dateStart)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                now.setTime(format.parse(dateStart));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The start date may not be later than the chosen end date
        DatePickerDialog2 dateStartPicker = new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                dsfStartEarliest.setValue(date);
                filterRequest.reportDateStart = date;
                // A hand-picked date sets the preset back to "0", so the range selector no longer
                // shows a preset range.
                filterRequest.temp = "0";
                ipfCollectDateRange.setChecked("0");
            }
        }, now, null, DateUtils.toCalendar(dsfStartLatest.getValue()));
        dateStartPicker.showPicker();
    }

    @OnClick(R.id.dsf_start_latest)
    void selectEndDate() {
        Calendar now = Calendar.getInstance();
        String dateEnd = dsfStartLatest.getValue();
        if (!TextUtils.isEmpty(dateEnd)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                now.setTime(format.parse(dateEnd));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The end date may not be earlier than the chosen start date
        DatePickerDialog2 dateEndPicker = new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                dsfStartLatest.setValue(date);
                filterRequest.reportDateEnd = date;
                // Setting the preset to "0" keeps the range selector consistent with a custom end
                // date.
                filterRequest.temp = "0";
                ipfCollectDateRange.setChecked("0");
            }
        }, now, DateUtils.toCalendar(dsfStartEarliest.getValue()), null);
        dateEndPicker.showPicker();
    }
}
