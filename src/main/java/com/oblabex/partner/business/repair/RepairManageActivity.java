/*
 * Hosts the repair-management screen: five RepairListFragment tabs for statuses 0 to 4 in a
 * ViewPager with a TabLayout, plus a filter form in a bottom sheet. One shared ReqRepair,
 * filterRequest, collects the filter choices: community, room number, report date range, and the
 * quick range key in temp. The form widgets write into filterRequest as the user picks, and
 * confirm sends it to the selected tab's requestList. Switching tabs passes the same object to the
 * new tab's buildRequest and requestList, so the filter follows the user while each tab stamps its
 * own status and page. The community list is loaded once at startup and must arrive before the
 * community picker can open.
 */
package com.oblabex.partner.business.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.KeyboardUtils;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.api.community.CommunityApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.handler.ResponseCallback;
import com.oblabex.partner.base.net.handler.ResultTransformer;
import com.oblabex.partner.base.net.handler.SchedulerTransformer;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.business.repair.adapter.RepairPagerAdapter;
import com.oblabex.partner.model.common.CommunityVo;
import com.oblabex.partner.model.repair.ReqRepair;
import com.oblabex.partner.model.sales.RespCommunityList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 报修管理
 */
@Route(path = "/manage/repair")
public class RepairManageActivity extends BaseActivity {

    /**
     * Filled from the route extra by Router.bind in onCreate and used by initViews to pick the
     * starting tab; it stays 0 without the extra.
     */
    public int tabIndex;


