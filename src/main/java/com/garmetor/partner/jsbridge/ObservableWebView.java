package com.garmetor.partner.jsbridge;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ObservableWebView extends BridgeWebView
{

    // Fields that should be saved onSaveInstanceState
    private int prevScrollY;
    private int scrollY;

    // Fields that don't need to be saved onSaveInstanceState
    private ScrollCallback scrollCallbacks;
    private MotionEvent lastTouchEvent;
    private ScrollState scrollState;
    private boolean dragging;
    private boolean touchInProgress;
    private boolean parentIntercepted;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentScrollY() {
        return scrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollCallbacks != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Whenever dispatchTouchEvent() is called, the flag is going to be initialized.
            // If scrolling is caused by dragging, the value has to be changed to true in this method.
            touchInProgress = true;
            dragging = true;
            scrollCallbacks.onScrollStop();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        prevScrollY = ss.prevScrollY;
        scrollY = ss.scrollY;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.prevScrollY = prevScrollY;
        ss.scrollY = scrollY;
        return ss;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollCallbacks != null) {
            scrollY = t;
            scrollCallbacks.onScrolled(t, dragging,touchInProgress);
            if (dragging) {
                dragging = false;
            }
            if (prevScrollY < t) {
                scrollState = ScrollState.UP;
            } else if (t < prevScrollY) {
                scrollState = ScrollState.DOWN;
            }else {
                scrollState = ScrollState.STOP;
            }
            prevScrollY = t;
        }
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (scrollCallbacks != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchEvent = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastTouchEvent == null) {
                        lastTouchEvent = event;
                    }
                    final float scrollTranslation = event.getY() - lastTouchEvent.getY();
                    lastTouchEvent = MotionEvent.obtainNoHistory(event);
                    if (getCurrentScrollY() - scrollTranslation <= 0) {
                        if (parentIntercepted) {
                            // Already intercepted by a parent, finger scrolling upwards and already at the top of tab, so we have reached the top.
                            return false;
                        }
                        // The top of this view equals the top of the parent, which means this view has reached the top.
                        // Find the next target view into which we can dispatch the event. This view's parent might be a ViewPager.
                        final ViewGroup target = touchInterceptionViewGroup == null ? (ViewGroup) getParent() : touchInterceptionViewGroup;

                        // Create target event for target local coordinates containing this view.
                        float offsetX = 0f;
                        float offsetY = 0f;
                        for (View v = this; v != null && v != target; v = (View) v.getParent()) {
                            offsetX += v.getLeft() - v.getScrollX();
                            offsetY += v.getTop()  - v.getScrollY();
                        }
                        final MotionEvent targetEvent = MotionEvent.obtainNoHistory(event);
                        targetEvent.offsetLocation(offsetX, offsetY);
                        if (target.onInterceptTouchEvent(targetEvent)) {
                            parentIntercepted = true;
                            // Dispatch ACTION_DOWN to the target view before dispatching normally.
                            targetEvent.setAction(MotionEvent.ACTION_DOWN);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    target.dispatchTouchEvent(targetEvent);
                                }
                            });
                            // Eat this event.
                            return false;
                        }
                    }
                    return super.onTouchEvent(event);
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    parentIntercepted = false;
                    touchInProgress = false;
                    scrollCallbacks.onScrollStateChanged(scrollState);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setScrollViewCallbacks(ScrollCallback listener) {
        scrollCallbacks = listener;
    }

    private ViewGroup touchInterceptionViewGroup;

    /**
     * Set the ViewGroup to target to dispatch ACTION_DOWN event as one of ancestors of this view.
     * This works only when this view has reached the top of the contents.
     */
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        touchInterceptionViewGroup = viewGroup;
    }

    static class SavedState extends View.BaseSavedState {

        int prevScrollY;
        int scrollY;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(prevScrollY);
            out.writeInt(scrollY);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            prevScrollY = in.readInt();
            scrollY = in.readInt();
        }
    }

}
