/*
 * Frame that switches between a content view and inflated loading, retry and empty views, showing
 * one of them per status. attachTo takes the page's existing content out of its parent, puts this
 * frame in its place with the same layout params, and re-adds that content inside. setStatus then
 * switches views, moving to the main thread when needed. showStatus enters LOADING from any other
 * status but enters ERROR, EMPTY or SUCCESS only from LOADING, so a result must follow a LOADING
 * call to take effect.
 */
package com.oblabex.partner.base.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblabex.partner.base.R;

/**
 * 加载控件
 */
public class LoadingPager extends FrameLayout {
    private LayoutInflater inflater;
    private View contentView;
    private View loadingView;
    private View retryView;
    private View emptyView;
    /**
     * Starts as SUCCESS with the three extra views GONE, so the content stays visible until
     * LOADING is set.
     */
    private LoadStatus status = LoadStatus.SUCCESS;

    /**
     * Each layout is inflated against this frame without attaching, so it gets this frame's layout
     * params, and is then added as a child; the other constructors forward -1 and null here.
     */
    public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr, int loadingLayoutId, int retryLayoutId, int emptyLayoutId) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        setLoadingView(loadingLayoutId);
        setRetryView(retryLayoutId);
        setEmptyView(emptyLayoutId);
    }

    public LoadingPager(Context context, AttributeSet attrs, int loadingLayoutId, int retryLayoutId, int emptyLayoutId) {
        this(context, attrs, -1, loadingLayoutId, retryLayoutId, emptyLayoutId);
    }

    public LoadingPager(Context context, int loadingLayoutId, int retryLayoutId, int emptyLayoutId) {
        this(context, null, loadingLayoutId, retryLayoutId, emptyLayoutId);
    }


    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Repeating the current status is ignored. Example: LOADING then SUCCESS shows the content; a
     * later EMPTY is ignored because the current status is not LOADING, so call LOADING first or
     * use setCurrentStatus.
     */
    private void showStatus(LoadStatus status) {
        if (this.status == status) return;

        if (status.getValue() == LoadStatus.LOADING.getValue()) {
            this.status = status;
            loadingView.setVisibility(VISIBLE);
            if (retryView != null)
                retryView.setVisibility(GONE);
            if (contentView != null)
                contentView.setVisibility(GONE);
            if (emptyView != null)
                emptyView.setVisibility(GONE);

        } else if (status.getValue() == LoadStatus.ERROR.getValue() && this.status == LoadStatus.LOADING) {
            this.status = status;
            retryView.setVisibility(VISIBLE);
            if (loadingView != null)
                loadingView.setVisibility(GONE);
            if (contentView != null)
                contentView.setVisibility(GONE);
            if (emptyView != null)
                emptyView.setVisibility(GONE);

        } else if (status.getValue() == LoadStatus.EMPTY.getValue() && this.status == LoadStatus.LOADING) {
            this.status = status;
            emptyView.setVisibility(VISIBLE);
            if (loadingView != null)
                loadingView.setVisibility(GONE);
            if (retryView != null)
                retryView.setVisibility(GONE);
            if (contentView != null)
                contentView.setVisibility(GONE);

        } else if (status.getValue() == LoadStatus.SUCCESS.getValue() && this.status == LoadStatus.LOADING) {
            this.status = status;
            contentView.setVisibility(VISIBLE);
            if (loadingView != null)
                loadingView.setVisibility(GONE);
            if (retryView != null)
                retryView.setVisibility(GONE);
            if (emptyView != null)
                emptyView.setVisibility(GONE);
        }

    }

    /**
     * The listener goes to the R.id.btn_retry button when the retry layout has one, otherwise to
     * the whole retry view. The parent is android.R.id.content for an Activity, the parent of the
     * fragment's view for a framework Fragment, or the owner's parent for a View; any other owner
     * leaves it null.
     */
    public void attachTo(Object owner, OnClickListener listener) {
        if (retryView != null && listener != null) {
            Button btn_retry = retryView.findViewById(R.id.btn_retry);
            if (btn_retry != null) {
                btn_retry.setOnClickListener(listener);
            } else {
                retryView.setOnClickListener(listener);
            }
        }

        ViewGroup parentView = null;
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            parentView = (ViewGroup) activity.findViewById(android.R.id.content);
        } else if (owner instanceof Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) owner;
            parentView = (ViewGroup) fragment.getView().getParent();
        } else if (owner instanceof View) {
            parentView = (ViewGroup) ((View) owner).getParent();
        }

        // For a View owner the frame takes the owner's index; otherwise it uses index 0 and takes
        // the parent's first child as the content.
        int index = 0;
        View contentView;
        if (owner instanceof View) {
            //如果添加LoadingPager的页面是使用inflate xml文件，通过子View获得parentView
            contentView = (View) owner;
            for (int i = 0, j = parentView.getChildCount(); i < j; i++) {
                if (parentView.getChildAt(i) == owner) {
                    index = i;
                    break;
                }
            }
        } else {
            //如果添加LoadingPager的页面是使用setContentView方法添加View，通过root获得parentview，而root的子View就是页面ViewGroup
            contentView = parentView.getChildAt(0);
        }
        // Removal must come before adding, because a view that still has a parent cannot be added
        // to this frame; reusing the content's layout params makes the frame fill the same slot.
        parentView.removeView(contentView);
        parentView.addView(this, index, contentView.getLayoutParams());
        setContentView(contentView);
    }

    public void setEmptyButton(String text, OnClickListener listener) {
        if (!TextUtils.isEmpty(text) && emptyView != null) {
            Button btn = emptyView.findViewById(R.id.btn_add);
            if (btn != null) {
                btn.setText(text);
                btn.setOnClickListener(listener);
            }
        }
    }

    /**
     * Views may only be changed on the main thread, so a call from another thread is posted to
     * this view's queue and the switch happens later.
     */
    public void setStatus(final LoadStatus status) {
        if (isMainThread()) {
            showStatus(status);
        } else {
            this.post(new Runnable() {
                @Override
                public void run() {
                    showStatus(status);
                }
            });
        }
    }

    public View getContentView() {
        return contentView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getRetryView() {
        return retryView;
    }


    /**
     * Replaces the previous content child; the new content keeps its own visibility whatever the
     * current status is.
     */
    public void setContentView(View contentView) {
        removeView(this.contentView);
        addView(contentView);
        this.contentView = contentView;
    }

    /**
     * Sets only the recorded status without changing any visibility, which changes which
     * transitions showStatus will accept next.
     */
    public void setCurrentStatus(LoadingPager.LoadStatus status) {
        this.status = status;
    }

    public void setEmptyText(String text) {
        if (!TextUtils.isEmpty(text) && emptyView != null) {
            TextView textView = emptyView.findViewById(R.id.tv_empty_tips);
            if (textView != null) {
                textView.setText(text);
            }
        }

    }

    public void setEmptyView(int emptyLayoutId) {
        setEmptyView(inflater.inflate(emptyLayoutId, this, false));
    }

    public void setErrorText(String text) {
        if (!TextUtils.isEmpty(text) && retryView != null) {
            TextView textView = retryView.findViewById(R.id.tv_retry_tips);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    public void setLoadingView(int loadingLayoutId) {
        setLoadingView(inflater.inflate(loadingLayoutId, this, false));
    }

    public void setRetryView(int retryLayoutId) {
        setRetryView(inflater.inflate(retryLayoutId, this, false));
    }

    /**
     * Each of these setters removes the old view of its kind, adds the new one and hides it, so a
     * replacement stays GONE until the next matching status change.
     */
    public void setEmptyView(View emptyView) {
        removeView(this.emptyView);
        addView(emptyView);
        this.emptyView = emptyView;
        this.emptyView.setVisibility(GONE);
    }

    public void setLoadingView(View loadingView) {
        removeView(this.loadingView);
        addView(loadingView);
        this.loadingView = loadingView;
        this.loadingView.setVisibility(GONE);
    }

    public void setRetryView(View retryView) {
        removeView(this.retryView);
        addView(retryView);
        this.retryView = retryView;
        this.retryView.setVisibility(GONE);
    }

    /**
     * The int values serve only the showStatus comparisons, and each constant maps to its own
     * value.
     */
    public enum LoadStatus {
        LOADING(1), ERROR(2), EMPTY(3), SUCCESS(4);

        public int getValue() {
            return value;
        }

        int value;

        LoadStatus(int value) {
            this.value = value;
        }
    }


}
