/*
 * Drives the filter bar above a bill list. It keeps one shared BillFilterModel whose date range,
 * page number and bill type go with every list and summary request. The constructor turns the
 * range into dot-separated dates, defaulting to the current month. start loads the user's
 * organisations, then the filter items, whose success then loads the community list. A confirmed
 * time range resets the list to page 1 and reloads the summary. Requests are collected in one
 * CompositeDisposable while the filter subscriber is held apart, and destroy disposes both.
 */
package com.oblabex.partner.bill.presenter2;

import android.text.TextUtils;

import com.garmetor.partner.util.DateUtil;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net2.LegacySubscriber;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.bill.data.model.AllCommunityList;
import com.oblabex.partner.business.bill.data.model.BillAmount;
import com.oblabex.partner.business.bill.data.model.BillContentList;
import com.oblabex.partner.business.bill.data.model.BillFilterData;
import com.oblabex.partner.business.bill.data.model.BillFilterModel;
import com.oblabex.partner.business.bill.data.model.resp.RespAllCommunityDetail;
import com.oblabex.partner.component.dialog.TimeRangePickerDialog;
import com.oblabex.partner.bill.contract.BillFilterView;
import com.oblabex.partner.bill.contract.BillListPresenter;
import com.oblabex.partner.bill.remote.BillRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 账单列表顶部筛选 Presenter, 包含条件筛选、时间范围等信息
 *
 * @see BillFilterView
 * @see BillFilterModel
 */
public class BillFilterPresenter implements BillListPresenter, TimeRangePickerDialog.OnTimeConfirmListener {

    private BillFilterView view;

    private CompositeDisposable disposables;

    //当前操作人所属公司
    private List<UserOrg> orgs;
    /**
     * Set from the user's orgId in getOrgList; when it is -2, the matching organisation is still
     * marked selected but its name is not shown.
     */
    private int selectedOrgId = 0;

    //账单筛选模式
    private BillFilterModel filterModel;

    //账单滚动分页当前页
    private int currentPage = 1;

    /**
     * Starts empty and is replaced whole when the filter items arrive, so getFilterData returns a
     * different object before and after that load.
     */
    private BillFilterData filterData;

    /**
     * Kept outside the composite because getBillFilterData takes the subscriber rather than
     * returning a Disposable; destroy disposes it on its own.
     */
    private LegacySubscriber<BillFilterData> filterObserver;

    public BillFilterPresenter(BillFilterView view, BillFilterModel filterModel) {

        this.view = view;
        disposables = new CompositeDisposable();
        this.filterModel = filterModel;

        filterData = new BillFilterData();

        Date date = new Date();

        if (TextUtils.isEmpty(filterModel.startDeadLine)) {//未指定起始日期
            String currentMonthStart = DateUtil.toMonthStart(DateUtil.formatDate(date, DateUtil.dotDateFormat));
            filterModel.startDeadLine = currentMonthStart;
        } else {
            // A supplied date has every hyphen turned into a dot, so it matches the dot-separated
            // form the defaults use.
            filterModel.startDeadLine = filterModel.startDeadLine.replace("-", ".");
        }

        if (TextUtils.isEmpty(filterModel.endDeadLine)) {//未指定结束日期, 默认当月最后一天
            Calendar now = Calendar.getInstance();
            now.setTime(date);

            // Moving to the next month first and only then to its day 1 avoids month-length
            // overflow. From January 31, adding a month clamps to late February, day 1 gives
            // February 1, and stepping back one day gives January 31.
            now.add(Calendar.MONTH, 1);
            now.set(Calendar.DAY_OF_MONTH, 1);
            now.add(Calendar.DAY_OF_MONTH, -1);

            filterModel.endDeadLine = DateUtil.formatDate(now.getTime(), DateUtil.dotDateFormat);

        } else {
            filterModel.endDeadLine = filterModel.endDeadLine.replace("-", ".");
        }

        view.showFilterText(filterModel.startDeadLine + " - " + filterModel.endDeadLine);
        view.setPresenter(this);
    }


    @Override public void start() {
        // Fills orgs and selectedOrgId before the filter items load, because loadCommunityList sends
        // selectedOrgId.
        orgs = getOrgList();

        //首先初始化筛选条目
        loadFilterItems();
    }

    @Override public void showTimeRangePicker() {
        TimeRangePickerDialog dialog = new TimeRangePickerDialog(view.getContext(), this, filterModel.startDeadLine,
                filterModel.endDeadLine);
        //设置可选的日期范围
        dialog.setRange("2015.01.01", "2027.12.31");
        //显示对话框
        dialog.showDialog();
    }

    /**
     * The confirmed strings are stored as given, without the hyphen conversion done in the
     * constructor. The list then restarts at page 1 with refreshing shown, and the summary is
     * reloaded for the new range.
     */
    @Override public void onTimeConfirmed(String startDate, String endDate) {
        view.showFilterText(startDate + " - " + endDate);

        filterModel.startDeadLine = startDate;
        filterModel.endDeadLine = endDate;

        loadBillList(1, true);
        loadBillAmount();
    }

    @Override public boolean hasOrgList() {
        return orgs != null && orgs.size() > 0;
    }

