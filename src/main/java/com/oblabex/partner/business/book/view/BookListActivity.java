/*
 * Shows the booking list as a paged list under a two-tab drop-down filter. onCreate binds the
 * views, reads the optional status extra and starts the presenter. The tabs, list and request are
 * built only when the presenter delivers the community list to showCommunityList. Every status
 * pick, filter confirm, swipe refresh, retry or return to the screen goes through loadPage with
 * page one. Scrolling to the end requests the next page. The presenter answers through
 * showBookList, showError or showEmpty, and page one replaces the rows while later pages append to
 * them.
 */
package com.oblabex.partner.business.book.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.garmetor.widget.mgrecyclerview.CommonAdapter;
import com.garmetor.widget.mgrecyclerview.CommonViewHolder;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.business.book.contract.BookListContract;
import com.oblabex.partner.business.book.presenter.BookListPresenterImpl;
import com.oblabex.partner.business.book.data.model.BookListBean;
import com.oblabex.partner.business.book.data.model.req.ReqBookList;
import com.oblabex.partner.business.book.data.model.resp.RespBookList;
import com.oblabex.partner.business.book.view.widget.BookListFilterView;
import com.oblabex.partner.model.common.CommunityVo;
import com.oblabex.partner.model.sales.RespCommunityList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预定列表页
 */
