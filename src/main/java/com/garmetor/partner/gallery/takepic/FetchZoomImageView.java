/*
 * Shows an image in a view the user can drag with one finger and pinch to resize, by moving and
 * resizing the view's own frame inside its parent, and on request renders the part of that image
 * that falls within a fixed rectangular region. onTouchEvent drives moveView and scaleView, which
 * change the frame and invalidate the parent captured in setImageBitmap. fetchBitmap compares the
 * frame's corners with the region set by setBoundary, both in parent coordinates, to pick a case
 * number. cropByRegion then maps the overlap onto the source bitmap and draws it onto a
 * region-sized canvas, which goes to the BitmapCallback. setImageBitmap and setBoundary must both
 * come before fetchBitmap, since the crop reads sourceBitmap and the corner tests read bounds.
 */
package com.garmetor.partner.gallery.takepic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 可缩放和移动的图片查看
 */
public class FetchZoomImageView extends ImageView
{
    /**
     * Receives the region image built by fetchBitmap; it is called only when a bitmap was
     * produced, never with null.
     */
    public interface BitmapCallback
    {
        void onBitmapFetched(Bitmap bmp);
    }

    /**
     * Gesture state: MOVE on the first finger, ZOOM once a second finger lands more than 10 pixels
     * away, and back to NONE when any finger lifts.
     */
    public enum TOUCHTYPE
    {
        NONE, MOVE, ZOOM
    }

    /**
     * Selects which view dimension getScaleOffset works on.
     */
    public enum POSITIONTYPE
    {
        WIDTH, HEIGHT
    }

    private TOUCHTYPE touchType = TOUCHTYPE.NONE;

    /**
     * Last raw screen position of the dragging finger; moveView turns the change since then into a
     * frame offset.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Finger spacing at the previous zoom step, so each move applies only the ratio since that
     * step.
     */
    private float lastDistance;
    private Context context;
    private BitmapCallback fetchListener;
    /**
     * Region rectangle used by the InBounds tests; it is built once on the first setBoundary call
     * and not updated by later calls.
     */
    private Rect bounds;
    private View parentView;
    /**
     * Set when a zoom step was refused for making the frame smaller than a tenth of the screen;
     * the next shrinking step is then dropped and clears it.
     */
    private boolean reachedLimit = false;

    /**
     * Region edges and size in parent coordinates, -1 until setBoundary runs; cropByRegion sizes
     * its output from width and height and places the overlap using the edges, so it relies on
     * width being right - left and height being bottom - top.
     */
    private int top = -1;
    private int left = -1;
    private int width = -1;
    private int height = -1;
    private int right = -1;
    private int bottom = -1;
    /**
     * Display size in pixels, read once at construction; zoom is capped at three times each
     * dimension.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int scaledSize;
    /**
     * Image most recently passed to setImageBitmap; cropping maps view fractions onto it, treating
     * it as stretched over the whole frame.
     */
    private Bitmap sourceBitmap;