    /**
     * Sends selectedOrgId, which stays 0 until getOrgList reads a user. onCommunityListLoaded on success
     * follows the onFilterDataLoaded started in loadFilterItems.
     */
    @Override public void loadCommunityList() {
        RespAllCommunityDetail params = new RespAllCommunityDetail(String.valueOf(selectedOrgId));
        disposables.add(BillRepository.getInstance().getAllCommunities(new DialogCallback<AllCommunityList>() {
            @Override public void onSuccess(AllCommunityList resp) {
                //加载完毕
                filterData.mCommunityList = resp.list;
                view.onCommunityListLoaded();
            }
        }, params));
    }

    @Override public BillFilterModel getFilterModel() {
        return filterModel;
    }

    @Override public void destroy() {

        if (filterObserver != null && !filterObserver.isDisposed()){
            filterObserver.dispose();
        }
        if (disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
    }

    @Override public BillFilterData getFilterData() {
        return filterData;
    }

    /**
     * Returns the cached list once it holds at least one organisation. Otherwise it reads the
     * current user, replaces a null orgList on that user with an empty one, and marks the entry
     * whose orgId equals the user's orgId. With no user it returns whatever is cached, possibly
     * null. An empty list fails the cache check, so each later call reads the user again.
     */
    @Override public List<UserOrg> getOrgList() {
        if (orgs != null && orgs.size() > 0) {
            return orgs;
        }
        User user = UserManager.getInstance().user;
        if (user != null) {
            selectedOrgId = user.orgId;
            if (user.orgList == null) {
                user.orgList = new ArrayList<>();
            }
            orgs = user.orgList;
        } else {
            return orgs;
        }
        //记录当前选中的公司项
        for (UserOrg org : orgs) {
            if (org.orgId == selectedOrgId) {
                org.setSelected(true);
                if (selectedOrgId != -2) {
                    view.showOrgName(org.orgName);
                }
            }
        }

        return orgs;
    }

    public void loadFilterItems() {
        // onNext replaces filterData and notifies the view first. For bill type "rent" or "sdm" it
        // then selects the first item named "租金" or "水电煤暖网". Under that item it selects the first
        // "全部" child whose parentid equals the item's id and opens the children in the view. Any
        // other type leaves nothing preselected.
        filterObserver = new LegacySubscriber<BillFilterData>(view.getContext()) {
            @Override public void onNext(BillFilterData billFilterData) {
                filterData = billFilterData;
                view.onFilterDataLoaded();

                if ("rent".equals(filterModel.billFilterType)) {
                    //租金
                    Level selectedParent = null;
                    for (Level level : filterData.mItemList) {
                        if (TextUtils.equals("租金", level.name)) {
                            level.setSelected(true);
                            selectedParent = level;
                            break;
                        }
                    }
                    if (selectedParent != null) {
                        for (Level level : filterData.mItemList) {
                            if (level.parentid.equals(selectedParent.id) && level.name.equals("全部")) {
                                level.setSelected(true);
                                view.showBillItemChildren(true, selectedParent.id);
                                break;
                            }
                        }
                    }
                } else if ("sdm".equals(filterModel.billFilterType)) {
                    //水电煤暖网
                    Level selectedParent = null;
                    for (Level level : filterData.mItemList) {
                        if (TextUtils.equals("水电煤暖网", level.name)) {
                            level.setSelected(true);
                            selectedParent = level;
                            break;
                        }
                    }
                    if (selectedParent != null) {
                        for (Level level : filterData.mItemList) {
                            if (level.parentid.equals(selectedParent.id) && level.name.equals("全部")) {
                                level.setSelected(true);
                                view.showBillItemChildren(true, selectedParent.id);
                                break;
                            }
                        }
                    }

                }

                // Runs only after filterData has been replaced, so the community list lands in the
                // object the view reads; starting it earlier would let the replacement drop its
                // result.
                loadCommunityList();
            }
        };

        BillRepository.getInstance().getBillFilterData(filterObserver);
    }

    @Override public void loadBillAmount() {
        disposables.add(BillRepository.getInstance().getBillSummary(new DialogCallback<BillAmount>() {
            @Override public void onSuccess(BillAmount resp) {
                view.showBillAmount(resp);
            }
        }, filterModel));
    }

    @Override public void loadBillList(int page, boolean immediately) {
        // Page 0 means the next page: with currentPage 3, loadBillList(0, …) requests page 4 and
        // leaves refreshing untouched. Any other page is used as is and sets refreshing to the
        // immediately flag.
        if (page == 0) {
            currentPage ++;
        } else {
            currentPage = page;
            view.setRefreshing(immediately);
        }
        filterModel.currentPage = currentPage;

        disposables.add(BillRepository.getInstance().getBillList(new DialogCallback<BillContentList>() {
            @Override public void onSuccess(BillContentList data) {

                // A non-empty page shows load state 0 and the list, appended when currentPage is
                // not 1. An empty or null result on page 1 shows state 2 instead of a list. On
                // later pages the result still goes to showBillList with appending on.
                if (data != null && data.list != null && data.list.size() >= 1) {
                    view.showLoadState(0, null);
                    view.showBillList(data, currentPage != 1);
                } else {
                    //已经没有更多的数据了
                    if (currentPage == 1) {
                        view.showLoadState(2, null);
                    } else {
                        view.showBillList(data, currentPage != 1);
                    }
                }
            }

            @Override public void onError(ApiException error) {
                // Runs the base error handling before clearing the loading flag and showing state
                // 1 with the error.
                super.onError(error);
                view.setLoading(false);
                view.showLoadState(1, error);
            }
        }, filterModel));
    }
}
