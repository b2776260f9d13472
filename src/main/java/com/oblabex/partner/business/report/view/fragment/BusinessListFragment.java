/*
 * Shows a paged business sheet list for a date range, narrowed by four filters: receivables type,
 * group type, community and organization, each chosen from a level list. onCreateView binds the
 * views, creates the presenter, reads the filter lists and dates from the arguments, adds four
 * hidden LevelFragments to filterLayout and requests the first page. Every request goes through
 * loadPage, which closes the filter panel and sends the current ids and dates to the presenter;
 * the presenter answers through showBusinessSheet, showEmpty or showError. Checking a filter item
 * stores its index in filterType and shows the matching fragment, and picking a level there saves
 * that filter's id and name and reloads.
 */
package com.oblabex.partner.business.report.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.DateUtil;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlist.LevelFragment;
import com.garmetor.widget.mglinkedlist.OnLevelSelectListener;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.business.AbstractPagingHelper;
import com.oblabex.partner.adapter.business.BusinessSheetListAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.ExpandLayout;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.business.report.view.BusinessSheetActivity;
import com.oblabex.partner.business.sheet.contract.BusinessSheetPresenter;
import com.oblabex.partner.business.sheet.contract.BusinessSheetView;
import com.oblabex.partner.business.sheet.presenter.BusinessSheetPresenterImpl;
import com.oblabex.partner.model.business.BusinessSheetItemModel;
import com.oblabex.partner.model.business.ReqBusinessSheet;
import com.oblabex.partner.model.business.RespBusinessSheet;

import java.util.ArrayList;
import java.util.List;

