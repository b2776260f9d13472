/*
 * A vertical bar showing numbered step labels above a horizontal progress bar. The XML constructor
 * reads the stepCount and currentStep attributes. init then builds the label row and a progress
 * bar whose range gives each step stepSize units, and shows the current step. setStep sets the bar
 * to the start of a step and, after a 300 ms delay, animates it to the end of that step.
 */
package com.oblabex.partner.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmetor.partner.mgitem.util.DensityUtils;
import com.oblabex.partner.R;

/**
 * Description：步骤引导条<br>
 */

public class StepView extends LinearLayout {
    /**
     * 总步骤数
     */
    private int stepCount = 2;
    /**
     * 当前处于第几步
     */
    private int currentStep = 1;
    /**
     * 每步的progress长度
     */
    private int stepSize = 10;
    private ProgressBar progressBar;
    private Context context;

    /**
     * Skips attribute reading and init: no labels or progress bar are built, and context stays
     * null.
     */
    public StepView(Context context) {
        super(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);
        // Obtain a typed array of attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        // Extract custom attributes into member variables
        if (null != a) {
            // Iterates only the attributes actually set in XML, so unset ones keep the field
            // defaults of 2 and 1.
            int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    case R.styleable.StepView_stepCount:
                        stepCount = a.getInt(attr, 2);
                        break;
                    case R.styleable.StepView_currentStep:
                        currentStep = a.getInt(attr, 1);
                        break;
                }
            }
            // Releases the typed array once all values are read.
            a.recycle();
        }
        // Runs after the attributes are read, since stepCount sizes both the label row and the
        // progress range.
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        // Horizontal padding comes from dimension resources; vertical padding is 10 dp.
        setPadding(getResources().getDimensionPixelSize(R.dimen.page_left_padding), DensityUtils.dpToPx(context, 10.0F),
                getResources().getDimensionPixelSize(R.dimen.page_right_padding), DensityUtils.dpToPx(context, 10.0F));
        // Labels are added before the bar, so in this vertical layout they sit above it.
        createStepLabels();

        LinearLayout.LayoutParams progressParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, 15);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Each step owns stepSize units: 3 steps give a max of 30.
        progressBar.setMax(stepCount * stepSize);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.progressbar_step);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar, progressParams);

        setStep(currentStep);
    }

    private void createStepLabels() {
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 5.0F));
        LinearLayout layoutLabel = new LinearLayout(context);
        layoutLabel.setOrientation(LinearLayout.HORIZONTAL);
        addView(layoutLabel, params);

        // Labels 1 to stepCount share the row equally through weight 1 and zero width, so each one
        // centers over its slice of the bar.
        for (int i = 1; i <= stepCount; i++) {
            LinearLayout.LayoutParams labelParams = new LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT, 1);
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(String.valueOf(i));
            textView.setTextSize(15);
            textView.setTextColor(Color.BLACK);
            layoutLabel.addView(textView, labelParams);
        }
    }

    /**
     * 切换步骤
     */
    public void setStep(int step) {
        currentStep = step;
        // currentStep is stored first, but a step outside 1 to stepCount leaves the bar as it is.
        if (step <= 0 || step > stepCount) {
            return;
        }
        // For step 2 with stepSize 10, the bar runs from 10 to 20, filling the second slice.
        final int startProgress = (step - 1) * stepSize;
        final int endProgress = step * stepSize;

        // The bar jumps to the slice start at once; only the fill within the step is animated.
        progressBar.setProgress(startProgress);
        final ValueAnimator animator = ValueAnimator.ofInt(startProgress, endProgress);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                progressBar.setProgress(v);
            }
        });
        // Starts the 300 ms accelerating animation after a 300 ms delay posted on this view.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        }, 300);
    }
}
