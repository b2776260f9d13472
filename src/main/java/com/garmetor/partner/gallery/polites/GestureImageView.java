/*
 * Keeps two pieces of zoom state: a matrix of the user's scaling and panning, and the scale it
 * amounts to. Each time they change, the matrix is layered on top of a fit-to-view matrix. Touches
 * feed a pinch detector and a gesture detector, and both go through zoomTo or a translation and
 * then applyZoom. applyZoom falls back to plain FIT_CENTER whenever the scale is 1 or the view
 * cannot be measured yet.
 */
package com.garmetor.partner.gallery.polites;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可手势缩放的图片: shows the whole image; a pinch zooms it (up to MAX_SCALE), a double tap
 * toggles between fitted and DOUBLE_TAP_SCALE, and a drag pans it while zoomed.
 */
public class GestureImageView extends ImageView {

    private static final float MAX_SCALE = 5f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix zoom = new Matrix();
    /**
     * Mirrors the scale held in zoom; 1 means fitted, with zoom reset.
     */
    private float scale = 1f;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At 1.0 a double tap zooms to 2.0 around the tap; at any scale above 1 it returns
                // to fitted.
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // The distances are the scroll since the last event, so negating them moves
                    // the image with the finger.
                    zoom.postTranslate(-distanceX, -distanceY);
                    applyZoom();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1 to MAX_SCALE: at 4.0 a factor of 1.5 gives 6, cut to 5; at 1.0 a
                // factor of 0.8 gives 0.8, raised to 1, which resets.
                zoomTo(Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())),
                        detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * A new image starts fitted, whatever the previous one was zoomed to.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set an image before the fields exist.
        if (scaleDetector != null) {
            zoom.reset();
            scale = 1f;
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Claims every touch so the detectors see the whole gesture.
        return true;
    }

    private void zoomTo(float target, float focusX, float focusY) {
        // Any target at or below 1 clears all pan and zoom instead of scaling down.
        if (target <= 1f) {
            zoom.reset();
            scale = 1f;
        } else {
            // Scales by the ratio so the matrix reaches the target: going from 2 to 3 multiplies
            // by 1.5 around the focus point.
            zoom.postScale(target / scale, target / scale, focusX, focusY);
            scale = target;
        }
        applyZoom();
    }

    /**
     * The fitted image with the zoom on top of it.
     */
    private void applyZoom() {
        Drawable drawable = getDrawable();
        // Without an image size or a measured view the fitting matrix cannot be built, so the
        // image stays fitted.
        if (scale == 1f || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // The zoom is applied after fitting, in view coordinates, which is where the focus points
        // and pan distances were given.
        matrix.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
