/*
 * Shows renter clues for one date as a page inside a pager. Clues are loaded through a
 * RenterCluePresenter and listed in a paged MGRecyclerView wrapped in a status layout.
 * onCreateView inflates the page, adds it to the pager, registers with EventBus and runs init,
 * which creates the presenter and loads the first page. The presenter answers through
 * showClueList, showMoreClues, showMessage, showPhone or showClueUpdated. Card and button clicks
 * open web or app screens through the router, or ask the presenter for a phone number or a note.
 * The date field is used by every load, and a ClueRefreshEvent can replace it.
 */
package com.oblabex.partner.business.home.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.PhoneUtils;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.home.data.model.RespPhone;
import com.oblabex.partner.business.home.data.model.event.ClueRefreshEvent;
import com.oblabex.partner.business.home.data.model.event.WorkBenchRefreshEvent;
import com.oblabex.partner.business.home.data.model.resp.BrokerClueVo;
import com.oblabex.partner.business.home.data.model.resp.ButtonVo;
import com.oblabex.partner.business.home.data.model.resp.RenterClueVo;
import com.oblabex.partner.business.home.data.model.resp.RespRenterClueList;
import com.oblabex.partner.business.home.view.adapter.ClueCardAdapter;
import com.oblabex.partner.business.home.view.widget.WrapContentHeightViewPager;
import com.oblabex.partner.contract.home.RenterCluePresenter;
import com.oblabex.partner.contract.home.RenterClueView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租客线索页面
 */
public class RenterClueFragment extends BaseFragment implements RenterClueView, MGRecyclerView.RecyclerLoadingListener {
    /**
     * Created in init and replaceable through setPresenter. onLoadMore, the retry in showMessage
     * and refresh call it directly, so they rely on init having run.
     */
    private RenterCluePresenter presenter;

    private MGRecyclerView recyclerView;
    private ClueCardAdapter adapter;
    private MGStatusLayout statusLayout;

    /**
     * Set by the three-argument constructor; if still null, onCreateView takes it from the
     * container.
     */
    private WrapContentHeightViewPager viewPager;
    /**
     * Index passed to addPage; it is 0 when the no-argument constructor was used.
     */
    private int pageIndex;
    /**
     * Date filter for every list load; null unless set by the constructor or by a
     * ClueRefreshEvent.
     */
    private String date;

    public RenterClueFragment(WrapContentHeightViewPager viewPager, int pageIndex, String date) {
        this.viewPager = viewPager;
        this.pageIndex = pageIndex;
        this.date = date;
    }

