/*
 * Shows text clipped to maxCollapsedLines, with a toggle label that animates the view's height
 * between clipped and full. setText sets needsMeasure; the next visible onMeasure measures the
 * full text, records fullHeight and collapsedHeight, and shows the toggle only if the line count
 * exceeds the limit. A click flips the state and stores it in the caller's SparseBooleanArray
 * under position, so bindState can restore it for a reused row. It then runs ExpandAnimation,
 * intercepts touches until the animation ends, and notifies the listener.
 */
package com.garmetor.widget.mgexpandabletextview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 展开收起文本
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    protected TextView contentView;
    protected TextView expandCollapseView;

    private int maxCollapsedLines; // 收起时最大行数
    private float contentTextSize; //内容文本大小
    private float lineSpacingMultiplier; // 文本行间距系数
    private int contentTextColor;
    private int expandCollapseTextColor; // 展开收起文本颜色
    private int animDuration;

    /**
     * The part of this view's height not used by contentView, such as the toggle and padding;
     * ExpandAnimation subtracts it to get the content's maximum height.
     */
    private int heightOffset;

    /**
     * When true, only the toggle label responds to clicks, not the text itself.
     */
    private boolean onlyStateTvClick;
    private boolean animating;
    /**
     * Set by setText and cleared by the measuring pass in onMeasure, so the line count is
     * recomputed only after the text changes.
     */
    private boolean needsMeasure;
    private boolean expanded = true;  //true表示文本被截断到maxCollapsedLines
    /**
     * This view's measured height with the text clipped and the toggle visible; it is the target
     * when animating back to the clipped state.
     */
    private int collapsedHeight;
    /**
     * Height of all text lines plus contentView's compound padding, taken while maxLines is
     * unlimited.
     */
    private int fullHeight;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private int drawableGravity;

    private String expandText;
    private String collapseText;

    private OnExpandStateChangeListener expandStateListener;

    /**
     * Owned by the caller and keyed by position. A true value means clipped, and a missing key
     * reads as true.
     */
    private SparseBooleanArray collapsedStates;
    private int position;

    /**
     * Posted from onMeasure so that it reads the heights after layout has actually assigned them.
     */
    private Runnable updateHeightRunnable = new Runnable() {
        @Override
        public void run() {
            heightOffset = (getHeight() - contentView.getHeight());
        }
    };

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The child views are looked up in onFinishInflate, so the other methods rely on this view
        // having been inflated from XML.
        initAttributes(context, attrs);
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.expandable_text);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(contentTextSize);
        // Adds no extra spacing and only scales line height by the multiplier.
        contentView.setLineSpacing(0f, lineSpacingMultiplier);
        if (!onlyStateTvClick) {
            contentView.setOnClickListener(this);
        }

        //根据gravity设置偏移量
        expandCollapseView = (TextView) findViewById(R.id.expand_collapse);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //0表示left，1表示center，2表示right
        if (0 == drawableGravity) {
            params.gravity = Gravity.START;
        } else if (1 == drawableGravity) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (2 == drawableGravity) {
            params.gravity = Gravity.END;
        }

        expandCollapseView.setLayoutParams(params);
        // expanded starts as true, which is the clipped state, so the label first offers
        // expandText.
        expandCollapseView.setText(expanded ? expandText : collapseText);
        expandCollapseView.setTextColor(expandCollapseTextColor);
        expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? expandDrawable : collapseDrawable, null);
        expandCollapseView.setCompoundDrawablePadding(10);
        expandCollapseView.setOnClickListener(this);
    }

    /**
     * Uses the theme-aware overload on API 21 and above, and the older overload otherwise.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(Context context, int drawable) {
        final Resources resources = context.getResources();
        if (isAboveLollipop()) {
            return resources.getDrawable(drawable, context.getTheme());
        }
        return resources.getDrawable(drawable);
    }

    /**
     * The top of line lineCount is the bottom of the last line: three 40px lines give 120px, plus
     * the top and bottom compound padding. This needs a layout from a prior measure.
     */
    private static int getTextHeight(TextView textView) {
        Layout textLayout = textView.getLayout();
        int index = textView.getLineCount();
        return textLayout.getLineTop(index) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.expandabletextview, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until setText receives non-empty content.
        setVisibility(GONE);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        // Defaults: 8 lines, 300 ms, and gravity 2, which places the toggle at the end.
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, 300);
        contentTextSize = a.getDimension(R.styleable.ExpandableTextView_contentTextSize, 16);
        lineSpacingMultiplier = a.getFloat(R.styleable.ExpandableTextView_contentLineSpacingMultiplier, 1.0F);
        contentTextColor = a.getColor(R.styleable.ExpandableTextView_contentTextColor, Color.BLACK);
        expandDrawable = a.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = a.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        drawableGravity = a.getInt(R.styleable.ExpandableTextView_DrawableAndTextGravity, 2);
        expandText = a.getString(R.styleable.ExpandableTextView_expandText);
        collapseText = a.getString(R.styleable.ExpandableTextView_collapseText);
        expandCollapseTextColor = a.getColor(R.styleable.ExpandableTextView_expandCollapseTextColor, Color.BLACK);
        onlyStateTvClick = a.getBoolean(R.styleable.ExpandableTextView_onlyStateTvClick, false);

        // Fallback icons and labels are used when the XML does not supply them.
        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_more_black_12dp);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_less_black_12dp);
        }

        if (expandText == null) {
            expandText = getContext().getString(R.string.expand_string);
        }
        if (collapseText == null) {
            collapseText = getContext().getString(R.string.collapsed_string);
        }

        a.recycle();
    }

    private static boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Returns an empty string until the child views have been found.
     */
    public CharSequence getText() {
        if (contentView == null) {
            return "";
        } else {
            return contentView.getText();
        }
    }

    /**
     * Applies the stored state for a reused list row before setting the new text. Resetting the
     * height to WRAP_CONTENT undoes the fixed height left by an earlier animation, so this
     * requires layout params to exist.
     */
    public void bindState(CharSequence charSequence,
                          SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStates = collapsedStatus;
        this.position = position;
        final boolean expanded = collapsedStatus.get(position, true);
        // Stops any animation still running from the previous binding.
        clearAnimation();
        this.expanded = expanded;
        //显示到textView里
        expandCollapseView.setText(expanded ? expandText : collapseText);
        expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded
                ? expandDrawable : collapseDrawable, null);
        setText(charSequence);
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // The toggle is hidden when the text fits, so clicks do nothing in that case.
        if (expandCollapseView.getVisibility() != View.VISIBLE) {
            return;
        }
        expanded = !expanded;
        expandCollapseView.setText(expanded ? expandText : collapseText);
        expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded
                ? expandDrawable : collapseDrawable, null);
        if (collapsedStates != null) {
            collapsedStates.put(position, expanded);
        }
        animating = true;

        Animation animation;
        if (expanded) {
            // Collapsing shrinks from the current height to the height recorded for the clipped
            // state.
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Expanding adds the hidden text height. For example, a height of 300 with content at
            // 240 and fullHeight 600 ends at 660.
            animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + fullHeight - contentView.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                animating = false;
                if (expandStateListener != null) {
                    // Passes !expanded, which is true when the full text is now shown.
                    expandStateListener.onStateChanged(contentView, !expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // Cancels any running animation so the new one starts from the current height.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //如果正在动画中则不进行触摸处理
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //第一次获取视图需要动态设置一次最大高度
        if (!needsMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;
        expandCollapseView.setVisibility(GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (contentView.getLineCount() <= maxCollapsedLines) {
            return;
        }
        fullHeight = getTextHeight(contentView);
        //合并首次设置maxLines
        contentView.setMaxLines(maxCollapsedLines);
        expandCollapseView.setVisibility(VISIBLE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentView.post(updateHeightRunnable);
        collapsedHeight = getMeasuredHeight();
        if (!expanded) {
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * The content must be non-null. It is parsed as HTML from toString(), so spans on a Spanned
     * argument are not kept.
     */
    public void setText(CharSequence content) {
        needsMeasure = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.setText(Html.fromHtml(content.toString(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            contentView.setText(Html.fromHtml(content.toString()));
        }
        // While the view is GONE, onMeasure skips measuring, so needsMeasure stays set until the
        // view becomes visible.
        setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    public interface OnExpandStateChangeListener {
        void onStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Non-static so it can read animDuration, contentView and heightOffset from the enclosing
     * view.
     */
    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View targetView;

        public ExpandAnimation(View targetView, int startHeight, int endHeight) {
            this.targetView = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transform) {
            // Interpolates linearly: from 300 to 660 at time 0.5, the height is 480.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // Limiting the content to the new height minus heightOffset keeps room for the toggle
            // at every frame.
            contentView.setMaxHeight(newHeight - heightOffset);
            targetView.getLayoutParams().height = newHeight;
            targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
