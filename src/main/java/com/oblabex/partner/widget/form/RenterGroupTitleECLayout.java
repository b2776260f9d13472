/*
 * A vertical LinearLayout with a tappable title row that expands and collapses the view's second
 * child. On the first layout it records that child's full height, then posts a change that sets
 * the height to zero, so the content starts collapsed. Taps on the title row toggle the state.
 * Expand and collapse animate the child's layout height between zero and the recorded height over
 * 300 ms and rotate the arrow between 0 and 90 degrees. A StatusChangeListener is told before an
 * expansion starts and after a collapse animation ends, and setters fill the title, content text,
 * score label and credit icon.
 */
package com.oblabex.partner.widget.form;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.mgitem.util.DensityUtils;
import com.oblabex.partner.R;

public class RenterGroupTitleECLayout extends LinearLayout implements View.OnClickListener {


    private Context context;
    View titleLayout;
    TextView titleView;
    TextView contentView;
    TextView zhimaScoreView;
    ImageView creditView;
    ImageView arrowView;
    View contentContainer;
    private String title;
    private int titleWidth;
    /**
     * Stays zero until a layout pass measures a nonzero height, so onLayout uses it as the flag
     * that makes the height capture run only once.
     */
    private int measuredHeight;
    /**
     * Full height of the content container, taken before it is collapsed; the animations scale it,
     * so a value of 0.5 with 400 px gives a height of 200 px.
     */
    private int contentHeight;
    private final int animDuration = 300;
    // 1 = collapsed, 0 = expanded
    private int status = 1;


    /**
     * Reads attributes by their position in the styleable: index 0 is the title, and index 1 is a
     * width in dp converted to pixels. Both are read before initView runs, so the title row can
     * apply them.
     */
    public RenterGroupTitleECLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RenterGroupTitleECLayout);
            if (typedArray != null) {
                int count = typedArray.getIndexCount();
                for (int i = 0; i < count; i++) {
                    int index = typedArray.getIndex(i);
                    switch (index) {
                        case 0: // title text
                            title = typedArray.getString(index);
                            break;
                        case 1: // title width in dp
                            titleWidth = DensityUtils.dpToPx(context, typedArray.getFloat(index, 0));
                            break;
                    }
                }
                typedArray.recycle();
            }
        }
        initView();
    }

    /**
     * Built from code without attributes, titleWidth stays 0, so the title keeps the width given
     * by the inflated layout.
     */
    public RenterGroupTitleECLayout(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as the root attaches the layout's views as children of this
        // view, ahead of any children declared in XML.
        LayoutInflater.from(context).inflate(R.layout.layout_renter_info_group_ec, this);
        titleLayout = findViewById(R.id.rl_title_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        zhimaScoreView = (TextView) findViewById(R.id.tv_zhima_score);
        // The score and credit views start hidden; setRenterZMScore and setCredit decide whether
        // they show.
        zhimaScoreView.setVisibility(GONE);
        creditView = (ImageView) findViewById(R.id.iv_credit);
        creditView.setVisibility(GONE);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        titleLayout.setOnClickListener(this);
        setTitle(title);
        // Only a positive width from the attribute replaces the title view's layout params, and
        // the new params fill the parent's height.
        if (titleWidth > 0) {
            titleView.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child at index 1 is treated as the collapsible content; onLayout reads it again, so
        // views built from code also get it.
        contentContainer = getChildAt(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // On the first layout, remember the content's full height and then collapse it
        if (measuredHeight == 0) {
            // Re-measures with the current measured sizes and then checks the height; if it is 0,
            // the capture is tried again on the next layout.
            measure(getMeasuredWidth(), getMeasuredHeight());
            measuredHeight = getMeasuredHeight();

            contentContainer = getChildAt(1);
            if (measuredHeight > 0) {
                // At this point getHeight is the container's height from the layout pass just
                // done, which is its full expanded height.
                contentHeight = contentContainer.getHeight();
                // The collapse is posted so the height change and requestLayout run after this
                // layout pass finishes, not inside it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        contentContainer.getLayoutParams().height = 0;
                        requestLayout();
                    }
                });
            }

        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.rl_title_layout) {
            // Status 1 means collapsed, so a tap expands; any other value collapses.
            if (status == 1) {
                expand();
            } else {
                collapse();
            }
        }
    }

    public void setTitle(String title) {
        // Null becomes an empty string, so the stored title is never null.
        this.title = title == null ? "" : title;
        titleView.setText(this.title);
    }

    public void setContent(String content) {
        // Null and empty content both clear the text.
        if (TextUtils.isEmpty(content)) {
            contentView.setText("");
        } else {
            contentView.setText(content);
        }
    }

    public void setRenterZMScore(Integer zmScore) {
        // Only a positive score is shown; null, zero and negative values hide the label and clear
        // its text.
        if (zmScore != null && zmScore > 0) {
            zhimaScoreView.setVisibility(VISIBLE);
            zhimaScoreView.setText(String.valueOf(zmScore));
        } else {
            zhimaScoreView.setVisibility(GONE);
            zhimaScoreView.setText("");
        }
    }

    public void setCredit(boolean isCredit) {
        creditView.setVisibility(isCredit ? VISIBLE : GONE);
    }

    public interface StatusChangeListener {
        void onExpand();

        void onCollapse();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Notifies the listener first, before the status changes and the animation starts, while
     * collapse notifies only at the end.
     */
    public void expand() {
        if (statusListener != null) {
            statusListener.onExpand();
        }
        this.status = 0;
        expandContent(contentContainer);
        ObjectAnimator.ofFloat(arrowView, "rotation", 0, 90).setDuration(animDuration).start();
    }

    public void collapse() {
        this.status = 1;
        collapseContent(contentContainer);
        ObjectAnimator.ofFloat(arrowView, "rotation", 90, 0).setDuration(animDuration).start();
    }

    /**
     * Animates a float from 0 to 1 over animDuration. Each update sets the container height to
     * that fraction of contentHeight and requests layout, so the content grows frame by frame.
     */
    private void expandContent(final View content) {
        if (content != null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(content, "expand", 0.0f, 1.0f).setDuration(animDuration);
            objectAnimator.start();
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    content.getLayoutParams().height = (int) (value * contentHeight);
                    requestLayout();
                }
            });
        }
    }

    private void collapseContent(final View content) {
        if (content != null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(content, "collapse", 1.0f, 0.0f).setDuration(animDuration);
            objectAnimator.start();
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    content.getLayoutParams().height = (int) (value * contentHeight);
                    requestLayout();
                }
            });
            // onCollapse fires only when the collapse animation ends, so listeners see the content
            // already at height 0.
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (statusListener != null) {
                        statusListener.onCollapse();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Null when no listener is set; expand and collapse then skip the callbacks.
     */
    private StatusChangeListener statusListener;

    public void setOnStatusChangeListener(StatusChangeListener listener) {
        this.statusListener = listener;
    }

}