    /**
     * The system re-creates a restored page through this constructor. Its pager is then the
     * container the page is put in.
     */
    public RenterClueFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renter_clue, container, false);
        // With the no-argument constructor, the container is cast to the pager. The cast throws
        // ClassCastException if the container is some other view group.
        if (viewPager == null) {
            viewPager = (WrapContentHeightViewPager) container;
        }
        // Hands this page's view to the pager at pageIndex before the view is returned.
        viewPager.addPage(view, pageIndex);
        // This call is paired with EventBus.getDefault().unregister(this) in onDestroy().
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before init, because the presenter's callbacks use statusLayout,
        // recyclerView and adapter, which initView creates.
        initView(view);
        init();
        return view;
    }

    private void initView(View view) {
        statusLayout = view.findViewById(R.id.statusLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingListener(this);
        // Pull-to-refresh is off and onRefresh is empty. A reload happens only through the error
        // retry, showClueUpdated, or a ClueRefreshEvent carrying a date.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFootViewText("加载中...", "没有更多数据啦");
        // The listener below handles only the renter callbacks and leaves the broker ones empty.
        adapter = new ClueCardAdapter(getContext(), 1);
        adapter.setListener(new ClueCardAdapter.ClueCardListener() {
            @Override
            public void onRenterButtonClick(ButtonVo button, RenterClueVo renterClueVo) {
                handleButtonAction(button, renterClueVo);
            }

            @Override
            public void onBrokerButtonClick(ButtonVo button, BrokerClueVo brokerClueVo) {

            }

            @Override
            public void onRenterGroupClick(RenterClueVo renterClueVo) {
                try {
                    // The H5 address is URL-encoded as a whole so that its slashes and any query
                    // arrive as the single url parameter of the router URI.
                    String uri = "mogopartner:///MGWebkit?url=" + URLEncoder.encode(ServerConfig.h5Host + "/minisite/clues/fullClues", "utf-8");
                    Router.getInstance().build(uri)
                            .navigate(getContext());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBrokerGroupClick(BrokerClueVo brokerClueVo) {

            }

            @Override
            public void onRenterCardClick(RenterClueVo renterClueVo) {
                // Cards with no type are ignored, and types other than 1 to 4 return through the
                // default branch.
                if (renterClueVo == null || renterClueVo.clueType == null) {
                    return;
                }
                String url = "";
                // Types 1 to 3 open the same detail page with a different detailType, and type 4
                // opens its own page. For example, clueType 2 with clueId 57 gives h5Host +
                // /minisite/clues/detail?clueId=57&detailType=renterTeleDetail.
                switch (renterClueVo.clueType) {
                    case 1:
                        url = ServerConfig.h5Host + "/minisite/clues/detail?clueId=" + renterClueVo.clueId + "&detailType=customizationDetail";
                        break;
                    case 2:
                        url = ServerConfig.h5Host + "/minisite/clues/detail?clueId=" + renterClueVo.clueId + "&detailType=renterTeleDetail";
                        break;
                    case 3:
                        url = ServerConfig.h5Host + "/minisite/clues/detail?clueId=" + renterClueVo.clueId + "&detailType=bookingDetails";
                        break;
                    case 4:
                        url = ServerConfig.h5Host + "/minisite/clues/takeLookDetail?clueId=" + renterClueVo.clueId;
                        break;
                    default:
                        return;
                }
                try {
                    // The whole detail URL, including its & separators, is encoded, so the router
                    // reads it as one url value instead of extra parameters.
                    String uri = "mogopartner:///MGWebkit?url=" + URLEncoder.encode(url, "utf-8");
                    Router.getInstance().build(uri)
                            .navigate(getContext());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBrokerCardClick(BrokerClueVo brokerClueVo) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void init() {
        // Replaces any presenter passed to setPresenter earlier and loads the first page for the
        // current date.
        presenter = new com.oblabex.partner.home.presenter.RenterCluePresenter(this);
        presenter.loadClueList(date);
    }

    @Override
    public void setPresenter(RenterCluePresenter presenter) {
        this.presenter = presenter;
    }

    private void handleButtonAction(ButtonVo button, RenterClueVo clue) {
        // A button with no actionId does nothing, and ids other than 1 to 6 match no case and have
        // no effect.
        if (button.actionId == null) {
            return;
        }
        switch (button.actionId) {
            case 1:
                try {
                    // setTitle sits inside the encoded inner URL, so its non-ASCII text is
                    // percent-encoded as UTF-8 along with the rest.
                    String uri = "mogopartner:///MGWebkit?url=" + URLEncoder.encode(ServerConfig.h5Host + "/minisite/clues/launchLook?" +
                            "clueId=" + clue.clueId +
                            "&setTitle=发起带看&operationType=1", "utf-8");
                    Router.getInstance().build(uri)
                            .navigate(getContext());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    String uri = "mogopartner:///MGWebkit?url=" + URLEncoder.encode(ServerConfig.h5Host + "/minisite/clues/detailRemark?" +
                            "clueId=" + clue.clueId +
                            "&setTitle=暂不带看&lookOperateType=2&remarkType=clueRemark", "utf-8");
                    Router.getInstance().build(uri)
                            .navigate(getContext());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // The number is not returned here; it arrives later in showPhone.
                if (presenter != null) {
                    presenter.loadRenterPhone(clue.clueId + "");
                }
                break;
            case 4:
                if (presenter != null) {
                    presenter.addClueNote(clue.clueId + "", "3");
                }
                break;
            case 5:
                // uri is declared in case 5 and reused by case 6 because all cases share one
                // switch scope; case 6 assigns it on both branches before use.
                String uri;
                // A known room (roomId > 0) goes straight to creating a booking for it; otherwise
                // the room list opens with from=5 so a room can be picked. For example, roomId 12
                // and clueId 57 give booking/create?id=12&rentClueId=57.
                if (clue.roomId != null && clue.roomId > 0) {
                    uri = "mogopartner:///booking/create?id=" + clue.roomId + "&rentClueId=" + clue.clueId;
                } else {
                    uri = "mogopartner:///room/list?from=5&rentClueId=" + clue.clueId;
                }
                Router.getInstance().build(uri).navigate(getContext());
                break;
            case 6:
                // The same choice applies to signing: a known room opens the sign-order form, and
                // otherwise the room list opens with from=1.
                if (clue.roomId != null && clue.roomId > 0) {
                    uri = "mogopartner:///signOrder/b/baseInfo?roomId=" + clue.roomId + "&rentClueId=" + clue.clueId;
                } else {
                    uri = "mogopartner:///room/list?from=1&rentClueId=" + clue.clueId;
                }
                Router.getInstance().build(uri).navigate(getContext());
                break;

        }
    }


    /**
     * 转化为ObjectList
     */
    private List<Object> toObjectList(List<RenterClueVo> list) {
        // Copies the clues into the List<Object> form that setData and addItems take; an empty
        // input gives an empty list.
        List<Object> resultList = new ArrayList<>();
        if (list.size() > 0) {
            for (Object object : list) {
                resultList.add(object);
            }
        }
        return resultList;
    }

    /**
     * 初始化
     */
    @Override
    public void showClueList(RespRenterClueList data) {
        // A null or empty response shows the empty state and leaves the adapter's earlier items in
        // place.
        if (data == null || data.dataList == null || data.dataList.size() <= 0) {
            statusLayout.showEmpty();
            return;
        }
        // pageNum >= totalPage marks the last page. For example, page 1 of 1 disables loading
        // more, while page 1 of 3 keeps it on. Without page info, the no-more state is left as it
        // was.
        if (data.page != null) {
            adapter.setPendingCount(data.page.total);
            if (data.page.pageNum >= data.page.totalPage) {
                recyclerView.setNoMore(true);
            } else {
                recyclerView.setNoMore(false);
            }
        }
        statusLayout.showContent();
        // setData replaces the whole list, so every call to loadClueList restarts the list from
        // the first page.
        adapter.setData(toObjectList(data.dataList));
    }

    /**
     * 加载更多
     */
    @Override
    public void showMoreClues(RespRenterClueList data) {
        // An empty page ends paging, and the empty state appears only if no items were loaded
        // before.
        if (data == null || data.dataList == null || data.dataList.size() <= 0) {
            if (adapter.getItemCount() <= 0) {
                statusLayout.showEmpty();
            }
            recyclerView.loadMoreComplete();
            recyclerView.setNoMore(true);
            return;
        }
        adapter.addItems(toObjectList(data.dataList));
        if (data.page != null) {
            // loadMoreComplete runs only when more pages remain; on the last page, setNoMore(true)
            // alone ends loading.
            if (data.page.pageNum < data.page.totalPage) {
                recyclerView.loadMoreComplete();
                recyclerView.setNoMore(false);
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page counters come from the presenter. For example, pageNum 2 of totalPage 3
        // requests page 3, while pageNum 3 of 3 returns without loading.
        int totalPage = presenter.getTotalPage();
        int pageNum = presenter.getPageNum();
        if (totalPage <= pageNum) {
            return;
        }
        presenter.loadMoreClues(date, pageNum + 1);
    }

    @Override
    public void showMessage(String message) {
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(message);
        // The retry reloads the first page for the current date, not the page that failed.
        config.setListener(() -> presenter.loadClueList(date));
        statusLayout.showExceptionWith(config);
    }

    /**
     * 电话查询
     */
    @Override
    public void showPhone(RespPhone data) {
        // Dials the returned virtual number; if there is none, a toast is shown instead.
        if (data == null || TextUtils.isEmpty(data.virtualNum)) {
            ToastUtils.showToast("暂无联系方式");
            return;
        }
        PhoneUtils.call(getContext(), data.virtualNum);
    }

    @Override
    public void showClueUpdated(Object data) {
        // Posts a workbench refresh event, then reloads the first page so the list shows the
        // changed clue.
        if (presenter == null) {
            return;
        }
        // 通知工作台刷新数据
        EventBus.getDefault().post(new WorkBenchRefreshEvent(true, false));
        presenter.loadClueList(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and the EventBus registration from onCreateView is removed
        // here, once the fragment itself is destroyed.
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views. A loadMore event pages forward; otherwise
     * a non-empty date replaces the stored one and reloads from the first page. An event with
     * neither does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ClueRefreshEvent event) {
        if (event == null) {
            return;
        }
        if (event.loadMore) {
            onLoadMore();
        } else if (!TextUtils.isEmpty(event.date)) {
            this.date = event.date;
            presenter.loadClueList(event.date);
        }
    }
}
