/*
 * Loads a paged list of communities for one batch-check type, NONE_BEST, NONE_INFO or NONE_PHOTO,
 * where the type decides which request state field is sent as 0. onCreateView builds the views and
 * binds the adapter to the communities list once. Each resume and pull-to-refresh reloads page 1,
 * and load-more asks for the next page while pages remain. A successful response replaces the
 * shared page field, resets or extends communities, updates the status layout and top tip, and
 * reports that type's count to a host implementing BatchCountListener. A failure shows an error
 * view whose retry reloads page 1.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.EmptyView;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.RoomBatchAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.model.Page;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.en.RoomBatchManagerType;
import com.oblabex.partner.house.ui.XRecyclerView;
import com.oblabex.partner.model.room.Community;
import com.oblabex.partner.model.room.req.ReqRoomBatchList;
import com.oblabex.partner.model.room.resp.RespRoomBatchList;
import com.oblabex.partner.zgg.view.house.HousePublishManagerActivity_Router;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源批量排查
 */

public class RoomBatchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, XRecyclerView.OnLoadMoreListener
{
    /**
     * initViews reads this from the arguments, replacing any value given earlier through
     * setManagerType.
     */
    private RoomBatchManagerType managerType;

    private TextView topTipView;
    /**
     * Paging state of the latest successful response; while null, onLoadMore does nothing and the
     * top tip stays hidden.
     */
    public Page page;
    private RoomBatchAdapter adapter;
    private XRecyclerView recyclerView;
    /**
     * The adapter gets this same list in initViews, so clearing or extending it and then calling
     * notifyDataSetChanged updates the grid.
     */
    private List<Community> communities = new ArrayList<>();
    /**
     * Refers only to the newest request.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MGStatusLayout statusLayout;
    private SwipeRefreshLayout refreshLayout;
    private TextView moreView;
    /**
     * Set in onAttach only when the host context implements BatchCountListener; without it counts
     * are not reported.
     */
    private BatchCountListener listener;

    public interface BatchCountListener
    {
        void onCountUpdated(RoomBatchManagerType type, int count);
    }

