/*
 * Hosts five repair-list tabs and a bottom-sheet filter panel, and holds the filter values that
 * each RepairListFragment reads when it loads a page. onCreate finds the views and wires the
 * buttons, then calls init, which builds the tabs, starts the community request and sets up the
 * sheet and the date-range presets. The pickers and the date-range form write straight into the
 * filter fields, but nothing is re-queried until applyFilter refreshes the selected tab. A repair
 * created through openAddRepair comes back through onActivityResult, which refreshes the list when
 * the first or second tab is showing.
 */
package com.oblabex.partner.repair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.KeyboardUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.business.data.model.resp.RespCommunityList;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.repair.adapter.RepairPagerAdapter;
import com.oblabex.partner.repair.contract.RepairOwnerPresenter;
import com.oblabex.partner.repair.contract.RepairOwnerView;
import com.oblabex.partner.repair.model.RepairOwner;
import com.oblabex.partner.repair.presenter.RepairManagePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 报修管理
 */
@Route("/manage/repair")
public class RepairManageActivity extends BaseActivity implements RepairOwnerView {

    Toolbar toolbar;
    FrameLayout filterSheet;
    ViewPager viewPager;
    TabLayout tabLayout;
    SpinnerForm communitySpinner;
    SpinnerForm principalSpinner;
    EditText houseEdit;
    DateSpinnerForm startEarliestForm;//最早受理
    DateSpinnerForm startLatestForm;//最新受理
    ItemsPickerForm collectDateForm;

    /**
     * Created lazily by showCommunityPicker and kept for reuse on later taps.
     */
    private ListPickerDialog communityDialog;

    private RepairPagerAdapter pagerAdapter;
    List<RepairOwner> owners;
    ImageView filterIcon;
    ImageView addIcon;

    private BottomSheetBehavior<FrameLayout> bottomSheet;
    private RepairOwnerPresenter presenter;
    /**
     * Null until loadCommunities gets a non-empty reply; then holds a leading catch-all entry
     * followed by the reply's communities.
     */
    private List<CommunityVo> communities;
    private ListPickerDialog ownerDialog;

    /**
     * Stores tabIndex under the key the router reads back, so the activity opens on that tab.
     */
    public static Intent newIntent(Context context, Integer tabIndex) {
        Intent intent = new Intent(context, RepairManageActivity.class);
        intent.putExtra(RepairManageActivity_Router.EXTRA_TABINDEX, tabIndex);
        return intent;
    }

    /**
     * Read by init in viewPager.setCurrentItem; onPageSelected keeps it in step with the visible
     * tab.
     */
    public int tabIndex = 0;//当前选择的标签(全部,待处理,处理中,已完成,已拒绝)
    //筛选条件
    String communityId;
    /**
     * Null means no room filter; applyFilter sets it from the room box.
     */
    String roomNum;
    String beginDate;
    String endDate;
    /**
     * Set only by the router from intent extras; hasFilter ignores it, and loadPage sends the
     * fragment's own status instead.
     */
    Integer status;
    Integer ownerType;
    Integer ownerId;
    String ownerName;

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 日期范围
     */
    private List<ItemVo> createDateRangeItems() {
        // The values 0 to 3 are the keys the pick listener in init switches on; 0 matches no case
        // and so clears both dates.
        List<ItemVo> list = new ArrayList<>();
        list.add(new ItemVo("全部","0"));
        list.add(new ItemVo("近七天","1"));
        list.add(new ItemVo("本月","2"));
        list.add(new ItemVo("上个月","3"));
        return list;
    }

    /**
     * 加载小区数据
     */
    private void loadCommunities() {
        // The list is only built when the reply has at least one community; otherwise communities
        // stays null and showCommunityPicker does nothing.
        PartnerApi.getInstance().getCommunityList(new DialogCallback<RespCommunityList>() {
            @Override
            public void onSuccess(RespCommunityList data) {
                if(null!=data && null!=data.list && data.list.size()>0){
                    List<CommunityVo> list = data.list;
                    communities = new ArrayList<>();
                    // With the catch-all entry first, picker position 0 is that entry and position
                    // n is the reply's entry n-1.
                    communities.add(0, new CommunityVo("全部", ""));
                    communities.addAll(list);
                }
            }
        });
    }

