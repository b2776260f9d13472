/*
 * Slide-down panel that shows device types as a grid of tappable labels, four per row, and reports
 * the chosen type through a TypeFilterListener. setData rebuilds the grid from a DeviceBean list
 * and tags each label with its bean, so onClick and highlightSelected can read the type id back. A
 * tap restyles the labels, stores the new selection and hides the panel, then notifies the
 * listener after 300 ms, the same length as the slide animation in setVisibility. onHideView
 * reports onHide after the same delay without changing the selection. Both callbacks are skipped
 * when no listener is set.
 */
package com.oblabex.partner.sdm.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.sdm.R;
import com.oblabex.partner.sdm.data.model.DeviceBean;

import java.util.List;

public class SDMTypeFilterView extends RelativeLayout implements View.OnClickListener {
    @BindView(2926)
    LinearLayout frgTypeFilter;

    /**
     * Type id last passed to setData or last tapped.
     */
    int selectedTypeId;
    TypeFilterListener listener;

    public interface TypeFilterListener {
        void onTypeSelected(SDMTypeFilterView filterView, DeviceBean model);
        void onHide(SDMTypeFilterView filterView);
    }

    public SDMTypeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.sdm_view_type_filter, this);
        // Binding runs after inflate so that the views it looks up already exist in this layout.
        ButterKnife.bind(this);
    }

    /**
     * Recurses into the row layouts and restyles every leaf TextView by comparing its tagged
     * bean's id. Each such TextView must carry a DeviceBean tag, as setData gives it, or the cast
     * fails.
     */
    private void highlightSelected(ViewGroup viewGroup, int selectedTypeId) {
        for(int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if(childView instanceof ViewGroup) {
                highlightSelected((ViewGroup) childView, selectedTypeId);
            } else if(childView instanceof TextView) {
                DeviceBean model = (DeviceBean)childView.getTag();
                styleTypeItem((TextView)childView, model.getWegTypeId() == selectedTypeId);
            }
        }
    }

    private void styleTypeItem(TextView childView, boolean checked) {
        if(checked) {
            childView.setBackgroundResource(R.drawable.sdm_rdo_checked);
            childView.setTextColor(getResources().getColor(R.color.sdm_color_3983f2));
        } else {
            childView.setBackgroundResource(R.drawable.sdm_rdo_unchecked);
            childView.setTextColor(getResources().getColor(R.color.sdm_color_30000000));
        }
    }

    public void setData(List<DeviceBean> data, int selectedTypeId) {
        this.selectedTypeId = selectedTypeId;
        final int spacing = DensityUtil.dpToPx(getContext(), 5.0F);
        final int screenWidth = ScreenUtil.getScreenWidth(getContext());
        // The five gaps are the row's left and right padding plus the three left margins between
        // four labels. For example, with a 1080 px screen and 15 px spacing, (1080 - 75) / 4 = 251
        // px per label; integer division drops any remainder.
        int width = (screenWidth - spacing * 5) / 4;

        // Existing rows are cleared first, so each call fully replaces the grid, and an empty list
        // leaves it blank.
        frgTypeFilter.removeAllViews();
        LinearLayout.LayoutParams lpc = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpt;
        LinearLayout childView = null;
        for(int i = 0; i < data.size(); i++) {
            final DeviceBean model = data.get(i);

            // A new row starts at every index divisible by 4. For example, six items give one row
            // of four labels and one row of two.
            if(childView == null || i % 4 == 0) {
                childView = new LinearLayout(getContext());
                childView.setLayoutParams(lpc);
                childView.setPadding(spacing, spacing, spacing, spacing);
                childView.setOrientation(LinearLayout.HORIZONTAL);
                childView.setGravity(Gravity.CENTER_VERTICAL);
                frgTypeFilter.addView(childView);
            }

            lpt = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the second to fourth label in a row gets a left margin, so the first label sits
            // directly against the row padding.
            if(i % 4 > 0) lpt.leftMargin = spacing;
            lpt.gravity = Gravity.CENTER;
            TextView tv = new TextView(getContext());
            int ph = DensityUtil.dpToPx(getContext(), 7.0F);
            tv.setPadding(0, ph, 0, ph);
            tv.setLayoutParams(lpt);
            tv.setGravity(Gravity.CENTER);
            tv.setText(model.getName());
            tv.setTextSize(14);
            tv.setOnClickListener(this);
            tv.setTag(model);
            // The label is styled from the start, so the item whose id equals selectedTypeId
            // appears checked.
            styleTypeItem(tv, model.getWegTypeId() == selectedTypeId);
            childView.addView(tv);
        }
    }

    @OnClick(2760)
    protected void onHideView() {
        // The Handler is bound to the calling thread's looper, so this must run on a thread that
        // has one, such as the UI thread; the 300 ms delay lets the hide animation finish first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(listener != null) {
                    listener.onHide(SDMTypeFilterView.this);
                }
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        final DeviceBean model = (DeviceBean)v.getTag();
        // All labels are restyled before hiding, so the new choice already shows as checked if the
        // panel is reopened without calling setData again.
        highlightSelected(frgTypeFilter, model.getWegTypeId());

        selectedTypeId = model.getWegTypeId();

        // 收起
        setVisibility(GONE);

        // The listener gets the tapped bean only after the 300 ms slide-out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(listener != null) {
                    listener.onTypeSelected(SDMTypeFilterView.this, model);
                }
            }
        }, 300);
    }

    @Override
    public void setVisibility(int visibility) {
        Animation anim;

        if(visibility == View.VISIBLE) {
            // Removing the listener from a still-running hide animation stops its onAnimationEnd
            // from setting GONE after this show, which could otherwise happen when clearAnimation
            // below ends it.
            Animation running = frgTypeFilter.getAnimation();
            if(running != null) running.setAnimationListener(null);
            super.setVisibility(visibility);

            // Slides the content down from one full own height above its resting place.
            anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0);
        } else {
            // Any value other than VISIBLE, INVISIBLE included, slides the content up. The real
            // visibility changes to GONE only in onAnimationEnd, so the slide stays visible while
            // it runs.
            anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SDMTypeFilterView.super.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // 300 ms matches the delays used before the listener callbacks.
        anim.setDuration(300);
        frgTypeFilter.clearAnimation();
        frgTypeFilter.startAnimation(anim);
    }

    public void setListener(TypeFilterListener listener) {
        this.listener = listener;
    }
}
