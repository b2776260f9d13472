/*
 * Shows one poster category as a horizontally paged banner and leaves loading, saving and data
 * lookup to a PostPresenter. newInstance stores the category and the host pager's height in the
 * arguments. onCreateView inflates the layout once, creates the presenter and starts it 200 ms
 * later. onActivityCreated then sets the banner's transformer, margins and image loader, and
 * showPosts receives the list to display. The host activity drives the fragment through refresh,
 * startAutoPlay, enableEdit and shareCurrentItem, and questions about the current page go to the
 * presenter with banner.getCurrentItem().
 */
package com.oblabex.partner.zgg.view.poster;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.widget.mgbanner.Banner;
import com.garmetor.widget.mgbanner.R;
import com.garmetor.widget.mgbanner.transformer.ScaleTransformer;
import com.garmetor.widget.mgbanner.loader.ImageLoaderInterface;
import com.garmetor.widget.mgbanner.view.BannerViewPager;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.zgg.banner.BannerView;
import com.oblabex.partner.zgg.banner.OnBannerClickListener;
import com.oblabex.partner.zgg.banner.ScalePageTransformer;
import com.oblabex.partner.zgg.banner.TranslateYPageTransformer;
import com.oblabex.partner.zgg.contract.PostPresenter;
import com.oblabex.partner.zgg.contract.PostView;
import com.oblabex.partner.zgg.data.en.PostType;
import com.oblabex.partner.zgg.data.model.CustomBannerBean;
import com.garmetor.partner.AppAuthHelper;

import java.util.List;

public class PostItemFragment extends BaseFragment implements PostView, OnBannerClickListener<CustomBannerBean>, ViewPager.OnPageChangeListener {

    /**
     * Root view is kept after the first inflation so that a recreated fragment view returns the
     * same tree (see onCreateView).
     */
    private View rootView;
    private Banner banner;
    private BannerViewPager viewPager;
    private PostPresenter presenter;
    private PostTypeProvider postTypeProvider;
    /**
     * Width of one poster page in pixels; 0 means not yet computed. The first createImageView call
     * sets it and later pages reuse it.
     */
    private int itemWidth;
    /**
     * Returned as the page title; starts empty until the host activity sets it.
     */
    private String shareId = "";

    /**
     * Opens the image preview screen through the generated router, showing the given URLs starting
     * at defaultIndex.
     */
    private void showImagePreview(String[] images, int defaultIndex) {
        ImagePreviewParams.Builder builder = new ImagePreviewParams.Builder().image(images).index(defaultIndex);
        ImagePreviewActivity_Router.intent(this).withParams(builder.build()).navigate();
    }

    /**
     * Asks the presenter for the image URLs of the banner page currently shown.
     */
    private String[] getImageUrls() {
        return presenter.getImageUrls(banner.getCurrentItem());
    }

