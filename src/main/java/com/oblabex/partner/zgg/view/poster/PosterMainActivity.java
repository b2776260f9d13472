/*
 * Hosts one PostItemFragment per post category in a pager that cannot be swiped, with a tab bar
 * and a share panel whose buttons change with the selected tab. onCreate binds views, registers
 * for EventBus events, injects route extras and calls init. init waits for the pager's first
 * layout to learn its height, then builds fragments, tabs and share buttons in that order.
 * Selecting a tab refreshes every fragment and rebuilds the share buttons. A share click fills
 * shareImageData from the current fragment's item in prepareShare and hands it to PlatformSharer,
 * while EventBus events update the house fragment's share id and the change button.
 */
package com.oblabex.partner.zgg.view.poster;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.lib.share.PlatformSharer;
import com.garmetor.lib.share.ShareSdkConfig;
import com.garmetor.lib.share.listener.ShareListener;
import com.garmetor.lib.share.model.Plat;
import com.garmetor.lib.share.model.ShareImage;
import com.garmetor.lib.share.model.ShareType;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.ScreenUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgbanner.view.BannerViewPager;
import com.oblabex.partner.base.buriedpoint.model.PointExtension;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.tracking.BuriedPointReporter;
import com.oblabex.partner.base.model.event.ShareRoomIdEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.AppUtils;
import com.oblabex.partner.base.util.ShareHelper;
import com.oblabex.partner.zgg.R;
import com.oblabex.partner.zgg.contract.PosterListPresenter;
import com.oblabex.partner.zgg.contract.PosterListView;
import com.oblabex.partner.zgg.presenter.DisposablePresenter;
import com.oblabex.partner.zgg.data.en.PostType;
import com.oblabex.partner.zgg.data.model.CustomBannerBean;
import com.oblabex.partner.zgg.data.model.PostItemBean;
import com.oblabex.partner.zgg.data.model.ShowChangeBtn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/zgg/poster/main")
public class PosterMainActivity extends BaseActivity implements PosterListView, TabLayout.OnTabSelectedListener, PostTypeProvider {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private BannerViewPager viewPager;
    private Button changeButton;
    private View dividerLine;
    private LinearLayout shareContent;
    private LinearLayout shareWechat;
    private LinearLayout shareMoments;
    private LinearLayout shareSina;
    private LinearLayout shareSave;
    private LinearLayout shareLink;
    private LinearLayout shareText;
    private LinearLayout shareImageLayout;
    private LinearLayout shareImageTextLayout;
    PosterListPresenter presenter;
    /**
     * Fragments keyed by PostType.getName(); setupViewPager fills the map, and the adapter and
     * getFragment read it. Null until init runs.
     */
    private Map<String, PostItemFragment> fragmentMap;
    /**
     * roomId and index are package-private so that the router injector can set them from the
     * launch extras.
     */
    String roomId;
    int index;

    private Dialog loadingDialog;

    /**
     * Last value received in a ShowChangeBtn event; it matters only on the house tab.
     */
    private boolean changeBtnVisible;

    /**
     * Width of each share button: one fifth of the screen width minus 20 dp.
     */
    private int itemWidth;

    /**
     * Share payload for the selected tab. setupShareButtons creates it with the tab's platform
     * list, and prepareShare fills in the image paths.
     */
    private ShareImage shareImageData;

