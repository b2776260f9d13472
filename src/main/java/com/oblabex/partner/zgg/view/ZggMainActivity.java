/*
 * Runs a screen with sharing entries, a list of multi-channel rooms and an auto-scrolling activity
 * banner. onCreate binds views, injects intent extras, registers on EventBus and then calls init.
 * init sets up the list, shows or hides the market entry from the user session, and asks a
 * ChannelBannerPresenter for rooms and banners. The presenter answers through
 * showMultiChannelRooms and showBanners, which reveal their sections only when data arrives. A
 * RefreshEvent reloads the rooms, and onDestroy unregisters from EventBus and destroys the
 * presenter.
 */
package com.oblabex.partner.zgg.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.lease.base.widget.VerticalDividerDecoration;
import com.oblabex.partner.zgg.R;
import com.oblabex.partner.zgg.adapter.MultiChannelRoomAdapter;
import com.oblabex.partner.zgg.contract.BannerPresenter;
import com.oblabex.partner.zgg.contract.BannerView;
import com.oblabex.partner.zgg.data.model.ActivityBannerList;
import com.oblabex.partner.zgg.data.model.BannerActivityInfo;
import com.oblabex.partner.zgg.data.model.MultiChannelRoomInfo;
import com.oblabex.partner.zgg.presenter.ChannelBannerPresenter;
import com.oblabex.partner.zgg.view.activities.ActivityMainActivity_Router;
import com.oblabex.partner.zgg.view.poster.PosterMainActivity_Router;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description 招歌歌页面
 */
