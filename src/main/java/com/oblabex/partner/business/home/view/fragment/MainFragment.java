/*
 * Drives a home-screen fragment that shows a banner carousel, a category grid, a score row, a
 * traffic row, to-do lists and report rows, all filled from a presenter's callbacks. onCreateView
 * binds the views, sets up listeners and the banner, then runs updateHomeState, which builds the
 * HomePresenterImpl and shows the loading state. onResume and pull-to-refresh call
 * presenter.start(), and results come back through onHomeLoaded, showTodo, showTodoSummary,
 * showAuthority or showError. The last HomeBean is kept in a field so later banner, report, score
 * and to-do clicks can read redirect targets from it. onDestroyView calls presenter.destroy(), so
 * start must not be called after the view is gone.
 */
package com.oblabex.partner.business.home.view.fragment;

import android.app.Activity;
import com.garmetor.partner.util.ScreenUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.business.data.model.RoomVo;
import com.oblabex.partner.base.business.view.CommonSearchActivity;
import com.oblabex.partner.base.business.view.CommonSearchActivity_Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.utils.AppStateUtils;
import com.oblabex.partner.base.utils.SessionManager;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.metadata.MetadataManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.widget.DrawableLeftCenterTextView;
import com.oblabex.partner.business.bill.view.DealActivity;
import com.oblabex.partner.business.home.contract.HomeContract;
import com.oblabex.partner.business.home.presenter.HomePresenterImpl;
import com.oblabex.partner.business.home.data.model.BannerBean;
import com.oblabex.partner.business.home.data.model.GroupBean;
import com.oblabex.partner.business.home.data.model.GroupItemBean;
import com.oblabex.partner.business.home.data.model.HomeBean;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.home.view.SelectOrganizationActivity;
import com.oblabex.partner.business.home.view.widget.CategoryView;
import com.oblabex.partner.business.home.view.widget.GroupItemClickListener;
import com.oblabex.partner.business.home.view.widget.ReportItemView;
import com.oblabex.partner.business.home.view.widget.TodoGroupView;
import com.oblabex.partner.business.home.view.widget.TodoSummaryGroupView;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.house.HouseStatusFragment;
import com.oblabex.partner.model.home.RespAuthority;
import com.oblabex.partner.zgg.view.ZggMainActivity_Router;

import java.util.List;

/**
 * Acts as the presenter's view, the refresh listener for the swipe layout, and the click listener
 * for to-do and report items, which route to a redirect target.
 */
public class MainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HomeContract.View2, GroupItemClickListener {


    @BindView(R.id.statusView)
    MGStatusLayout statusView;

    @BindView(R.id.btn_list)
    DrawableLeftCenterTextView btnList;