    public FetchZoomImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initScreenSize();
    }

    /**
     * Straight-line distance between the first two pointers, or 0 with a single pointer, so the
     * callers' 10-pixel threshold is not met.
     */
    private float getPointerDistance(MotionEvent motion)
    {
        if (motion.getPointerCount() <= 1) return 0;
        float x;
        float y;
        x = motion.getX(0) - motion.getX(1);
        y = motion.getY(0) - motion.getY(1);
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * Returns how far each side moves so the frame grows or shrinks about its centre, which is
     * half the change in size. For a 400-pixel width and scale 1.1 this is (0.1 * 400) / 2 = 20,
     * giving 440; a scale below 1 gives a negative offset.
     */
    private int getScaleOffset(POSITIONTYPE pt, float scaleSize)
    {
        int offsetPX = 0;
        switch (pt)
        {
            case WIDTH:
                offsetPX = (int) (((scaleSize - 1) * getWidth()) / 2);
                break;
            case HEIGHT:
                offsetPX = (int) (((scaleSize - 1) * getHeight()) / 2);
        }
        return offsetPX;
    }

    /**
     * Builds a width by height bitmap of the image inside the region, transparent where the view
     * does not cover it, or null for case -1 and the unmatched branch of case 7. Each case finds
     * the overlap in pixels, crops the matching fraction of the source, scales it back to view
     * pixels and draws it where the overlap sits in the region.
     */
    private Bitmap cropByRegion(int pos)
    {
        Bitmap bmp = null, subBmp;
        float leftUpPercentageX = 0.0f, leftUpPercentageY = 0.0f;
        // Fraction of the view's height and width at which the region's top-left corner lies; it
        // is 0 when the region starts at or before the view's edge. A view at left 100, 400 wide,
        // with the region at left 200 gives 0.25.
        if (getTop() < top)
        {
            leftUpPercentageY = (float) (top - getTop()) / (getHeight());
        }
        if (getLeft() < left)
        {
            leftUpPercentageX = (float) (left - getLeft()) / (getWidth());
        }
        // Blank transparent canvas the size of the region; case 2 returns it unchanged because
        // nothing overlaps.
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        switch (pos)
        {
            // The crop size is the region size as a fraction of the view. With an 800 by 800 view
            // over a 1600 by 1600 image and a 400 by 400 region 200 pixels in, the crop starts at
            // 0.25 and spans 0.5, so source pixels 400 to 799 on each axis, scaled down to 400 by
            // 400.
            case 0:
                // full contained
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        width / (float) getWidth(), height / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, width, height, true);
                // The crop already fills the region, so the blank canvas is freed and replaced.
                bmp.recycle();
                bmp = subBmp;
                break;
            case 1:
                // full exceeded
                subBmp = Bitmap.createScaledBitmap(sourceBitmap, getWidth(), getHeight(),
                        true);
                // The offsets are the view's position relative to the region's top-left, so the
                // whole scaled image lands where the view sits.
                canvas.drawBitmap(subBmp, getLeft() - left, getTop() - top, null);
                // createScaledBitmap can return the source itself when the sizes already match,
                // and that bitmap is still displayed, so only a separate copy is freed.
                if (subBmp != sourceBitmap)
                {
                    subBmp.recycle();
                }
                break;
            case 2:
                // out of bounds
                break;
            case 3:
                // bottom not contained
                int h1 = (getBottom() - top);
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        width / (float) getWidth(), h1 / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, width, h1, true);
                canvas.drawBitmap(subBmp, 0, 0, null);
                subBmp.recycle();
                break;
            case 4:
                // top not contained
                h1 = (bottom - getTop());
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        width / (float) getWidth(), h1 / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, width, h1, true);
                canvas.drawBitmap(subBmp, 0, height - h1, null);
                subBmp.recycle();
                break;
            case 5:
                // left not contained
                int w1 = (right - getLeft());
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        w1 / (float) getWidth(), height / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, w1, height, true);
                canvas.drawBitmap(subBmp, width - w1, 0, null);
                subBmp.recycle();
                break;
            case 6:
                // right not contained
                w1 = (getRight() - left);
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        w1 / (float) getWidth(), height / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, w1, height, true);
                canvas.drawBitmap(subBmp, 0, 0, null);
                subBmp.recycle();
                break;
            case 7:
                // the view spans the region along one axis only
                float crop_yp = 1.0f;
                // A top fraction of 0 means the view's top is at or below the region's top; the
                // view's full height is cropped over the region's width of columns and drawn at
                // its vertical offset inside the region.
                if (leftUpPercentageY == 0.0f)
                {
                    float w2 = width / (float) getWidth();
                    float beginX = leftUpPercentageX;
                    float beginY = leftUpPercentageY;
                    subBmp = cropSourceBitmap(beginX, beginY, w2, crop_yp);
                    subBmp = Bitmap.createScaledBitmap(subBmp, width,
                            getHeight(), true);
                    canvas.drawBitmap(subBmp, 0, getTop() - top, null);
                    subBmp.recycle();
                }
                else if (leftUpPercentageX == 0.0f)
                {
                    // A left fraction of 0 means the view's left is at or right of the region's
                    // left; the full width is cropped over the region's height of rows and drawn
                    // at its horizontal offset.
                    crop_yp = height / (float) getHeight();
                    int w2 = getLeft() - left;
                    float beginX = leftUpPercentageX;
                    float beginY = leftUpPercentageY;
                    subBmp = cropSourceBitmap(beginX, beginY, 1.0f, crop_yp);
                    subBmp = Bitmap.createScaledBitmap(subBmp, getWidth(),
                            height, true);
                    canvas.drawBitmap(subBmp, w2, 0, null);
                    subBmp.recycle();
                }
                else
                {
                    // With both fractions non-zero, no picture is produced and fetchBitmap skips
                    // the callback.
                    bmp = null;
                }
                break;
            case 8:
                // right and bottom not contained
                w1 = (getRight() - left);
                h1 = (getBottom() - top);
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        w1 / (float) getWidth(), h1 / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, w1, h1, true);
                canvas.drawBitmap(subBmp, 0, 0, null);
                subBmp.recycle();
                break;
            case 9:
                // left and top not contained
                w1 = (right - getLeft());
                h1 = (bottom - getTop());
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        w1 / (float) getWidth(), h1 / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, w1, h1, true);
                canvas.drawBitmap(subBmp, width - w1, height - h1, null);
                subBmp.recycle();
                break;
            case 10:
                // right and top not contained
                w1 = (getRight() - left);
                h1 = (bottom - getTop());
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        w1 / (float) getWidth(), h1 / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, w1, h1, true);
                canvas.drawBitmap(subBmp, 0, height - h1, null);
                subBmp.recycle();
                break;
            case 11:
                // left and bottom not contained
                w1 = (right - getLeft());
                h1 = (getBottom() - top);
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        w1 / (float) getWidth(), h1 / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, w1, h1, true);
                canvas.drawBitmap(subBmp, width - w1, 0, null);
                subBmp.recycle();
                break;
            case 12:
                // bottom contained
                h1 = (bottom - getTop());
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY, 1.0f,
                        h1 / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, getWidth(), h1, true);
                canvas.drawBitmap(subBmp, getLeft() - left, getTop() - top, null);
                subBmp.recycle();
                break;
            case 13:
                // right contained
                w1 = (right - getLeft());
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        w1 / (float) getWidth(), 1.0f);
                subBmp = Bitmap.createScaledBitmap(subBmp, w1, getHeight(), true);
                canvas.drawBitmap(subBmp, getLeft() - left, getTop() - top, null);
                subBmp.recycle();
                break;
            case 14:
                // left contained
                w1 = (getRight() - left);
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY,
                        w1 / (float) getWidth(), 1.0f);
                subBmp = Bitmap.createScaledBitmap(subBmp, w1, getHeight(), true);
                canvas.drawBitmap(subBmp, 0, getTop() - top, null);
                subBmp.recycle();
                break;
            case 15:
                // top contained
                h1 = (getBottom() - top);
                subBmp = cropSourceBitmap(leftUpPercentageX, leftUpPercentageY, 1.0f,
                        h1 / (float) getHeight());
                subBmp = Bitmap.createScaledBitmap(subBmp, getWidth(), h1, true);
                canvas.drawBitmap(subBmp, getLeft() - left, 0, null);
                subBmp.recycle();
                break;
            // pos stays -1 when fetchBitmap's corner tests matched none of its patterns, and the
            // null result suppresses the callback.
            default:
                bmp = null;
                break;

        }

        return bmp;
    }

    /**
     * Cuts a rectangle from the source, with start and size given as fractions of its width and
     * height and truncated to whole pixels; for a 1000-pixel-wide source, beginX 0.25 and
     * endPercentageX 0.5 take columns 250 to 749.
     */
    private Bitmap cropSourceBitmap(float beginX, float beginY,
                                    float endPercentageX, float endPercentageY)
    {
        Bitmap subBmp = Bitmap.createBitmap(sourceBitmap,
                (int) (sourceBitmap.getWidth() * beginX),
                (int) (sourceBitmap.getHeight() * beginY),
                (int) (sourceBitmap.getWidth() * endPercentageX),
                (int) (sourceBitmap.getHeight() * endPercentageY));
        return subBmp;
    }

    private void initScreenSize()
    {
        context = getContext();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Accepts a frame only if it is at least a tenth of the display's width and height; on a 1080
     * by 1920 display that is 108 by 192 pixels.
     */
    private boolean isFrameValid(int left, int top, int right, int bottom)
    {
        if (right - left >= context.getResources().getDisplayMetrics().widthPixels / 10 &&
                bottom - top >= context.getResources().getDisplayMetrics().heightPixels / 10)
            return true;
        return false;
    }

    /**
     * The Inside tests check whether a corner of the region lies within the view's current frame;
     * Rect.contains counts the right and bottom edges as outside.
     */
    private boolean isBottomLeftInside()
    {
        return new Rect(getLeft(), getTop(), getRight(), getBottom()).contains(this.left, this.bottom);
    }

    private boolean isBottomRightInside()
    {
        return new Rect(getLeft(), getTop(), getRight(), getBottom()).contains(this.right, this.bottom);
    }

    private boolean isTopLeftInside()
    {
        return new Rect(getLeft(), getTop(), getRight(), getBottom()).contains(this.left, this.top);
    }

    private boolean isTopRightInside()
    {
        return new Rect(getLeft(), getTop(), getRight(), getBottom()).contains(this.right, this.top);
    }

    /**
     * The InBounds tests check whether a corner of the view lies within the region rectangle, with
     * the same exclusive right and bottom edges.
     */
    private boolean isBottomLeftInBounds()
    {
        return bounds.contains(getLeft(), getTop() + getHeight());
    }

    private boolean isBottomRightInBounds()
    {
        return bounds.contains(getRight(), getBottom());
    }

    private boolean isTopLeftInBounds()
    {
        return bounds.contains(getLeft(), getTop());
    }

    private boolean isTopRightInBounds()
    {
        return bounds.contains(getLeft() + getWidth(), getTop());
    }

    /**
     * True when the view and region share no area: the view is wholly above, left of, below or
     * right of the region.
     */
    private boolean isOutOfBounds()
    {
        return getBottom() < top || getRight() < left ||
                getTop() > bottom || getLeft() > right;
    }

    /**
     * Uses raw screen coordinates because coordinates relative to the view would shift as the view
     * itself moves; the frame is shifted by the finger's movement at unchanged size.
     */
    private void moveView(MotionEvent motion)
    {
        int curRawX = (int) motion.getRawX();
        int curRawY = (int) motion.getRawY();
        int dx = curRawX - lastRawX;
        int dy = curRawY - lastRawY;

        int left = getLeft() + dx;
        int top = getTop() + dy;
        int right = left + getWidth();
        int bottom = top + getHeight();
        layout(left, top, right, bottom);
        if (parentView != null)
        {
            parentView.invalidate();
        }

        // Saving the position makes the next move apply only the new movement.
        lastRawX = curRawX;
        lastRawY = curRawY;
    }

    /**
     * Builds the region image and sends it to the listener. When no view corner is in the region,
     * the region's corners inside the view decide the case; otherwise the pattern of view corners
     * inside the region decides it.
     */
    public void fetchBitmap()
    {
        Bitmap bmp = null;
        int pos = -1;
        if (!isBottomLeftInBounds() && !isBottomRightInBounds()
                && !isTopLeftInBounds() && !isTopRightInBounds())
        {
            if (isOutOfBounds())
            {
                pos = 2;
            }
            else if (isBottomLeftInside() && isBottomRightInside()
                    && isTopLeftInside() && isTopRightInside())
            {
                pos = 0;
            }
            else if (isTopLeftInside() && isTopRightInside()
                    && !isBottomLeftInside() && !isBottomRightInside())
            {
                pos = 3;
            }
            else if (isBottomLeftInside() && isBottomRightInside()
                    && !isTopLeftInside() && !isTopRightInside())
            {
                pos = 4;
            }
            else if (isTopRightInside() && isBottomRightInside()
                    && !isBottomLeftInside() && !isBottomLeftInside())
            {
                pos = 5;
            }
            else if (isTopLeftInside() && isBottomLeftInside()
                    && !isBottomRightInside() && !isTopRightInside())
            {
                pos = 6;
            }
            else
            {
                // Fallback case; cropByRegion then decides from the view's offsets whether it can
                // draw anything.
                pos = 7;
            }
        }
        else
        {
            if (isBottomLeftInBounds() && isBottomRightInBounds()
                    && isTopLeftInBounds() && isTopRightInBounds())
            {
                pos = 1;
            }
            else if (!isTopLeftInBounds() && !isTopRightInBounds() &&
                    !isBottomLeftInBounds() && isBottomRightInBounds())
            {
                pos = 8;
            }
            else if (isTopLeftInBounds() && !isTopRightInBounds() &&
                    !isBottomLeftInBounds() && !isBottomRightInBounds())
            {
                pos = 9;
            }
            else if (!isTopLeftInBounds() && isTopRightInBounds() &&
                    !isBottomLeftInBounds() && !isBottomRightInBounds())
            {
                pos = 10;
            }
            else if (!isTopLeftInBounds() && !isTopRightInBounds() &&
                    isBottomLeftInBounds() && !isBottomRightInBounds())
            {
                pos = 11;
            }
            else if (isTopLeftInBounds() && isTopRightInBounds() &&
                    !isBottomLeftInBounds() && !isBottomRightInBounds())
            {
                pos = 12;
            }
            else if (isBottomLeftInBounds() && isTopLeftInBounds() &&
                    !isBottomRightInBounds() && !isTopRightInBounds())
            {
                pos = 13;
            }
            else if (!isBottomLeftInBounds() && !isTopLeftInBounds() &&
                    isBottomRightInBounds() && isTopRightInBounds())
            {
                pos = 14;
            }
            else if (isBottomLeftInBounds() && !isTopLeftInBounds() &&
                    isBottomRightInBounds() && !isTopRightInBounds())
            {
                pos = 15;
            }
        }
        bmp = cropByRegion(pos);
        if (bmp != null)
        {
            // A result that is the displayed bitmap itself is copied, so the listener gets its own
            // immutable bitmap.
            if (bmp == sourceBitmap)
            {
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, false);
            }
            if (fetchListener != null)
            {
                fetchListener.onBitmapFetched(bmp);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Masking drops the pointer index that ACTION_POINTER_DOWN and ACTION_POINTER_UP carry.
        int eventMaskAction = event.getAction() & MotionEvent.ACTION_MASK;
        switch (eventMaskAction)
        {

            case MotionEvent.ACTION_DOWN:
                touchType = TOUCHTYPE.MOVE;
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 两点的距离大于10f
                if (getPointerDistance(event) > 10f)
                {
                    // The 10-pixel minimum keeps the first zoom ratio from dividing by a near-zero
                    // spacing.
                    touchType = TOUCHTYPE.ZOOM;
                    lastDistance = getPointerDistance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动的时候
                if (touchType == TOUCHTYPE.MOVE)
                {
                    moveView(event);
                }
                else if (touchType == TOUCHTYPE.ZOOM)
                {
                    // 两点的距离大于10f
                    float curDis = getPointerDistance(event);
                    if (curDis > 10f && curDis - lastDistance != 0f)
                    {
                        // Ratio to the last step; spacing 200 then 220 gives 1.1, and storing
                        // curDis keeps each step incremental.
                        float scale = curDis / lastDistance;
                        scaleView(scale);
                        lastDistance = curDis;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger ends the gesture, so the remaining finger does nothing until a
            // new ACTION_DOWN.
            case MotionEvent.ACTION_UP:
                touchType = TOUCHTYPE.NONE;
                invalidate();
                break;

            default:
                break;
        }

        // Consuming every event keeps the view receiving the rest of the gesture.
        return true;
    }

    /**
     * Records the region in parent coordinates; note the parameter order top, left, width, height,
     * right, bottom.
     */
    public void setBoundary(int top, int left, int width, int height, int right, int bottom)
    {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.right = right;
        this.bottom = bottom;
        if (bounds == null)
        {
            bounds = new Rect(left, top, right, bottom);
        }
    }

    /**
     * Resizes the frame about its centre by the given factor, refusing growth past three times the
     * display size and frames below a tenth of it.
     */
    public void scaleView(float size)
    {
        if (reachedLimit && size < 1.0f)
        {
            reachedLimit = false;
        }
        else if (getWidth() * size <= screenWidth * 3
                && getHeight() * size <= screenHeight * 3)
        {
            int dx = getScaleOffset(POSITIONTYPE.WIDTH, size);
            int dy = getScaleOffset(POSITIONTYPE.HEIGHT, size);
            scaledSize = (int) (scaledSize * size);
            int left = getLeft() - dx;
            int top = getTop() - dy;
            int right = getRight() + dx;
            int bottom = getBottom() + dy;

            // A too-small frame is not applied and sets the limit flag, so the following shrink
            // step is dropped.
            if (isFrameValid(left, top, right, bottom))
            {
                setFrame(left, top, right, bottom);
            }
            else
            {
                reachedLimit = true;
            }

            if (parentView != null)
            {
                parentView.invalidate();
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        // The bitmap becomes the crop source, and the parent is captured for invalidation after
        // moves and zooms; when the view has no parent yet it is null and invalidation is skipped.
        super.setImageBitmap(bitmap);
        sourceBitmap = bitmap;
        parentView = (View) getParent();
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnFetchBitmapEvent(BitmapCallback callback)
    {
        fetchListener = callback;
    }
}