@Route("/zgg/main")
public class ZggMainActivity extends BaseActivity implements BannerView, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /*
     * 待招租房源
     * */
    @BindView(R.id.ll_publish_rooms)
    LinearLayout llPublishRooms;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    /*
     * 活动banner
     * */
    @BindView(R.id.activity_banner)
    ConvenientBanner activityBanner;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_share_market)
    View llShareMarket;
    /**
     * Latest banner data from showBanners. The page click listener indexes it by position, so it
     * must stay the same list that was handed to setPages.
     */
    private List<BannerActivityInfo> bannerList;
    BannerPresenter presenter;

    private MultiChannelRoomAdapter adapter;
    /**
     * Factory that gives the banner a new BannerHolder for each page. It is built in initBanner
     * and reused on every setPages call, so initBanner must run before showBanners.
     */
    private CBViewHolderCreator holderCreator;
    // also filled from the "isBuyZgg" extra by ZggMainActivity_Router
    boolean isBuyZgg;

    /**
     * Sets up the indicator, click handling and page factory once; the pages themselves are set
     * later in showBanners.
     */
    private void initBanner() {
        //设置指示器的位置
        activityBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置指示器图标
        activityBanner.setPageIndicator(new int[]{R.drawable.banner_dot1,R.drawable.banner_dot2});
        //监听
        activityBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position matches the order of the pages passed to setPages, so it indexes
                // bannerList directly.
                BannerActivityInfo bannerInfo = bannerList.get(position);
                // A banner whose skipUrl is null or empty is not clickable; the click returns
                // without navigating.
                if (TextUtils.isEmpty(bannerInfo.skipUrl)) {
                    return;
                }
                // The target URL is percent-encoded so that its own slashes, query and ampersands
                // stay inside the single url parameter of the web container route.
                Router.getInstance().build("mogopartner:///MGWebkit?url=" + Uri.encode(bannerInfo.skipUrl)).navigate(ZggMainActivity.this);

            }
        });

        holderCreator = new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        };
    }

    @Override
    public void setPresenter(BannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMultiChannelRooms(List<MultiChannelRoomInfo> list) {
        // The section is shown for any delivered list, including an empty one.
        llPublishRooms.setVisibility(View.VISIBLE);
        adapter.setData(list);
    }

    @Override
    public void init() {
        setupToolbar("招租", toolbar);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = new VerticalDividerDecoration(
                this,
                true,
                getResources().getDrawable(R.drawable.base_divider_vertical));
        recyclerView.addItemDecoration(decoration);
        // The adapter must exist before showMultiChannelRooms calls setData on it, and it is
        // created here before any load is requested.
        adapter = new MultiChannelRoomAdapter();
        recyclerView.setAdapter(adapter);
        //购买过招歌歌的话 才展示换房源信息
        isBuyZgg = UserManager.getInstance().isBuyZgg;
        if (isBuyZgg) {
            llShareMarket.setVisibility(View.VISIBLE);
        } else {
            llShareMarket.setVisibility(View.GONE);
        }
        initBanner();
        // The presenter is created only after the adapter and banner factory are ready, because
        // its responses write into both.
        presenter = new ChannelBannerPresenter(this);
        // Rooms are requested only when hasFunction("G100000") passes, but banners are always
        // requested.
        if (hasFunction("G100000")) {
            presenter.loadMultiChannelRooms();
        }
        presenter.loadBanners();

    }

    /**
     * The view binding wires every listed id to this method, which dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.ll_share_single, R.id.ll_share_all, R.id.ll_share_market, R.id.ll_share_ad,R.id.tv_more})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_share_single) {
            Router.getInstance().build("mogopartner:///room/empty/share").navigate(this);
        } else if (v.getId() == R.id.ll_share_all) {
            Router.getInstance().build("mogopartner:///room/all/share").navigate(this);
        } else if (v.getId() == R.id.ll_share_market) {
            // ll_share_market is GONE unless isBuyZgg was true in init, so only those users can
            // reach this branch.
            ActivityMainActivity_Router.intent(this).navigate();
        } else if (v.getId() == R.id.ll_share_ad) {
            PosterMainActivity_Router.intent(this).navigate();
        } else if (v.getId() == R.id.tv_more) {
            // 打开全局h5
            Router.getInstance().build(String.format("mogopartner:///MGWebkit?url=%s/minisite/partnerApp/activityList",
                    ServerConfig.h5Host)).navigate(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The layout must exist before ButterKnife.bind looks up views, extras
        // are injected before init reads state, and registration comes before the first load so
        // that a RefreshEvent arriving during loading is still received.
        setContentView(R.layout.activity_zgg_main);
        ButterKnife.bind(this);
        Router.inject(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, refresh is no longer delivered to this activity while its presenter
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Runs on the main thread, the same thread on which init starts the room request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Uses the same function check as init, so users who lack it never request rooms through a
        // refresh either.
        if (event != null && event.isRefresh() && hasFunction("G100000")) {
            presenter.loadMultiChannelRooms();
        }
    }

    @Override
    public void showBanners(ActivityBannerList activities) {
        bannerList = activities.list;
        // The more link is shown only when the server response sets showMore.
        if (activities.showMore) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        // Turning is stopped before the pages are replaced. It is started again below only when
        // there are at least two pages.
        if (activityBanner.isTurning()) {
            activityBanner.stopTurning();
        }
        if (bannerList != null && bannerList.size() > 0) {
            llActivity.setVisibility(View.VISIBLE);
            //设置图片集合
            activityBanner.setPointViewVisible(bannerList.size() > 1);
            activityBanner.setPages(holderCreator, bannerList);
            // With one page, looping and turning are both off, so the single banner stays still.
            if(bannerList.size() == 1){
                activityBanner.setCanLoop(false);
                activityBanner.stopTurning();
            }else if(!activityBanner.isTurning()){
                // Flips every 5000 ms with looping on. For example, three banners cycle 1, 2, 3, 1
                // and so on.
                activityBanner.startTurning(5000);
                activityBanner.setCanLoop(true);
            }
        } else {
            // A null or empty list hides the whole banner section, and turning stays stopped from
            // the step above.
            llActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Builds one ImageView per banner page and fills it with that banner's background image.
     */
    private class BannerHolder implements Holder<BannerActivityInfo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // createView runs before UpdateUI, which draws into this stored view.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerActivityInfo data) {
            // Loads activityBgimage with the activity as context. If the load fails, ic_img_none
            // is shown instead.
            DrawableRequestBuilder<String> requestBuilder =  Glide.with(getContext()).
                    load(data.activityBgimage);
            requestBuilder.error(R.drawable.ic_img_none);
            requestBuilder.into(imageView);
        }
    }

}
