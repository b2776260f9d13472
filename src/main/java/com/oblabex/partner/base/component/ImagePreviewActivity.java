/*
 * Swipeable preview of a list of images, opened by route or through ImagePreviewActivity_Router,
 * whose bind fills params and title from the launch extras when onCreate calls Router.inject. The
 * pager starts at params.index, and a page listener keeps index current. The subtitle shows the
 * position as "n/total". The download menu item uses the current index to choose which image URL
 * to save.
 */
package com.oblabex.partner.base.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.adapter.ImagePagerAdapter;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.FileDownloadUtils;

import java.util.List;

@Route("/preview/images")
public class ImagePreviewActivity extends BaseActivity {

    /**
     * Assigned by Router.inject; its images and index drive the whole screen.
     */
    ImagePreviewParams params;
    /**
     * Zero-based position of the page on screen, read by the indicator and the download action.
     */
    int index;
    String title;

    TextView subTitle;
    ViewPager viewPager;


    /**
     * Called only after onCreate has confirmed that images is non-empty; the check inside repeats
     * that guard.
     */
    private void setupViewPager() {
        setupToolbar(TextUtils.isEmpty(title) ? "图片浏览" : title, (Toolbar) findViewById(R.id.toolbar));

        List<ImageVo> images = params.images;
        if (images == null || images.size() <= 0) {
            return;
        }

        subTitle = (TextView) findViewById(R.id.sub_title);
        index = params.index;
        // With a single image the subtitle keeps its layout visibility; it is shown only for two
        // or more.
        if (params.images.size() > 1) {
            subTitle.setVisibility(View.VISIBLE);
        }

        viewPager = (ViewPager) findViewById(R.id.vp_image);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, params.images, params.scaleType);
        viewPager.setAdapter(adapter);
        // Opening on the current page may not fire onPageSelected, so onCreate sets the first
        // indicator text itself.
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int s) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i1) {
            }

            @Override
            public void onPageSelected(int pageIndex) {
                index = pageIndex;
                updateIndicator();
            }
        });
    }

    private void updateIndicator() {
        // Turns the zero-based index into a one-based label: index 2 of 5 images shows "3/5".
        subTitle.setText((index + 1) + "/" + params.images.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        // Must run before params is read, since it assigns params and title from the intent
        // extras.
        Router.inject(this);

        List<ImageVo> images = params.images;
        // With no images the method returns before the toolbar and pager are set up.
        if (images == null || images.size() <= 0) {
            return;
        }

        setupViewPager();
        updateIndicator();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_imaget_preview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity; every key, back included, returns false and so is reported
        // as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_download) {
            AlertDialogs.showConfirmOrCancelDialog(this,
                    getString(R.string.dialog_title_tip),
                    "确定要下载图片到本地吗？",
                    false, "下载",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Prefers the large image URL and falls back to the normal one;
                            // nothing is downloaded when both are empty.
                            String url = params.images.get(index).imageBigUrl;
                            if (TextUtils.isEmpty(url)) {
                                url = params.images.get(index).imageUrl;
                            }
                            if (!TextUtils.isEmpty(url)) {
                                FileDownloadUtils.download(ImagePreviewActivity.this, url);
                            }
                        }
                    },
                    "取消", null);
        }
        return super.onOptionsItemSelected(item);
    }
}
