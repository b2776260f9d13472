/* Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served by any registry; the served 1.2.4 lives in another package): an ImageView that shows the whole image and zooms it on a double tap (to the medium, then the maximum scale, then back) or a pinch, and pans it when zoomed. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Keeps one zoom matrix laid over the fitted image and feeds both gesture detectors from every
 * touch; unlike the library, a double tap jumps straight to its scale without animating, and a
 * fling does nothing.
 */
public class PhotoView extends ImageView {
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private final GestureDetector gestures;
    private final ScaleGestureDetector pinch;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = scale < mediumScale ? mediumScale : scale < maximumScale ? maximumScale : 1f;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // Panning is not held to the image bounds here, unlike the library, so a
                    // zoomed picture can be dragged off screen.
                    zoom.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(maximumScale, scale * detector.getScaleFactor()));
                zoomBy(target / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setMaximumScale(float maximumScale) {
        // Unlike the library, which throws IllegalArgumentException when the scales are out of
        // order, nothing here checks the maximum against the medium scale.
        this.maximumScale = maximumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom != null) { // null while ImageView's constructor sets android:src
            setScaleType(ScaleType.FIT_CENTER);
            zoom.reset();
            scale = 1f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        scale *= factor;
        if (Math.abs(scale - 1f) < 0.01f) {
            scale = 1f;
            zoom.reset();
        } else {
            zoom.postScale(factor, factor, focusX, focusY);
        }
        apply();
    }

    /** The fitted image with the zoom on top of it. */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        if (scale == 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix fit = new Matrix();
        fit.setRectToRect(new android.graphics.RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new android.graphics.RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        fit.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(fit);
    }
}