public class BusinessListFragment extends BaseFragment implements BusinessSheetView, SwipeRefreshLayout.OnRefreshListener,
        BusinessSheetListAdapter.OnItemClickListener<BusinessSheetItemModel>,
        MGFilterGroup.OnItemCheckedChangedListener, OnLevelSelectListener,
        BusinessSheetActivity.QueryListener, LevelFragment.OnShadeClickListener {

    /**
     * Each index is used in three places: as the fragment tag, as the filterType value and as the
     * case label in onLevelSelected, so the order must stay the same in all three.
     */
    private static final String[] FILTER_TAGS = {"receivables", "grouptype", "allcommunity", "org"};

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.filterGroup)
    MGFilterGroup filterGroup;

    @BindView(R.id.filterReceivablesItem)
    MGFilterItem filterReceivablesItem;

    @BindView(R.id.filterGroupItem)
    MGFilterItem filterGroupTypeItem;

    @BindView(R.id.filterCommunityItem)
    MGFilterItem filterAllCommunityItem;

    @BindView(R.id.filterOrgItem)
    MGFilterItem filterOrgItem;

    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;

    @BindView(R.id.filterLayout)
    FrameLayout filterLayout;

    @BindView(R.id.statusView)
    MGStatusLayout statusView;

    private BusinessSheetListAdapter sheetAdapter;

    private AbstractPagingHelper loadMoreHelper;
    private BusinessSheetPresenter presenter;

    /**
     * Index into FILTER_TAGS of the filter panel that was opened last; onLevelSelected reads it to
     * decide which filter a picked level belongs to.
     */
    private int filterType = 0;

    /**
     * Nothing in this class changes this value, so refresh, retry, query and filter changes all
     * request page 1.
     */
    private int currentPage = 1;

    private LevelFragment receivablesFragment, groupTypeFragment, allCommunityFragment, orgFragment;
    private ArrayList<Level> receivablesList, groupTypeList, allCommunityList, orgList;
    private String startDate;
    private String endDate;
    private int receivablesType;
    private int groupType;
    private int communityId;
    private int orgId;

    private String receivablesName;
    private String groupTypeName;
    private String communityName;
    private String orgName;

    /**
     * Shows the fragment tagged filter and hides the other three, all in one transaction, so only
     * one level list is visible at a time.
     */
    private void showFilterFragment(String filter) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        List<LevelFragment> filters = new ArrayList();

        LevelFragment showFilter = null;
        for (int i = 0, size = FILTER_TAGS.length; i < size; i++) {
            if (TextUtils.equals(filter, FILTER_TAGS[i])) {
                showFilter = (LevelFragment) getChildFragmentManager().findFragmentByTag(filter);
            } else {
                filters.add((LevelFragment) getChildFragmentManager().findFragmentByTag(FILTER_TAGS[i]));
            }
        }
        // The loop puts every tag except the one shown into filters, so with four tags the list
        // holds exactly three fragments; the tags must already be added by initFilterFragments.
        fragmentTransaction.show(showFilter);
        fragmentTransaction.hide(filters.get(0));
        fragmentTransaction.hide(filters.get(1));
        fragmentTransaction.hide(filters.get(2));
        fragmentTransaction.commit();
    }

    /**
     * Each of the four argument lists must be non-empty, because element 0 gives the default name,
     * and the community id must parse as an int, or this method throws.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        receivablesList = bundle.getParcelableArrayList("filterReceivables");
        groupTypeList = bundle.getParcelableArrayList("filterGroup");
        allCommunityList = bundle.getParcelableArrayList("filterAllCommunity");
        orgList = bundle.getParcelableArrayList("filterOrg");

        communityId = Integer.parseInt(allCommunityList.get(0).id);
        //orgId默认设置为该用户的组织
        orgId = UserManager.getInstance().user.orgId;
        receivablesName = receivablesList.get(0).name;
        groupTypeName = groupTypeList.get(0).name;
        communityName = allCommunityList.get(0).name;

        // If the user's organization is not in orgList, the first organization's name is shown,
        // while orgId keeps the user's id.
        orgName = TextUtils.isEmpty(findLevelName(orgId, orgList)) ? orgList.get(0).name : findLevelName(orgId, orgList);

        filterOrgItem.setName(orgName, true);
        filterReceivablesItem.setDefaultItemName(receivablesName);
        filterGroupTypeItem.setDefaultItemName(groupTypeName);
        filterAllCommunityItem.setDefaultItemName(communityName);
        filterOrgItem.setDefaultItemName(orgName);

        // The argument dates are converted from the dot date format to the dash date format before
        // they are sent in requests; for example, a dot-separated year.month.day becomes
        // year-month-day.
        startDate = DateUtil.reformatDate(bundle.getString("startTime"), DateUtil.dotDateFormat, DateUtil.dashDateFormat);
        endDate = DateUtil.reformatDate(bundle.getString("endTime"), DateUtil.dotDateFormat, DateUtil.dashDateFormat);
    }

    /**
     * All four fragments are added to the same container and hidden at once, and
     * showFilterFragment later toggles them by tag.
     */
    private void initFilterFragments() {
        receivablesFragment = new LevelFragment();
        groupTypeFragment = new LevelFragment();
        allCommunityFragment = new LevelFragment();
        orgFragment = new LevelFragment();

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.filterLayout, receivablesFragment, FILTER_TAGS[0]);
        fragmentTransaction.add(R.id.filterLayout, groupTypeFragment, FILTER_TAGS[1]);
        fragmentTransaction.add(R.id.filterLayout, allCommunityFragment, FILTER_TAGS[2]);
        fragmentTransaction.add(R.id.filterLayout, orgFragment, FILTER_TAGS[3]);
        fragmentTransaction.hide(receivablesFragment);
        fragmentTransaction.hide(groupTypeFragment);
        fragmentTransaction.hide(allCommunityFragment);
        fragmentTransaction.hide(orgFragment);
        fragmentTransaction.commit();

        // Listeners are attached after commit; commit is asynchronous, but these are plain setters
        // on objects that already exist.
        receivablesFragment.setOnLevelSelectListener(this);
        groupTypeFragment.setOnLevelSelectListener(this);
        allCommunityFragment.setOnLevelSelectListener(this);
        orgFragment.setOnLevelSelectListener(this);

        receivablesFragment.setOnShadeClickListener(this);
        groupTypeFragment.setOnShadeClickListener(this);
        allCommunityFragment.setOnShadeClickListener(this);
        orgFragment.setOnShadeClickListener(this);

        // The panel starts closed and opens only when a filter item is checked.
        expandLayout.setExpanded(false);
        expandLayout.setAnimationDuration(300);
        filterGroup.setOnItemCheckedChangedListener(this);
    }

    /**
     * initFilterFragments must come first, because showFilterFragment looks its fragments up by
     * tag.
     */
    private void initViews() {
        BusinessSheetActivity.setCallback(this);

        initFilterFragments();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        sheetAdapter = new BusinessSheetListAdapter(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(sheetAdapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider));

        // The helper calls back into loadPage with the page it wants, and showBusinessSheet passes
        // each response to updatePage so it can track paging.
        loadMoreHelper = new AbstractPagingHelper(sheetAdapter) {
            @Override
            public void loadPage(int page) {
                BusinessListFragment.this.loadPage(page);
            }
        };

        sheetAdapter.setOnItemClickListener(this);
        sheetAdapter.setRecyclerView(recyclerView);
        sheetAdapter.attachRecyclerView(recyclerView);
        sheetAdapter.setOnLoadMoreListener(loadMoreHelper);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public static BusinessListFragment newInstance() {
        return new BusinessListFragment();
    }

    /**
     * Null checks allow this to run before views are bound or after unbind clears them; unchecking
     * all four items closes any open filter.
     */
    private void resetFilterItems() {
        if (expandLayout != null && expandLayout.isExpanded()) {
            expandLayout.collapse();
        }
        if (filterReceivablesItem != null) {
            filterReceivablesItem.setChecked(false);
        }
        if (filterGroupTypeItem != null) {
            filterGroupTypeItem.setChecked(false);
        }
        if (filterAllCommunityItem != null) {
            filterAllCommunityItem.setChecked(false);
        }
        if (filterOrgItem != null) {
            filterOrgItem.setChecked(false);
        }
    }

    /**
     * Ids are stored as strings, so the int id is turned into text before comparing; returns null
     * when nothing matches, for example on an empty list.
     */
    private String findLevelName(int orgId, ArrayList<Level> orgList) {
        for (int i = 0; i < orgList.size(); i++) {
            if (TextUtils.equals(orgList.get(i).id, String.valueOf(orgId))) {
                return orgList.get(i).name;
            }
        }

        return null;
    }

    /**
     * Called back through BusinessSheetActivity once initViews has registered this fragment; the
     * new dates replace the previous ones for every later request.
     */
    @Override
    public void query(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        loadPage(currentPage);
    }

    /**
     * Checking an item opens the panel if it is closed and shows that filter's list; unchecking
     * one closes the panel.
     */
    @Override
    public void onItemChecked(MGFilterItem filterItem, boolean checked) {
        if (filterItem.isChecked()) {
            if (!expandLayout.isExpanded()) {
                expandLayout.expand();
            }
            switch (filterItem.getId()) {
                case R.id.filterReceivablesItem:
                    filterType = 0;
                    showFilterFragment(FILTER_TAGS[0]);
                    break;
                case R.id.filterGroupItem:
                    filterType = 1;
                    showFilterFragment(FILTER_TAGS[1]);
                    break;
                case R.id.filterCommunityItem:
                    filterType = 2;
                    showFilterFragment(FILTER_TAGS[2]);
                    break;
                case R.id.filterOrgItem:
                    filterType = 3;
                    showFilterFragment(FILTER_TAGS[3]);

                    break;
            }
        } else {
            if (expandLayout.isExpanded()) {
                expandLayout.collapse();
            }
        }
    }

    @Override
    public void onItemClick(View view, BusinessSheetItemModel model, int position) {

    }

    /**
     * Swipe-to-refresh reloads page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        loadPage(currentPage);
    }

    @Override
    public void showBusinessSheet(RespBusinessSheet model) {
        setRefreshing(false);
        statusView.showContent();
        loadMoreHelper.updatePage(model);
        sheetAdapter.bindSheet(model);

        // A new header view is inflated and set on every response, replacing whatever header the
        // adapter held before.
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_business_header, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sheetAdapter.setHeaderView(view);
    }

    /**
     * Requests a page using the filter ids and dates stored in the fields; on page 1 it also shows
     * the refresh spinner and scrolls to the top so the list is seen from its start.
     */
    public void loadPage(final int page) {
        //筛选项状态置为unChecked
        resetFilterItems();
        if (page == 1) {
            setRefreshing(true);
            recyclerView.scrollToPosition(0);
        }

        // The receivables and group type ids stay at 0 until the user picks a level, while the
        // community and organization ids are already set by initArguments.
        ReqBusinessSheet reqBusinessSheet = new ReqBusinessSheet();
        reqBusinessSheet.receivablesType = receivablesType;
        reqBusinessSheet.groupType = groupType;
        reqBusinessSheet.communityId = communityId;
        reqBusinessSheet.orgId = orgId;
        reqBusinessSheet.startDate = startDate;
        reqBusinessSheet.endDate = endDate;
        reqBusinessSheet.currentPage = page;

        presenter.requestBusinessSheet(reqBusinessSheet);
    }

    /**
     * The error view shows a message derived from the throwable, and its retry button switches to
     * the loading view and requests page 1 again.
     */
    @Override
    public void showError(Throwable throwable) {
        setRefreshing(false);
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(ErrorMessageUtils.getErrorMessage(throwable));
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                statusView.showLoading();
                loadPage(currentPage);
            }
        });
        statusView.showExceptionWith(config);
    }

    @Override
    public void setPresenter(BusinessSheetPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The order matters: views must be bound before initArguments names the filter items, and the
     * presenter must exist before init sends the first request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_business_list, null);
        ButterKnife.bind(this, rootView);
        statusView.showLoading();
        presenter = new BusinessSheetPresenterImpl(this);
        initArguments();
        initViews();
        init();

        return rootView;
    }

    @Override
    public void onViewCreated(LevelFragment levelFragment, boolean b) {
        receivablesFragment.showLevels(receivablesList, 0, true);
        groupTypeFragment.showLevels(groupTypeList, 0, true);
        allCommunityFragment.showLevels(allCommunityList, 0, true);
        orgFragment.showLevels(orgList, 0, true);
    }

    @Override
    public void onLevelSelected(View v, Level level, int position) {
        switch (filterType) {
            case 0:
                receivablesType = Integer.parseInt(level.getId());
                receivablesName = level.name;
                filterReceivablesItem.setName(receivablesName, true);
                break;
            case 1:
                groupType = Integer.parseInt(level.getId());
                groupTypeName = level.name;
                filterGroupTypeItem.setName(groupTypeName, true);
                break;
            case 2:
                communityId = Integer.parseInt(level.getId());
                communityName = level.name;
                filterAllCommunityItem.setName(communityName, true);
                break;
            case 3:
                orgId = Integer.parseInt(level.getId());
                orgName = level.name;
                filterOrgItem.setName(orgName, true);
                break;
        }
        // Reloading also runs resetFilterItems, which unchecks the item and closes the panel after
        // each pick.
        loadPage(currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onShadeClick() {
        resetFilterItems();
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
        statusView.showEmpty();
    }

    @Override
    public void init() {
        loadPage(currentPage);
    }
}