    /**
     * provide creator
     */
    public static RoomBatchFragment newInstance(RoomBatchManagerType type)
    {
        RoomBatchFragment fragment = new RoomBatchFragment();
        Bundle bundle = new Bundle();
        // initViews reads the type back under the same "value" key, and arguments are kept by the
        // framework when the fragment is recreated.
        bundle.putSerializable("value", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setBackTopVisible(boolean visible)
    {
        
    }

    @Override
    public void onDestroy()
    {
        // Every request started by loadData is held in disposables.
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
        // clear disposes each request added in loadData and leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    private void loadData(final RoomBatchManagerType type, final int pageNum)
    {
        ReqRoomBatchList req = new ReqRoomBatchList();
        req.pageNum = pageNum;
        // Only the state field that matches the type is set to 0; any other constant sets none of
        // the three.
        switch (type)
        {
            case NONE_BEST:
                req.qualityState = 0;
                break;

            case NONE_INFO:
                req.roomInfoState = 0;
                break;

            case NONE_PHOTO:
                req.pictureState = 0;
                break;
        }

        // The returned Disposable is also added to disposables below so onDestroy can cancel it.
        disposable = RoomHttpApi.getInstance().findRoomBatchList(req, new DialogCallback<RespRoomBatchList>()
        {
            @Override
            public void onSuccess(RespRoomBatchList resp)
            {
                page = resp.page;
                // Page 1 means a fresh load, so earlier pages are dropped; later pages are
                // appended.
                if (page.pageNum == 1)
                {
                    communities.clear();
                }

                if (!CollectionUtils.isEmpty(resp.communitys))
                {
                    communities.addAll(resp.communitys);
                }

                // moreView, refreshLayout and statusLayout are all assigned in initViews before
                // recyclerView, so a non-null recyclerView means every view used here exists.
                if (recyclerView != null)
                {
                    moreView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    statusLayout.showContent();

                    // Emptiness is judged from the adapter after the new data is applied, so an
                    // empty page 1 switches to the empty state.
                    if (adapter.getItemCount() <= 0)
                    {
                        statusLayout.showEmpty();
                    }
                    else
                    {
                        statusLayout.showContent();
                    }
                }

                updateTopTip();

                if (null != listener)
                {
                    // The count comes from the field that matches the type, e.g. NONE_PHOTO
                    // reports unPicRoomCount; any other constant reports 0.
                    int count = 0;
                    switch (type)
                    {
                        case NONE_BEST:
                            count = resp.unQualityRoomCount;
                            break;

                        case NONE_INFO:
                            count = resp.unCompleteRoomCount;
                            break;

                        case NONE_PHOTO:
                            count = resp.unPicRoomCount;
                            break;
                    }
                    listener.onCountUpdated(type, count);
                }
            }

            @Override
            public void onError(ApiException e)
            {
                // DialogCallback's own error handling runs first.
                super.onError(e);
                if (statusLayout != null)
                {
                    ExceptionView.ExceptionViewConfig exceptionViewConfig = new ExceptionView.ExceptionViewConfig();
                    exceptionViewConfig.setMessage(ErrorMessageUtils.getErrorMessage(e));
                    // Retry shows the loading state and starts again from page 1, whatever page
                    // failed.
                    exceptionViewConfig.setListener(() -> {
                        statusLayout.showLoading();
                        loadData(type, 1);
                    });
                    statusLayout.showExceptionWith(exceptionViewConfig);
                    refreshLayout.setRefreshing(false);
                    moreView.setVisibility(View.GONE);
                }
            }
        });
        disposables.add(disposable);
    }

    private void initViews(View view)
    {
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        managerType = (RoomBatchManagerType) getArguments().getSerializable("value");
        topTipView = (TextView) view.findViewById(R.id.topTip);
        moreView = (TextView) view.findViewById(R.id.tvMore);
        // 初始化SwipeRefreshLayout
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnabled(true);
        statusLayout = (MGStatusLayout) view.findViewById(R.id.statusLayout);
        EmptyView.EmptyViewConfig emptyViewConfig = new EmptyView.EmptyViewConfig();
        // Each type gets its own empty message; all share one button that opens the house publish
        // screen.
        switch (managerType)
        {
            case NONE_PHOTO:
                emptyViewConfig.setMessage("好棒！所有房源都已上传了照片，快一键推广进行招租吧！");
                break;
            case NONE_INFO:
                emptyViewConfig.setMessage("好棒！所有房源信息都已完善，快一键推广进行招租吧！");
                break;
            case NONE_BEST:
                emptyViewConfig.setMessage("好棒！所有房源都已达到优质标准，快一键推广进行招租吧！");
                break;
        }
        emptyViewConfig.setButtonText("一键推广");
        emptyViewConfig.setListener(() -> HousePublishManagerActivity_Router.intent(getContext()).navigate());
        emptyViewConfig.setIconRes(R.drawable.bg_trans);
        // The empty state shows until the first response switches to content.
        statusLayout.showEmptyWith(emptyViewConfig);

        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setOnLoadMoreListener(this);
        adapter = new RoomBatchAdapter(mActivity);
        // Three columns; SectionedSpanSizeLookup sets each position's span from the sectioned
        // adapter.
        GridLayoutManager managerr = new GridLayoutManager(mActivity, 3);
        managerr.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, managerr));
        recyclerView.setLayoutManager(managerr);
        recyclerView.setAdapter(adapter);
        // The adapter is given the same list object that loadData clears and extends.
        adapter.setData(communities);
        adapter.notifyDataSetChanged();
        // 显示顶部提示
        updateTopTip();
    }

    private void updateTopTip()
    {
        if (null != topTipView)
        {
            // No page yet, or a total of zero, hides the tip.
            if (null == page || page.total <= 0)
            {
                topTipView.setVisibility(View.GONE);
            }
            else
            {
                topTipView.setVisibility(View.VISIBLE);
                String titleTip = null;
                switch (managerType)
                {
                    case NONE_BEST:
                        // This tip is fixed text; the other two begin with page.total, e.g. a
                        // total of 12 gives "12套房源…".
                        titleTip = "广告语+6张审核通过照片(尺寸≥800×600或600×800)+150字房源描述=100分优质好房，官网排序更靠前";
                        break;

                    case NONE_INFO:
                        titleTip = page.total + "套房源信息还未完善，将无法在示例平台和支付宝展示，点击完善信息，享亿万流量吧";
                        break;

                    case NONE_PHOTO:
                        titleTip = page.total + "套房源无审核通过照片，将无法在示例平台和支付宝展示，点击完善信息，享亿万流量吧";
                        break;
                }
                // For any other constant the view keeps its earlier text.
                if (titleTip != null)
                {
                    topTipView.setText(titleTip);
                }
            }
        }
    }

    @Override
    public void onLoadMore()
    {
        // Stops at the last page, e.g. pageNum 3 of 3 sends nothing; when a page is requested,
        // moreView stays visible until the response or the error hides it.
        if (page != null && page.pageNum < page.totalPage)
        {
            moreView.setVisibility(View.VISIBLE);
            loadData(managerType, page.pageNum + 1);
        }
    }

    public String getTitle()
    {
        // Throws if managerType is still null, before initViews or setManagerType has set it.
        return managerType.getTitle();
    }

    public RoomBatchFragment setManagerType(RoomBatchManagerType managerType)
    {
        this.managerType = managerType;
        return this;
    }

    @Override
    public void onRefresh()
    {
        // Always restarts from page 1, which makes onSuccess clear communities.
        loadData(managerType, 1);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof BatchCountListener)
        {
            listener = (BatchCountListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.fragment_room_batch_manage, null);
        // initViews must run here, before any load touches the views or the adapter.
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume reloads page 1, so returning to the fragment drops any appended pages.
        loadData(managerType, 1);
    }
}
