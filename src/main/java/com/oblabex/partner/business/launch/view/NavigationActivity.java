/*
 * First-run guide screen: a pager of three image pages followed by an entry page, with a row of
 * four dots and a white dot that slides over them as the user pages. onCreate binds the views and
 * inflates the entry view. initPages then builds the dots and pages and sets the adapter, and
 * bindListeners hooks up the indicator and the entry button. The spacing between dots is measured
 * once after the first layout, and every later scroll callback uses it. The skip icon and the
 * entry button both call goToMainScreen, which opens home or login and then finishes.
 */
package com.oblabex.partner.business.launch.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.business.user.view.LoginActivity_Router;

import java.util.ArrayList;

@Route("/navigation")
public class NavigationActivity extends BaseActivity {

    @BindView(R.id.viewpage)
    ViewPager viewPage;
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
     * Holds only the three image pages; the entry page lives in entryView and the adapter appends
     * it as the last page.
     */
    private ArrayList<View> pageViews;
    /**
     * Pixel distance between the left edges of two neighbouring dots. It stays 0 until
     * IndicatorLayoutListener measures it, so the white dot does not move before the first layout.
     */
    private int pointSpacing;

    private View entryView;

    private void initPages() {
        int res[] = new int[]{R.drawable.navi1, R.drawable.navi2, R.drawable.navi3};
        pageViews = new ArrayList<View>();
        // The dot size is 8dp, converted to pixels for the current screen density.
        int size = DensityUtil.dpToPx(this, 8.0F);
        // Four iterations make four dots, one per pager position. Only the first three also
        // inflate an image page, because res has three entries and the fourth page is entryView.
        for (int i = 0; i < 4; i++) {
            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.mipmap.ic_navi_point_default);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i != 0) {
                params.leftMargin = DensityUtil.dpToPx(this, 12.0F);// 和上一个点相隔12dp
            }
            point.setLayoutParams(params);
            llPointGroup.addView(point);
            if (i!=3) {
                // Inflated without a parent because the adapter attaches and detaches these views
                // itself.
                View view = LayoutInflater.from(this).inflate(R.layout.navigation_fragment, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                iv.setImageResource(res[i]);
                pageViews.add(view);
            }
        }
        viewPage.setAdapter(new NavigationPagerAdapter());
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageViews.size();
            }
        });
    }

    private void bindListeners(){

        ivWhitePoint.getViewTreeObserver().addOnGlobalLayoutListener(new IndicatorLayoutListener());
        viewPage.addOnPageChangeListener(new IndicatorPageListener());
        // entryView must already be inflated by onCreate before this call, or the lookup of the
        // entry button would fail.
        entryView.findViewById(R.id.btn_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainScreen();
            }
        });
    }

    /**
     * Opens home for a logged-in user and login otherwise, then finishes so Back cannot return to
     * the guide.
     */
    private void goToMainScreen() {
        //进入主界面
        if (UserManager.getInstance().isLoggedIn()) {
            HomeActivity_Router.intent(this)
                    .navigate();
        } else {
            LoginActivity_Router.intent(this)
                    .navigate();
        }
        finish();
    }

    @OnClick(R.id.iv_skip)
    public void onClick() {
        goToMainScreen();
    }

    class NavigationPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One more than the number of image pages: with three images the pager has four
            // positions, and the last one is entryView.
            return pageViews.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page key is the view itself, because instantiateItem returns the view it added.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup vg, int position, Object object) {
            // This only detaches the view from the container. The view is still held in pageViews
            // or entryView and is added again when the user pages back.
            vg.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup vg, int position) {
            View view;
            // Positions 0 to 2 map to the image pages, and position 3 maps to entryView.
            if (position < pageViews.size()) {
                view = pageViews.get(position);
                vg.addView(view);
            } else {
                view = entryView;
                vg.addView(view);
            }
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen(true);

        Router.inject(this);

        setContentView(R.layout.activity_navigation);

        // Must run after setContentView so the annotated views can be found, and before initPages,
        // which uses them.
        ButterKnife.bind(this);

        // Created before initPages and bindListeners, because both the adapter and the entry
        // button listener read it.
        entryView = LayoutInflater.from(this).inflate(R.layout.navigation_fragment_entry, null);

        initPages();

        bindListeners();
    }

    private class IndicatorPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The margin is (position + fraction) times the dot spacing. With a spacing of 60px
            // and a scroll 40% of the way from page 1 to page 2, it is 1*60 + 0.4*60 = 84px.
            int len = (int) (position * pointSpacing + positionOffset * pointSpacing);
            //重新设置白点的左外边距.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivWhitePoint.getLayoutParams();
            lp.leftMargin = len;
            ivWhitePoint.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
        }

    }

    private class IndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        @SuppressWarnings("deprecation")
        public void onGlobalLayout() {
            // Removes itself so the spacing is measured only once, on the first layout pass.
            ivWhitePoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // The spacing equals the 8dp dot width plus the 12dp margin, so it is 20dp in pixels.
            // It needs at least two dots, which initPages adds before this callback can run.
            pointSpacing = llPointGroup.getChildAt(1).getLeft() - llPointGroup.getChildAt(0).getLeft();
        }
    }

}