    /**
     * 初始化
     */
    public void init() {
        pagerAdapter = new RepairPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(RepairListFragment_Router.builder().build(), "全部");
        pagerAdapter.addFragment(RepairListFragment_Router.builder().setStatus(0).build(), "待处理");
        pagerAdapter.addFragment(RepairListFragment_Router.builder().setStatus(1).build(), "处理中");
        pagerAdapter.addFragment(RepairListFragment_Router.builder().setStatus(2).build(), "已完成");
        pagerAdapter.addFragment(RepairListFragment_Router.builder().setStatus(4).build(), "已拒绝");

        // A limit equal to the page count keeps ViewPager from destroying any of the five pages'
        // fragments, so onPageSelected and applyFilter can call onRefresh on any of them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Shows the spinners' initial item without touching communityId or ownerName, so no filter
        // is in force yet.
        communitySpinner.setItem(String.valueOf(0), "全部");
        principalSpinner.setItem(String.valueOf(0), "全部");

        loadCommunities();

        //初始化筛选侧滑面板
        bottomSheet = BottomSheetBehavior.from(filterSheet);
        // Hideable with collapse skipped, the sheet moves only between hidden and expanded, the
        // two states that showFilter, closeFilter and onBackPressed set.
        bottomSheet.setHideable(true);
        bottomSheet.setSkipCollapsed(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding the sheet by any route also hides the keyboard that the room box may have
                // opened.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    KeyboardUtil.hideKeyboardFromActivity(RepairManageActivity.this);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every tab switch reloads page 1 of the newly shown tab with the current filter
                // values.
                tabIndex = position;
                RepairListFragment fragment = pagerAdapter.getFragment(position);
                fragment.onRefresh();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the tab given by the intent, 0 by default.
        viewPager.setCurrentItem(tabIndex);
        //受理日期范围选择初始化
        collectDateForm.post(()->{
            collectDateForm.requestLayout();
            collectDateForm.invalidate();
            collectDateForm.setChecked("0");
        });
        collectDateForm.setData(createDateRangeItems());
        collectDateForm.setChecked("0");
        // Each preset pick rewrites beginDate and endDate and shows them in the two date forms,
        // but only applyFilter sends them.
        collectDateForm.setOnPickListener((label, value)->{
            Log.d(tag, "onPick: " + label + "," + value);
            // Example for value 1: on day 20 of a month the range runs from day 13 to day 20, both
            // ends formatted as yyyy-MM-dd.
            Calendar calendar = Calendar.getInstance();
            String begin = null;
            String end = null;
            switch (value) {
                case "1"://最近七天
                    end = ConvertUtil.formatCalendar(calendar, "yyyy-MM-dd");
                    calendar.add(Calendar.DATE, -7);
                    begin = ConvertUtil.formatCalendar(calendar, "yyyy-MM-dd");
                    break;
                case "2"://本月
                    // Moves to day 1, then adds the month's length minus one; in a 30-day month
                    // that is day 1 + 29 = day 30.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    begin = ConvertUtil.formatCalendar(calendar, "yyyy-MM-dd");
                    calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                    end = ConvertUtil.formatCalendar(calendar, "yyyy-MM-dd");
                    break;
                case "3"://上个月
                    // Stepping back a month first makes the same day-1 and length arithmetic cover
                    // the previous month; for a 28-day February the end is day 1 + 27 = day 28.
                    calendar.add(Calendar.MONTH, -1);//设置成上一个月
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    begin = ConvertUtil.formatCalendar(calendar, "yyyy-MM-dd");
                    calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                    end = ConvertUtil.formatCalendar(calendar, "yyyy-MM-dd");
                    break;
            }
            // Any other value, including 0, leaves both null and so clears the date filter and
            // both date forms.
            endDate = end;
            beginDate = begin;
            startEarliestForm.setValue(beginDate);
            startLatestForm.setValue(endDate);
        });
    }

    /**
     * 打开添加
     */
    private void openAddRepair() {
        // onActivityResult checks request code 1 to refresh the list after a repair is added.
        RepairAddActivity_Router.intent(this).startForResult(1);
    }

    /**
     * 展开筛选
     */
    private void showFilter() {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void updateFilterIcon() {
        // Reflects hasFilter; in this class it is only called from applyFilter.
        if (hasFilter()) {
            filterIcon.setImageResource(R.mipmap.icon_filter_selected);
        } else {
            filterIcon.setImageResource(R.mipmap.icon_filter);
        }
    }

    /**
     * 展示新手引导
     */
    private void showGuide() {
        HighLight highLight = new HighLight(this);
        highLight.maskColor(0xA0000000);
        highLight.autoRemove(true);
        highLight.intercept(true);
        highLight.enableNext();
        // Highlights the add icon and places the guide layout 15 dp below the bottom of its
        // rectangle.
        highLight.addHighLight(R.id.ivAdd, R.layout.view_guide_simple, new HighLight.OnPosCallback() {
            @Override
            public void getPos(float rightMargin, float topMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                marginInfo.topMargin = rectF.top + rectF.height() + DensityUtil.dpToPx(RepairManageActivity.this, 15.0F);
            }
        }, new RectLightShape(0.0F, 0.0F));
        highLight.show();
    }

    /**
     * 关闭筛选
     */
    void closeFilter() {
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * 应用筛选
     */
    void applyFilter() {
        String roomNumText = houseEdit.getText().toString();
        // An empty box clears the room filter.
        roomNum = TextUtils.isEmpty(roomNumText) ? null : roomNumText;
        //刷新当前Fragment
        int index = tabLayout.getSelectedTabPosition();
        // Refreshing asks for page 1, so the list restarts with the new filter.
        RepairListFragment fragment = pagerAdapter.getFragmentAt(index);
        fragment.onRefresh();
        //如果筛选的侧滑面板没关
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        updateFilterIcon();
    }

    /**
     * 是否已筛选条件
     */
    public boolean hasFilter() {
        // True when any of these seven shared fields is non-null; status and the spinners'
        // displayed values are not checked.
        return (communityId != null
                || roomNum != null
                || beginDate != null
                || endDate != null
                || ownerType != null
                || ownerId != null
                || ownerName != null);
    }

    /**
     * 展示负责人列表
     *
     * @param owners
     */
    @Override
    public void showOwners(List<RepairOwner> owners) {
        // Stored for showOwnerPicker, which builds its dialog from this list on the first tap
        // after it arrives.
        this.owners = owners;
    }

    /**
     * 筛选重置
     */
    void resetFilter() {
        // Clears the forms and the fields but neither reloads the list nor changes the filter
        // icon; both happen on the next applyFilter.
        collectDateForm.setChecked("0");
        communitySpinner.setItem(String.valueOf(0), "全部");
        principalSpinner.setItem(String.valueOf(0), "全部");
        houseEdit.setText(null);
        startEarliestForm.setValue(null);
        startLatestForm.setValue(null);

        communityId = null;
        roomNum = null;
        beginDate = null;
        endDate = null;
        ownerType = null;
        ownerId = null;
        ownerName = null;
    }

    /**
     * 展示小区选择对话框
     */
    void showCommunityPicker() {
        // The dialog is built once, on the first tap after communities has loaded, and later taps
        // reuse it. The pick indexes communities by position, so the JSON list handed to the
        // dialog and communities share one order.
        if (null == communityDialog) {
            //如果小区列表不为空
            if (null != communities && communities.size() > 0) {
                communityDialog = new ListPickerDialog<CommunityVo>(this, "小区/公寓选择", getGson().toJson(communities), "name", (position, item) -> {
                    CommunityVo community = communities.get(position);
                    communitySpinner.setItem(community.value, community.name);
                    communityId = community.value;
                });
                communityDialog.show();
            }
        } else {
            communityDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the add screen started with request code 1 and only to a successful
        // result; other tabs reload when they are next selected.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int position = viewPager.getCurrentItem();
            if (position == 0 || position == 1) {
                //刷新当前Fragment
                RepairListFragment fragment = pagerAdapter.getFragment(position);
                fragment.onRefresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open filter sheet takes the back press; the activity closes only when the sheet is
        // already hidden.
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.repair_manage);
        // Runs before init, which reads tabIndex, so any value set from the intent is in place by
        // then.
        Router.inject(this);

        // The views are looked up before init because init dereferences them at once.
        toolbar = findTypedView(R.id.toolbar);
        filterSheet = findTypedView(R.id.sheet_filter);
        viewPager = findTypedView(R.id.pager);
        tabLayout = findTypedView(R.id.tab);
        TextView btnReset = findTypedView(R.id.btn_reset);
        TextView btnConfirm = findTypedView(R.id.btn_confirm);
        communitySpinner = findTypedView(R.id.sf_community);
        principalSpinner = findTypedView(R.id.sf_principal);
        houseEdit = findTypedView(R.id.et_house);
        startEarliestForm = findTypedView(R.id.dsf_start_earliest);
        startLatestForm = findTypedView(R.id.dsf_start_latest);
        collectDateForm = findTypedView(R.id.ipf_collect_date_range);

        LinearLayout layoutSelectionArea = findTypedView(R.id.layout_selectionArea);
        filterIcon = findTypedView(R.id.ivFilter);
        addIcon = findTypedView(R.id.ivAdd);

        findViewById(R.id.img_close).setOnClickListener(v -> closeFilter());
        findViewById(R.id.btn_reset).setOnClickListener(v -> resetFilter());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> applyFilter());
        findViewById(R.id.sf_community).setOnClickListener(v -> showCommunityPicker());
        findViewById(R.id.sf_principal).setOnClickListener(v -> showOwnerPicker());
        findViewById(R.id.dsf_start_earliest).setOnClickListener(v -> showEarliestDatePicker());
        findViewById(R.id.dsf_start_latest).setOnClickListener(v -> showLatestDatePicker());
        addIcon.setOnClickListener(v -> openAddRepair());
        filterIcon.setOnClickListener(v -> showFilter());
        setupToolbar(getString(R.string.title_activity_repair), toolbar);
        init();
        (presenter = new RepairManagePresenter(this)).loadOwners();
        // When the flag call returns true, the guide is shown after a 500 ms delay.
        if (AppPreferences.takeFirstRepairFlag()) {
            //第一次进来展示新手引导
            new Handler().postDelayed(this::showGuide, 500L);
        }
    }

    @Override
    public void setPresenter(RepairOwnerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 显示最新接收日期对话框
     */
    void showLatestDatePicker() {
        // Starts from the form's current date, or from now if the form is empty or its value fails
        // to parse as yyyy-MM-dd.
        Calendar now = Calendar.getInstance();
        String lastDate = startLatestForm.getValue();
        if (!TextUtils.isEmpty(lastDate)) {
            try {
                now.setTime(dateFormat.parse(lastDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A picked date sets endDate directly and resets the preset to 0, so no preset range shows
        // as chosen while the dates come from the pickers.
        DateTimePickerHelper picker = new DateTimePickerHelper(this, (dateTime) -> {
            startLatestForm.setValue(dateTime);
            endDate = dateTime;
            collectDateForm.setChecked("0");
        }, now, ConvertUtil.parseCalendar(startEarliestForm.getValue()), null);
        picker.show();
    }

    /**
     * 负责人选择
     */
    void showOwnerPicker() {
        //如果负责人列表不为空
        if (null == ownerDialog) {
            // Built once from owners on the first tap after they arrive; the pick sets ownerName
            // and the spinner's shown value.
            if (null != owners && owners.size() > 0) {
                ownerDialog = new ListPickerDialog<RepairOwner>(this, "负责人选择", owners, (position, item) -> {
                    ownerName = item.ownerName;
                    principalSpinner.setValue(ownerName);
                });
                ownerDialog.show();
            }
        } else {
            ownerDialog.show();
        }
    }

    /**
     * 显示最早接收日期对话框
     */
    void showEarliestDatePicker() {
        // Mirrors showLatestDatePicker: the pick sets beginDate, and the latest form's date goes
        // in the last argument instead of the fourth.
        Calendar now = Calendar.getInstance();
        String lastDate = startEarliestForm.getValue();
        if (!TextUtils.isEmpty(lastDate)) {
            try {
                now.setTime(dateFormat.parse(lastDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DateTimePickerHelper picker = new DateTimePickerHelper(this, (dateTime) -> {
            startEarliestForm.setValue(dateTime);
            beginDate = dateTime;
            collectDateForm.setChecked("0");
        }, now, null, ConvertUtil.parseCalendar(startLatestForm.getValue()));
        picker.show();
    }
}
