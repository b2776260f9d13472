package com.oblabex.partner.business.home.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.garmetor.hybrid.mgwebkit.model.JSEvent;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.ScreenUtil;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgchannelview.ChannelView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.business.data.model.RoomVo;
import com.oblabex.partner.base.business.view.CommonSearchActivity;
import com.oblabex.partner.base.business.view.CommonSearchActivity_Router;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.metadata.model.MenuData;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.noticeview.MGNoticeBean;
import com.oblabex.partner.base.widget.noticeview.MGNoticeView;
import com.oblabex.partner.business.home.data.model.AdEntity;
import com.oblabex.partner.business.home.data.model.CategoryBean;
import com.oblabex.partner.business.home.data.model.ClueStatInfo;
import com.oblabex.partner.business.home.data.model.GroupBean;
import com.oblabex.partner.business.home.data.model.GroupItemBean;
import com.oblabex.partner.business.home.data.model.MxbNotice;
import com.oblabex.partner.business.home.data.model.PushMessageBean;
import com.oblabex.partner.business.home.data.model.event.ClueRefreshEvent;
import com.oblabex.partner.business.home.data.model.event.WorkBenchRefreshEvent;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.home.view.SelectOrganizationActivity;
import com.oblabex.partner.business.home.view.widget.CategoryView;
import com.oblabex.partner.business.home.view.widget.ReportItemView;
import com.oblabex.partner.business.home.view.widget.TodoGroupView;
import com.oblabex.partner.business.home.view.widget.TodoItemClickListener;
import com.oblabex.partner.business.home.view.widget.TodoSummaryGroupView;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.contract.home.HomeDataPresenter;
import com.oblabex.partner.contract.home.HomeDataView;
import com.oblabex.partner.house.HouseStatusFragment;
import com.oblabex.partner.model.home.RespAuthority;
import com.oblabex.partner.utils.MessageDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePagerFragment extends BaseFragment implements HomeDataView, SwipeRefreshLayout.OnRefreshListener, TodoItemClickListener, View.OnClickListener {
    MGStatusLayout statusLayout;
    TextView orgView;
    ImageView codeView;
    ImageView scanView;
    NestedScrollView scrollView;

    private TextView roundView;
    ConvenientBanner<BannerData.BannerInfo> banner;
    private MGNoticeView noticeView;
    private CBViewHolderCreator bannerHolderCreator;
    private HomeDataPresenter presenter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds the guide overlay built by showGuide, so it stays reachable after that method returns.
     */
    public zhy.com.highlight.HighLight guideHighlight;
    private View topNoticeView;
    private View todoView;
    private TodoGroupView todoGroupView;
    private View bossReportView;
    private TodoSummaryGroupView todoSummaryView;
    private View trafficView;
    private View trafficDetailView;
    private View clueView;
    private View mxbNoticeView;
    private View letView;
    private View businessView;
    private View categoryLayout;
    private CategoryView categoryView;
    /**
     * Null until the first showWorkbench(true). After that it is kept in the activity's fragment
     * manager and only hidden or shown, never recreated.
     */
    private WorkbenchFragment workBenchFragment;

    /**
     * Builds a three-step guide overlay with the HighLight library. The calls below keep the
     * overlay from removing itself on touch, let it intercept touches, and turn on step-by-step
     * mode. The null check matters because showMenu calls this through a delayed post, so the
     * fragment may be detached by then.
     */
    private void showGuide() {
        if (getContext() == null) {
            return;
        }
        zhy.com.highlight.HighLight highlight = new zhy.com.highlight.HighLight(getContext());
        // The ARGB mask is black with alpha 0xA0, which is 160 of 255, so the page stays faintly
        // visible under the overlay.
        highlight.maskColor(0xA0000000);
        highlight.autoRemove(false);
        highlight.intercept(true);
        highlight.enableNext();

        guideHighlight = highlight;
        // Step one anchors guide_layout_home_1 to btn_shortcut. Steps one and three both target
        // that button and use the same positioning, and every step draws its cut-out with
        // GuideHighlightStyle.
        guideHighlight.addHighLight(R.id.btn_shortcut, R.layout.guide_layout_home_1, new zhy.com.highlight.HighLight.OnPosCallback() {
                                                     @Override
                                                     public void getPos(float itemLeft, float itemTop, RectF rectF, zhy.com.highlight.HighLight.MarginInfo itemInfo) {
                                                         // Sets bottomMargin to the target's bottom edge: itemTop plus
                                                         // the rect height.
                                                         itemInfo.bottomMargin = itemTop + rectF.height();
                                                     }
                                                 }
                , new GuideHighlightStyle());
        // Step two targets tv_let, which lives in the menu panel that showMenu inflates. That is
        // why the guide is only started from showMenu, after the panel is visible.
        guideHighlight.addHighLight(R.id.tv_let, R.layout.guide_layout_home_2,

                new zhy.com.highlight.HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float itemLeft, float itemTop, RectF rectF, zhy.com.highlight.HighLight.MarginInfo itemInfo) {
                        // leftMargin becomes 15 px right of the target. bottomMargin becomes its height
                        // plus 20 above itemTop. For example, itemTop 300 and height 40 give 240.
                        itemInfo.leftMargin = rectF.right + 15;
                        itemInfo.bottomMargin = itemTop - rectF.height() - 20;
                    }
                }
                , new GuideHighlightStyle());
        guideHighlight.addHighLight(R.id.btn_shortcut, R.layout.guide_layout_home_3,
                new zhy.com.highlight.HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float itemLeft, float itemTop, RectF rectF, zhy.com.highlight.HighLight.MarginInfo itemInfo) {
                        itemInfo.bottomMargin = itemTop + rectF.height();
                    }
                }
                , new GuideHighlightStyle());
        // The steps are shown in the order they were added above.
        guideHighlight.show();
    }

    /**
     * The early return makes this one-time setup. Repeated showBanners calls reuse the same
     * banner, its indicator settings and the holder creator.
     */
    private void initBanner() {
        if (banner != null) return;
        banner = findView(R.id.banner);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // For example, a 1080 px wide screen at density 3 turns 10 dp into 30 px, so the height is
        // (1080 - 30) * 0.281 = 295.05, cast down to 295 px.
        int height = (int) ((ScreenUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 10)) * 0.281f); // 690*194 比例
        params.height = height;
        banner.setLayoutParams(params);

        // ConvenientBanner takes this pair as the inactive and active dot images.
        int[] dots = {R.drawable.banner_dot1, R.drawable.banner_dot2};
        banner.setCanLoop(true);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);  // 指示器水平居中
        banner.setPageIndicator(dots);
        // The creator returns a fresh BannerHolder for each page, and each holder owns one
        // ImageView.
        bannerHolderCreator = () -> new BannerHolder();
    }

    /**
     * The index is stored under "pagerIndex" and read back in onCreateView into mIndex, which
     * defaults to 0 when the key is absent.
     */
    public static HomePagerFragment newInstance(int param) {
        HomePagerFragment fragment = new HomePagerFragment();
        Bundle args = new Bundle();
        args.putInt("pagerIndex", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before init and before any show method, because those use refreshLayout,
     * statusLayout, orgView and codeView without null checks.
     */
    private void bindViews(View view) {
        roundView = view.findViewById(R.id.round);
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        statusLayout = view.findViewById(R.id.status_view);
        scrollView = view.findViewById(R.id.nsv_parent);
        orgView = view.findViewById(R.id.tv_org);
        orgView.setOnClickListener(this);
        codeView = view.findViewById(R.id.iv_code);
        codeView.setOnClickListener(this);
        scanView = view.findViewById(R.id.iv_scan);
        scanView.setOnClickListener(this);
        view.findViewById(R.id.llSearch).setOnClickListener(this);
        view.findViewById(R.id.btn_msg).setOnClickListener(this);
        //listener
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom detection: the content height is at most the scroll offset plus the
                // viewport height. For example, content 2000, viewport 800 and scrollY 1200 give
                // 2000 <= 2000, so the event is posted. It is posted again on every scroll change
                // while the view stays at the bottom.
                if (scrollView.getChildAt(0).getHeight() <= scrollY + scrollView.getHeight()) {
                    EventBus.getDefault().post(new ClueRefreshEvent("", true));
                }
            }
        });
    }

    /**
     * The organization label appears only for users with packageType 3 who belong to more than one
     * org. The text comes from the org whose orgId matches the user's current orgId. If no org
     * matches, or the matching name is empty, the label stays visible with its previous text.
     */
    private void refreshOrgName() {
        User user = UserManager.getInstance().user;
        if (user != null && user.packageType == 3) {
            ArrayList<UserOrg> orgList = user.orgList;
            if (orgList != null && orgList.size() > 1) {
                orgView.setVisibility(View.VISIBLE);
                for (UserOrg org : user.orgList) {
                    // equals is called on each org's orgId, so every orgId in the list must be
                    // non-null here.
                    if (org.orgId.equals(user.orgId)) {
                        if (!TextUtils.isEmpty(org.orgName)) {
                            // Names longer than 4 characters are cut to 3 plus "...". For example,
                            // a 5-character name shows its first 3 characters and "...", while a
                            // 4-character name is shown whole.
                            orgView.setText(org.orgName.length() > 4 ? org.orgName.substring(0, 3) + "..." : org.orgName);
                        }
                        return;
                    }
                }
            } else {
                orgView.setVisibility(View.GONE);
            }
        } else {
            orgView.setVisibility(View.GONE);
        }
    }

    /**
     * init later replaces whatever presenter is passed here with a new instance of its own.
     */
    @Override
    public void setPresenter(HomeDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNotice(MxbNotice notice) {
        // The stub is inflated on the first call and the view is reused after that. The lookups
        // below expect mxbNoticeView to be set by this point.
        if (null == mxbNoticeView) {
            ViewStub viewStub = findView(R.id.view_mxb_notice);
            if (null != viewStub) {
                mxbNoticeView = viewStub.inflate().findViewById(R.id.ll_mxb_notice);
            }
        }
        TextView dayView = mxbNoticeView.findViewById(R.id.tv_notic_day);
        TextView daysPerView = mxbNoticeView.findViewById(R.id.tv_notic_day_per);
        TextView hourView = mxbNoticeView.findViewById(R.id.tv_notic_hour);
        TextView hoursPerView = mxbNoticeView.findViewById(R.id.tv_notic_hour_per);
        TextView minuView = mxbNoticeView.findViewById(R.id.tv_notic_minu);
        TextView minPreView = mxbNoticeView.findViewById(R.id.tv_notic_minu_per);
        TextView contentView = mxbNoticeView.findViewById(R.id.tv_notic_content);
        Button jumButton = mxbNoticeView.findViewById(R.id.btn_jump_action);

        // A null notice, or one with upgrade false, hides the whole panel.
        if (null != notice && notice.upgrade) {
            mxbNoticeView.setVisibility(View.VISIBLE);
            // Days, hours and minutes each show with their companion view only when the value is
            // greater than 0. For example, days 0, hours 5 and min 30 hide the day pair and show
            // "5" and "30".
            if (notice.days > 0) {
                dayView.setVisibility(View.VISIBLE);
                daysPerView.setVisibility(View.VISIBLE);
                dayView.setText(notice.days + "");
            } else {
                dayView.setVisibility(View.GONE);
                daysPerView.setVisibility(View.GONE);
            }

            if (notice.hours > 0) {
                hourView.setVisibility(View.VISIBLE);
                hoursPerView.setVisibility(View.VISIBLE);
                hourView.setText(notice.hours + "");
            } else {
                hourView.setVisibility(View.GONE);
                hoursPerView.setVisibility(View.GONE);
            }

            if (notice.min > 0) {
                minuView.setVisibility(View.VISIBLE);
                minPreView.setVisibility(View.VISIBLE);
                minuView.setText(notice.min + "");
            } else {
                minuView.setVisibility(View.GONE);
                minPreView.setVisibility(View.GONE);
            }

            contentView.setText(notice.warnInfo);
            if (!TextUtils.isEmpty(notice.jumpUrl)) {
                jumButton.setVisibility(View.VISIBLE);
                // The listener captures this call's notice and replaces the one set by any earlier
                // call, so a tap always routes to the latest jumpUrl.
                jumButton.setOnClickListener(v -> Router.getInstance().build(notice.jumpUrl).navigateFromFragment(this));
            } else {
                jumButton.setVisibility(View.GONE);
            }
        } else {
            mxbNoticeView.setVisibility(View.GONE);
        }


    }

    /**
     * 跳转链接
     *
     * @param groupItemBean 被点击的待办项
     */
    @Override
    public void onItemClick(GroupItemBean groupItemBean) {
        // Any exception from building or navigating the route, including a null item, is caught
        // and printed, so a bad redirect leaves the user on this page.
        try {
            if (!TextUtils.isEmpty(groupItemBean.redirect)) {
                Router.getInstance().build(groupItemBean.redirect).navigateFromFragment(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the simple traffic panel from the view_traffic stub. A non-empty browserCount is
     * formatted into the room_traffic_perception string, and otherwise fixed fallback text is
     * shown. respAuthority must be non-null whenever isShow is true.
     */
    @Override
    public void showAuthority(boolean isShow, RespAuthority respAuthority) {
        Logger.logDebug(mTag, "showPanel_Traffic ......");
        if (!isShow) {
            if (null != trafficView) {
                trafficView.setVisibility(View.GONE);
            }
            return;
        }

        if (null == trafficView) {
            ViewStub viewStub2 = findView(R.id.view_traffic);
            if (null != viewStub2) {
                Logger.logDebug(mTag, "showPanel_Traffic ...... viewStub.inflate");
                trafficView = viewStub2.inflate().findViewById(R.id.llTrafficPerception);
                trafficView.setOnClickListener(view -> {
                    // The redirect is read from MetadataCache when the user taps, not when the
                    // listener is set, so it follows the current metadata.
                    Router.getInstance().build(MetadataCache.getRedirect().trafficPerceptionRedirect).navigate(getActivity());
                });
            }
        }

        trafficView.setVisibility(View.VISIBLE);
        TextView trafficTextView = trafficView.findViewById(R.id.tv_traffic_perception);
        if (!TextUtils.isEmpty(respAuthority.browserCount)) {
            trafficTextView.setText(String.format(getString(R.string.room_traffic_perception), respAuthority.browserCount));
        } else {
            trafficTextView.setText("暂无推广");
        }
    }

    @Override
    public void showBanners(boolean isShow, List<BannerData.BannerInfo> bannerInfos) {
        Logger.logDebug(mTag, "showPanel_Banner ......");
        if (!isShow) {
            if (null != banner) {
                banner.setVisibility(View.GONE);
            }
            return;
        }

        initBanner();
        // Turning stops before the pages are replaced, so the auto-scroll does not keep running on
        // the old list while the new one is installed.
        if (banner.isTurning()) {
            banner.stopTurning();
        }

        // A null or empty list hides the banner. One banner shows without dots and does not turn.
        // Two or more show dots and turn every 5000 ms.
        if (bannerInfos != null && bannerInfos.size() > 0) {
            banner.setVisibility(View.VISIBLE);

            // 设置广告业数字指示器是否可见
            boolean visual = (bannerInfos.size() > 1);
            banner.setPointViewVisible(visual);

            banner.setPages(bannerHolderCreator, bannerInfos);

            if (bannerInfos.size() == 1) {
                banner.stopTurning();
            } else {
                if (!banner.isTurning()) {
                    banner.startTurning(5000);
                }
            }

            // 设置广告轮播点击事件
            banner.setOnItemClickListener(index -> {
                // The index comes from the banner and is used on the bannerInfos list captured by
                // this call, so it matches the pages set just above.
                BannerData.BannerInfo info = bannerInfos.get(index);
                // Banners without a redirect do nothing on click, including the addBannerClick
                // call below.
                if (TextUtils.isEmpty(info.redirectUrl)) {
                    return;
                }
                Router.getInstance().build(info.redirectUrl).navigate(getContext());
                // The click is recorded through the presenter with the banner id, after navigation
                // has started.
                presenter.addBannerClick(info.id);
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the host to be HomeActivity. Refreshes the activity's data, then asks the presenter
     * to refresh and then to load, the same load that onResume starts. The spinner is turned off
     * later by showCategories, hideLoading or error.
     */
    @Override
    public void onRefresh() {
        HomeActivity activity = (HomeActivity) getActivity();
        activity.refreshData();
        presenter.refreshHomeData();
        presenter.loadHomeData();
    }

    /**
     * This is the only place that calls statusLayout.showContent, so the page leaves its loading
     * state for content only when categories arrive. An empty or null list shows the no-permission
     * state instead. It also turns off the pull-to-refresh spinner.
     */
    @Override
    public void showCategories(boolean isShow, List<CategoryBean> categories) {
        Logger.logDebug(mTag, "showPanel_Function ......");
        if (!isShow) {
            if (null != categoryLayout) {
                categoryLayout.setVisibility(View.GONE);
            }
            return;
        }
        // Both views are part of the base layout rather than stubs, so they are looked up together
        // once and cached.
        if (null == categoryLayout) {
            categoryLayout = findView(R.id.llCategory);
            categoryView = findView(R.id.categoryView);
        }

        refreshLayout.setRefreshing(false);
        if (categories == null || categories.size() == 0) {
            categoryLayout.setVisibility(View.GONE);
            statusLayout.showNoPermission();
        } else {
            statusLayout.showContent();
            categoryLayout.setVisibility(View.VISIBLE);
            categoryView.setCategories(categories);
        }
    }

    /**
     * The summary group view is in the base layout. Its item listener is set once to this
     * fragment, so taps reach onItemClick. An empty or null list hides it.
     */
    @Override
    public void showGroups(boolean isShow, List<GroupBean> groupBeans) {
        Logger.logDebug(mTag, "showPanel_TodoSummary ......");
        if (!isShow) {
            if (null != todoSummaryView) {
                todoSummaryView.setVisibility(View.GONE);
            }
            return;
        }

        if (null == todoSummaryView) {
            todoSummaryView = findView(R.id.llTodoSummaryLayout);
            todoSummaryView.setTodoItemClickListener(this);
        }
        if (groupBeans != null && groupBeans.size() != 0) {
            todoSummaryView.setVisibility(View.VISIBLE);
            todoSummaryView.setItems(groupBeans);
        } else {
            todoSummaryView.setVisibility(View.GONE);
        }
    }

    /**
     * clueStatInfo must be non-null when isShow is true. The panel is inflated from a stub once,
     * and its texts are refilled on every call.
     */
    @Override
    public void showClueStat(boolean isShow, ClueStatInfo clueStatInfo) {
        Logger.logDebug(mTag, "showPanel_Clue ......");
        if (!isShow) {
            if (null != clueView) {
                clueView.setVisibility(View.GONE);
            }
            return;
        }

        if (null == clueView) {
            ViewStub viewStub6 = findView(R.id.view_club);
            if (null != viewStub6) {
                Logger.logDebug(mTag, "showPanel_Clue ...... viewStub.inflate");
                clueView = viewStub6.inflate().findViewById(R.id.llClue);
            }

        }

        clueView.setVisibility(View.VISIBLE);
        TextView tvClueStatInfoNumYesterday = clueView.findViewById(R.id.tvClueStatInfoNumYesterday);
        tvClueStatInfoNumYesterday.setText(String.valueOf(clueStatInfo.yesterdayClueNum));

        TextView tvClueStatInfoNumBeforeYesterday = clueView.findViewById(R.id.tvClueStatInfoNumBeforeYesterday);
        String formatYesterday = getString(R.string.club_stat_info_num_before_yesterday
        );
        // Non-negative differences get an explicit "+", and negative ones already carry "-". For
        // example, 3 gives "+3", 0 gives "+0" and -2 gives "-2". The formatted string is then
        // parsed as HTML, so the string resource may carry markup.
        String tempYesterdayStr = String.format(formatYesterday, clueStatInfo.yestdayCompareWithBeforeNum >= 0 ? ("+" + clueStatInfo.yestdayCompareWithBeforeNum) : clueStatInfo.yestdayCompareWithBeforeNum);
        // From API 24 the two-argument fromHtml with legacy mode is used. Older versions fall back
        // to the one-argument form, which parses the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvClueStatInfoNumBeforeYesterday.setText(Html.fromHtml(tempYesterdayStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvClueStatInfoNumBeforeYesterday.setText(Html.fromHtml(tempYesterdayStr));
        }

        TextView tvClueStatInfoNumToday = clueView.findViewById(R.id.tvClueStatInfoNumToday);
        tvClueStatInfoNumToday.setText(String.valueOf(clueStatInfo.todayClueNum));

        TextView tvClueStatInfoNumBeforeToday = clueView.findViewById(R.id.tvClueStatInfoNumBeforeToday);
        String formatToday = getString(R.string.club_stat_info_num_before_today
        );
        String tempTodayStr = String.format(formatToday, clueStatInfo.todayCompareWithBeforeNum >= 0 ? ("+" + clueStatInfo.todayCompareWithBeforeNum) : clueStatInfo.todayCompareWithBeforeNum);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvClueStatInfoNumBeforeToday.setText(Html.fromHtml(tempTodayStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvClueStatInfoNumBeforeToday.setText(Html.fromHtml(tempTodayStr));
        }

        // A tap switches HomeActivity to tab 3, so the host must be HomeActivity. The listener is
        // replaced on each call.
        clueView.setOnClickListener(v -> {
            ((HomeActivity) getActivity()).selectTab(3);
        });
    }

    @Override
    public void showBusiness(boolean isShow, String url) {
        Logger.logDebug(mTag, "showPanel_Business ......");
        if (!isShow) {
            if (null != businessView) {
                businessView.setVisibility(View.GONE);
            }
            return;
        }
        if (null == businessView) {
            ViewStub viewStub6 = findView(R.id.view_business);
            if (null != viewStub6) {
                Logger.logDebug(mTag, "showPanel_Business ...... viewStub.inflate");
                businessView = viewStub6.inflate().findViewById(R.id.llBusiness);
            }
        }
        businessView.setVisibility(View.VISIBLE);
        // The click target is read from MetadataCache when the user taps.
        businessView.setOnClickListener(view -> {
            Router.getInstance().build(MetadataCache.getRedirect().serviceProvidersListRedirect).navigate(getActivity());
        });
    }

    /**
     * Shows the detailed traffic variant. On inflation it hides the single-line text and reveals
     * layout_traffic_details_info, then fills views count, end date, reserve count and call count
     * from respAuthority on every call.
     */
    @Override
    public void showAuthorityStatus(boolean isShow, RespAuthority respAuthority) {
        Logger.logDebug(mTag, "showPanel_TrafficDetailInfo ......");
        if (!isShow) {
            if (null != trafficDetailView) {
                trafficDetailView.setVisibility(View.GONE);
            }
            return;
        }

        if (null == trafficDetailView) {
            ViewStub viewStub2 = findView(R.id.view_traffic);
            if (null != viewStub2) {
                Logger.logDebug(mTag, "showPanel_TrafficDetailInfo ...... viewStub.inflate");
                trafficDetailView = viewStub2.inflate().findViewById(R.id.llTrafficPerception);
                trafficDetailView.setOnClickListener(view -> {
                    Router.getInstance().build(MetadataCache.getRedirect().trafficPerceptionRedirect).navigate(getActivity());
                });
                TextView textView = trafficDetailView.findViewById(R.id.tv_traffic_perception);
                textView.setVisibility(View.GONE);
                trafficDetailView.findViewById(R.id.layout_traffic_details_info).setVisibility(View.VISIBLE);
            }
        }

        trafficDetailView.setVisibility(View.VISIBLE);
        TextView tvRoomViewNum = trafficDetailView.findViewById(R.id.tv_room_view_num);
        TextView tvRoomViewDate = trafficDetailView.findViewById(R.id.tv_room_view_date);
        View layoutReserve = trafficDetailView.findViewById(R.id.layout_reserve);
        TextView tvReserveNum = trafficDetailView.findViewById(R.id.tv_reserve_num);
        View layoutCall = trafficDetailView.findViewById(R.id.layout_call);
        TextView tvCallNum = trafficDetailView.findViewById(R.id.tv_call_num);

        // The three counts are formatted into string resources and parsed as HTML. The end date is
        // set as plain formatted text.
        tvRoomViewNum.setText(Html.fromHtml(String.format(getString(R.string.room_view_num), respAuthority.browserCount)));
        tvRoomViewDate.setText(String.format(getString(R.string.room_view_date), respAuthority.endDate));
        tvReserveNum.setText(Html.fromHtml(
                String.format(getString(R.string.room_traffic_perception_num), respAuthority.orderAmount)));
        tvCallNum.setText(Html.fromHtml(
                String.format(getString(R.string.room_traffic_perception_num), respAuthority.callAmount)));

        // Both tap targets below are fixed in-app routes, opened from this fragment so the router
        // can use the fragment as the source.
        layoutReserve.setOnClickListener(v -> {
            String url = "mogopartner:///manage/reserve?params={\\\"reqParams\\\":{\\\"bizType\\\":1}}";
            Router.getInstance().build(url).navigateFromFragment(this);
        });

        layoutCall.setOnClickListener(v -> {
            String url =
                    "mogopartner:///webview?title=未接来电&url=user/missedcall.html";
            Router.getInstance().build(url).navigateFromFragment(this);
        });
    }

    @Override
    public void hideLoading() {
        // Turns off the pull-to-refresh spinner before changing the status layout.
        refreshLayout.setRefreshing(false);
        statusLayout.showNoPermission();
    }

    @Override
    public void showGroupList(boolean isShow, List<GroupBean> groups) {
        Logger.logDebug(mTag, "showPanel_Todo ......");
        if (!isShow) {
            if (null != todoView) {
                todoView.setVisibility(View.GONE);
            }
            return;
        }

        if (null == todoView) {
            ViewStub viewStub = findView(R.id.view_todo);
            if (null != viewStub) {
                Logger.logDebug(mTag, "showPanel_Todo ......ViewStub.inflate");
                todoView = viewStub.inflate().findViewById(R.id.llTodoLayout);
                todoGroupView = todoView.findViewById(R.id.todoGroupView);
                todoGroupView.setTodoItemClickListener(this);
            }
        }

        if (groups != null && groups.size() != 0) {
            todoView.setVisibility(View.VISIBLE);
            todoGroupView.setGroups(groups);
        } else {
            todoView.setVisibility(View.GONE);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the main thread. Each call applies its value 1000 ms later. Calls
     * with the same delay run in the order they were posted, so the last call's value is the one
     * left showing.
     */
    public void setRoundVisible(boolean isShow) {
        new Handler().postDelayed(() -> {
            if (isShow) {
                roundView.setVisibility(View.VISIBLE);
            } else {
                roundView.setVisibility(View.GONE);
            }
        }, 1000);

    }

    /**
     * Each AdEntity is mapped to an MGNoticeBean by copying title, url and labelUrl, in list
     * order, and the ticker then starts flipping. A null or empty list stops flipping before
     * hiding the view.
     */
    @Override
    public void showAds(boolean isShow, List<AdEntity> adEntityList) {
        Logger.logDebug(mTag, "showPanel_Notice ......");
        if (!isShow) {
            if (null != noticeView) {
                noticeView.setVisibility(View.GONE);
            }
            return;
        }
        if (null == noticeView) {
            noticeView = findView(R.id.noticeView);
        }
        if (adEntityList != null && adEntityList.size() > 0) {
            noticeView.setVisibility(View.VISIBLE);
            //设置点击事件
            noticeView.setListener(noticBean -> {
                if (!TextUtils.isEmpty(noticBean.url))
                    Router.getInstance().build(noticBean.url).navigate(getContext());
            });
            //传递数据，适配view
            List<MGNoticeBean> notices = new ArrayList<>();
            for (int i = 0; i < adEntityList.size(); i++) {
                MGNoticeBean noticeBean = new MGNoticeBean();
                noticeBean.text = adEntityList.get(i).title;
                noticeBean.url = adEntityList.get(i).url;
                noticeBean.labelUrl = adEntityList.get(i).labelUrl;

                notices.add(noticeBean);
            }
            noticeView.setNotices(notices);
            noticeView.startFlipping();
        } else {
            noticeView.stopFlipping();
            noticeView.setVisibility(View.GONE);
        }
    }

    /**
     * Not part of HomeDataView; callers use it to show a pushed message in the top notice stub,
     * inflated once. The button is hidden when buttonName is empty. A button with a name but an
     * empty redirectUrl gets no new listener in this call.
     */
    public void showTopNotice(PushMessageBean pushMessageBean) {
        if (null == topNoticeView) {
            ViewStub viewStub3 = findView(R.id.view_top_notice);
            if (null != viewStub3) {
                topNoticeView = viewStub3.inflate().findViewById(R.id.ll_top_notice);
            }
        }

        topNoticeView.setVisibility(View.VISIBLE);
        TextView tvNoticCotent = topNoticeView.findViewById(R.id.tv_notice_content);
        tvNoticCotent.setText(pushMessageBean.content);

        Button button = topNoticeView.findViewById(R.id.btn_jump_action);
        if (TextUtils.isEmpty(pushMessageBean.buttonName)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(pushMessageBean.buttonName);
            if (!TextUtils.isEmpty(pushMessageBean.redirectUrl)) {
                button.setOnClickListener(view -> {
                    // 跳转
                    Router.getInstance().build(pushMessageBean.redirectUrl).navigateFromFragment(this);
                });
            }
        }
    }

    /**
     * Stops the spinner and shows an exception view with a message from ErrorMessageUtils. Its
     * retry shows loading again and calls only refreshHomeData, not loadHomeData.
     */
    @Override
    public void error(Throwable throwable) {
        refreshLayout.setRefreshing(false);
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(ErrorMessageUtils.getErrorMessage(throwable));
        config.setListener(() -> {
            statusLayout.showLoading();
            presenter.refreshHomeData();
        });
        statusLayout.showExceptionWith(config);
    }

    /**
     * Runs from onCreateView right after bindViews, so every new view gets its own presenter and
     * starts in the loading state.
     */
    @Override
    public void init() {
        refreshOrgName();
        presenter = new com.oblabex.partner.home.presenter.HomeDataPresenter(this);
        statusLayout.showLoading();
        // When the preference returns true, the new-style QR icon is shown and tagged "isNew".
        // onClick checks that tag to switch back to the normal icon on the first tap.
        if (AppPreferences.takeFirstEnterQrCode()) {
            codeView.setImageResource(R.mipmap.ic_code_home_new);
            codeView.setTag("isNew");
        } else {
            codeView.setImageResource(R.mipmap.ic_code_home);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the search started from llSearch in onClick. The result goes to
        // HomeActivity's HouseStatusFragment only when that fragment exists.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            RoomVo roomVo = CommonSearchActivity.getResultVo(data);
            HouseStatusFragment houseStatusFragment = ((HomeActivity) getActivity()).getHouseStatusFragment();
            if (houseStatusFragment != null) {
                houseStatusFragment.applySearchResult(roomVo);
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_org) {
            // orgView is only made visible when refreshOrgName found a user, but the user is read
            // again here. A list of exactly one org shows a toast, and any other list, including
            // null, opens the selection screen.
            ArrayList<UserOrg> orgList = UserManager.getInstance().user.orgList;
            if (orgList != null && orgList.size() == 1) {
                ToastUtils.showToast("你当前只有一个组织，不可以切换哟");
            } else {
                startActivity(SelectOrganizationActivity.intent(getActivity()));
            }
        } else if (id == R.id.iv_code) {
            View codeTag = codeView;
            // The tag is cleared together with the icon switch, so later taps skip this branch.
            // The web page then opens the QR code URL taken from metadata.
            if (TextUtils.equals((CharSequence) codeTag.getTag(), "isNew")) {
                codeView.setImageResource(R.mipmap.ic_code_home);
                codeView.setTag(null);
            }
            WebPageActivity_Router.intent(getContext())
                    .setUrl(MetadataCache.getRedirect().landlordPayQRCodePageUrl).navigate();
        } else if (id == R.id.llSearch) {
            // Started for a result with request code 1, which onActivityResult handles.
            CommonSearchActivity_Router.intent(this)
                    .withFrom(2)
                    .withFlatsType(1)
                    .startForResult(1);
        } else if (id == R.id.btn_msg) {
            // ServerConfig.h5Host is inserted through %s to build the message page address passed
            // to the router.
            String url =
                String.format("mogopartner:///MGWebkit?url=%s/minisite/partnerStaticProject/message&", ServerConfig.h5Host);
            Router.getInstance().build(url).navigate(getContext());
        } else if (id == R.id.iv_scan) {
            Router.getInstance().build("mogopartner:///app/scanqr").navigate(getContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so subscriptions also stay active while
        // no view exists between onDestroyView and a new onCreateView.
        EventBus.getDefault().register(this);
        Logger.logDebug(mTag, "onCreate executed");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null, which holds when the fragment is created through
        // newInstance.
        mIndex = getArguments().getInt("pagerIndex", 0);
        View view = inflater.inflate(R.layout.fragment_home_pager_main, container, false);
        bindViews(view);
        init();
        Logger.logDebug(mTag, "onCreateView executed");
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Logger.logDebug(mTag, "onDestroy executed");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed together with the view. The next onCreateView builds a new
        // one in init.
        presenter.destroy();
        Logger.logDebug(mTag, "onDestroyView executed");
    }

    /**
     * Runs on the main thread. Only events named "msgJump" with non-empty data are passed to
     * MessageDispatcher, and every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJSEventReceiver(JSEvent event) {
        if (null != event && !TextUtils.isEmpty(event.eventName) && TextUtils.equals(event.eventName, "msgJump") && !TextUtils.isEmpty(event.eventData)) {
            MessageDispatcher.dispatchMessage(getContext(), event.eventData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug(mTag, "onResume executed");
        // Reloads each time the fragment resumes, so returning from another screen refreshes the
        // panels.
        presenter.loadHomeData();
    }

    /**
     * Public wrapper that lets the host re-run the organization label logic.
     */
    public void refreshOrg() {
        refreshOrgName();
    }

    /**
     * The stub is looked up on every call. Menu items are bound only in the call where the stub is
     * found and inflated, and an empty or null list leaves the channel view as inflated.
     */
    @Override
    public void showMenu(boolean isShow, List<MenuData.MenuItem> menuItems) {
        Logger.logDebug(mTag, "showPanel_Let ......");
        if (!isShow) {
            if (null != letView) {
                letView.setVisibility(View.GONE);
            }
            return;
        }
        ViewStub viewStub3 = findView(R.id.view_let);
        if (null != viewStub3) {
            Logger.logDebug(mTag, "showPanel_Let ...... viewStub.inflate");
            letView = viewStub3.inflate().findViewById(R.id.llZuGG);
            ChannelView<MenuData.MenuItem> zggItemView = letView.findViewById(R.id.zggItemView);
            if (menuItems != null && menuItems.size() > 0) {
                zggItemView.setVisibility(View.VISIBLE);
                // Each item loads its icon with Glide, sets its name, and on tap routes to its own
                // redirect from this fragment.
                zggItemView.setData((holder, itemData) -> {
                    Glide.with(holder.iconView.getContext())
                        .load(itemData.icon)
                        .into(holder.iconView);
                    holder.nameView.setText(itemData.name);
                    holder.itemView.setOnClickListener(v -> Router.getInstance().build(itemData.redirect).navigateFromFragment(this));
                    return null;
                }, menuItems);
            }
        }

        letView.setVisibility(View.VISIBLE);

        //引导图
        if (AppPreferences.takeShowHomeFlag()) {
            new Handler().postDelayed(() -> this.showGuide(), 100);
        }
    }

    /**
     * One instance per banner page, created by bannerHolderCreator. createView builds a
     * center-cropped ImageView, and UpdateUI fills it each time the page is bound.
     */
    private class BannerHolder implements Holder<BannerData.BannerInfo> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerData.BannerInfo info) {
            // Loads imageUrl through Glide with the fragment's context. If loading fails,
            // ic_img_none is shown instead.
            DrawableRequestBuilder<String> requestBuilder = Glide.with(HomePagerFragment.this.getContext()).load(info.imageUrl);
            int defaultImage = R.drawable.ic_img_none;
            requestBuilder.error(defaultImage);
            requestBuilder.into(bannerImage);
        }
    }

    /**
     * When isShow is true, the first call creates WorkbenchFragment in work_bench_container
     * through the activity's fragment manager. Later calls act on the existing instance and post
     * WorkBenchRefreshEvent; the creating call does not post the event. When false, nothing
     * happens until the fragment exists.
     */
    @Override
    public void showWorkbench(boolean isShow) {
        if (!isShow) {
            if (workBenchFragment != null) {
                // Hiding keeps the instance and its state in the manager, so a later true call
                // only needs to show it again.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.hide(workBenchFragment);
                transaction.commit();
            }
        } else {
            if (workBenchFragment == null) {
                workBenchFragment = WorkbenchFragment.newInstance();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.work_bench_container, workBenchFragment);
                transaction.commit();
            } else {
                // The fragment is shown first, and the refresh event is posted whether or not it
                // was hidden.
                if (workBenchFragment.isHidden()) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.show(workBenchFragment);
                    transaction.commit();
                }
                EventBus.getDefault().post(new WorkBenchRefreshEvent(true, true));
            }
        }
    }

    /**
     * title is used as a route twice: as the panel's tap target, set only in the inflating call
     * and only when title is non-empty, and as the fallback for items that have no redirect.
     * groups must be non-null when isShow is true.
     */
    @Override
    public void showBossReport(boolean isShow, List<GroupBean> groups, String title) {
        Logger.logDebug(mTag, "showPanel_BossReport ......");
        if (!isShow) {
            if (null != bossReportView) {
                bossReportView.setVisibility(View.GONE);
            }
            return;
        }

        if (null == bossReportView) {
            ViewStub viewStub5 = findView(R.id.view_bossReport);
            if (null != viewStub5) {
                Logger.logDebug(mTag, "showPanel_BossReport ......ViewStub.inflate");
                bossReportView = viewStub5.inflate().findViewById(R.id.llReportLayout);
                if (!TextUtils.isEmpty(title)) {
                    bossReportView.setOnClickListener((v) -> {
                        Router.getInstance().build(title).navigate(getActivity());
                    });
                }
            }
        }

        bossReportView.setVisibility(View.VISIBLE);
        ViewGroup itemsContainer = bossReportView.findViewById(R.id.llReportItemLayout);
        // Old rows are removed first, so each call rebuilds the list from groups instead of
        // appending to it. Each group gets one full-width ReportItemView.
        itemsContainer.removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            GroupBean group = groups.get(i);
            ReportItemView reportItemView = new ReportItemView(getContext());
            reportItemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            reportItemView.bind(group);
            reportItemView.setOnGroupItemClickListener((groupItemBean) -> {
                // An item routes to its own redirect when it has one, and otherwise to title if
                // that is non-empty. Exceptions from routing are caught and printed.
                try {
                    if (TextUtils.isEmpty(groupItemBean.redirect)) {
                        if (!TextUtils.isEmpty(title)) {
                            Router.getInstance().build(title).navigate(getActivity());
                        }
                    } else {
                        Router.getInstance().build(groupItemBean.redirect).navigate(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            itemsContainer.addView(reportItemView);
        }
    }

    /**
     * Hides the root view's children through setViewsVisibility with GONE, keeps the QR icon
     * visible, and asks the presenter to refresh so the panels can be shown again.
     */
    public void resetView() {
        setViewsVisibility(getView(), View.GONE);
        codeView.setVisibility(View.VISIBLE);
        presenter.refreshHomeData();
    }

    /**
     * Draws each guide cut-out as a blurred circle around the target instead of the target's
     * rectangle.
     */
    class GuideHighlightStyle extends zhy.com.highlight.shape.BaseLightShape {

        @Override
        protected void drawShape(Bitmap bitmap, zhy.com.highlight.HighLight.ViewPosInfo itemInfo) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setAntiAlias(true);
            paint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));
            RectF rect = itemInfo.rectF;
            // The circle is centered on the target rect, with radius max(width + 10, height) / 2 +
            // 10. For example, an 80 x 40 target gives max(90, 40) / 2 + 10 = 55. The SOLID blur
            // of 15 keeps the inside filled and softens the edge outward.
            canvas.drawCircle(rect.left + rect.width() / 2, rect.top + rect.height() / 2, Math.max(rect.width() + 10, rect.height()) / 2 + 10, paint);
        }

        @Override
        protected void resetRectF4Shape(RectF rectF, float radius, float y) {
            // Shrinks the rect on both axes by radius, converted from dp to px; y is not used. For
            // example, radius 4 at density 3 moves each edge in by 12 px. It reads the fragment's
            // resources, so the fragment must be attached.
            rectF.inset(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics()),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics()));
        }
    }

}
