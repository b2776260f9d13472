/*
 * Shows a filterable, paged grid of rooms grouped by community and floor, and lets the user expand
 * one room's details inline below its row. Four filter items in filterGroup each open a child
 * panel, and all four panels share the collapsible filterLayout. Each pick is written into
 * houseListRequest, which init takes from the parent HouseStatusFragment, and loadPage sends that
 * request to the presenter. The presenter answers through the HouseListView callbacks, which
 * replace or merge into communities, rebuild the tree items from it and redraw the adapter.
 * ButterKnife binding must come before init, and initViews must create the panels before
 * registering them and before loadPage uses sectionDecoration and promotionFilter.
 */
package com.oblabex.partner.house;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.GsonUtil;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlist.LevelFragment;
import com.garmetor.widget.mglinkedlist.OnLevelSelectListener;
import com.oblabex.partner.base.business.data.model.house.CommunityList;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.ExpandLayout;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.house.contract.HouseListPresenter;
import com.oblabex.partner.house.contract.HouseListView;
import com.oblabex.partner.house.data.model.CommunityBean;
import com.oblabex.partner.house.data.model.CommunityTitleItem;
import com.oblabex.partner.house.data.model.FloorBean;
import com.oblabex.partner.house.data.model.FloorTitleItem;
import com.oblabex.partner.house.data.model.HouseBean;
import com.oblabex.partner.house.data.model.HouseItem;
import com.oblabex.partner.house.data.model.req.ReqGetHouseList;
import com.oblabex.partner.house.data.model.resp.RespHouseStatus;
import com.oblabex.partner.house.presenter.HouseListPresenterImpl;
import com.oblabex.partner.house.ui.XRecyclerView;
import com.oblabex.partner.house.utils.HouseListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for the panels' level picks and shade taps, the list's
 * load-more and touch events, and the filter items' check changes.
 */
