/*
 * Drives a workbench screen with a horizontally paged calendar on top and a tabbed pager of clue
 * lists below. On view creation it binds the views, builds the permission list and, if any code is
 * granted, asks the presenter for the schedule. The schedule callback splits the days into
 * seven-day rows and checks today. Only after that does it build the pager tabs, so they get that
 * date. Date taps, and WorkBenchRefreshEvent posts with refreshList set, broadcast a
 * ClueRefreshEvent carrying selectedDate, which is the state shared between the calendar and the
 * clue fragment. EventBus registration in onCreateView is paired with unregistering in onDestroy.
 */
package com.oblabex.partner.business.home.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.home.data.model.event.ClueRefreshEvent;
import com.oblabex.partner.business.home.data.model.event.WorkBenchRefreshEvent;
import com.oblabex.partner.business.home.data.model.resp.CalendarEntity;
import com.oblabex.partner.business.home.data.model.resp.PermissionCodeVo;
import com.oblabex.partner.business.home.data.model.resp.RespWorkSchedule;
import com.oblabex.partner.business.home.data.model.resp.WorkScheduleEntity;
import com.oblabex.partner.business.home.view.HomePagerAdapter;
import com.oblabex.partner.business.home.view.TodoMoreActivity_Router;
import com.oblabex.partner.business.home.view.adapter.CalendarAdapter;
import com.oblabex.partner.business.home.view.widget.WrapContentHeightViewPager;
import com.oblabex.partner.contract.home.WorkSchedulePresenter;
import com.oblabex.partner.contract.home.WorkScheduleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台
 */
public class WorkbenchFragment extends BaseFragment implements WorkScheduleView {
    private WorkSchedulePresenter presenter;
    /**
     * Rebuilt in place by loadPermissions. It is the source of both the comma-joined string sent
     * to the presenter and the pager tabs.
     */
    private List<PermissionCodeVo> permissionCodes = new ArrayList<>();
    private RecyclerView calendarList;
    private WrapContentHeightViewPager viewPager;
    /**
     * Unset until the first schedule arrives. After that it is read back from the adapter and
     * replaced on each date tap.
     */
    private String selectedDate;//当前选中的日期
    private LinearLayout parentLayout;
    private ImageView helpIcon;
    private ImageView moreIcon;
    private CalendarAdapter calendarAdapter;
    private HomePagerAdapter pagerAdapter;
    private RenterClueFragment renterClueFragment;


    /**
     * Splits the day list into consecutive rows of column entries and marks the checked day,
     * writing isChecked onto the passed entities themselves. Each row is a subList view of the
     * input, so the input must not be structurally changed while rows are in use. With 15 days and
     * column 7 the rows are days 0–6, 7–13 and 14; the last is shortened because column is cut to
     * listCount - i. An empty selectedDay checks every entity flagged isToday. Otherwise only
     * entities whose date equals selectedDay are checked, so a date absent from the list leaves
     * nothing checked.
     */
    public static List<CalendarEntity> buildCalendarRows(List<WorkScheduleEntity> list, int column, String selectedDay) {
        //总数
        int listCount = list.size();
        //分隔后的LIST  <key,row数据>的map
        TreeMap<Integer, List<WorkScheduleEntity>> calendarLinkedHashMap = new TreeMap<>();

        int key = 0;
        for (int i = 0; i < list.size(); i += column) {
            if (i + column > listCount) {
                column = listCount - i;
            }
            List<WorkScheduleEntity> dateList = list.subList(i, i + column);
            //注意：列表的key必须是有序的，否则得到的列表将是无序的
            calendarLinkedHashMap.put(key++, dateList);
        }
        List<CalendarEntity> lists = new ArrayList<>();
        Set<Map.Entry<Integer, List<WorkScheduleEntity>>> entrySet = calendarLinkedHashMap.entrySet();
        for (Map.Entry<Integer, List<WorkScheduleEntity>> entry : entrySet) {
            CalendarEntity calendarEntity = new CalendarEntity();
            if (entry != null && entry.getValue() != null) {
                List<WorkScheduleEntity> calendarRow = entry.getValue();
                for (WorkScheduleEntity workScheduleEntity : calendarRow) {
                    if (TextUtils.isEmpty(selectedDay)) {
                        //默认首次，选中今天
                        if (workScheduleEntity.isToday) {
                            workScheduleEntity.isChecked = true;
                        } else {
                            workScheduleEntity.isChecked = false;
                        }

                    } else {
                        if (TextUtils.equals(workScheduleEntity.date, selectedDay)) {
                            workScheduleEntity.isChecked = true;
                        } else {
                            workScheduleEntity.isChecked = false;
                        }
                    }
                }
            }
            calendarEntity.calendarRow = entry.getValue();
            lists.add(calendarEntity);
        }
        return lists;
    }

