/*
 * Shows a paged list of activities and lets the user share any one of them to four platforms, but
 * only when UserManager reports ZGG as bought; otherwise an info panel and a demo image are shown
 * instead. onCreate sets the layout and calls init, and initViews picks one of the two modes. In
 * the bought mode the presenter loads page 1, later pages follow onLoadMore, and every response
 * comes back through showActivityList. showActivityList appends to dataList, the same list the
 * adapter reads, and a row click hands that row's bean to shareActivity.
 */
package com.oblabex.partner.zgg.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.garmetor.lib.share.model.Plat;
import com.garmetor.lib.share.model.ShareContent;
import com.garmetor.lib.share.model.ShareType;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.share.ShareDialog;
import com.oblabex.partner.zgg.R;
import com.oblabex.partner.zgg.adapter.ActivityAdapter;
import com.oblabex.partner.zgg.contract.ActivityPresenter;
import com.oblabex.partner.zgg.contract.ActivityView;
import com.oblabex.partner.zgg.data.model.ActivityBean;
import com.oblabex.partner.zgg.data.model.ActivityList;
import com.oblabex.partner.zgg.presenter.ActivityPresenterImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Route("/zgg/activity/main")
public class ActivityMainActivity extends BaseActivity implements ActivityView, MGRecyclerView.RecyclerLoadingListener {

    Toolbar toolbar;
    MGStatusLayout statusLayout;
    MGRecyclerView recyclerView;

    private ActivityAdapter adapter;
    ActivityPresenter presenter;
    /**
     * The adapter is built on this same list instance, so addAll followed by notifyDataSetChanged
     * is how new rows appear; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<ActivityBean> dataList = new ArrayList<>();
    LinearLayout infoLayout;
    ImageView emptyImage;
    /**
     * Number of the last page requested; it starts at 1 and is only ever incremented, never reset.
     */
    int page = 1;

    @Override
    public void onLoadMore() {
        // Pre-increment, so the request asks for the next page and page already holds that number
        // when showActivityList compares it with totalPage.
        presenter.loadActivityList(++page);
    }

    @Override
    public void showActivityList(ActivityList data) {
        // With totalPage 3, pages 1 and 2 re-arm the load-more footer and page 3 marks the end; an
        // empty response on page 1 shows the empty state, while an empty later page only ends
        // paging.
        if (data.dataList != null && data.dataList.size() > 0) {
            statusLayout.showContent();
            if (page < data.page.totalPage) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.setNoMore(true);
            }
            dataList.addAll(data.dataList);
            adapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                statusLayout.showEmpty();
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    /**
     * Left empty: page is never reset, so the list is not reloaded from page 1 while the screen is
     * open.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void setPresenter(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initViews() {
        toolbar = (Toolbar) findTypedView(R.id.toolbar);
        infoLayout = (LinearLayout) findTypedView(R.id.ll_info);
        emptyImage = (ImageView) findTypedView(R.id.iv_empty);

        statusLayout = (MGStatusLayout) findTypedView(R.id.status_layout);
        recyclerView = (MGRecyclerView) findTypedView(R.id.recycler_view);

        // Without ZGG bought, no presenter or adapter is created here, so presenter can stay null.
        if (!UserManager.getInstance().isBuyZgg) {
            statusLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);

            // The demo image URL comes from the image metadata in MetadataCache and is loaded into
            // the image view made visible just above.
            Glide.with(this).load(MetadataCache.getImage().image_zgg_activity_share_demo).into(emptyImage);
        } else {
            statusLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setLoadingListener(this);
            // Paging is driven only by onLoadMore here; pull-to-refresh is switched off.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setFootViewText("加载中...", "没有更多数据啦");
            adapter = new ActivityAdapter(this, dataList, true);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(new ActivityAdapter.OnActivityClickListener() {
                @Override
                public void onActivityClick(int position) {
                    // The position indexes dataList directly, so it relies on the adapter's rows
                    // matching this list one to one.
                    shareActivity(dataList.get(position));
                }
            });

            // The new instance is not kept here; the presenter field is only assigned in
            // setPresenter, and the next line needs that call to have happened already.
            new ActivityPresenterImpl(this);
            presenter.loadActivityList(page);
        }
    }

    private void shareActivity(ActivityBean bean) {
        // LinkedHashMap keeps insertion order, so the entries are iterated as WeChat, Moments,
        // Sina, DingDing.
        Map<Plat, ShareContent> map = new LinkedHashMap<>();

        ShareContent wechatContent = new ShareContent(ShareType.SHARE_WEB, null);
        wechatContent.title = bean.activityName;
        wechatContent.content = MetadataCache.getLanguage().zgg_activity_share_wechat_content;
        wechatContent.imageUrl = bean.logoImage;
        wechatContent.contentUrl = bean.activityShareUrl;
        map.put(Plat.Wechat, wechatContent);

        ShareContent momentContent = new ShareContent(ShareType.SHARE_WEB, null);
        // The Moments entry, like the DingDing one below, puts the share text into title and
        // leaves content unset.
        momentContent.title = MetadataCache.getLanguage().zgg_activity_share_wechat_content;
        momentContent.imageUrl = bean.logoImage;
        momentContent.contentUrl = bean.activityShareUrl;
        map.put(Plat.WechatMoments, momentContent);

        ShareContent sinaContent = new ShareContent(ShareType.SHARE_WEB, null);
        // The Sina entry sets no contentUrl, so the share URL is appended to the text itself.
        sinaContent.sinaContent = MetadataCache.getLanguage().zgg_activity_share_sina_content + bean.activityShareUrl;
        sinaContent.imageUrl = bean.logoImage;
        map.put(Plat.Sina, sinaContent);

        ShareContent dingdingContent = new ShareContent(ShareType.SHARE_WEB, null);
        dingdingContent.title = MetadataCache.getLanguage().zgg_activity_share_wechat_content;
        dingdingContent.imageUrl = bean.logoImage;
        dingdingContent.contentUrl = bean.activityShareUrl;
        map.put(Plat.Dingding, dingdingContent);

        ShareDialog.newPlatformShare(map).showDialog(this);
    }

    @Override
    public void init() {
        initViews();
        setupToolbar("营销活动分享", toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because initViews looks up its views in it.
        setContentView(R.layout.activity_activity_main);
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when ZGG was not bought and no presenter was made.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