    @BindView(R.id.banner)
    ConvenientBanner<BannerBean> banner;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.tv_org)
    TextView tvOrg; // 当前组织

    @BindView(R.id.iv_code)
    ImageView ivQRCode;

    @BindView(R.id.categoryView)
    CategoryView categoryView;

    @BindView(R.id.llCategory)
    LinearLayout llCategory;

    @BindView(R.id.llZuGG)
    LinearLayout llZuGG;

    @BindView(R.id.llTrafficPerception)
    LinearLayout llTrafficPerception;

    @BindView(R.id.llMogoScore)
    LinearLayout llMogoScore;

    @BindView(R.id.llMogoScore_2)
    LinearLayout llMogoScore2;

    @BindView(R.id.llMogoScoreNew)
    LinearLayout llMogoScoreNew;

    @BindView(R.id.llReportLayout)
    LinearLayout llReportLayout;

    @BindView(R.id.llTodoLayout)
    LinearLayout llTodoLayout;

    @BindView(R.id.llReportItemLayout)
    LinearLayout llReportItemLayout;

    @BindView(R.id.tv_traffic_perception)
    TextView tvTrafficPerception;

    /**
     * Starts hidden (see initListeners) and is shown only when showTodo gets a non-empty list.
     */
    @BindView(R.id.todoGroupView)
    TodoGroupView todoGroupView;

    /**
     * Starts hidden and is shown only when showTodoSummary gets a non-empty list.
     */
    @BindView(R.id.llTodoSummaryLayout)
    TodoSummaryGroupView llTodoSummaryLayout;

    @BindView(R.id.tvMogoScoreValue)
    TextView tvMogoScoreValue;

    @BindView(R.id.tvMogoScoreValue2)
    TextView tvMogoScoreValue2;

    /**
     * Assigned in updateHomeState and also replaceable through setPresenter; onResume, onRefresh,
     * retry and onDestroyView all call through this field.
     */
    private HomeContract.Presenter presenter;

    /**
     * Holds the latest payload from onHomeLoaded and is null until the first load; click handlers
     * read banner, bossRedirect and mogoScoreUrl from it.
     */
    private HomeBean homeBean;

    /**
     * Built once in initBanner and reused on every setPages call, so each page refresh makes new
     * BannerViewHolder instances from the same factory.
     */
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator bannerHolderCreator;

    /**
     * Stores the page index in the arguments bundle so it survives fragment re-creation;
     * onCreateView reads it back.
     */
    public static MainFragment newInstance(int pagerIndex) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pagerIndex", pagerIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing key falls back to 0; getArguments() is set by newInstance, so the fragment is
        // meant to be made through that factory.
        pageState = getArguments().getInt("pagerIndex", 0);
        View view = inflater.inflate(R.layout.fragment_home_pager_main_new, container, false);
        ButterKnife.bind(this, view);

        // Listener setup runs before updateHomeState because it hides the to-do sections and
        // prepares the banner factory that onHomeLoaded later needs.
        initListeners();
        updateHomeState();
        return view;
    }

    private void initListeners() {
        // Both to-do sections stay hidden until the presenter sends a non-empty list.
        llTodoLayout.setVisibility(View.GONE);
        llTodoSummaryLayout.setVisibility(View.GONE);

        todoGroupView.setTodoItemClickListener(this);
        llTodoSummaryLayout.setTodoItemClickListener(this);

        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        mSwipeRefresh.setOnRefreshListener(this);

        initBanner();
    }

    private void initBanner() {
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        int width = ScreenUtil.getScreenWidth(getContext());
        // Height is the screen width minus 10dp, times 0.281. Example: a 1080px screen at density
        // 3 gives (1080 - 30) * 0.281 = 295.05, which is cut to 295px.
        params.height = (int) ((width - DensityUtil.dpToPx(getContext(), 10.0F)) * 0.281f);
        banner.setLayoutParams(params);

        //设置是否可以无限循环
        banner.setCanLoop(true);
        //设置指示器的位置(小点点，左中右)
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置指示器的图标(未选中id，选中id)
        banner.setPageIndicator(new int[]{R.drawable.banner_dot1, R.drawable.banner_dot2});
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same homeBean.banner list given to setPages, so the click
                // maps to the bean shown on that page.
                BannerBean bannerBean = homeBean.banner.get(position);
                // Banners with an empty redirect are not clickable targets; only a non-empty route
                // is passed to the router.
                if (!TextUtils.isEmpty(bannerBean.redirect)) {
                    Router.getInstance().build(bannerBean.redirect).navigate(getContext());
                }
            }
        });

        bannerHolderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerViewHolder>() {

            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        };

    }

    /**
     * Can be called again from outside, and each call builds a new HomePresenterImpl and puts the
     * status view back into loading.
     */
    public void updateHomeState() {
        updateOrgName();

        presenter = new HomePresenterImpl(this);

        statusView.showLoading();

        // The "isNew" tag marks that the highlighted QR icon is showing; onQRCode checks it to
        // swap back to the plain icon.
        if (AppStateUtils.shouldShowNewQRCode()) {
            ivQRCode.setImageResource(R.mipmap.ic_code_home_new);
            ivQRCode.setTag("isNew");
        } else {
            ivQRCode.setImageResource(R.mipmap.ic_code_home);
        }

        // With no user, the traffic and score rows keep whatever visibility the layout gave them.
        User user = UserManager.getInstance().user;
        if (user != null) {
            // Type 0 users always get the traffic row plus one score row, picked by the metadata
            // switch; other users get the traffic row only if hasFunction passes for the given
            // code.
            if (user.userType == 0) {
                llTrafficPerception.setVisibility(View.VISIBLE);
                if (MetadataManager.getSwitchConfig().newMogoScoreEnable) {
                    llMogoScore2.setVisibility(View.VISIBLE);
                } else {
                    llMogoScore.setVisibility(View.VISIBLE);
                }
            } else if (hasFunction("1B00000")) {
                llTrafficPerception.setVisibility(View.VISIBLE);
            } else {
                llTrafficPerception.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter was set in updateHomeState during onCreateView, which runs before onResume, so
        // it is non-null here.
        presenter.start();
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(Throwable throwable) {
        // Stops the pull-to-refresh spinner so a failed refresh does not leave it spinning.
        mSwipeRefresh.setRefreshing(false);

        statusView.showException(new ExceptionView.ExceptionViewConfig()
                .setMessage(ErrorMessageUtils.getMessage(throwable))
                .setListener(new ExceptionView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry goes back to the loading state first, so the error view is
                        // replaced while the presenter reloads.
                        statusView.showLoading();
                        presenter.retry();
                    }
                }));
    }

    @OnClick(R.id.btn_switch_org)
    protected void onSwitchOrg() {
        User user = UserManager.getInstance().user;
        if (user == null) {
            return;
        }
        // Only a list of exactly one org shows the toast; a null or empty list, or more than one
        // org, opens the selection screen.
        if (user.orgList != null && user.orgList.size() == 1) {
            ToastUtils.showToast("你当前只有一个组织，不可以切换哟");
        } else {
            startActivity(SelectOrganizationActivity.createIntent(getActivity()));
        }
    }

    private void updateOrgName() {
        User user = UserManager.getInstance().user;
        // The org label is shown only when the user belongs to more than one org; otherwise it is
        // hidden.
        if (user != null && user.orgList != null && user.orgList.size() > 1) {
            tvOrg.setVisibility(View.VISIBLE);
            for (UserOrg userOrg : user.orgList) {
                if (userOrg.orgId.equals(user.orgId)) {
                    if (!TextUtils.isEmpty(userOrg.orgName)) {
                        // Names longer than 4 chars are cut to the first 3 plus "...": a 6-char
                        // name shows its first 3 chars and the dots, while a 4-char name shows in
                        // full. If no org matches user.orgId, the label keeps its old text.
                        tvOrg.setText(userOrg.orgName.length() > 4 ? userOrg.orgName.substring(0, 3) + "..." : userOrg.orgName);
                    }
                    break;
                }
            }
        } else {
            tvOrg.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_list)
    protected void onTradeList() {
        Intent intent = DealActivity.createIntent(getActivity());
        // buzType 0 is passed as an extra to the deal screen.
        intent.putExtra("buzType", 0);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter together with the view, matching the start() calls made while the
        // view exists.
        presenter.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 接口
    @Override
    public void onRefresh() {
        ((HomeActivity) getActivity()).refreshData();
        // The host must be a HomeActivity; its data refresh runs alongside this fragment's own
        // reload.
        presenter.start();
    }

    public void refreshOrgName() {
        updateOrgName();
    }

    public void showStatusView() {
        // Hides the views under the root by passing INVISIBLE, keeping their layout space.
        setViewsVisibility(getView(), View.INVISIBLE);
    }

    @Override
    public void onHomeLoaded(HomeBean homeBean) {
        mSwipeRefresh.setRefreshing(false);

        this.homeBean = homeBean;


        // Stops any running auto-scroll before the pages are replaced, so it can be restarted
        // cleanly below.
        if (banner.isTurning()) {
            banner.stopTurning();
        }

        if (this.homeBean.banner != null && this.homeBean.banner.size() > 0) {
            banner.setVisibility(View.VISIBLE);

            // The argument is true only when there is more than one banner.
            banner.a(this.homeBean.banner.size() > 1);

            banner.setPages(bannerHolderCreator, this.homeBean.banner);

            // A single banner never scrolls; with two or more, scrolling restarts every 5000 ms if
            // it is not already running.
            if (this.homeBean.banner.size() == 1) {
                banner.stopTurning();
            } else {
                if (!banner.isTurning()) {
                    banner.startTurning(5000);
                }
            }


        } else {

            banner.setVisibility(View.GONE);

        }


        // 分类
        if (homeBean.category != null && homeBean.category.size() != 0) {
            llCategory.setVisibility(View.VISIBLE);
            categoryView.setData(homeBean.category);
        } else {
            llCategory.setVisibility(View.GONE);
        }



        // mogoScore
        if (!TextUtils.isEmpty(homeBean.mogoScore)) {
            // Both score rows get the same value with a suffix; an empty score leaves their
            // earlier text as it was.
            tvMogoScoreValue.setText(homeBean.mogoScore + "分");
            tvMogoScoreValue2.setText(homeBean.mogoScore + "分");
        }

        // 经营报表
        if (homeBean.report == null) {
            llReportLayout.setVisibility(View.GONE);
        } else {
            llReportLayout.setVisibility(View.VISIBLE);
            // Present reports are rebuilt from scratch each load; a null list hides the whole
            // section.
            addReportItems(homeBean.report);
        }


        // 显示有数据
        if (banner.getVisibility() == View.VISIBLE
                || llCategory.getVisibility() == View.VISIBLE
                || llReportLayout.getVisibility() == View.VISIBLE

                || llMogoScore.getVisibility() == View.VISIBLE
                || llTodoLayout.getVisibility() == View.VISIBLE
                || llTrafficPerception.getVisibility() == View.VISIBLE) {

            // Content is shown if any of the listed sections is visible; otherwise the empty view
            // is shown when the btnList tag names an authority the host grants, else the
            // no-permission view. The host must be a BaseActivity.
            statusView.showContent();
        } else {
            if (btnList.getTag() != null && ((BaseActivity) getActivity()).hasAuthority(btnList.getTag().toString())) {
                statusView.showEmpty();
            } else {
                statusView.showNoPermission();
            }
        }

    }

    /**
     * 待办事项- 汇总样式
     *
     * @param todo
     */
    @Override
    public void showTodoSummary(List<GroupBean> todo) {
        // A null or empty list hides the summary block, so a reload with no items clears the
        // earlier display.
        if (todo == null || todo.size() == 0) {
            llTodoSummaryLayout.setVisibility(View.GONE);
        } else {
            llTodoSummaryLayout.setVisibility(View.VISIBLE);
            llTodoSummaryLayout.setData(todo);
        }
    }


    /**
     * 待办事项- 列表样式
     *
     * @param todo
     */
    @Override
    public void showTodo(List<GroupBean> todo) {
        // Same rule as showTodoSummary, applied to the list-style to-do block.
        if (todo == null || todo.size() == 0) {
            llTodoLayout.setVisibility(View.GONE);
        } else {
            llTodoLayout.setVisibility(View.VISIBLE);
            todoGroupView.setData(todo);
        }
    }


    @Override
    public void showAuthority(RespAuthority respAuthority) {
        // Shows the 30-day view count when present, else a fallback message.
        if (!TextUtils.isEmpty(respAuthority.browserCount)) {
            tvTrafficPerception.setText("近30天房源浏览量" + respAuthority.browserCount + "次");

        } else {
            tvTrafficPerception.setText("暂无推广");
        }
    }

    @Override
    public void onGroupItemClick(GroupItemBean groupItemBean) {

        try {
            // Items without their own redirect fall back to the home payload's bossRedirect; if
            // both are empty, nothing happens. Any exception, including one from a null homeBean,
            // is printed and dropped.
            if (TextUtils.isEmpty(groupItemBean.redirect)) {
                if (!TextUtils.isEmpty(homeBean.bossRedirect)) {
                    Router.getInstance().build(homeBean.bossRedirect).navigate(this);
                }
            } else {
                Router.getInstance().build(groupItemBean.redirect).navigate(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 经营报表
     *
     * @param report
     */
    public void addReportItems(List<GroupBean> report) {

        // Clears earlier rows first so repeated loads do not stack duplicate report items.
        llReportItemLayout.removeAllViews();

        for (int i = 0; i < report.size(); i++) {
            GroupBean reportBean = report.get(i);
            ReportItemView itemView = new ReportItemView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            itemView.setData(reportBean);
            // Each row reports clicks back to onGroupItemClick, so report rows and to-do rows
            // share one routing path.
            itemView.setOnGroupItemClickListener(this);
            llReportItemLayout.addView(itemView);
        }
    }


    @OnClick(R.id.iv_code)
    protected void onQRCode() {

        // Restores the plain icon and clears the tag on the first tap, so the highlighted icon
        // shows only until it is tapped or updateHomeState sets it again.
        if (TextUtils.equals((CharSequence) ivQRCode.getTag(), "isNew")) {
            ivQRCode.setImageResource(R.mipmap.ic_code_home);
            ivQRCode.setTag(null);
        }

        // Opens the QR code page URL from the session config in the in-app web page.
        WebPageActivity_Router.intent(getContext()).url(SessionManager.getInstance().config.landlordPayQRCodePageUrl).start();

    }

    @OnClick(R.id.llTrafficPerception)
    protected void onTrafficPerception() {
        // The route comes from the metadata redirect config, not from the home payload.
        Router.getInstance().build(MetadataManager.getRedirectConfig().trafficPerceptionRedirect).navigate(this);
    }


    @OnClick(R.id.llReportLayout)
    protected void onReport() {
        try {
            // Uses the same bossRedirect fallback as onGroupItemClick; empty means no navigation,
            // and exceptions are printed and dropped.
            if (!TextUtils.isEmpty(homeBean.bossRedirect)) {
                Router.getInstance().build(homeBean.bossRedirect).navigate(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.llSearch)
    protected void onSearch() {
        // Request code 1 is the value onActivityResult checks to pick up the selected room.
        CommonSearchActivity_Router.intent(this).searchType(2).fromType(1).startForResult(1);

    }

    @OnClick(R.id.llMogoScore)
    protected void onMogoScore() {
        Router.getInstance().build(MetadataManager.getRedirectConfig().mogoScoreRedirect).navigate(this);
    }

    @OnClick(R.id.llMogoScore_2)
    protected void onMogoScoreUrl() {
        try {
            if (!TextUtils.isEmpty(homeBean.mogoScoreUrl)) {
                // Only a non-empty URL opens the web page with style 1; onMogoScoreUrl2 does the
                // same for the other row.
                WebPageActivity_Router.intent(getContext()).url(homeBean.mogoScoreUrl).style(1).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llMogoScoreNew)
    protected void onMogoScoreUrl2() {
        try {
            if (!TextUtils.isEmpty(homeBean.mogoScoreUrl)) {
                WebPageActivity_Router.intent(getContext()).url(homeBean.mogoScoreUrl).style(1).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llZuGG)
    protected void goToZGG() {
        // Passes the session's zggData on to the next screen.
        ZggMainActivity_Router.intent(this).zggData(SessionManager.getInstance().zggData).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 1, from onSearch, is handled.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            RoomVo roomVo = CommonSearchActivity.getResultRoom(data);

            // The chosen room goes to the host's house-status fragment; if that fragment does not
            // exist yet, the result is dropped.
            HouseStatusFragment houseStatusFragment = ((HomeActivity) getActivity()).getHouseStatusFragment();
            if (houseStatusFragment != null) {
                houseStatusFragment.onRoomSelected(roomVo);
            }
        }
    }

    /**
     * One holder backs one banner page: createView makes its ImageView and UpdateUI loads the
     * bean's image into it, so createView must run first.
     */
    private class BannerViewHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {

            imageView = new ImageView(context);
            // Center-crop fills the fixed-height banner set in initBanner without letting the
            // image stretch.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            // Glide loads data.image into this holder's view and gets the placeholder drawable
            // through the chained call.
            Glide.with(getContext())
                    .load(data.image)
                    .a(R.drawable.ic_img_none)
                    .into(imageView);
        }
    }

}