public class HouseStatusInfoFragment extends BaseFragment implements HouseListView, OnLevelSelectListener, LevelFragment.OnShadeClickListener,
        XRecyclerView.OnLoadMoreListener, MGFilterGroup.OnItemCheckedChangedListener, XRecyclerView.OnTouchInterceptor {
    /**
     * The order of these titles matches selectedFilterIndex 0 to 3. They also serve as the child
     * fragment tags that showFilterFragment looks up.
     */
    private final String[] filterTitles = new String[]{"业务状态", "全部小区", "出租状态", "更多筛选"};
    @BindView(R2.id.expandLayout)
    ExpandLayout expandLayout;
    @BindView(R2.id.filterGroup)
    MGFilterGroup filterGroup;
    @BindView(R2.id.filterBussinessStatus)
    MGFilterItem filterBussinessStatus;
    @BindView(R2.id.filterSelectCommunity)
    MGFilterItem filterSelectCommunity;
    @BindView(R2.id.filterRentStatus)
    MGFilterItem filterRentStatus;
    @BindView(R2.id.filterPromotion)
    MGFilterItem filterPromotion;
    @BindView(R2.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.statusLayout)
    MGStatusLayout statusLayout;
    @BindView(R2.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.fab_scroll_to_top)
    FloatingActionButton fabButton;
    public HouseListPresenter presenter;
    /**
     * Records which panel is open, so onLevelSelected knows which request field a picked level
     * belongs to.
     */
    private int selectedFilterIndex = 0;
    private LevelFragment businessStatusFilter;
    private LevelFragment communityFilter;
    private LevelFragment rentStatusFilter;
    private HouseStatusPromotionMenuFragment promotionFilter;
    private ArrayList<Level> rentStatusLevels;
    /**
     * Option lists for the promotion panel. They are loaded in initPromotionFilter and handed to
     * the panel in onViewCreated.
     */
    private ArrayList<ItemVo> houseTypeItems, pictureStatusItems, displayStatusItems, spreadChannelItems;
    private TreeRecyclerAdapter treeAdapter;
    private StickyHeaderDecoration sectionDecoration;
    private ArrayList<Level> businessStatusLevels;
    private ArrayList<Level> districtLevels;
    /**
     * An empty Level means no single community is chosen. onLevelSelected compares ids against it
     * so that a second tap on the same community clears the choice.
     */
    private Level selectedCommunity = new Level();
    /**
     * The data source for the whole list. Page 1 replaces it and later pages merge into it, and
     * the tree items are always rebuilt from it.
     */
    private List<CommunityBean> communities = new ArrayList<>();
    /**
     * Flattened tree rows built from communities. The adapter and the item decoration index into
     * this list by position.
     */
    private List<TreeItem> items = new ArrayList<>();
    /**
     * The requested page. loadPage sets it before sending, and showRefreshedHouseList compares it
     * with totalPage before taking the server's pageNum.
     */
    private int pageNum = 1;
    /**
     * 0 is normal browsing and 1 is showing search results. The parent's title count is only
     * updated while this is 0.
     */
    private int searchMode = 0;
    ReqGetHouseList houseListRequest;
    /**
     * Gates onLoadMore. It turns false as soon as a next page is requested and only turns true
     * again when a response page is within totalPage, so a scroll burst cannot send duplicate page
     * requests.
     */
    Boolean hasMore = true;
    /**
     * Taken from the latest refreshed response. Together with flatsTag 2, it enables the tap on
     * the sticky header in onTouch.
     */
    public static boolean managePerm;
    // 需要刷新房间ID
    public static Integer pendingCommunityId;

    /**
     * Restores all four filter labels, the selection flags of the level lists and the promotion
     * panel's state. It does not touch houseListRequest, so callers decide separately whether to
     * clear the request.
     */
    private void resetFilters() {
        filterBussinessStatus.reset();
        filterSelectCommunity.reset();
        filterRentStatus.reset();
        filterPromotion.reset();
        // clearSelection tolerates null, because districtLevels stays null until showCommunityList
        // delivers the community data.
        clearSelection(businessStatusLevels);
        clearSelection(districtLevels);
        clearSelection(rentStatusLevels);
        promotionFilter.resetFilters();
    }

    /**
     * Finds the item's index among its floor's children by reference and turns it into a grid
     * column. For example, the fifth room (index 4) gives 4 % 3 = 1, the middle column. If the
     * item is not found, the result is 0.
     */
    private int getColumnIndex(HouseItem item) {
        FloorTitleItem floorTitleItem = (FloorTitleItem) item.getParentItem();
        int itemIndex = 0, itemCount = floorTitleItem.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            if (floorTitleItem.getChild().get(i) == item) {
                itemIndex = i;
                break;
            }
        }
        return itemIndex % 3;
    }

    private void clearSelection(List<Level> list) {
        if (list != null) {
            for (Level l : list) {
                l.isSelected = false;
            }
        }
    }

    /**
     * Builds the business status panel and preselects the level whose id equals the request's
     * businessStatus.
     */
    private void initBusinessStatusFilter() {
        businessStatusFilter = new LevelFragment();
        businessStatusFilter.setOnLevelSelectListener(HouseStatusInfoFragment.this);
        businessStatusFilter.setOnShadeClickListener(HouseStatusInfoFragment.this);
        filterBussinessStatus.setDefaultItemName(filterTitles[0]);

        businessStatusLevels = OptionLists.getRentStatuses();
        if (houseListRequest != null) {
            for (Level level : businessStatusLevels) {
                if (level.getId().equals(houseListRequest.businessStatus)) {
                    level.setSelected(true);
                    // The "全部" (all) entry keeps the default title, so only a real status replaces
                    // the label.
                    if (!level.getName().equals("全部")) {
                        filterBussinessStatus.setName(level.getName(), true);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Adds all four panels to the same container, hidden, with their titles as tags.
     * showFilterFragment later shows one and hides the rest. The four init*Filter methods must
     * have created the fragments before this runs.
     */
    private void setupFilterFragments() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.filterLayout, businessStatusFilter, filterTitles[0]);
        transaction.add(R.id.filterLayout, communityFilter, filterTitles[1]);
        transaction.add(R.id.filterLayout, rentStatusFilter, filterTitles[2]);
        transaction.add(R.id.filterLayout, promotionFilter, filterTitles[3]);
        transaction.hide(businessStatusFilter);
        transaction.hide(communityFilter);
        transaction.hide(rentStatusFilter);
        transaction.hide(promotionFilter);
        transaction.commit();

        expandLayout.setExpanded(false);
        expandLayout.setAnimationDuration(300L);
        filterGroup.setOnItemCheckedChangedListener(this);
    }

    /**
     * Empties the detail list of every room, which closes any expanded room when the items are
     * rebuilt. It returns false in every case.
     */
    private boolean clearHouseInfos() {
        for (CommunityBean community : communities) {
            for (FloorBean floor : community.rsUnitList) {
                for (HouseBean houseBean : floor.roomList) {
                    if (houseBean.houseInfoBeans != null && houseBean.houseInfoBeans.size() > 0) {
                        houseBean.houseInfoBeans.clear();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Creates the promotion panel, passing it the criteria already in the request, and wires its
     * confirm action to write them back and reload.
     */
    private void initPromotionFilter() {
        filterPromotion.setDefaultItemName(filterTitles[3]);
        houseTypeItems = OptionLists.getRentTypes();
        displayStatusItems = OptionLists.getSourceOptions();
        pictureStatusItems = OptionLists.getPhotoStatuses();
        spreadChannelItems = OptionLists.getRoomDisplayStatuses(houseListRequest.flatsTag);

        HouseStatusPromotionMenuFragment_Router.PromotionListFragmentBuilder promotionBuilder = HouseStatusPromotionMenuFragment_Router.builder();
        if (houseListRequest != null) {
            promotionFilter = promotionBuilder
                    .withFlatsTag(houseListRequest.flatsTag)
                    .withHouseType(houseListRequest.houseType)
                    .withPictureStatus(houseListRequest.pictureStatus)
                    .withDisplayStatus(houseListRequest.displayStatus)
                    .withSpreadChannel(houseListRequest.spreadChannel)
                    .build();
            // Marks the filter item as active when any of the four promotion criteria is non-zero,
            // so a restored request shows that filters are in force.
            if (houseListRequest.houseType != 0 || houseListRequest.pictureStatus != 0 ||
                    houseListRequest.displayStatus != 0 || houseListRequest.spreadChannel != 0) {
                filterPromotion.setFilterResult(true);
            }
        } else {
            promotionFilter = promotionBuilder.build();
            filterPromotion.setFilterResult(null);
        }
        promotionFilter.setOnLevelSelectListener(HouseStatusInfoFragment.this);
        promotionFilter.setOnShadeClickListener(HouseStatusInfoFragment.this);
        promotionFilter.setOnConfirmListener((houseType, pictureStatus, displayStatus, spreadChannel) -> {
            // houseType is only taken from the panel when flatsTag is 1, which matches loadPage
            // showing the house type picker only in that case.
            if (houseListRequest.flatsTag != null && houseListRequest.flatsTag == 1) {
                houseListRequest.houseType = houseType;
            }
            houseListRequest.pictureStatus = pictureStatus;
            houseListRequest.displayStatus = displayStatus;
            houseListRequest.spreadChannel = spreadChannel;

            // Reads houseType from the request rather than the callback, because for other
            // flatsTag values the request keeps its previous house type.
            if (houseListRequest.houseType != 0 || pictureStatus != 0 || displayStatus != 0 || spreadChannel != 0) {
                filterPromotion.setFilterResult(true);
            } else {
                filterPromotion.setFilterResult(null);
            }
            // Closes the panel and reloads from page 1 with the new criteria.
            clearFilterChecks();
            loadPage(1);
        });
    }

    /**
     * Closes every open room detail and reports whether the closed detail belonged to the tapped
     * room. The check compares the first detail's roomId with the tapped room, and true means the
     * tap should only collapse.
     */
    private boolean clearHouseInfosAndMatch(HouseBean item) {
        boolean matched = false;
        for (CommunityBean community : communities) {
            for (FloorBean floor : community.rsUnitList) {
                for (HouseBean houseBean : floor.roomList) {
                    if (houseBean.houseInfoBeans != null && houseBean.houseInfoBeans.size() > 0) {
                        if (houseBean.houseInfoBeans.get(0).roomId == item.roomId) {
                            matched = true;
                        }
                        houseBean.houseInfoBeans.clear();
                    }
                }
            }

        }
        return matched;
    }

    /**
     * The filter panels are built first because setupFilterFragments registers them. The list,
     * decorations and adapter follow.
     */
    private void initViews() {
        initBusinessStatusFilter();

        initCommunityFilter();

        initRentStatusFilter();

        initPromotionFilter();

        setupFilterFragments();

        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);
        // Pulling to refresh always restarts from page 1, which replaces communities instead of
        // merging.
        swipeRefresh.setOnRefreshListener(() -> loadPage(1));

        // Three columns. getColumnIndex, expandItemGroup and the scroll offsets all assume this
        // width.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setOnLoadMoreListener(HouseStatusInfoFragment.this);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are looked up by layout position in the adapter's data. Only house cells
                // get a 4dp margin on every side, and other rows keep zero offsets.
                final int itemPosition = parent.getChildLayoutPosition(view);
                if (treeAdapter == null) {
                    return;
                }
                final TreeItem item =
                        treeAdapter.getDatas().get(itemPosition);
                if (item instanceof HouseItem) {
                    int spanSize = DensityUtil.dpToPx(getContext(), 4.0F);
                    outRect.top = spanSize;
                    outRect.left = spanSize;
                    outRect.bottom = spanSize;
                    outRect.right = spanSize;
                }
            }
        });

        sectionDecoration = new StickyHeaderDecoration(getContext());
        mRecyclerView.addItemDecoration(sectionDecoration);
        // Lets onTouch see touches before the list handles them, so taps on the sticky header can
        // be caught.
        mRecyclerView.setTouchInterceptor(HouseStatusInfoFragment.this);

        treeAdapter = new TreeRecyclerAdapter();
        treeAdapter.setType(TreeRecyclerType.SHOW_ALL);
        // Only house cells respond to clicks. Community and floor title rows are ignored.
        treeAdapter.setOnItemClickListener((viewHolder, position) -> {
            if (treeAdapter == null) {
                return;
            }
            final TreeItem item =
                    treeAdapter.getDatas().get(position);
            if (item instanceof HouseItem) {
                expandItemGroup((HouseItem) item, position);
            }
        });
        mRecyclerView.setAdapter(treeAdapter);

        fabButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        fabButton.setOnClickListener(v -> mRecyclerView.smoothScrollToPosition(0));
    }

    /**
     * 滚动到目标位置
     */
    private void scrollToItem(int position, int itemIndex) {
        // Uses the column of the last visible house to choose how many positions back from it
        // count as the visible tail: 3, 4 or 5 for columns 0, 1 or 2. An itemIndex of -1 means
        // nothing was expanded, so no scroll happens.
        final int lastVisiblePosition = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisiblePosition < treeAdapter.getDatas().size() && itemIndex != -1) {
            TreeItem item =
                    treeAdapter.getDatas().get(lastVisiblePosition);
            // 最后可见项是HouseItem
            if (item instanceof HouseItem) {
                final int columnIndex = getColumnIndex((HouseItem) item);
                switch (columnIndex) {
                    case 0:
                        smoothScrollForRow(position, itemIndex, lastVisiblePosition, 3);
                        break;
                    case 1:
                        smoothScrollForRow(position, itemIndex, lastVisiblePosition, 4);
                        break;
                    case 2:
                        smoothScrollForRow(position, itemIndex, lastVisiblePosition, 5);
                        break;
                }
            }
            // 最后可见项不是HouseItem，直接滚动到该位置
            else {
                // When the last visible row is a title row, that position itself is brought fully
                // into view.
                mRecyclerView.smoothScrollToPosition(lastVisiblePosition);
            }
        }
    }

    /**
     * 显示筛选
     */
    private void showFilterFragment(String title) {
        // Shows the panel tagged with the given title and hides the other three. With four titles
        // and one match, others holds exactly three fragments.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        final List<Fragment> others = new ArrayList<>();
        LevelFragment selectedFragment = null;
        for (int i = 0; i < filterTitles.length; i++) {
            if (TextUtils.equals(title, filterTitles[i])) {
                selectedFragment = (LevelFragment) getChildFragmentManager().findFragmentByTag(title);
            } else {
                others.add((LevelFragment) getChildFragmentManager().findFragmentByTag(filterTitles[i]));
            }
        }
        transaction.show(selectedFragment);
        transaction.hide(others.get(0));
        transaction.hide(others.get(1));
        transaction.hide(others.get(2));
        transaction.commit();
    }

    /**
     * 展开或收起被点击房间的详情
     *
     * @param item     被点击的HouseItem
     * @param position 被点击项在列表中的位置
     */
    private void expandItemGroup(final HouseItem item, final int position) {
        if (item == null) {
            return;
        }
        // True when the tapped room was already open. Everything is then closed and nothing is
        // added, so the second tap collapses the detail.
        final boolean isPrevious = clearHouseInfosAndMatch(item.getData());
        int targetIndexColumn = -1;
        if (!isPrevious) {
            final FloorTitleItem parentItem = (FloorTitleItem) item.getParentItem();
            final int itemCount = parentItem.getChildCount();
            int targetIndex = 0;
            for (int i = 0; i < itemCount; i++) {
                if (parentItem.getChild().get(i) == item) {
                    targetIndex = i;
                    break;
                }
            }
            // For example, in a floor of 8 rooms, tapping index 4 gives column 1 and row end 4 +
            // (2 - 1) = 5. Tapping index 7 gives row end 8, which is clamped to 7, the last room.
            final int targetIndexColumnTmp = targetIndex % 3;
            // 目标Index为这一行的最后一个数据 + (2-当前index)
            int targetIndexRow = targetIndex + (2 - targetIndexColumnTmp);
            // 如果这行最后一个超过了itemCount，那么应该取itemCount-1
            targetIndexRow = targetIndexRow >= itemCount - 1 ? itemCount - 1 : targetIndexRow;
            final HouseItem targetItem = (HouseItem) parentItem.getChild().get(targetIndexRow);
            // 为HouseBean添加小区ID
            final CommunityBean communityBean = (CommunityBean) parentItem.getParentItem().getData();
            HouseBean houseBean = targetItem.getData();
            // 将小区ID携带给HouseBean
            houseBean.communityId = communityBean.communityId;
            // The detail's positionType stores the tapped column, so the detail can point back to
            // it. targetIndexColumn stays -1 if no detail was produced, which disables scrolling.
            houseBean.setHouseInfoBeans(item);
            if (houseBean.houseInfoBeans != null && houseBean.houseInfoBeans.size() > 0) {
                houseBean.houseInfoBeans.get(0).positionType = targetIndexColumnTmp;
                targetIndexColumn = targetIndexColumnTmp;
            }
            targetItem.setData(houseBean);
        }
        // The tree is rebuilt from communities rather than patched. Every room is stamped with its
        // community id first, so the rebuilt items carry it.
        items.clear();
        // 为每个数据对象添加小区ID
        for (CommunityBean communityBean : communities) {
            for (FloorBean floorBean : communityBean.rsUnitList) {
                for (HouseBean houseBean : floorBean.roomList) {
                    houseBean.communityId = communityBean.communityId;
                }
            }
        }
        items.addAll(ItemHelperFactory.createItems(communities, CommunityTitleItem.class, null));
        treeAdapter.setDatas(items);
        treeAdapter.notifyDataSetChanged();
        final int finalTargetIndexColumn = targetIndexColumn;
        // The scroll waits 100 ms so the list has laid out the rebuilt items before the last
        // visible position is read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToItem(position, finalTargetIndexColumn);
            }
        }, 100L);
    }

    /**
     * Creates the presenter and request on first use. Page 1 goes through refreshHouseList, and
     * any later page goes through loadHouseList.
     */
    private void loadPage(int page) {
        if (presenter == null) {
            presenter = new HouseListPresenterImpl(this);
        }
        if (houseListRequest == null) {
            houseListRequest = new ReqGetHouseList();
        }
        pageNum = page;
        // The request carries the page number as a string, for example "3" for page 3.
        houseListRequest.pageNum = pageNum + "";
        if (page == 1) {
            // The sticky header is told the current flatsTag only on a fresh load, because a later
            // page keeps the same tab.
            sectionDecoration.setTabType(houseListRequest.flatsTag);
            presenter.refreshHouseList(houseListRequest);
        } else {
            presenter.loadHouseList(houseListRequest);
        }
        // The house type picker in the promotion panel is shown only for flatsTag 1, matching the
        // confirm listener.
        if (houseListRequest.flatsTag != null && houseListRequest.flatsTag == 1) {
            promotionFilter.setHouseTypeVisible(true);
        } else {
            promotionFilter.setHouseTypeVisible(false);
        }
    }

    /**
     * 根据展开项所在列滚动列表，使展开内容可见
     *
     * @param position            被点击项的列表位置
     * @param itemIndex           展开项所在列的Index
     * @param lastVisiblePosition 列表可见的最后一个位置
     * @param lastRow             从最后可见位置向前计算的范围
     */
    private void smoothScrollForRow(int position, int itemIndex, int lastVisiblePosition, int lastRow) {
        if (position >= lastVisiblePosition - lastRow && position < lastVisiblePosition) {
            if (itemIndex == 0) {
                mRecyclerView.smoothScrollToPosition(position + 3);
            } else if (itemIndex == 1) {
                mRecyclerView.smoothScrollToPosition(position + 2);
            } else if (itemIndex == 2) {
                mRecyclerView.smoothScrollToPosition(position + 1);
            }
        } else if (position == lastVisiblePosition) {
            mRecyclerView.smoothScrollToPosition(position + 3);
        } else if (itemIndex == 0) {
            mRecyclerView.smoothScrollToPosition(position + 3);
        } else if (itemIndex == 1) {
            mRecyclerView.smoothScrollToPosition(position + 2);
        } else if (itemIndex == 2) {
            mRecyclerView.smoothScrollToPosition(position + 1);
        }
    }

    /**
     * Collapses the panel and unchecks all four filter items. Each view is null-checked, so it can
     * run before or after binding.
     */
    private void clearFilterChecks() {
        if (expandLayout != null && expandLayout.isExpanded()) {
            expandLayout.collapse();
        }
        if (filterBussinessStatus != null) {
            filterBussinessStatus.setChecked(false);
        }
        if (filterSelectCommunity != null) {
            filterSelectCommunity.setChecked(false);
        }
        if (filterRentStatus != null) {
            filterRentStatus.setChecked(false);
        }
        if (filterPromotion != null) {
            filterPromotion.setChecked(false);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Returns while the previous page is still pending or the last page has been reached.
        if (!hasMore) {
            return;
        }
        tvMore.setVisibility(View.VISIBLE);
        hasMore = false;
        // Increments pageNum before sending, so the request asks for the next page. For example,
        // after page 2 it asks for 3.
        loadPage(++pageNum);
    }

    @Override
    public void onItemChecked(MGFilterItem item, boolean isChecked) {
        // A checked item opens the shared panel area and shows its own panel. Unchecking any item
        // just collapses the area.
        if (item.isChecked()) {
            if (!expandLayout.isExpanded()) {
                expandLayout.expand();
            }

            int id = item.getId();
            if (id == R.id.filterBussinessStatus) {
                selectedFilterIndex = 0;
            } else if (id == R.id.filterSelectCommunity) {
                // The community panel cannot open until showCommunityList has loaded
                // districtLevels. Until then it shows a toast and resets the filter bar.
                if (districtLevels == null) {
                    ToastUtils.showToast("无小区或公寓数据");
                    clearFilterChecks();
                    return;
                }
                selectedFilterIndex = 1;
            } else if (id == R.id.filterRentStatus) {
                selectedFilterIndex = 2;
            } else if (id == R.id.filterPromotion) {
                selectedFilterIndex = 3;
            }
            showFilterFragment(filterTitles[selectedFilterIndex]);
        } else {
            if (expandLayout.isExpanded()) {
                expandLayout.collapse();
            }
        }
    }

    @Override
    public void showRefreshedHouseList(RespHouseStatus status) {
        tvMore.setVisibility(View.GONE);
        statusLayout.showContent();
        if (status.page != null) {
            // pageNum is still the requested page here. For example, with totalPage 3, asking for
            // page 4 stops paging and keeps the current list.
            if (pageNum > status.page.totalPage) {
                // 页码超过了总页数
                hasMore = false;
                return;
            }
            hasMore = true;
            pageNum = status.page.pageNum;
            managePerm = status.managePerm;
            // A later page may continue a community already shown, so it is merged rather than
            // appended.
            if (pageNum > 1) {
                HouseListUtils.mergeCommunities(communities, status.communityList);
            } else {
                communities.clear();
                communities.addAll(status.communityList);
            }
            // The items are rebuilt from the full communities list, so any expanded detail is lost
            // unless its data is still set on a room.
            items = ItemHelperFactory.createItems(communities, CommunityTitleItem.class, null);

            treeAdapter.setDatas(items);
            treeAdapter.notifyDataSetChanged();
            // The parent's title count is only updated in normal mode with a non-zero total.
            // Search results leave the title alone.
            if (status.page != null && status.page.total != 0) {
                if (searchMode == 0) {
                    if (status.flatsTag == 1) {
                        ((HouseStatusFragment) getParentFragment()).setTitleWithCount(status.page.total);
                    } else {
                        ((HouseStatusFragment) getParentFragment()).setTitleWithCount(status.page.total);
                    }
                }
            }
        }
    }

    /**
     * Builds the rent status panel and, like the business panel, preselects the level matching the
     * request's rentStatus.
     */
    public void initRentStatusFilter() {
        rentStatusFilter = new LevelFragment();
        rentStatusFilter.setOnLevelSelectListener(HouseStatusInfoFragment.this);
        rentStatusFilter.setOnShadeClickListener(HouseStatusInfoFragment.this);
        filterRentStatus.setDefaultItemName(filterTitles[2]);

        rentStatusLevels = OptionLists.getRoomStatuses();
        if (houseListRequest != null) {
            for (Level level : rentStatusLevels) {
                if (level.getId().equals(houseListRequest.rentStatus)) {
                    level.setSelected(true);
                    // The "全部" (all) entry leaves the default title in place.
                    if (!level.getName().equals("全部")) {
                        filterRentStatus.setName(level.getName(), true);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void showCommunityList(CommunityList communities) {
        districtLevels = communities.getDistrictList(houseListRequest.flatsTag);

        if (houseListRequest.filterCommunityIds != null) {
            filterSelectCommunity.setDefaultItemName(HouseListUtils.getFlatTypeTitle(houseListRequest.flatsTag));
            filterSelectCommunity.setName(HouseListUtils.selectLevelFromJson(houseListRequest.filterCommunityIds, districtLevels), true);
        }
        // Runs the community branch of onViewCreated again, so the panel is filled now that the
        // levels exist.
        onViewCreated(communityFilter, true);
    }

    /**
     * Leaves search mode by dropping the room, community and keyword criteria while keeping the
     * filter choices, then reloads page 1.
     */
    public void resetSearch() {
        searchMode = 0;
        houseListRequest.roomIds = null;
        houseListRequest.communityIds = null;
        houseListRequest.keyword = null;
        loadPage(1);
    }

    @Override
    public void showLoading(boolean active) {
        swipeRefresh.setRefreshing(active);
    }

    /**
     * Labels the community filter with the flat-type title for the current flatsTag.
     * houseListRequest must already be set by init.
     */
    public void initCommunityFilter() {
        communityFilter = new LevelFragment();
        communityFilter.setOnLevelSelectListener(HouseStatusInfoFragment.this);
        communityFilter.setOnShadeClickListener(HouseStatusInfoFragment.this);
        filterSelectCommunity.setName(HouseListUtils.getFlatTypeTitle(houseListRequest.flatsTag), true);
        filterSelectCommunity.setDefaultItemName(HouseListUtils.getFlatTypeTitle(houseListRequest.flatsTag));
    }

    @Override
    public void onViewCreated(LevelFragment f, boolean isVisibleToUser) {
        if (f == null) {
            return;
        }

        if (f.hashCode() == businessStatusFilter.hashCode()) {
            businessStatusFilter.showLevels(businessStatusLevels, 0, true);
        } else if (f.hashCode() == communityFilter.hashCode()) {
            if (districtLevels != null) {
                // The first column lists only levels with groupId 1. Children are loaded later,
                // when onLevelSelected receives groupIndex 1.
                Observable.fromIterable(districtLevels).filter(new Predicate<Level>() {
                            @Override
                            public boolean test(Level level) throws Exception {
                                return level.groupId == 1;
                            }
                        }).toList().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Level>>() {
                            @Override
                            public void accept(List<Level> levels) throws Exception {
                                communityFilter.showLevels(levels, 1, false);
                            }
                        });
            }
        } else if (f.hashCode() == rentStatusFilter.hashCode()) {
            rentStatusFilter.showLevels(rentStatusLevels, 0, true);
        } else if (f.hashCode() == promotionFilter.hashCode()) {
            // Spread channel options depend on flatsTag, so they are rebuilt each time the
            // promotion panel reports its view.
            spreadChannelItems = OptionLists.getRoomDisplayStatuses(houseListRequest.flatsTag);
            promotionFilter.setPickerData(houseTypeItems, pictureStatusItems, spreadChannelItems, displayStatusItems);
        }
    }

    @Override
    public void setBackTopVisible(boolean isVisible) {
        if (isVisible) {
            fabButton.show();
        } else {
            fabButton.hide();
        }
    }

    @Override
    public void setPresenter(HouseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLevelSelected(View view, Level level, int groupIndex) {
        switch (selectedFilterIndex) {
            case 0:
                houseListRequest.businessStatus = level.getId();
                if (TextUtils.equals(level.name, "全部")) {
                    filterBussinessStatus.setName(filterTitles[0], true);
                } else {
                    filterBussinessStatus.setName(level.name, true);
                }
                break;
            case 1:
                // Tapping a district fills the second column with levels whose parentid is that
                // district's id. It returns before the reload because nothing is chosen yet.
                if (groupIndex == 1) { // 点击了组
                    final String levelId = level.getId();
                    Observable.fromIterable(districtLevels).filter(new Predicate<Level>() {
                                @Override
                                public boolean test(Level item) throws Exception {
                                    return TextUtils.equals(levelId, item.getParentid());
                                }
                            }).toList().observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<Level>>() {
                                @Override
                                public void accept(List<Level> children) throws Exception {
                                    communityFilter.showLevels(children, 2, true);
                                }
                            });
                    return;
                } else if (groupIndex == 2) {
                    // Tapping the selected community again clears the choice. For example, a
                    // second tap on community X in district D leaves selectedCommunity empty and
                    // falls into the next branch, which then filters by D and shows D's name.
                    if (TextUtils.equals(selectedCommunity.id, level.id)) {
                        selectedCommunity = new Level();
                        houseListRequest.filterCommunityIds = null;
                    } else {
                        selectedCommunity = level;
                        houseListRequest.filterCommunityIds = houseListRequest.getFilterCommunityIds(level.id);
                    }
                    if (TextUtils.isEmpty(selectedCommunity.name) || selectedCommunity.name.equals("全部小区") || selectedCommunity.name.equals("全部公寓")) {
                        // A parentid of "-1" marks a top-level "all" entry, which removes both the
                        // community and the district filter.
                        if (TextUtils.equals(level.parentid, "-1")) {
                            houseListRequest.filterCommunityIds = null;
                            houseListRequest.filterDistrictIds = null;
                            filterSelectCommunity.setName(level.name, true);
                        } else {
                            houseListRequest.filterCommunityIds = null;
                            houseListRequest.filterDistrictIds = houseListRequest.getFilterDistrictIds(level.parentid);
                            filterSelectCommunity.setName(HouseListUtils.getLevelName(districtLevels, level.parentid), true);
                        }
                    } else {
                        filterSelectCommunity.setName(selectedCommunity.name, true);
                    }
                }
                break;
            case 2:
                houseListRequest.rentStatus = level.getId();
                if (TextUtils.equals(level.name, "全部")) {
                    filterRentStatus.setName(filterTitles[2], true);
                } else {
                    filterRentStatus.setName(level.name, true);
                }
                break;
        }
        clearFilterChecks();
        loadPage(1);
    }

    @Override
    public void showError(String error) {
        ((HouseStatusFragment) getParentFragment()).setTitleWithCount(0);
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(error);
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                ((HouseStatusFragment) getParentFragment()).loadRoomStatus();
                loadPage(1);
            }
        });
        statusLayout.showExceptionWith(config);
    }

    /**
     * Enters search mode and resets the filter labels and community pages. Unlike resetAllFilters,
     * it keeps the request's criteria, which the caller has already set for the search.
     */
    public void showSearchResult() {
        searchMode = 1;
        clearFilterChecks();
        filterSelectCommunity.setDefaultItemName(HouseListUtils.getFlatTypeTitle(houseListRequest.flatsTag));
        resetFilters();
        communityFilter.clearPages();
        loadPage(1);
    }

    @Override
    public void showEmpty() {
        statusLayout.showEmpty();
        ((HouseStatusFragment) getParentFragment()).setTitleWithCount(0);
    }

    @Override
    public void showHouseStatus(RespHouseStatus status) {
        houseListRequest.roomIds = null;
        if (status.communityList != null && status.communityList.size() > 0) {
            HouseListUtils.mergeRooms(communities, status.communityList);
        } else {
            HouseListUtils.removeRoom(communities, pendingCommunityId);
        }
        // All details are closed before the rebuild, because the merged room data may no longer
        // match an open detail.
        clearHouseInfos();
        items.clear();
        items.addAll(ItemHelperFactory.createItems(communities, CommunityTitleItem.class, null));
        treeAdapter.setDatas(items);
        treeAdapter.notifyDataSetChanged();
        // Cleared last, because removeRoom above still needs the id.
        pendingCommunityId = null;
    }

    @Override
    public void init() {
        // The request comes from the parent before initViews, because the filter setup reads
        // flatsTag and the other criteria from it.
        houseListRequest = ((HouseStatusFragment) getParentFragment()).getReqParams();
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_status_info, container, false);
        // Views must be bound before init, because every filter and list setup step uses them.
        ButterKnife.bind(this, view);
        init();
        // This presenter instance is separate from the presenter field, which loadPage creates on
        // demand.
        new HouseListPresenterImpl(this).checkEmptyAddRoom(houseListRequest);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public boolean onTouch(MotionEvent e) {
        // Only for flatsTag 2 with manage permission. An ACTION_DOWN inside the sticky header's
        // bounds (within left and right, 0 < y ≤ bottom) opens that community and consumes the
        // event. All other touches return false and reach the list.
        if (houseListRequest.flatsTag == 2 && managePerm) {
            if (sectionDecoration != null && sectionDecoration.getInfo() != null) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    final float touchX = e.getX();
                    final float touchY = e.getY();
                    if (touchX >= sectionDecoration.getInfo().left
                            && touchX <= sectionDecoration.getInfo().right
                            && touchY <= sectionDecoration.getInfo().bottom
                            && touchY > 0) {
                        HouseNavigatorHolder.getInstance().openCommunity(getContext(), sectionDecoration.getInfo().title);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onShadeClick() {
        clearFilterChecks();
    }

    /**
     * 彻底重置过滤器
     */
    public void resetAllFilters() {
        clearFilterChecks();
        filterSelectCommunity.setDefaultItemName(HouseListUtils.getFlatTypeTitle(houseListRequest.flatsTag));
        resetFilters();
        communityFilter.clearPages();
        houseListRequest.clear();
        loadPage(1);
    }

    /**
     * 通过房源ID重新加载
     */
    public void reloadByRoomId() {
        if (pendingCommunityId == null) {
            return;
        }
        final List<Integer> filterRoomIds = new ArrayList<>();
        filterRoomIds.add(pendingCommunityId);
        houseListRequest.roomIds = GsonUtil.getGson().toJson(filterRoomIds);
        houseListRequest.pageNum = "1";
        presenter.loadHouseList(houseListRequest);
    }
}
