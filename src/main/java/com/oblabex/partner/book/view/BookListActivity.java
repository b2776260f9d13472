/*
 * Lists booking orders page by page, with a status filter and a detail filter, and opens an
 * order's detail when a row is tapped. onCreate binds the dropdown and toolbar, injects the routed
 * extras, then starts the presenter. When showCommunityList arrives, initFilterViews builds both
 * filter panels and the list, then requests page one. Every request goes through the single
 * ReqBookList in bookListRequest, so the status, detail fields and page number set by different
 * callbacks add up in it. showBookList and showNoData end a request by stopping the spinner and
 * either filling the list or showing the empty state.
 */
package com.oblabex.partner.book.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mgrecyclerview.MGRecyclerAdapter;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.garmetor.widget.mgrecyclerview.RecyclerHolder;
import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.Page;
import com.oblabex.partner.book.R;
import com.oblabex.partner.book.contract.BookListPresenter;
import com.oblabex.partner.book.contract.BookListView;
import com.oblabex.partner.book.data.model.BookListBean;
import com.oblabex.partner.book.data.model.RespCommunityList;
import com.oblabex.partner.book.data.model.req.ReqBookList;
import com.oblabex.partner.book.data.model.resp.RespBookList;
import com.oblabex.partner.book.presenter.BookListPresenterImpl;
import com.oblabex.partner.book.view.filter.BookListFilterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route("/bookOrder/list")
public class BookListActivity extends BaseActivity implements BookListView,
        LinkedView.ItemClickListener, BookListFilterView.OnConfirmListener,
        SwipeRefreshLayout.OnRefreshListener, MGRecyclerView.RecyclerLoadingListener, MGRecyclerAdapter
        .OnItemClickListener<BookListBean> {
    /**
     * Page numbers are 1-based. Comparisons against firstPage decide whether a request or a
     * response resets the list.
     */
    private int firstPage = 1;
    /**
     * Holds the page number the last response reported, starting at 0; onLoadMore asks for the
     * page after it.
     */
    private int currentPage;

    private FilterDownView filterDownView;

    /**
     * Index 0 is the status tab and index 1 the detail filter tab. The updateTab calls pass these
     * indices, so this order must match tabViews.
     */
    private String[] tabTitles = {"全部状态", "筛选"};

    private LinkedView statusFilterList;

    private BookListFilterView communityFilter;

    /**
     * Package-private so BookListActivity_Router can write it. Null means the caller preset no
     * status.
     */
    Integer initialStatus;
    private Integer selectedStatus;
    private List<View> tabViews = new ArrayList<>();

    /**
     * Created in initFilterViews. requestBookList must not run before that, which onStart ensures
     * by checking swipeRefreshLayout.
     */
    private ReqBookList bookListRequest;


    View contentView;
    SwipeRefreshLayout swipeRefreshLayout;
    MGRecyclerView recyclerView;

    private Toolbar toolbar;

    /**
     * Backing list shared with the adapter. It is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<BookListBean> bookList = new ArrayList<>();

    private BookListAdapter adapter;

    MGStatusLayout statusLayout;

    BookListPresenter presenter;

    /**
     * Each id must parse as an integer, because onItemClick passes it to Integer.parseInt. "0"
     * is the all-states entry and is sent as 0.
     */
    private static ArrayList<Level> buildStatusLevels() {
        ArrayList<Level> result = new ArrayList<>();
        result.add(new Level("0", "全部状态", "0", 0));
        result.add(new Level("1", "待支付", "0", 0));
        result.add(new Level("3", "待签约", "0", 0));
        result.add(new Level("4", "已签约", "0", 0));
        return result;
    }

    private void initFilterViews(RespCommunityList respCommunityList) {
        statusFilterList = new LinkedView(this);
        statusFilterList.setOnLinkedViewClickListener(this);
        statusFilterList.showLevels(buildStatusLevels(), 0, true);

        communityFilter = new com.oblabex.partner.book.view.filter.BookListFilterView(this);
        communityFilter.setOnConfirmClickListener(this);
        // Puts a catch-all entry with a null id at the front of the response's own list before
        // handing that list to the filter view, so the response object is changed too.
        respCommunityList.communityList.add(0, new CommunityVo("全部", null));
        communityFilter.setCommunityList(respCommunityList.communityList);

        tabViews.add(statusFilterList);
        tabViews.add(communityFilter);

        // Inflated without a parent, because filterDownView.setup receives it and places it under
        // the tabs.
        contentView = LayoutInflater.from(this).inflate(R.layout.book_layout_list_content, null);
        statusLayout = contentView.findViewById(R.id.statusLayout);
        swipeRefreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        // Titles and tabViews are paired by index, so the status list sits under tab 0 and the
        // detail filter under tab 1.
        filterDownView.setup(Arrays.asList(tabTitles), tabViews, contentView);
        initRecyclerView();

        // Created fresh here, so any preset status must be written into it after this line and
        // before the first request.
        bookListRequest = new ReqBookList();

//         如果指定了状态筛选，先赋值再请求数据
        if (initialStatus != null) {
            // The preset goes into the request before requestBookList below, so the very first
            // page is already filtered.
            bookListRequest.statusListToString = initialStatus;
            // 0, 1 and 4 get their own labels. Any other preset status is shown as 待签约.
            String statusStr = initialStatus == 1 ? "待支付" : initialStatus == 4 ? "已签约"
                    : initialStatus == 0 ? "全部状态" : "待签约";
            filterDownView.updateTab(statusStr, 0, false);
        }

        // First load. It shows the refresh spinner and resets the footer before asking the
        // presenter.
        requestBookList(firstPage);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        adapter = new BookListAdapter(bookList, R.layout.book_item_book_list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh on the recycler is off because the enclosing SwipeRefreshLayout drives
        // refresh through onRefresh.
        recyclerView.setPullRefreshEnabled(false);
        // The first text shows while a page loads in the footer; the second shows once
        // setNoMore(true) is called.
        recyclerView.setFootViewText("加载中...", "没有更多数据啦");
    }

    private void bindViews() {
        filterDownView = findViewById(R.id.filterDownView);
        MGStatusLayout statusLayout = findViewById(R.id.statusLayout);
        toolbar = findViewById(R.id.toolbar);
    }

    private void requestBookList(int page) {
        // A first-page request restarts paging: it shows the spinner, scrolls to the top and
        // clears no-more so the footer can trigger loading again. Old rows stay until showBookList
        // clears them.
        if (page == firstPage) {
            showRefreshing(true);
            recyclerView.scrollToPosition(0);
            recyclerView.setNoMore(false);
        }

        // The page number is written into the shared request, so the next call overwrites it
        // whatever page it asks for.
        bookListRequest.pageNum = page;
        presenter.loadBookList(bookListRequest);
    }

    private void showRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture reloads from page one with whatever filters bookListRequest currently
        // holds.
        requestBookList(firstPage);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after page 2 was shown, currentPage becomes 3 and page 3 is requested.
        // showBookList then sets currentPage from the response again.
        requestBookList(++currentPage);
    }

    @Override
    public void showCommunityList(RespCommunityList respCommunityList) {
        // Filter views, list and request are only set up once communities arrive, so nothing can
        // be requested before this call.
        initFilterViews(respCommunityList);
    }

    @Override
    public void onItemClick(View view, Level level, int group, boolean checkable) {
        // Level ids from buildStatusLevels are numeric strings, so parseInt succeeds, and picking
        // the all-states entry sends 0. The detail filters already in bookListRequest are kept.
        filterDownView.setTabText(level.name);
        selectedStatus = Integer.parseInt(level.getId());
        bookListRequest.statusListToString = selectedStatus;
        requestBookList(firstPage);
    }

    @Override
    public void onItemClick(BookListBean bookList, int position) {
        // Opens the detail screen for the tapped order, keyed by its bookOrderId.
        BookDetailActivity_Router.intent(this)
                .putId(bookList.bookOrderId)
                .navigate();
    }

    @Override
    public void setPresenter(BookListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 筛选选项回调
     */
    @Override
    public void onConfirm(ReqBookList filterRequest) {
        // Records whether any field was set. It is used only to choose the filter tab's state
        // below.
        boolean hasFilter = false;
        // Every field follows the same rule: copy it when non-empty, otherwise set it to null. A
        // field cleared in the panel therefore drops that condition from the next request instead
        // of keeping the old value; for example, an empty cellPhone removes a previously set
        // number.
        if (!TextUtils.isEmpty(filterRequest.bookedName)) {
            bookListRequest.bookedName = filterRequest.bookedName;
            hasFilter = true;
        } else {
            bookListRequest.bookedName = null;
        }

        if (!TextUtils.isEmpty(filterRequest.cellPhone)) {
            bookListRequest.cellPhone = filterRequest.cellPhone;
            hasFilter = true;
        } else {
            bookListRequest.cellPhone = null;
        }

        // communityId is tested for null rather than emptiness. The catch-all community entry
        // added in initFilterViews is built with a null id.
        if (filterRequest.communityId != null) {
            bookListRequest.communityId = filterRequest.communityId;
            hasFilter = true;
        } else {
            bookListRequest.communityId = null;
        }

        if (!TextUtils.isEmpty(filterRequest.roomNum)) {
            bookListRequest.roomNum = filterRequest.roomNum;
            hasFilter = true;
        } else {
            bookListRequest.roomNum = null;
        }

        if (!TextUtils.isEmpty(filterRequest.beginBookDate)) {
            bookListRequest.beginBookDate = filterRequest.beginBookDate;
            hasFilter = true;
        } else {
            bookListRequest.beginBookDate = null;

        }

        if (!TextUtils.isEmpty(filterRequest.endBookDate)) {
            bookListRequest.endBookDate = filterRequest.endBookDate;
            hasFilter = true;
        } else {
            bookListRequest.endBookDate = null;
        }

        // Closes the dropdown before the reload starts.
        filterDownView.closePopup();
        // Tab 1 gets the same title either way; only the third argument follows hasFilter.
        if (hasFilter) {
            filterDownView.updateTab("筛选", 1, true);
        } else {
            filterDownView.updateTab("筛选", 1, false);
        }
        // Reloads from page one with the merged filters. The status chosen in the status tab stays
        // in the request.
        requestBookList(firstPage);
    }

    @Override
    public void showNoData() {
        // Only stops the spinner and switches the status layout; bookList itself is not cleared
        // here.
        showRefreshing(false);
        statusLayout.showEmpty();
    }

    @Override
    public void init() {
        setupToolbar(getResources().getString(R.string.title_activity_booklist), toolbar);
        // start() begins the presenter's work. The list itself is not requested until
        // showCommunityList runs.
        presenter = new BookListPresenterImpl(this);
        presenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_list);
        bindViews();
        // Writes initialStatus from the intent extras. It runs before init, and initialStatus is
        // only read later, in initFilterViews.
        Router.inject(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // swipeRefreshLayout is set only in initFilterViews, so nothing is requested until the
        // filter views exist. Once they do, every onStart reloads page one.
        if (swipeRefreshLayout != null) {
            requestBookList(firstPage);
        }
    }

    @Override
    public void showBookList(RespBookList page) {
        showRefreshing(false);
        statusLayout.showContent();
        Page meta = page.page;
        // Takes the server's page number rather than the requested one, so onLoadMore continues
        // from what actually arrived.
        currentPage = meta.pageNum;
        // Example: pageNum 2 of totalPage 3 keeps loading enabled, while pageNum 3 of 3 switches
        // the footer to the no-more text.
        if (currentPage < meta.totalPage) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.setNoMore(true);
        }

        // Page one replaces the list; later pages are appended below the existing rows.
        if (currentPage == firstPage) {
            bookList.clear();
        }

        bookList.addAll(page.dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Empty fields are written as blank text.
     */
    class BookListAdapter extends MGRecyclerAdapter<BookListBean> {

        public BookListAdapter(List<BookListBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void convert(RecyclerHolder holder, BookListBean bookListVo, int position) {
            // Writing "" instead of skipping matters because holders are reused. Without it, a row
            // would keep the text of the item it showed before.
            if (!TextUtils.isEmpty(bookListVo.roomAddress)) {
                holder.setText(R.id.tv_titleName, bookListVo.roomAddress);
            } else {
                holder.setText(R.id.tv_titleName, "");
            }

            if (!TextUtils.isEmpty(bookListVo.statusDesc)) {
                holder.setText(R.id.tv_statusDesc, bookListVo.statusDesc);
            } else {
                holder.setText(R.id.tv_statusDesc, "");
            }

            if(!TextUtils.isEmpty(bookListVo.bookerName)) {
                holder.setText(R.id.tv_bookedName, bookListVo.bookerName);
            } else {
                holder.setText(R.id.tv_bookedName, "");
            }

            if(!TextUtils.isEmpty(bookListVo.signedEndTime)) {
                holder.setText(R.id.tv_latestDateStr, bookListVo.signedEndTime);
            } else {
                holder.setText(R.id.tv_latestDateStr, "");
            }
        }
    }
}