    /**
     * 显示或隐藏viewpager
     */
    private void updateViewPagerVisibility(List<PermissionCodeVo> permissionCodes) {
        if (permissionCodes != null && permissionCodes.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            setupTabs(permissionCodes);
        } else {
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * 配置tabTitle
     */
    private void setupTabs(List<PermissionCodeVo> permissionCodes) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (int i = 0; i < permissionCodes.size(); i++) {
            PermissionCodeVo permissionCodeVo = permissionCodes.get(i);
            switch (permissionCodeVo.code) {
                case "L100000":
                    renterClueFragment = new RenterClueFragment(viewPager, 0, selectedDate);
                    fragments.add(renterClueFragment);
                    titles.add(permissionCodeVo.name);
                    break;
            }
        }

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Joins codes with commas in list order, so codes L1 and L2 give "L1,L2"; an empty list gives
     * an empty string.
     */
    private String joinPermissionCodes(List<PermissionCodeVo> permissionCodes) {
        StringBuilder builder = new StringBuilder();
        if (permissionCodes.size() > 0) {
            for (int i = 0; i < permissionCodes.size(); i++) {
                PermissionCodeVo permissionCodeVo = permissionCodes.get(i);
                if (i == 0) {
                    builder.append(permissionCodeVo.code);
                } else {
                    builder.append("," + permissionCodeVo.code);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 加载租客信息卡片
     */
    private void loadPermissions() {

        if (permissionCodes == null) {
            permissionCodes = new ArrayList<>();
        } else {
            permissionCodes.clear();
        }

        if (hasFunction("L100000")) {
            permissionCodes.add(new PermissionCodeVo("租房找房", "renterClue", "L100000"));
        }
        if (permissionCodes.isEmpty()) {
            parentLayout.setVisibility(View.GONE);
        } else {
            parentLayout.setVisibility(View.VISIBLE);
            presenter.loadWorkSchedule(joinPermissionCodes(permissionCodes));
        }
    }

    /**
     * A horizontal list with PagerSnapHelper settles a fling on whole seven-day rows. The item
     * animator is removed so that setData replacing the rows redraws without change animations.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        calendarList.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(calendarList);
        calendarList.setNestedScrollingEnabled(false);
        calendarList.setHasFixedSize(true);
        calendarList.setItemAnimator(null);
        calendarAdapter = new CalendarAdapter(getContext());
        calendarAdapter.setListener(new CalendarAdapter.OnDateSelectListener() {
            @Override
            public void onDateSelected(String selectedDate) {
                WorkbenchFragment.this.selectedDate = selectedDate;
                viewPager.setCurrentItem(0, true);
                //刷新线索
                EventBus.getDefault().post(new ClueRefreshEvent(selectedDate, false));
            }
        });
        calendarAdapter.setHasStableIds(true);
        calendarList.setAdapter(calendarAdapter);
    }

    /**
     * Must run before init, because loadPermissions and the presenter callbacks use parentLayout,
     * calendarAdapter and viewPager.
     */
    private void bindViews(View view) {
        parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
        helpIcon = (ImageView) view.findViewById(R.id.iv_help);
        moreIcon = (ImageView) view.findViewById(R.id.iv_more);
        calendarList = (RecyclerView) view.findViewById(R.id.rv_calendar);
        viewPager = (WrapContentHeightViewPager) view.findViewById(R.id.vp);
        initRecyclerView();
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogs.showTipDefaultTitle(getContext(), "", "左右滑动日历，可查看前两周和后两周的工作", "我知道了");
            }
        });
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TodoMoreActivity_Router.intent(getContext()).navigate();
            }
        });
    }

    public static WorkbenchFragment newInstance() {
        return new WorkbenchFragment();
    }

    @Override
    public void setPresenter(WorkSchedulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWorkSchedule(RespWorkSchedule data) {
        if (data != null && data.list != null && data.list.size() > 0) {
            calendarAdapter.setData(buildCalendarRows(data.list, 7, ""));
            // The 100 ms delay lets the RecyclerView lay out the new rows before it scrolls to row
            // index 1, the second seven-day row.
            calendarList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calendarList.smoothScrollToPosition(1);
                }
            }, 100);
            selectedDate = calendarAdapter.getSelectedDate();
            updateViewPagerVisibility(permissionCodes);
        }
    }

    @Override
    public void showWorkScheduleUpdated(RespWorkSchedule data) {
        if (data != null && data.list != null && data.list.size() > 0) {
            calendarAdapter.setData(buildCalendarRows(data.list, 7, selectedDate));
        }
    }

    @Override
    public void init() {
        // Creates the presenter here, replacing any set through setPresenter. It then loads
        // permissions, which may send the schedule request.
        this.presenter = new com.oblabex.partner.home.presenter.WorkSchedulePresenter(this);
        loadPermissions();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_workbench, container, false);
        // The isRegistered guard prevents a second registration when the view is recreated while
        // this fragment instance lives on, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindViews(view);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * refreshCalendar reloads the schedule with the same joined codes. refreshList re-posts the
     * current selectedDate so the clue lists reload without touching the calendar. Both flags may
     * be set at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WorkBenchRefreshEvent event) {
        if (event != null) {
            if (event.refreshCalendar) {
                presenter.refreshWorkSchedule(joinPermissionCodes(permissionCodes));
            }
            if (event.refreshList) {
                EventBus.getDefault().post(new ClueRefreshEvent(selectedDate, false));
            }
        }
    }
}
