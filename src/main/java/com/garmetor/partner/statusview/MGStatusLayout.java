/*
 * Wraps a single child view and lets callers swap it for a loading, empty, exception or
 * no-permission placeholder, or for any caller-supplied view. On first measure the child is moved
 * into contentContainer and replaced by statusContainer, which stacks contentContainer under every
 * placeholder. Placeholders are created lazily, kept in statusViews and shown one at a time by
 * showOnly, which also hides the content; showContent hides them all again. Each placeholder is
 * built once, and later calls only pass it a new config.
 */
package com.garmetor.partner.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garmetor.partner.statusview.view.EmptyView;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.statusview.view.LoadingView2;
import com.garmetor.partner.statusview.view.NoPermissionView;

import java.util.ArrayList;
import java.util.List;

/**
 * A status container which wrap its child in its layout and display a reconfigurable empty layout during the child's content reset.
 */
public class MGStatusLayout extends RelativeLayout {

    private Context context;
    private View contentView;
    /**
     * Every placeholder added so far, in attach order; showOnly and showContent walk this list to
     * toggle visibility.
     */
    private List<View> statusViews = new ArrayList<>();

    // 占位
    private LoadingView2 loadingView;
    private EmptyView emptyView;
    private ExceptionView exceptionView;
    private NoPermissionView noPermissionView;

    /**
     * After the first measure this is the layout's only child; it holds contentContainer at index
     * 0 and the placeholders above it.
     */
    private final RelativeLayout statusContainer;
    private RelativeLayout contentContainer;

    public MGStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MGStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        statusViews = new ArrayList<>();
        statusContainer = new RelativeLayout(context);
        contentContainer = new RelativeLayout(context);
        initContainer();
    }

    private View addStatusView(View statusView) {
        statusViews.add(statusView);
        statusContainer.addView(statusView);
        return statusView;
    }

    /**
     * Putting contentContainer at index 0 keeps it below each placeholder added later, since
     * RelativeLayout draws later children on top.
     */
    private void initContainer() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        statusContainer.setLayoutParams(layoutParams);
        statusContainer.addView(contentContainer, 0);
    }

    /**
     * A view not yet registered, such as one passed to showView, is appended to statusContainer
     * and the list, so repeated calls with the same view attach it only once.
     */
    private void showOnly(View target) {
        boolean hasAdd = false;
        for (View view : statusViews) {
            if (view == target) {
                hasAdd = true;
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
        if (!hasAdd) {
            this.addStatusView(target);
        }
        contentContainer.setVisibility(GONE);
    }

    /**
     * Placeholders stay attached and are only set to GONE, so later show calls reuse them.
     */
    public void showContent() {
        for (View view : statusViews) {
            view.setVisibility(View.GONE);
        }
        contentContainer.setVisibility(VISIBLE);
    }

    public void showView(View view) {
        this.showOnly(view);
    }

    /**
     * show the default empty view with no content
     */
    public void showEmpty() {
        this.showEmptyWith(null);
    }

    /**
     * show the empty view with the specified config
     */
    public void showEmptyWith(EmptyView.EmptyViewConfig config) {
        // The empty view is created on first use and afterwards only its config changes; because
        // setConfig skips null fields, text from an earlier config stays when the new one leaves
        // it null.
        if (this.emptyView == null) {
            EmptyView emptyView = new EmptyView(context);
            emptyView.setConfig(config);
            this.emptyView = emptyView;
            this.addStatusView(emptyView);
        } else {
            this.emptyView.setConfig(config);
        }
        this.showOnly(this.emptyView);
    }

    /**
     * Creates the empty view with the default config on first access.
     */
    public View getEmptyView() {
        // Unlike showEmptyWith, this registers the view without calling showOnly, so the
        // visibility of the content and of other placeholders is left alone.
        if (this.emptyView == null) {
            EmptyView emptyView = new EmptyView(context);
            emptyView.setConfig(null);
            this.emptyView = emptyView;
            this.addStatusView(emptyView);
        }
        return this.emptyView;
    }

    /**
     * Creates the exception view with the default config on first access.
     */
    public View getExceptionView() {
        if (this.exceptionView == null) {
            ExceptionView errorView = new ExceptionView(context);
            errorView.setConfig(null);
            this.exceptionView = errorView;
            this.addStatusView(errorView);
        }
        return this.exceptionView;
    }

    /**
     * show the exception view with the specified config
     */
    public void showExceptionWith(ExceptionView.ExceptionViewConfig config) {
        if (this.exceptionView == null) {
            ExceptionView errorView = new ExceptionView(context);
            errorView.setConfig(config);
            this.exceptionView = errorView;
            this.addStatusView(errorView);
        } else {
            this.exceptionView.setConfig(config);
        }
        this.showOnly(this.exceptionView);
    }

    /**
     * show the default loadding view with no content
     */
    public void showLoading() {
        this.showLoadingWith(null);
    }

    /**
     * show the loading view with the specified config
     */
    public void showLoadingWith(LoadingView2.LoadingViewConfig config) {
        // A null config leaves the loading view as its layout defines it.
        if (this.loadingView == null) {
            LoadingView2 loadingView = new LoadingView2(context);
            loadingView.setConfig(config);
            this.loadingView = loadingView;
            this.addStatusView(loadingView);
        } else {
            this.loadingView.setConfig(config);
        }
        this.showOnly(this.loadingView);
    }

    /**
     * show the default noPermission view with no content
     */
    public void showNoPermission() {
        this.showNoPermissionWith(null);
    }

    /**
     * show the noPermission view with the specified config
     */
    public void showNoPermissionWith(NoPermissionView.NoPermissionViewConfig config) {
        if (this.noPermissionView == null) {
            NoPermissionView noPermissionView = new NoPermissionView(context);
            noPermissionView.setConfig(config);
            this.noPermissionView = noPermissionView;
            this.addStatusView(noPermissionView);
        } else {
            this.noPermissionView.setConfig(config);
        }
        this.showOnly(this.noPermissionView);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Moves the single declared child into contentContainer and puts statusContainer in its place
     * before measuring.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly one direct child is required: the declared content on the first pass,
        // statusContainer on later ones.
        if (getChildCount() != 1) {
            throw new IllegalStateException("ScrollView can host only one direct child");
        }
        contentView = getChildAt(0);
        // Example: the first pass finds the declared child at index 0, removes it from this
        // layout, adds it to contentContainer and inserts statusContainer at index 0; later passes
        // find statusContainer and skip the swap.
        if (!contentView.equals(statusContainer)) {
            int childIndex = 0;
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                childIndex = parent.indexOfChild(contentView);
                parent.removeView(contentView);
            }
            this.contentContainer.addView(contentView);
            if (parent != null) {
                parent.addView(statusContainer, childIndex);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
