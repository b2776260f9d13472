/*
 * Keeps the report's date range in two Calendars owned by the activity and shows them in dotted
 * format. The list fragment is added only when the community presenter delivers its list, with the
 * filter groups and the initial range in its arguments. After that, date changes reach the list in
 * dashed format through the static QueryListener the fragment registers. onDestroy clears that
 * listener and destroys the presenter.
 */
package com.oblabex.partner.business.report.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.partner.util.DateUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.bill.data.model.Community;
import com.oblabex.partner.business.report.view.fragment.BusinessListFragment;
import com.oblabex.partner.business.sheet.contract.CommunityPresenter;
import com.oblabex.partner.business.sheet.contract.CommunityView;
import com.oblabex.partner.business.sheet.presenter.CommunityPresenterImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 经营报表：顶部选择起止日期，下方是带筛选的报表列表（BusinessListFragment）。
 * 小区列表加载完成后才创建列表页，日期变化通过 QueryListener 通知列表页重新查询。
 */
@Route("/report/business")
public class BusinessSheetActivity extends BaseActivity implements CommunityView, View.OnClickListener {

    /**
     * 列表页在 initViews 中注册自己，日期改变时收到新的起止日期（yyyy-MM-dd）
     */
    public interface QueryListener {
        void query(String startDate, String endDate);
    }

    /**
     * Static, so the fragment can register through setCallback. It stays null until then, and
     * until it is set, date changes update the fields but are not sent anywhere.
     */
    private static QueryListener queryListener;

    private Toolbar toolbar;
    private TextView tvStartDate;
    private TextView tvEndDate;

    private CommunityPresenter presenter;

    /**
     * The date picker mutates both Calendars in place. They must stay non-null after init, since
     * showDates and the filter arguments read them.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    public static void setCallback(QueryListener listener) {
        queryListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_sheet);
        // init must follow setContentView, because it looks up views in the inflated layout.
        init();
    }

    @Override
    public void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        setupToolbar(getString(R.string.title_business_sheet), toolbar);

        // 默认本月1号到今天
        endCalendar = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        // Only the day changes, so the start keeps the current time of day. For example, opened on
        // the 17th, the range runs from the 1st to the 17th of this month.
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        showDates();
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);

        presenter = new CommunityPresenterImpl(this);
        // The community list arrives later through showCommunities, and that call is what creates
        // the list fragment.
        presenter.start();
    }

    @Override
    public void setPresenter(CommunityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 筛选项：收款类型、统计方式、小区（第一项为全部）、组织（当前用户的组织列表）。
     * 每组第一项是列表页的默认值。
     */
    @Override
    public void showCommunities(List<Community> communities) {
        // A second delivery of communities, or one arriving after a restored fragment, finds the
        // container filled and changes nothing, so the list is never added twice.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        ArrayList<Level> receivables = new ArrayList<>();
        receivables.add(newLevel("0", getString(R.string.business_receivables_long)));
        receivables.add(newLevel("1", getString(R.string.business_receivables_short)));
        receivables.add(newLevel("2", getString(R.string.business_receivables_other)));

        ArrayList<Level> groups = new ArrayList<>();
        groups.add(newLevel("1", getString(R.string.business_group_inviter)));
        groups.add(newLevel("2", getString(R.string.business_group_checkin)));

        ArrayList<Level> allCommunities = new ArrayList<>();
        allCommunities.add(newLevel("0", getString(R.string.business_all_community)));
        // A null community list still yields the "all" entry with id "0" on its own.
        if (communities != null) {
            for (Community community : communities) {
                allCommunities.add(newLevel(String.valueOf(community.communityId), community.communityName));
            }
        }

        ArrayList<Level> orgs = new ArrayList<>();
        User user = UserManager.getInstance().user;
        if (user != null && user.orgList != null) {
            for (UserOrg org : user.orgList) {
                orgs.add(newLevel(String.valueOf(org.orgId), org.orgName));
            }
        }
        // When there is no org list or no user, a single "all orgs" entry is used. It is keyed by
        // the user's orgId, or by "-1" when there is no user.
        if (orgs.isEmpty()) {
            orgs.add(newLevel(user != null ? String.valueOf(user.orgId) : "-1", getString(R.string.business_all_org)));
        }

        Bundle args = new Bundle();
        args.putParcelableArrayList("filterReceivables", receivables);
        args.putParcelableArrayList("filterGroup", groups);
        args.putParcelableArrayList("filterAllCommunity", allCommunities);
        args.putParcelableArrayList("filterOrg", orgs);
        // The fragment's initial range is in dotted format, while later queries through
        // QueryListener use dashed format.
        args.putString("startTime", DateUtil.formatDate(startCalendar.getTime(), DateUtil.dotDateFormat));
        args.putString("endTime", DateUtil.formatDate(endCalendar.getTime(), DateUtil.dotDateFormat));

        BusinessListFragment fragment = BusinessListFragment.newInstance();
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the add go through even if the community response lands
        // after the activity's state was saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    private Level newLevel(String id, String name) {
        Level level = new Level();
        level.id = id;
        level.name = name;
        return level;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the start field edits the end date.
        final boolean start = v.getId() == R.id.tv_start_date;
        final Calendar calendar = start ? startCalendar : endCalendar;
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // The picker's month is zero-based, the same as Calendar's, so it is passed
                // through unchanged.
                picked.set(year, month, dayOfMonth);
                // 开始日期不能晚于结束日期
                if (start ? picked.after(endCalendar) : picked.before(startCalendar)) {
                    return;
                }
                // calendar is the captured field object, so this writes straight into
                // startCalendar or endCalendar.
                calendar.set(year, month, dayOfMonth);
                showDates();
                if (queryListener != null) {
                    queryListener.query(DateUtil.formatDate(startCalendar.getTime(), DateUtil.dashDateFormat),
                            DateUtil.formatDate(endCalendar.getTime(), DateUtil.dashDateFormat));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDates() {
        tvStartDate.setText(DateUtil.formatDate(startCalendar.getTime(), DateUtil.dotDateFormat));
        tvEndDate.setText(DateUtil.formatDate(endCalendar.getTime(), DateUtil.dotDateFormat));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        // Clearing the static listener stops a finished screen's fragment from being held or
        // called later.
        queryListener = null;
    }
}