    /**
     * Stores the category under "value" and the available height under "height". getPostType and
     * the image loader read these back, so a fragment built any other way has no arguments for
     * them.
     */
    public static PostItemFragment newInstance(PostType postType, int height) {
        Bundle args = new Bundle();
        args.putSerializable("value", postType);
        args.putInt("height", height);
        PostItemFragment fragment = new PostItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {

    }

    @Override
    public void showPosts(List<CustomBannerBean> donePosts) {
        // A null or empty list leaves whatever the banner already shows.
        if (donePosts == null || donePosts.isEmpty()) {
            return;
        }
        if (donePosts.size() <= 1) {
            viewPager.setPageMargin(500);
        }
        // The list items become the path objects given to the image loader's displayImage, which
        // casts each one to CustomBannerBean.
        banner.setImages(donePosts);
        banner.start();
    }

    @Override
    public void setPresenter(PostPresenter presenter) {
        this.presenter = presenter;
    }


    public void setShareId(String shareId) {
        this.shareId = shareId;
    }


    /**
     * Only asks the presenter to show its loading dialog, and does nothing until the presenter has
     * attached itself.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.showLoadingDialog();
        }
    }

    @Override
    public PostType getPostType() {
        // Reads back the category that newInstance stored.
        return (PostType) getArguments().getSerializable("value");
    }

    /**
     * Returns null until onCreateView has set banner; otherwise the presenter maps the current
     * banner page to its data.
     */
    public CustomBannerBean getCurrentItemData() {
        if (banner == null) {
            return null;
        }
        return presenter.getPostItem(banner.getCurrentItem());
    }

    /**
     * Starts the presenter again; the activity calls this after passing a new share id.
     */
    public void startAutoPlay() {
        presenter.start();
    }

    @Override
    public void onBannerClick(int position) {
        // position picks the starting image among the URLs of the page currently shown.
        showImagePreview(getImageUrls(), position);
    }

    @Override
    public void onBannerLongClick(int position) {

    }

    /**
     * Reloads posts with the flag set to true; the activity's toolbar action calls this for the
     * current page.
     */
    public void enableEdit() {
        presenter.loadPosts(true);
    }

    @Override
    public String getPageTitle() {
        // The share id also serves as the page title that the view contract asks for.
        return shareId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewPager.PageTransformer transformer;

        // The nine-image category moves pages with TranslateYPageTransformer; every other category
        // scales them.
        if (getPostType() == PostType.POST_NINE) {
            transformer = new TranslateYPageTransformer();
        } else {
            transformer = new ScalePageTransformer(getContext());
        }

        // Gap between pages is 30 dp for the scaled categories and 15 dp for the nine-image one.
        if (getPostType() != PostType.POST_NINE) {
            banner.setPagerMargin(DensityUtil.dpToPx(AppAuthHelper.getContext(), 30.0F));
        } else {
            banner.setPagerMargin(DensityUtil.dpToPx(AppAuthHelper.getContext(), 15.0F));
        }
        banner.setBannerAnimation(ScaleTransformer.class);
        banner.setPageTransformer(false, transformer);
        banner.setImageLoader(new ImageLoaderInterface<BannerView>() {
            // Host pager height from the arguments, read once when the loader is created.
            int parentHeight = getArguments().getInt("height");

            @Override
            public void displayImage(Context context, Object path, BannerView imageView) {
                // Each item handed to the banner is a CustomBannerBean, and BannerView renders it
                // itself.
                imageView.setCustomBannerBean((CustomBannerBean) path);
            }

            @Override
            public BannerView createImageView(Context context) {
                BannerView bannerView = new BannerView(context);
                int height = parentHeight;
                if (getPostType() != PostType.POST_NINE) {
                    // Only the first page computes the width and the pager padding; later pages
                    // reuse itemWidth and the padding already set.
                    if (itemWidth == 0) {
                        // keep the poster at a 375:667 aspect ratio and center it horizontally
                        itemWidth = height * 375 / 667;
                        // Example: height 1334 gives itemWidth 1334*375/667 = 750; on a 1080 px
                        // wide screen the padding is (1080-750)/2 = 165 on each side, so
                        // neighbouring pages show at the edges.
                        int padding = (context.getResources().getDisplayMetrics().widthPixels - itemWidth) / 2;
                        viewPager.setPadding(padding, 0, padding, 0);
                    }
                    bannerView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, height));
                } else {
                    // Nine-image pages keep their default layout params; instead, the pager is
                    // inset by 70 dp on each side.
                    if (itemWidth == 0) {
                        itemWidth = DensityUtil.dpToPx(AppAuthHelper.getContext(), 70.0F);
                        viewPager.setPadding(itemWidth, 0, itemWidth, 0);
                    }

                }
                // A click on any page comes back to onBannerClick with the index inside that page.
                bannerView.setOnBannerClickListener(PostItemFragment.this);
                return bannerView;
            }
        });
        banner.setBannerStyle(0);
        // Auto play is off here, and the page-change callbacks registered next have empty bodies.
        banner.setAutoPlay(false);
        banner.setOnPageChangeListener(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement PostTypeProvider leaves the provider null, and
        // getDefaultPostType then returns null.
        if (context instanceof PostTypeProvider) {
            postTypeProvider = (PostTypeProvider) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the presenter are built only on the first call. Later calls return the
        // cached tree, so the presenter is not created again when the pager destroys and recreates
        // the fragment view.
        if (rootView == null) {
            rootView = inflater.inflate(com.oblabex.partner.zgg.R.layout.zgg_fragment_post_item, container, false);
            banner = (Banner) rootView.findViewById(com.oblabex.partner.zgg.R.id.banner);
            viewPager = banner.findViewById(R.id.bannerViewPager);

            // the presenter registers itself with this view through setPresenter
            new com.oblabex.partner.zgg.presenter.PostPresenter(this);
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PostItemFragment.this.presenter.start();
                }
            }, 200);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the presenter set up during onCreateView, which runs before onResume.
        presenter.onResume();
    }

    public void shareCurrentItem() {
        // Asks the presenter to save the poster on the current banner page; the activity's save
        // button calls this for the nine-image tab.
        presenter.savePoster(banner.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public PostType getDefaultPostType() {
        return postTypeProvider != null ? postTypeProvider.getSelectedPostType() : null;
    }
}