    @BindString(R.string.title_activity_repair)
    String title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab)
    TabLayout tab;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.light_gray)
    int color;
    @BindView(R.id.pager)
    ViewPager pager;
    private RepairPagerAdapter pagerAdapter;

    /**
     * The extra key matches EXTRA_TABINDEX, which RepairManageActivity_Router reads back into
     * tabIndex.
     */
    public static Intent createIntent(Context context, Integer tabIndex) {
        Intent intent = new Intent(context, RepairManageActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        return intent;
    }

    //---- 过滤条件
    private ReqRepair filterRequest = new ReqRepair();
    @BindView(R.id.sheet_filter)
    FrameLayout filterLayout;
    /**
     * Assigned in onCreateOptionsMenu; updateFilterIcon uses it, so icon updates depend on the
     * menu already existing.
     */
    MenuItem filterMenuItem;
    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;

    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.dsf_start_earliest)
    DateSpinnerForm dsfStartEarliest;
    @BindView(R.id.dsf_start_latest)
    DateSpinnerForm dsfStartLatest;
    @BindView(R.id.ipf_collect_date_range)
    ItemsPickerForm ipfCollectDateRange;
    @BindView(R.id.layout_selectionArea)
    LinearLayout layoutSelectionArea;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    private BottomSheetBehavior<FrameLayout> sheetBehavior;
    /**
     * Built on the first tap once communities have loaded, then reused for every later tap.
     */
    private ListPickerDialog communityPicker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_repair_manage);
        ButterKnife.bind(this);
        // The route extra is applied before initViews, which reads tabIndex.
        Router.bind(this);
        initToolbar(title, toolbar);
        initViews();
    }

    private void initViews() {
        pagerAdapter = new RepairPagerAdapter(getSupportFragmentManager());
        pagerAdapter
                .addFragment(RepairListFragment.newInstance(0), "全部")
                .addFragment(RepairListFragment.newInstance(1), "待处理")
                .addFragment(RepairListFragment.newInstance(2), "处理中")
                .addFragment(RepairListFragment.newInstance(3), "已完成")
                .addFragment(RepairListFragment.newInstance(4), "已拒绝");
        // The offscreen limit equals the page count (5), so every tab's view is kept while the
        // user switches tabs.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(pager);
        sfCommunity.a(String.valueOf(0), "全部");
        // Runs asynchronously; until it succeeds, communityList is null and selectCommunity
        // returns without opening anything.
        loadCommunities();

        //---- 过滤 bottom sheet
        sheetBehavior = BottomSheetBehavior.from(filterLayout);
        sheetBehavior.a(true);
        sheetBehavior.b(true);
        sheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        // Hides the keyboard whenever the sheet becomes hidden, e.g. after typing
                        // a room number.
                        KeyboardUtils.hideSoftInput(RepairManageActivity.this);
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });


        //--- end 过滤

        pager.setCurrentItem(tabIndex);
        // The listener is added after the initial setCurrentItem, so the starting tab loads
        // through its own setupViews rather than through this callback.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                RepairListFragment fragment = pagerAdapter.getFragment(tab.getSelectedTabPosition());
                // The new tab adopts filterRequest and stamps its status and page on it; the icon
                // is updated 200 ms later through a Handler on the UI thread.
                final ReqRepair req = fragment.buildRequest(filterRequest);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateFilterIcon(req);
                    }
                }, 200L);

                if (sheetBehavior.a() == BottomSheetBehavior.STATE_COLLAPSED) {
                    // 更新筛选条件
                    fillFilterForm();
                }

                // Loads the newly selected tab with the shared filter, so the same filters apply
                // after every tab switch.
                fragment.requestList(filterRequest);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 更新日期列表
        ipfCollectDateRange.post(new Runnable() {
            @Override
            public void run() {
                // Posted work runs after initViews returns, so it follows setData below and
                // re-applies the "0" (全部) selection after layout.
                ipfCollectDateRange.requestLayout();
                ipfCollectDateRange.invalidate();
                ipfCollectDateRange.setChecked("0");
            }
        });
        // Options and keys come from buildFilterItems; key "0" means no date limit.
        ipfCollectDateRange.setData(buildFilterItems());
        ipfCollectDateRange.setChecked("0");

        ipfCollectDateRange.setOnPickListener(new ItemsPickerForm.OnPickListener() {
            @Override
            public void onPick(String name, String value) {
                Log.d(RepairManageActivity.this.TAG, "onPick: " + name + "," + value);


                String startDate = null;
                String endDate = null;
                Calendar calendar = Calendar.getInstance();
                // Turns the quick range key into yyyy-MM-dd bounds; an unknown key leaves both
                // null, the same as "0".
                switch (value) {
                    case "0":
                        endDate = null;
                        startDate = null;
                        break;
                    case "1":
                        // Key "1" runs from seven days back to today, e.g. on the 15th of a month
                        // the range is the 8th to the 15th.
                        endDate = DateUtils.format(calendar, "yyyy-MM-dd");
                        calendar.add(Calendar.DATE, -7);
                        startDate = DateUtils.format(calendar, "yyyy-MM-dd");
                        break;
                    case "2":
                        // Key "2" is the current month: after moving to day 1, adding the month's
                        // maximum minus 1 lands on the last day, e.g. days 1 to 30 in a 30-day
                        // month.
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                        startDate = DateUtils.format(calendar, "yyyy-MM-dd");

                        calendar.add(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                        endDate = DateUtils.format(calendar, "yyyy-MM-dd");
                        break;
                    case "3":
                        // Key "3" does the same for the previous month; the maximum is read after
                        // stepping back, so a 28-day February ends on day 28.
                        calendar.add(Calendar.MONTH, -1);
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                        startDate = DateUtils.format(calendar, "yyyy-MM-dd");

                        calendar.add(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                        endDate = DateUtils.format(calendar, "yyyy-MM-dd");
                        break;
                }

                // Stores the range and the key and mirrors the dates into the two date fields;
                // nothing is sent until confirm or a tab switch.
                filterRequest.reportDateStart = startDate;
                filterRequest.reportDateEnd = endDate;
                filterRequest.temp = value;

                dsfStartEarliest.setValue(filterRequest.reportDateStart);
                dsfStartLatest.setValue(filterRequest.reportDateEnd);

            }
        });
    }

    /**
     * The keys are matched by the switch in onPick and by setChecked, so they must stay "0" to "3"
     * even if the labels change.
     */
    private List<ItemVo> buildFilterItems() {
        List<ItemVo> list = new ArrayList<>();
        ItemVo item1 = new ItemVo("全部", "0");
        list.add(item1);
        list.add(new ItemVo("近七天", "1"));
        list.add(new ItemVo("本月", "2"));
        list.add(new ItemVo("上个月", "3"));
        return list;
    }

    /**
     * Copies the current tab's view of the filter back into the form; buildRequest also re-targets
     * filterRequest to this tab's status and page.
     */
    private void fillFilterForm() {
        RepairListFragment fragment = pagerAdapter.getFragment(tab.getSelectedTabPosition());
        ReqRepair req = fragment.buildRequest(filterRequest);

        if (req == null) {
            return;
        }

        // A null communityId shows 全部; otherwise the loaded list is searched by id, and if the
        // list is not loaded or no entry matches, the field keeps its previous value.
        if (req.communityId == null) {
            String zero = String.valueOf(0);
            sfCommunity.a(zero, "全部");
        } else if (communityList != null) {
            for (CommunityVo vo : communityList) {
                // String.valueOf lets communityId be compared with the string value field whatever
                // its declared type.
                if (vo.value.equals(String.valueOf(req.communityId))) { // 找到
                    sfCommunity.a(vo.value, vo.name);
                    break;
                }
            }
        }

        etHouse.setText(req.roomNum);
        dsfStartEarliest.setValue(req.reportDateStart);
        dsfStartLatest.setValue(req.reportDateEnd);

        // A null key falls back to "0", the 全部 date option.
        if (req.temp != null) {
            ipfCollectDateRange.setChecked(req.temp);
        } else {
            ipfCollectDateRange.setChecked("0");
        }
    }

    private List<CommunityVo> communityList;

    /**
     * Fetches the communities once; errors are ignored, so a failed load leaves communityList null
     * and the picker unavailable.
     */
    private void loadCommunities() {

        ApiClient.create(CommunityApi.class).getCommunityList(new ReqBase())
                .d(new ResultTransformer()).a(new SchedulerTransformer())
                .b(new ResponseCallback<RespCommunityList>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(RespCommunityList list) {
                        List<CommunityVo> communities = list.communityList;
                        // A new list puts 全部 with value "0" at index 0, ahead of the server's
                        // entries, matching the default shown in the form.
                        communityList = new ArrayList<>();
                        communityList.add(0, new CommunityVo("全部", "0"));
                        communityList.addAll(communities);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void onBackPressed() {
        if (sheetBehavior.a() != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.repair_manage, menu);
        // Takes the first menu item as the filter icon, so the filter action must stay first in
        // repair_manage.
        filterMenuItem = menu.getItem(0);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Opening the filter refreshes the form from the current tab's request before the user
        // edits it.
        if (item.getItemId() == R.id.action_filter) {
            sheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
            fillFilterForm();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @OnClick(R.id.ctv_close)
    void closeFilterSheet() {
        sheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * 重置
     */
    @OnClick(R.id.btn_reset)
    void reset() {
        // Resets the widgets and calls filterRequest.reset(), but sends no request, so the lists
        // change only on confirm or a tab switch.
        ipfCollectDateRange.setChecked("0");
        sfCommunity.a(String.valueOf(0), "全部");
        etHouse.setText(null);
        dsfStartEarliest.setValue(null);
        dsfStartLatest.setValue(null);
        filterRequest.reset();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Only the room number is read at confirm time; the other fields were written to
        // filterRequest as they were picked, and an empty box sets roomNum to null.
        String temp = etHouse.getText().toString();
        if (!TextUtils.isEmpty(temp)) {
            filterRequest.roomNum = temp;
        } else {
            filterRequest.roomNum = null;
        }
        // The selected tab receives the shared filter, and requestList stamps that tab's status
        // and page onto it.
        pagerAdapter.getPageFragment(tab.getSelectedTabPosition()).requestList(filterRequest);

        if (sheetBehavior.a() != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
        }

        // The icon switches to the selected version when hasSelection() is true and back
        // otherwise.
        updateFilterIcon(filterRequest);
    }

    private void updateFilterIcon(ReqRepair req) {
        if (req.hasSelection()){
            filterMenuItem.setIcon(R.mipmap.icon_filter_selected);
        } else {
            filterMenuItem.setIcon(R.mipmap.icon_filter);
        }
    }


    @OnClick(R.id.sf_community)
    void selectCommunity() {
        // If communities have not loaded, the tap is ignored and the picker is not built, so a
        // later tap tries again.
        if (communityPicker == null) {
            if (communityList == null || communityList.size() <= 0) {
                return;
            }
            // The list is passed as JSON with "name" as the label field; positions index back into
            // communityList, which must keep its order.
            communityPicker = new ListPickerDialog<CommunityVo>(this,
                    "小区/公寓选择", getGson().toJson(communityList), "name", new ListPickerDialog.ItemPickListener() {
                @Override
                public void onItemPicked(int position, Object item) {
                    CommunityVo vo = communityList.get(position);
                    sfCommunity.a(vo.value, vo.name);
                    // Only the id goes into the filter; picking 全部 sets communityId to "0" rather
                    // than null.
                    filterRequest.communityId = vo.value;
                }
            });
            communityPicker.show();
        } else {
            communityPicker.show();
        }
    }

    @OnClick(R.id.dsf_start_earliest)
    void selectStartDate() {
        Calendar initCalendar = Calendar.getInstance();

        // The picker starts at the field's current date, or at today if the field is empty or not
        // parseable as yyyy-MM-dd.
        String initDate = dsfStartEarliest.getValue();

        if (!TextUtils.isEmpty(initDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(initDate);
                initCalendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String latest = dsfStartLatest.getValue();

        new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String dateStr) {
                dsfStartEarliest.setValue(dateStr);
                filterRequest.reportDateStart = dateStr;
                // A hand-picked date sets temp and the quick range to "0", so fillFilterForm later
                // shows 全部 beside the custom dates.
                filterRequest.temp = "0";

                ipfCollectDateRange.setChecked("0");
            }
        }, initCalendar, null, DateUtils.parseCalendar(latest)).showDialog();
    }

    @OnClick(R.id.dsf_start_latest)
    void selectEndDate() {
        Calendar initCalendar = Calendar.getInstance();

        String initDate = dsfStartLatest.getValue();

        if (!TextUtils.isEmpty(initDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(initDate);
                initCalendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String earliest = dsfStartEarliest.getValue();

        new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {

            @Override
            public void onDateSelected(String dateStr) {
                // Mirrors selectStartDate, writing reportDateEnd and resetting the quick range to
                // "0".
                dsfStartLatest.setValue(dateStr);
                filterRequest.reportDateEnd = dateStr;
                filterRequest.temp = "0";
                ipfCollectDateRange.setChecked("0");
            }
        }, initCalendar, DateUtils.parseCalendar(earliest), null).showDialog();
    }


}
