/*
 * Onboarding pager that shows three image pages followed by an entry page, with one dot per page
 * and a white dot that slides as the user swipes. onCreate binds views, inflates the entry page,
 * builds the pages and dots, attaches listeners and, when a feature switch is on, asks for call
 * and contacts permissions. The skip icon and the entry page's button both call gotoMain, which
 * routes by login state and user type and then finishes the activity. The white dot's offset uses
 * a dot spacing that is measured after the first layout, so scroll events before then use a
 * spacing of zero.
 */
package com.oblabex.partner.component.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.helper.ContactsHelper;
import com.oblabex.partner.base.helper.FeatureSwitch;
import com.oblabex.partner.base.helper.ToastUtils;
import com.oblabex.partner.base.helper.UserManager;
import com.oblabex.partner.base.model.ContactModel;
import com.oblabex.partner.base.model.RespSignMogoContractStatus;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.router.constant.RouteConstants;
import com.oblabex.partner.common.AppUtils;
import com.oblabex.partner.common.util.DensityUtils;
import com.oblabex.partner.helper.ContractHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import rx.functions.Action1;

public class NavigationActivity extends BaseActivity {

    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.iv_skip)
    ImageView ivSkip;
    @BindView(R.id.ll_point_group)
    LinearLayout llPointGroup;
    @BindView(R.id.iv_white_point)
    ImageView ivWhitePoint;
    @BindView(R.id.rr_content)
    RelativeLayout rrContent;

    /**
     * This is the pixel distance between the left edges of the first two dots. It stays 0 until
     * PointLayoutListener measures it.
     */
    private int pointSpacing;
    /**
     * Holds only the image pages. The entry page is kept apart in entryView, so the pager shows
     * pageViews.size() + 1 pages.
     */
    private ArrayList<View> pageViews;
    private View entryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        setContentView(R.layout.activity_navigation);

        // Binding must happen before initPages, which adds dots to llPointGroup and attaches the
        // adapter to viewpage.
        ButterKnife.bind(this);

        // The entry page is inflated once with no parent. The adapter adds and removes this same
        // instance as the last page.
        entryView = LayoutInflater.from(this).inflate(R.layout.navigation_fragment_entry, null);

        initPages();
        bindListeners();
        requestCallPermission();
    }

    /**
     * Routes like the launcher but without deep links. Logged-out users go to LOGIN_NAV, and type
     * 0 users wait for the contract check, which finishes the activity itself.
     */
    private void gotoMain() {
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().user.userType == 0) {
                ContractHelper.checkContract(new ActivitySubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        handleStatus((RespSignMogoContractStatus) o);
                    }

                    public void handleStatus(RespSignMogoContractStatus respData) {
                        // 如果合同没签，提示签署
                        if (respData.hasSignMogoContract) {
                            startActivity(new Intent(RouteConstants.MAIN));
                        } else {
                            Intent intent = new Intent(RouteConstants.CA_SIGN);
                            intent.putExtra("ca_sign", respData.forceFlag);
                            intent.putExtra("online_date", respData.onlineDate);
                            intent.putExtra("end_date", respData.endDate);
                            startActivity(intent);
                        }
                        finish();
                    }
                });
                // Returning here skips the finish below, so the activity ends only after the
                // contract status arrives in handleStatus.
                return;
            } else {
                startActivity(new Intent(RouteConstants.MAIN));
            }
        } else {
            startActivity(new Intent(RouteConstants.LOGIN_NAV));
        }
        finish();
    }

    /**
     * 初始化页面
     */
    private void initPages() {
        int[] imageIds = new int[]{R.drawable.navi1, R.drawable.navi2, R.drawable.navi3};

        pageViews = new ArrayList<>();
        ImageView imageView;
        // Each dot is 8dp square and every dot after the first gets a 12dp left margin, so in a
        // horizontal row neighbouring left edges sit 8 + 12 = 20dp apart, which is the distance
        // PointLayoutListener measures.
        int size = DensityUtils.dp2px(this, 8);
        // The loop runs one pass more than there are images. Every pass adds a dot, but the last
        // pass (i == 3) skips page creation, giving four dots for three image pages plus the entry
        // page.
        for (int i = 0; i < imageIds.length + 1; i++) {
            // 添加点
            imageView = new ImageView(this);
            imageView.setBackgroundResource(R.mipmap.ic_navi_point_default);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i != 0) {
                params.leftMargin = DensityUtils.dp2px(this, 12);
            }
            imageView.setLayoutParams(params);
            llPointGroup.addView(imageView);

            if (i == imageIds.length) {
                continue;
            }

            // Each image page is inflated without a parent, and the adapter attaches it to the
            // pager when it is instantiated.
            View navigationFragment = LayoutInflater.from(this).inflate(R.layout.navigation_fragment, null);
            ImageView iv = (ImageView) navigationFragment.findViewById(R.id.iv);
            iv.setImageResource(imageIds[i]);
            pageViews.add(navigationFragment);
        }

        viewpage.setAdapter(new NavigationPagerAdapter());
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position equal to pageViews.size() (3 here) is the entry page. The progress
                // area is hidden there and shown again on any image page.
                if (position == pageViews.size()) {
                    rlProgress.setVisibility(View.GONE);
                } else {
                    rlProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.iv_skip)
    public void onClick() {
        gotoMain();
    }

    /**
     * Positions below pageViews.size() map to image pages, and the last position maps to
     * entryView. Views are added to the container on instantiate and removed on destroy, so each
     * view has only one parent at a time.
     */
    class NavigationPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // matches a page to its view.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position < pageViews.size()) {
                View child = pageViews.get(position);
                container.addView(child);
                return child;
            } else {
                container.addView(entryView);
                return entryView;
            }
        }
    }

    private void bindListeners() {
        // Dot positions exist only after layout, so the spacing is measured in a one-shot global
        // layout listener.
        ivWhitePoint.getViewTreeObserver().addOnGlobalLayoutListener(new PointLayoutListener());

        // This is a second page-change listener alongside the one added in initPages, and both
        // receive every pager event.
        viewpage.addOnPageChangeListener(new PageScrollListener());
        entryView.findViewById(R.id.btn_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before leaving the onboarding.
                VdsAgent.onClick(this, view);
                gotoMain();
            }
        });
    }

    private class PointLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removing the listener first makes the measurement run only on the first layout pass.
            ivWhitePoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // Reads the first two dots, which exist because initPages always adds four before the
            // first layout.
            pointSpacing = llPointGroup.getChildAt(1).getLeft() - llPointGroup.getChildAt(0).getLeft();
        }

    }

    private class PageScrollListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            //小白点左边距 = 一个点移动的距离 x 当前第几个点 + 一个点移动的距离 x 偏移量
            //1、当前第几个点 = 当前第一个可见页面
            //2、根据偏移量换算一个点移动的距离
            int leftMaring = (int) (pointSpacing * position + pointSpacing * offset);
            // For example, a spacing of 60px at position 1 with offset 0.5 gives 60 + 30 = 90px,
            // halfway between the second and third dots. The cast requires the white dot's parent
            // to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivWhitePoint.getLayoutParams();
            params.leftMargin = leftMaring;
            ivWhitePoint.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    //******************************** runtime permission ********************************
    private void requestCallPermission() {
        // The request is made only when FeatureSwitch.isEnabled(11) is true. With several
        // permissions, RxPermissions emits true only if all of them were granted.
        if (FeatureSwitch.isEnabled(11)) {
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {

                                // When permission is granted, one fixed contact with a name and
                                // two phone numbers is built and written through ContactsHelper,
                                // and the write takes effect on commit. A denial only shows a
                                // toast saying that contacts access is blocked.
                                ContactModel model = new ContactModel("示例公司", null, "010-55501234", "021-55505678");
                                ContactsHelper.getInstance().init(AppUtils.getApp()).addContact(model).commit();

                            } else {
                                ToastUtils.showToast("通讯录联系人权限被禁止，使用通讯录功能需开启！");
                            }
                        }
                    });
        }
    }


}
