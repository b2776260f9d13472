/* Stand-in for the HighLight guide-overlay library (zhy.com.highlight, not served by any registry): lays a mask over the activity's window that lights up target views and shows a tip layout beside each, all at once or one step after another. */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.RectLightShape;
import zhy.com.highlight.view.HightLightView;

public class HighLight implements HighLightInterface {

    /** Where a tip goes, as distances from the overlay's edges; a zero right/bottom means left/top alignment. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /** One highlight: the target's rect in the overlay, the tip layout and where it goes. */
    public static class ViewPosInfo {
        public int layoutId = -1;
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
    }

    /** Places the tip: rightMargin/bottomMargin are the target's distances from the overlay's right and bottom edges. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Draws the lit area of a target into the (transparent) light bitmap. */
    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    private final Context context;
    private final List<ViewPosInfo> viewRects = new ArrayList<>();
    private final List<Integer> targetIds = new ArrayList<>();
    private final List<View> tipViews = new ArrayList<>();
    private int maskColor = 0xCC000000;
    private boolean autoRemove = true;
    private boolean intercept = true;
    private boolean next;
    private boolean showing;
    private int current;
    private OnNextCallback onNextCallback;
    private HightLightView hightLightView;

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    /** Shows the highlights one at a time; next() moves on. */
    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    public HighLight setOnNextCallback(OnNextCallback onNextCallback) {
        this.onNextCallback = onNextCallback;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        return add(null, viewId, decorLayoutId, onPosCallback, lightShape);
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        return add(view, View.NO_ID, decorLayoutId, onPosCallback, lightShape);
    }

    private HighLight add(View view, int viewId, int layoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.view = view;
        info.layoutId = layoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        viewRects.add(info);
        targetIds.add(viewId);
        return this;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isNext() {
        return next;
    }

    @Override
    public HighLight show() {
        ViewGroup anchor = anchor();
        if (showing || anchor == null || viewRects.isEmpty()) {
            return this;
        }
        hightLightView = new HightLightView(context);
        if (intercept) {
            hightLightView.setOnClickListener(v -> {
                if (!autoRemove) {
                    return;
                }
                if (next) {
                    next();
                } else {
                    remove();
                }
            });
        }
        anchor.addView(hightLightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        current = 0;
        layoutHighlights();
        // targets laid out in the same pass as the overlay get their rects after it
        anchor.post(() -> {
            if (showing) {
                layoutHighlights();
            }
        });
        notifyStep();
        return this;
    }

    @Override
    public HighLight next() {
        if (!showing) {
            return this;
        }
        if (!next || current + 1 >= viewRects.size()) {
            return remove();
        }
        current++;
        layoutHighlights();
        notifyStep();
        return this;
    }

    @Override
    public HighLight remove() {
        if (hightLightView != null && hightLightView.getParent() != null) {
            ((ViewGroup) hightLightView.getParent()).removeView(hightLightView);
        }
        hightLightView = null;
        showing = false;
        return this;
    }

    private ViewGroup anchor() {
        // The overlay goes on the window's decor view in this stub, and show() does nothing when
        // the context is not an Activity. The HighLight library instead anchors by default on the
        // activity's content view (android.R.id.content) and offers anchor() to choose another
        // view.
        return context instanceof Activity ? (ViewGroup) ((Activity) context).getWindow().getDecorView() : null;
    }

    private void notifyStep() {
        if (onNextCallback != null && next && showing) {
            onNextCallback.onNext(hightLightView, viewRects.get(current).view, tipViews.isEmpty() ? null : tipViews.get(0));
        }
    }

    /** Measures the shown targets against the overlay, cuts their shapes out of the mask and places their tips. */
    private void layoutHighlights() {
        ViewGroup anchor = anchor();
        hightLightView.removeAllViews();
        tipViews.clear();
        int width = anchor.getWidth();
        int height = anchor.getHeight();
        Bitmap light = width > 0 && height > 0 ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null;
        int[] origin = new int[2];
        anchor.getLocationInWindow(origin);
        int from = next ? current : 0;
        int to = next ? current + 1 : viewRects.size();
        for (int i = from; i < to; i++) {
            ViewPosInfo info = viewRects.get(i);
            if (info.view == null && targetIds.get(i) != View.NO_ID) {
                info.view = anchor.findViewById(targetIds.get(i));
            }
            int[] location = new int[2];
            if (info.view != null) {
                info.view.getLocationInWindow(location);
            }
            float left = location[0] - origin[0];
            float top = location[1] - origin[1];
            info.rectF = info.view == null ? new RectF()
                    : new RectF(left, top, left + info.view.getWidth(), top + info.view.getHeight());
            info.marginInfo = new MarginInfo();
            if (info.onPosCallback != null) {
                info.onPosCallback.getPos(width - info.rectF.right, height - info.rectF.bottom, info.rectF, info.marginInfo);
            }
            if (light != null && info.view != null) {
                (info.lightShape != null ? info.lightShape : new RectLightShape()).shape(light, info);
            }
            if (info.layoutId != -1) {
                View tip = LayoutInflater.from(context).inflate(info.layoutId, hightLightView, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                MarginInfo margin = info.marginInfo;
                lp.leftMargin = (int) margin.leftMargin;
                lp.topMargin = (int) margin.topMargin;
                lp.rightMargin = (int) margin.rightMargin;
                lp.bottomMargin = (int) margin.bottomMargin;
                lp.gravity = (margin.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                        | (margin.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
                hightLightView.addView(tip, lp);
                tipViews.add(tip);
            }
        }
        hightLightView.setMask(maskColor, light);
    }
}
