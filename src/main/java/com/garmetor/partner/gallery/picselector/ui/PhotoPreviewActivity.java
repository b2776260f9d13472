/*
 * Shows the photo list that the selector has placed in the static field before starting this
 * activity. onCreate reads that list once and gives it to a ViewPager adapter, which builds one
 * PhotoPreview for each page and removes it when the page is destroyed. A 1-based index label
 * follows the page shown: it is set once for the starting page and again on every page change.
 */
package com.garmetor.partner.gallery.picselector.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garmetor.partner.gallery.R;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览: pages through the photos of the selector's album at full size, starting at
 * "position", with "n/total" above them.
 */
public class PhotoPreviewActivity extends Activity {

    public static final String KEY_POSITION = "position";

    /**
     * Handed over by PhotoSelectorActivity; an album can hold too many photos for an Intent.
     */
    static List<PhotoModel> photos = new ArrayList<>();

    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity whose static list came back empty has nothing to page through, so it
        // closes before inflating any views.
        if (savedInstanceState != null && photos.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_photo_preview);
        // The list is captured once, so the adapter and label keep using it even if the selector
        // later assigns another list to the static field.
        final List<PhotoModel> shown = photos;
        indexText = (TextView) findViewById(R.id.tv_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_photos);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoPreview preview = new PhotoPreview(container.getContext());
                preview.setPhoto(shown.get(position));
                container.addView(preview);
                return preview;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position, shown.size());
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        // The jump is not animated, and no page change is reported when the start is page 0, so
        // the label is also set directly below.
        pager.setCurrentItem(position, false);
        showIndex(position, shown.size());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }

    private void showIndex(int position, int count) {
        // Converts the zero-based position to 1-based: position 2 of 10 reads 3/10.
        indexText.setText((position + 1) + "/" + count);
    }
}