    /**
     * Every outcome dismisses the loading dialog that the share button click showed, then shows a
     * toast.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onSuccess(Plat plat) {
            loadingDialog.dismiss();
            ToastUtils.showToast("");
        }

        @Override
        public void onFailure(Plat plat) {
            loadingDialog.dismiss();
            ToastUtils.showToast("");
        }

        @Override
        public void onCancel(Plat plat) {
            loadingDialog.dismiss();
            ToastUtils.showToast("");
        }

        @Override
        public void onPlatClick(Plat plat) {

        }
    };

    /**
     * Returns whether the share should go ahead. It first tags shareContent with the current
     * item's key id, or with null when there is no item or the id is not positive, and reports a
     * tracking point only for positive ids. It then copies picture URLs into shareImageData: the
     * URLs of all child items into filePaths when the item has children, otherwise the single
     * item's URL into filePath.
     */
    private boolean prepareShare(Plat plat) {

        // The tab position is used as the PostType ordinal to pick the fragment.
        CustomBannerBean item = getFragment(PostType.values()[tabLayout.getSelectedTabPosition()]).getCurrentItemData();
        if(item == null || item.getItem() == null || item.getItem().getKeyId() <= 0) {
            shareContent.setTag(null);
        } else {
            BuriedPointReporter.reportPoint(new PointExtension(plat.name()), "", String.valueOf(item.getItem().getKeyId()));
            shareContent.setTag(Integer.valueOf(item.getItem().getKeyId()));
        }

        // With no item or no payload the share still goes ahead, using whatever shareImageData
        // already holds.
        if(item == null || shareImageData == null) {
            return true;
        }
        if (item.getItems() != null && !item.getItems().isEmpty()) {
            // Multi-image shares check the installed version code of the named package. At 1380 or
            // above, the dialog is closed, a toast is shown and false stops the share.
            int version = AppUtils.getVersionCode(this, "com.tencent.mm");
            if (version >= 1380) {
                loadingDialog.dismiss();
                ToastUtils.showToast("您的微信版本太高，不支持多图分享。请选择保存到相册进行分享。");
                return false;
            }
            String[] urls = new String[item.getItems().size()];
            for (int i = 0, len = item.getItems().size(); i < len; i++) {
                urls[i] = item.getItems().get(i).getPictureUrl();
            }
            shareImageData.filePaths = urls;
        } else if (item.getItem() != null) {
            shareImageData.filePath = item.getItem().getPictureUrl();
        }
        return true;
    }

    /**
     * Rebuilds the share buttons and their click handlers for the selected tab; it runs once after
     * the first layout and again on each tab selection. Nine-image hides Wechat and Sina and shows
     * moments. Marketing, shop and house show three platforms, and each click shows the loading
     * dialog, runs prepareShare and shares only when it returns true. Other types leave the
     * buttons as they were.
     */
    private void setupShareButtons() {

        int position = tabLayout.getSelectedTabPosition();
        PostType postType = PostType.values()[position];

        List<Plat> itemList = new ArrayList<>();
        switch (postType) {

            case POST_NINE:
                itemList.add(Plat.WechatMoments);
                // A new payload is built on each call, so file paths filled in for the previous
                // tab are dropped.
                shareImageData = new ShareImage(ShareType.SHARE_IMG, itemList);
                
                shareWechat.setVisibility(View.GONE);
                shareMoments.setVisibility(View.VISIBLE);
                shareMoments.setOnClickListener(v -> {
                    loadingDialog.show();
                    if (prepareShare(Plat.WechatMoments)) {
                        PlatformSharer.shareImage(this, shareImageData, Plat.WechatMoments, shareListener);
                    }
                });
                shareSina.setVisibility(View.GONE);
                break;

            case POST_MARKETING:
            case POST_SHOP:
            case POST_HOUSE:
                itemList.add(Plat.Wechat);
                itemList.add(Plat.WechatMoments);
                itemList.add(Plat.Sina);
                shareImageData = new ShareImage(ShareType.SHARE_IMG, itemList);

                shareWechat.setVisibility(View.VISIBLE);
                shareMoments.setVisibility(View.VISIBLE);
                shareSina.setVisibility(View.VISIBLE);
                shareWechat.setOnClickListener(v -> {
                    loadingDialog.show();
                    if (prepareShare(Plat.Wechat)) {
                        PlatformSharer.shareImage(this, shareImageData, Plat.Wechat, shareListener);
                    }
                });
                shareMoments.setOnClickListener(v -> {
                    loadingDialog.show();
                    if (prepareShare(Plat.WechatMoments)) {
                        PlatformSharer.shareImage(this, shareImageData, Plat.WechatMoments, shareListener);
                    }
                });
                shareSina.setOnClickListener(v -> {
                    loadingDialog.show();
                    if (prepareShare(Plat.Sina)) {
                        PlatformSharer.shareImage(this, shareImageData, Plat.Sina, shareListener);
                    }
                });
                break;

            default:
                break;
        }

        // The second switch handles the extra buttons: save for nine-image; for the other three,
        // the link, text and image buttons are hidden.
        switch (postType) {
            case POST_NINE:
                dividerLine.setVisibility(View.GONE);
                shareSave.setVisibility(View.VISIBLE);
                shareSave.setOnClickListener(v -> {
                    PostItemFragment postItemFragment = getFragment(PostType.POST_NINE);
                    postItemFragment.shareCurrentItem();
                });
                break;
            case POST_MARKETING:
            case POST_SHOP:
            case POST_HOUSE:
                dividerLine.setVisibility(View.GONE);
                shareLink.setVisibility(View.GONE);
                shareLink.setOnClickListener(v -> {
                    // Shop shares all rooms through ShareHelper; the other types navigate through
                    // the Router to a fixed route.
                    if (postType == PostType.POST_SHOP) {
                        ShareHelper.fetchAndShareAllRoom(this, 2);
                    } else {
                        Router.getInstance().build("mogopartner:///room/empty/share").navigate(PosterMainActivity.this);
                    }
                });
                shareText.setVisibility(View.GONE);

                shareImageLayout.setVisibility(View.GONE);
                shareImageTextLayout.setVisibility(View.GONE);
                shareImageTextLayout.setOnClickListener(v -> finish());
                break;
            default:
                break;
        }
    }

