/*
 * FrameLayout holding one BannerViewPager, whose pages an ImageLoaderInterface builds on demand
 * from the stored item list. Setters only store configuration and return this for chaining. start
 * installs a fresh adapter and, when auto play is on, posts a self-repeating task on a main-thread
 * Handler that moves one page per delay and wraps to the first. The playing flag lets reattachment
 * resume auto play; detaching or stopAutoPlay removes the pending task. Pager events are relayed
 * to one optional external listener.
 */
package com.garmetor.widget.mgbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garmetor.widget.mgbanner.loader.ImageLoaderInterface;
import com.garmetor.widget.mgbanner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made by an image loader from a list of items (image URLs or any data the loader shows),
 * in a BannerViewPager (id bannerViewPager); with auto play it turns to the next page every
 * delayTime.
 */
public class Banner extends FrameLayout {

    private final BannerViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * setImages only changes this list; start must run again to build pages from it.
     */
    private final List<Object> images = new ArrayList<>();
    /**
     * Must be set before start, because the adapter calls it for every page without a null check.
     */
    private ImageLoaderInterface imageLoader;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int bannerStyle;
    /**
     * True after start with auto play on and false after stopAutoPlay; onAttachedToWindow reads it
     * to resume.
     */
    private boolean playing;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once auto play is off or fewer than two items remain, which ends
            // the loop.
            if (autoPlay && images.size() > 1) {
                // The modulo wraps the last page to the first: with 3 items, page 2 becomes (2 +
                // 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                // Reposts with the current delayTime, so a changed delay applies from the next
                // turn.
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context, null);
        // With an id, the framework can save and restore the pager's state.
        viewPager.setId(R.id.bannerViewPager);
        // With padding, neighbouring pages can draw into the padded edges.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One internal listener reads the field on each event, so the external listener can be
        // replaced or cleared at any time.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImages(List<?> imageList) {
        images.clear();
        // A null list just clears the items.
        if (imageList != null) {
            images.addAll(imageList);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** The gap between neighbouring pages, in pixels. */
    public Banner setPagerMargin(int margin) {
        viewPager.setPageMargin(margin);
        return this;
    }

    /**
     * Sets a page animation by class (a ViewPager.PageTransformer with a no-argument constructor).
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        // newInstance needs an accessible no-argument constructor; on any failure the trace is
        // printed and the previous transformer stays.
        try {
            setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Builds the pages from the images set so far and starts auto play if it is on.
     */
    public Banner start() {
        // A new adapter rebuilds every page from the current list.
        viewPager.setAdapter(new BannerPagerAdapter());
        // Removing any pending turn first keeps repeated start calls from stacking loops that
        // would turn pages faster.
        handler.removeCallbacks(turnTask);
        playing = autoPlay;
        if (autoPlay) {
            handler.postDelayed(turnTask, delayTime);
        }
        return this;
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the task before reposting prevents a second loop and restarts with a full
        // delay.
        if (playing) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending turn and the handler's hold on this view; playing stays set so
        // reattaching resumes.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count equals the item count, so the wrap from the last page to the first scrolls
            // back across all pages.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every instantiated page gets a new view from the loader; views are not reused after
            // destroyItem.
            View view = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(position), view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