@Route(value = "/bookOrder/list")
public class BookListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LinkedView.ItemClickListener, MGRecyclerView.LoadingListener, CommonAdapter.OnItemClickListener<BookListBean>, BookListContract.BookListView, BookListFilterView.OnConfirmClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.filterDownView)
    FilterDownView filterDownView;

    //显示请求成功的页码
    private int currentPage;
    /**
     * Reference page number. loadPage compares against it to decide whether to show the spinner
     * and reset load-more, and showBookList compares against it to decide whether to clear the
     * rows.
     */
    private int firstPage = 1;
    /**
     * Index 0 is the status tab and index 1 is the filter tab. These indexes line up with the
     * order of tabViews and with the indexes used in setTabTextAt.
     */
    private String[] tabTitles = {"全部状态", "筛选"};
    private List<View> tabViews = new ArrayList<>();
    BookListContract.BookListPresenter presenter;
    private LinkedView linkedView;
    private BookListFilterView filterView;
    //一级选择的状态值
    private Integer selectedStatus;
    //上层其他页面传过来的预定状态值
    Integer status;

    View contentView;
    MGStatusLayout statusLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    MGRecyclerView recyclerView;

    /**
     * One request object is reused for every load. Status and filter fields stay set until
     * changed, and each load only rewrites currentPage. It is null until setupViews runs.
     */
    private ReqBookList request;
    private BookListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows change only by mutating this list
     * and then calling notifyDataSetChanged.
     */
    private List<BookListBean> bookList = new ArrayList<>();

    @BindString(R.string.title_activity_booklist)
    String booklist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);
        Router.inject(this);
        // No list or filter views exist after this call. They are created later in setupViews,
        // once the presenter has returned the community list.
        initView();
    }

    public void initView() {
        initToolBar(booklist, toolbar);
        presenter = new BookListPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void showCommunityList(RespCommunityList respCommunityList) {
        setupViews(respCommunityList);
    }

    /**
     * Builds the status tab (LinkedView) and the filter tab (BookListFilterView). It inflates the
     * list content, wires refresh and paging, creates the request and then loads page one.
     * Everything that touches request or swipeRefreshLayout depends on this having run.
     */
    private void setupViews(RespCommunityList respCommunityList) {

        linkedView = new LinkedView(this);
        linkedView.setOnLinkedViewClickListener(this);
        linkedView.showLevels(createTabLevels(), 0, true);


        filterView = new BookListFilterView(this);
        filterView.setOnConfirmClickListener(this);
        // Inserts an "all" entry with a null id at the head of the received list itself. Choosing
        // it reaches onConfirm with a null communityId, which clears the community filter.
        respCommunityList.communityList.add(0, new CommunityVo("全部", null));
        filterView.setCommunityList(respCommunityList.communityList);


        // The add order must match tabTitles: linkedView is tab 0 and filterView is tab 1.
        tabViews.add(linkedView);
        tabViews.add(filterView);

        contentView = LayoutInflater.from(this).inflate(R.layout.layout_booklist_content, null);

        statusLayout = (MGStatusLayout) contentView.findViewById(R.id.statusLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (MGRecyclerView) contentView.findViewById(R.id.recyclerView);


        filterDownView.setDropDownMenu(Arrays.asList(tabTitles), tabViews, contentView);

        setupRecyclerView();

        // The request is created only after setupViews has built the views, so any status passed
        // in by the router is applied before the first load.
        request = new ReqBookList();
        if(status!=null){
            request.status=status;
            // Only two labels are possible here: status 1 shows "待支付", and any other non-null
            // value such as 3 or 4 shows "待签约".
            String statusStr = status==1?"待支付":"待签约";
            filterDownView.setTabTextAt(statusStr,0,false);
        }
        loadPage(firstPage);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //页面已初始化时，重新加载第一页数据
        if(swipeRefreshLayout!=null){
            // swipeRefreshLayout is null until setupViews has run, so the onStart that follows
            // onCreate skips this. Later onStarts, for example on returning from the detail
            // screen, reload page one.
            loadPage(firstPage);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setLoadingListener(this);
        adapter = new BookListAdapter(bookList, R.layout.item_book_list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is left to swipeRefreshLayout, whose onRefresh reloads page one. The
        // recycler view only drives load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFootViewText("加载中...", "没有更多数据啦");
    }

    @Override
    public void onRefresh() {
        loadPage(firstPage);
    }

    @Override
    public void onLoadMore() {
        // The counter is bumped before the request is sent. For example, with page 2 shown, page 3
        // is asked for, and showBookList then sets currentPage from the response.
        loadPage(++currentPage);
    }

    /**
     * 设置刷新状态
     *
     * @param refresh
     */
    private void showRefreshing(boolean refresh) {
        swipeRefreshLayout.setRefreshing(refresh);
    }

    @Override
    public void setPresenter(BookListContract.BookListPresenter presenter) {
        // Lets the presenter replace the instance created in initView. All later loads go to
        // whatever was set last.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    //筛选框的一级点击事件回调
    @Override
    public void onItemClick(View v, Level item, int position, boolean fromInit) {
        filterDownView.setTabText(item.name);
        // Level ids are strings, so they are parsed to int. Picking the first entry sends status
        // 0, and the others send 1, 3 or 4 as defined in createTabLevels.
        selectedStatus = Integer.parseInt(item.getId());
        request.status=selectedStatus;
        loadPage(firstPage);
    }

    //筛选框的二级确定按钮点击事件回调
    @Override
    public void onConfirm(ReqBookList data) {
        // Copies each filter field that is non-empty into the shared request and nulls each empty
        // one, so an empty form clears earlier filters. isFilter records whether any field is set,
        // which decides whether tab 1 is marked as active.
        boolean isFilter = false;
        if (!TextUtils.isEmpty(data.bookedName)) {
            request.bookedName = data.bookedName;
            isFilter = true;
        } else {
            request.bookedName = null;
        }
        if (!TextUtils.isEmpty(data.cellPhone)) {
            request.cellPhone = data.cellPhone;
            isFilter = true;
        } else {
            request.cellPhone = null;
        }
        if (data.communityId != null) {
            request.communityId = data.communityId;
            isFilter = true;
        } else {
            request.communityId = null;
        }
        if (!TextUtils.isEmpty(data.roomNum)) {
            request.roomNum = data.roomNum;
            isFilter = true;
        } else {
            request.roomNum = null;
        }
        if (!TextUtils.isEmpty(data.createDateBegin)) {
            request.createDateBegin = data.createDateBegin;
            isFilter = true;
        } else {
            request.createDateBegin = null;
        }
        if (!TextUtils.isEmpty(data.createDateEnd)) {
            request.createDateEnd = data.createDateEnd;
            isFilter = true;
        } else {
            request.createDateEnd = null;
        }
        filterDownView.closeMenu();
        // The third setTabTextAt argument is true only when at least one filter field is set,
        // which flags tab 1 as active.
        if (isFilter) {
            filterDownView.setTabTextAt("筛选", 1, true);
        } else {
            filterDownView.setTabTextAt(tabTitles[1], 1, false);
        }
        loadPage(firstPage);
    }

    /**
     * Every load funnels through here. Page one also shows the spinner, scrolls to the top and
     * re-enables load-more, which may have been switched off by a previous last page or a failed
     * load.
     */
    private void loadPage(int page) {
        //如果是第一次请求数据，显示出下拉刷新动画
        //同时、将recyclerview设置为需要自动加载更多，主要用于加载失败的情况
        if (page == firstPage) {
            showRefreshing(true);
            recyclerView.scrollToPosition(0);
            recyclerView.setNoMore(false);
        }
        request.currentPage=page;
        presenter.loadBookList(request);
    }


    /**
     * Status choices for tab 0. Each id string is the value parsed into request.status in
     * onItemClick.
     */
    private static ArrayList<Level> createTabLevels() {
        ArrayList<Level> list = new ArrayList<>();

        //注意：id字段为string类型，所以需要把id转换成int值进行比较
        list.add(new Level("0", "全部状态", "0", 0));
        list.add(new Level("1", "待支付", "0", 0));
        list.add(new Level("3", "待签约", "0", 0));
        list.add(new Level("4", "已签约", "0", 0));

        return list;
    }

    @Override
    public void showBookList(RespBookList data) {
        showRefreshing(false);
        //加载视图-隐藏
        statusLayout.showContent();

        // Paging state comes from the server. For example, currentPage 3 with totalPage 3 ends
        // load-more, while 2 of 3 leaves it enabled.
        currentPage = data.page.currentPage;
        if (currentPage < data.page.totalPage) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.setNoMore(true);
        }
        //当需要加载第一页时，需要先清空现有数据
        if (currentPage == firstPage) {
            bookList.clear();
        }
        // Rows from later pages are appended after the existing rows; page one has already cleared
        // the list above.
        bookList.addAll(data.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e) {
        showRefreshing(false);
        //显示刷新失败视图
        statusLayout.showError(new ExceptionView.ExceptionViewConfig()
                .setMessage(ErrorMessageUtils.getErrorMessage(e))
                .setListener(new ExceptionView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retrying always restarts from page one with the current filters.
                        retry();
                    }
                }));
    }

    /**
     * 重试
     */
    private void retry() {
        loadPage(firstPage);
    }

    @Override
    public void showEmpty() {
        showRefreshing(false);
        // The row list is left as it is; only the status layout switches to the empty view.
        statusLayout.showEmpty();
    }

    @Override
    public void onItemClick(BookListBean bookListBean, int position) {
        // Opens the detail screen for the tapped row, passing its bookOrderId.
        BookDetailActivity_Router.intent(this).bookOrderId(bookListBean.bookOrderId).start();
    }

    /**
     * Binds each BookListBean to an item_book_list row, reading from the bookList shared with the
     * activity.
     */
    class BookListAdapter extends CommonAdapter<BookListBean> {

        public BookListAdapter(List<BookListBean> data, int layoutId) {
            super(data, layoutId);
        }

        @Override
        public void convert(CommonViewHolder viewHolder, BookListBean item, int position) {

            // Non-empty values are written. An empty field clears the view's current text.
            if (!TextUtils.isEmpty(item.titleName)) {
                viewHolder.setText(R.id.tv_titleName, item.titleName);
            } else {
                viewHolder.setText(R.id.tv_titleName, "");
            }
            if (!TextUtils.isEmpty(item.statusDesc)) {
                viewHolder.setText(R.id.tv_statusDesc, item.statusDesc);
            } else {
                viewHolder.setText(R.id.tv_statusDesc, "");
            }
            if (!TextUtils.isEmpty(item.bookedName)) {
                viewHolder.setText(R.id.tv_bookedName, item.bookedName);
            } else {
                viewHolder.setText(R.id.tv_bookedName, "");
            }
            if(!TextUtils.isEmpty(item.latestDateStr)){
                viewHolder.setText(R.id.tv_latestDateStr, item.latestDateStr);
            } else {
                viewHolder.setText(R.id.tv_latestDateStr, "");
            }

        }

    }
}