    /**
     * Must run after setupViewPager, because setupWithViewPager builds the tabs from the adapter's
     * count and page titles. Each tab gets the same custom view, and only the first tab gets the
     * red icon.
     */
    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);

        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.zgg_layout_nine_pic);
            if (i == 0) {
                tab.setIcon(R.mipmap.zgg_recommand_red);
            }
        }

        // The TabLayout's first child is the tab strip; it gets a divider between tabs with 24 px
        // padding.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.zgg_tab_div));
        linearLayout.setDividerPadding(24);

        tabLayout.setSelectedTabIndicatorColor(0xFF008DF3);
        tabLayout.setTabTextColors(getResources().getColorStateList(R.color.tab_text_color));
    }

    /**
     * Creates one fragment for each PostType except the last constant, so page positions, tab
     * positions and ordinals match. Example: with five constants the pager has four pages, at
     * positions 0 to 3, and each page is PostType.values()[position].
     */
    private void setupViewPager(int height) {
        // Swiping between categories is off; pages change through the tabs.
        viewPager.setScrollable(false);
        int postCount = PostType.values().length - 1;
        for (int i = 0; i < postCount; i++) {
            PostType type = PostType.values()[i];
            PostItemFragment postItemFragment = PostItemFragment.newInstance(type, height);
            // Each fragment starts with the launch roomId as its share id.
            postItemFragment.setShareId(roomId);
            fragmentMap.put(type.getName(), postItemFragment);
        }
        viewPager.setPageMargin(DensityUtil.dpToPx(this, 40.0F));
        // getItem returns the instances already built in the map instead of creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PostType postType = PostType.values()[position];
                return fragmentMap.get(postType.getName());
            }

            @Override
            public int getCount() {
                return PostType.values().length - 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return PostType.values()[position].getName();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs onCreateOptionsMenu again so the refresh action shows on every page except
                // the first.
                invalidateOptionsMenu();
            }
        });

        // A launch with a room id opens the first page; otherwise the pager opens the page at the
        // index from the extras, which is 0 when absent.
        if (!TextUtils.isEmpty(roomId)) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(index);
        }
    }

    private PostItemFragment getFragment(PostType postType) {
        return fragmentMap.get(postType.getName());
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (BannerViewPager) findViewById(R.id.center);
        changeButton = (Button) findViewById(R.id.change);
        dividerLine = findViewById(R.id.view_divider_line);
        shareContent = (LinearLayout) findViewById(R.id.ll_share_content);
        shareWechat = (LinearLayout) findViewById(R.id.ll_share_wechat);
        shareMoments = (LinearLayout) findViewById(R.id.ll_share_moments);
        shareSina = (LinearLayout) findViewById(R.id.ll_share_sina);
        shareSave = findViewById(R.id.ll_share_save);
        shareLink = findViewById(R.id.ll_share_link);
        shareText = findViewById(R.id.ll_share_txt);

        shareImageLayout = findViewById(R.id.ll_share_img);
        shareImageTextLayout = findViewById(R.id.ll_share_img_txt);

        // Example: a 1080 px screen at density 3 gives (1080 - 60) / 5 = 204 px per button.
        itemWidth = (ScreenUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 20.0F)) / 5;
        shareWechat.getLayoutParams().width = itemWidth;
        shareMoments.getLayoutParams().width = itemWidth;
        shareSina.getLayoutParams().width = itemWidth;
        shareSave.getLayoutParams().width = itemWidth;
        shareLink.getLayoutParams().width = itemWidth;
        shareText.getLayoutParams().width = itemWidth;

        shareImageLayout.getLayoutParams().width = itemWidth;
        shareImageTextLayout.getLayoutParams().width = itemWidth;
    }

    /**
     * INVISIBLE keeps the button's space so the toolbar layout does not shift. The button shows
     * only on the house tab, and only when the last event asked for it.
     */
    private void updateChangeButton(int position) {
        if (PostType.values()[position] != PostType.POST_HOUSE) {
            changeButton.setVisibility(View.INVISIBLE);
        } else {
            if (changeBtnVisible) {
                changeButton.setVisibility(View.VISIBLE);
            } else {
                changeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateChangeButton(tab.getPosition());

        // Every fragment is asked to refresh, not only the selected one.
        for (PostItemFragment m : fragmentMap.values()) {
            m.refresh();
        }

        setupShareButtons();
    }

    @Override
    public PostType getSelectedPostType() {
        // The tab position maps to a PostType by ordinal, as in setupViewPager.
        int position = tabLayout.getSelectedTabPosition();
        PostType postType = PostType.values()[position];

        return postType;
    }

    @Override
    public void setPresenter(PosterListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sticky subscription, so registering in onCreate also delivers the last ShareRoomIdEvent that
     * was posted. It stores the room id, passes it to the house fragment as its share id and
     * starts that fragment's presenter again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewRoom(ShareRoomIdEvent event) {
        PostItemFragment fragment = getFragment(PostType.POST_HOUSE);
        roomId = event.roomId + "";
        fragment.setShareId(roomId);
        fragment.startAutoPlay();
    }

    @Override
    public void init() {
        // The loading dialog is obtained once here. Share clicks show it, and the share listener
        // or prepareShare dismisses it.
        loadingDialog = AlertDialogs.showLoadingDialog(this);

        // Sets the BypassApproval extra for both platforms while the screen is open; onDestroy
        // sets it back to false.
        ShareSdkConfig.configPlatformExtra(Plat.WechatMoments, "BypassApproval", "true");
        ShareSdkConfig.configPlatformExtra(Plat.Wechat, "BypassApproval", "true");
        setupToolbar("", toolbar);

        // the presenter registers itself with this view through showData
        new DisposablePresenter(this);
        fragmentMap = new HashMap<>();

        // The pager height is unknown until the first layout pass. The listener removes itself, so
        // fragments, tabs and share buttons are built once and in that order, because tabs come
        // from the adapter and share buttons read the selected tab.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = viewPager.getHeight();
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setupViewPager(height);
                setupTabs();
                setupShareButtons();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Injection runs before initViews and init, so roomId and index are set before the pager
        // is built.
        Router.inject(this);
        initViews();
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The refresh action is added on every page except the first; onPageSelected invalidates
        // the menu so this check runs again.
        if (viewPager.getCurrentItem() != 0) {
            getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
            menu.getItem(0).setIcon(R.mipmap.zgg_refresh);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Sets the BypassApproval extras from init back to false before the activity is torn down.
        ShareSdkConfig.configPlatformExtra(Plat.WechatMoments, "BypassApproval", "false");
        ShareSdkConfig.configPlatformExtra(Plat.Wechat, "BypassApproval", "false");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar action makes the current page's fragment reload its posts through
        // enableEdit.
        if (item.getItemId() == R.id.action_operate) {
            int currentItem = viewPager.getCurrentItem();
            PostItemFragment postItemFragment = fragmentMap.get(PostType.values()[currentItem].getName());
            if (postItemFragment != null) {
                postItemFragment.enableEdit();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({2763})
    public void onViewClicked(View view) {
        // The change button navigates through the Router to a fixed route with select mode on.
        if (view.getId() == R.id.change) {
            Router.getInstance().build("mogopartner:///room/empty/share?isSelectMode=true").navigate(PosterMainActivity.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChangeBtn(ShowChangeBtn event) {
        Logger.logError(tag, "EventBus:" + event);
        // A null event is ignored; otherwise the flag is stored and applied to the current tab.
        if (event != null) {
            changeBtnVisible = event.show;
            int position = tabLayout.getSelectedTabPosition();
            updateChangeButton(position);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The activity serves as its own context for the view contract.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
