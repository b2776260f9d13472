/*
 * Shows a bitmap that the user drags with one finger and pinch-zooms with two, by moving and
 * resizing the view's own frame inside its parent, then crops whatever lies under a fixed clip
 * region. onTouchEvent keeps a gesture mode and passes drags to moveImage and finger-spacing
 * ratios to zoom; both change the bounds that getLeft, getTop, getRight and getBottom report.
 * fetchBitmap compares those bounds with the clip region and sorts the overlap into a position
 * code. cropBitmap turns that code into a bitmap of the output size, which goes to the listener.
 * setImageBitmap and setClipRegion must both have run before fetchBitmap, because it reads the
 * source bitmap and clipRect.
 */
package com.oblabex.partner.libs.lib_gallery.takepic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Clip coordinates are compared directly with getLeft, getTop, getRight and getBottom, so they are
 * in the parent's coordinate space, the same space in which the view is moved.
 */
public class FetchZoomImageView extends ImageView {

    /**
     * Selects which axis getOffset measures: WIDTH uses the view's width and HEIGHT uses its
     * height.
     */
    public enum POSITIONTYPE {

        WIDTH,
        HEIGHT
    }

    /**
     * Gesture state set in onTouchEvent: MOVE after the first finger goes down, ZOOM once a second
     * finger lands far enough away, and NONE after any finger lifts; ACTION_MOVE acts only in MOVE
     * or ZOOM.
     */
    public enum TOUCHTYPE {

        NONE,
        MOVE,
        ZOOM


    }

    // 上次缩放时两指之间的距离
    private float lastSpacing;

    /**
     * Starts as NONE, so ACTION_MOVE events do nothing until a finger has gone down.
     */
    private TOUCHTYPE touchMode = TOUCHTYPE.NONE;

    /**
     * Set from getContext() in init and used to read display metrics.
     */
    private Context context;


    // 手指下去时的位置
    private int lastRawY;
    /**
     * Screen coordinates of the last handled touch point, refreshed on every move so that each
     * drag step applies only the distance since the previous event.
     */
    private int lastRawX;

    /**
     * Set when a zoom step would shrink the view below a tenth of the screen in either direction;
     * the next shrinking step only clears it and leaves the frame unchanged.
     */
    private boolean atLimit = false;

    // 父控件

    private View parentView;

    // 截图区域
    private int clipTop = -1;
    /**
     * The clip and output values stay at -1 until setClipRegion is called.
     */
    private int clipLeft = -1;

    /**
     * Size of the bitmap that fetchBitmap produces; cropBitmap draws overlaps measured in view
     * pixels straight onto it, so it is expected to match the clip region's width and height.
     */
    private int outputWidth = -1;
    private int outputHeight = -1;

    private int clipRight = -1;
    private int clipBottom = -1;

    /**
     * Rect form of the clip region used by the isView*InClip checks.
     */
    private Rect clipRect;


    // 原始图像
    private Bitmap bitmap;

    /**
     * Receives the cropped bitmap; while it is null, fetchBitmap still crops but delivers nothing.
     */
    private OnFetchBitmapListener listener;

    // 放大指数
    private int scale;


    // 屏幕尺寸
    private int screenWidth = 0;
    /**
     * Display size read once in init; zoom caps the view at three times these values.
     */
    private int screenHeight = 0;

    /**
     * The argument order is top, left, output width, output height, right, bottom; all except the
     * two output sizes are in the parent's coordinates.
     */
    public void setClipRegion(int top, int left, int outputWidth, int outputHeight, int right, int bottom) {
        this.clipTop = top;
        this.clipLeft = left;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.clipRight = right;
        this.clipBottom = bottom;
        // clipRect is created only while it is null, so it keeps the edges given at that time.
        if (clipRect == null) {
            clipRect = new Rect(clipLeft, clipTop, clipRight, clipBottom);
        }
    }


    public FetchZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public FetchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FetchZoomImageView(Context context) {
        super(context);
        init();
    }


    /**
     * Display size is read here once and not refreshed afterwards.
     */
    private void init() {
        this.context = getContext();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);

    }

    /**
     * Returns true for every event, so the view keeps receiving the rest of the gesture, including
     * the moves and second-finger events it needs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking with ACTION_MASK drops the pointer index bits, so second-finger down and up
        // events match ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 第一界手指按到屏幕上
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are recorded because the view itself moves during a drag,
                // so coordinates relative to the view would shift with every step.
                this.touchMode = TOUCHTYPE.MOVE;

                // 记录手指位置
                this.lastRawX = (int) event.getRawX();
                this.lastRawY = (int) event.getRawY();

                break;

            // 放开一只手指
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either of two fingers ends the gesture; the remaining finger does not
                // resume dragging until a new ACTION_DOWN.
                this.touchMode = TOUCHTYPE.NONE;
                this.invalidate();
                break;

            // 还有手指按到屏幕上
            case MotionEvent.ACTION_POINTER_DOWN:
                float spacing = getFingerSpacing(event);
                // Fingers closer than 10 pixels are ignored, so a near-zero starting distance
                // never becomes the divisor of the zoom ratio; the mode then stays MOVE.
                if (spacing > 10) {
                    this.touchMode = TOUCHTYPE.ZOOM;
                    this.lastSpacing = getFingerSpacing(event);
                }

                break;

            // 移动
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == TOUCHTYPE.MOVE) {
                    moveImage(event);
                } else if (this.touchMode == TOUCHTYPE.ZOOM) {

                    float newSpacing = getFingerSpacing(event);
                    // The ratio of new to previous spacing is the step's zoom factor, e.g. 200
                    // growing to 220 gives 1.1. lastSpacing is then updated, so each factor is
                    // relative to the previous event.
                    if (newSpacing > 10f && newSpacing - lastSpacing != 0) {
                        float scale = newSpacing / lastSpacing;
                        this.zoom(scale);
                        this.lastSpacing = newSpacing;
                    }
                }
                break;

            // 松开所有手指
            case MotionEvent.ACTION_UP:
                this.touchMode = TOUCHTYPE.NONE;
                this.invalidate();
                break;

        }

        return true;
    }

    /**
     * Returns the straight-line distance between the first two pointers, or 0 when only one is
     * down, which the callers' 10-pixel checks then reject.
     */
    private float getFingerSpacing(MotionEvent event) {
        if (event.getPointerCount() <= 1) {
            return 0f;
        }

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        // The parent is captured here and invalidated after each move or zoom; if the view has no
        // parent yet, this stays null and those redraws are skipped.
        this.parentView = (View) this.getParent();

    }


    /**
     * Grows or shrinks the view around its centre by moving each pair of opposite edges outward or
     * inward by half the size change.
     */
    public void zoom(float zoomFactor) {

        // With atLimit set, a shrinking step is consumed to clear the flag, while a growing step
        // goes on to the size check below.
        if (atLimit && zoomFactor < 1) {
            atLimit = false;
        } else if (this.getWidth() * zoomFactor <= screenWidth * 3 && this.getHeight() * zoomFactor <= screenHeight * 3) {
            // Reached only when the scaled size stays within three times the screen in both
            // directions; e.g. on a 1080-wide screen, a 3000-wide view accepts 1.08 (3240) but not
            // 1.1 (3300).
            int widthOffset = getOffset(POSITIONTYPE.WIDTH, zoomFactor);
            int heightOffset = getOffset(POSITIONTYPE.HEIGHT, zoomFactor);

            scale = (int) (scale * zoomFactor);

            // Each edge moves by the getOffset value: a 400x600 view at factor 1.1 gets offsets 20
            // and 30, giving 440x660 with the same centre.
            int l = this.getLeft() - widthOffset;
            int t = this.getTop() - heightOffset;
            int r = this.getRight() + widthOffset;
            int b = this.getBottom() + heightOffset;

            // A step that would leave the view narrower than a tenth of the screen width or
            // shorter than a tenth of its height is not applied and sets atLimit instead.
            if (isLargeEnough(l, t, r, b)) {
                this.setFrame(l, t, r, b);
            } else {
                atLimit = true;
            }
            if (parentView != null) {
                parentView.invalidate();
            }
        }
    }


    /**
     * Reads the current display metrics on each call rather than the cached screen size.
     */
    private boolean isLargeEnough(int l, int t, int r, int b) {
        return (r - l) >= context.getResources().getDisplayMetrics().widthPixels / 10 &&
                (b - t) >= context.getResources().getDisplayMetrics().heightPixels / 10;
    }


    /**
     * Shifts the view by the finger's travel since the last event while keeping its width and
     * height.
     */
    private void moveImage(MotionEvent event) {
        // 移动距离，当前位置减去上次位置
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int xDistance = rawX - lastRawX;
        int yDistance = rawY - lastRawY;

        // E.g. a left of 50 and a drag of +30 give a new left of 80, and the right edge becomes 80
        // plus the width.
        int x = xDistance + this.getLeft();
        int y = yDistance + this.getTop();


        int leftLimit = this.clipRight - this.getWidth();
        int topLimit = this.clipBottom - this.getHeight();

        this.layout(x, y, x + this.getWidth(), y + this.getHeight());

        if (parentView != null) {
            parentView.invalidate();
        }

        lastRawX = rawX;
        lastRawY = rawY;
    }

    /**
     * Returns half the change in size along one axis, truncated toward zero; it is negative when
     * zoomFactor is below 1, so zoom then pulls the edges inward.
     */
    private int getOffset(POSITIONTYPE type, float zoomFactor) {
        int result = 0;

        switch (type) {
            case WIDTH:
                result = (int) (this.getWidth() * (zoomFactor - 1) / 2);
                break;

            case HEIGHT:
                result = (int) (this.getHeight() * (zoomFactor - 1) / 2);
                break;


        }
        return result;
    }


    /**
     * Tests whether the clip's top-left corner lies inside the view's bounds; Rect.contains counts
     * the left and top edges as inside and the right and bottom edges as outside.
     */
    private boolean isTopLeftInside() {
        int left = this.getLeft();
        int right = this.getRight();
        int top = this.getTop();
        int bottom = this.getBottom();

        Rect rect = new Rect(left, top, right, bottom);
        if (rect.contains(clipLeft, clipTop)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Same containment test for the clip's top-right corner; the two bottom-corner variants below
     * differ only in the point tested.
     */
    private boolean isTopRightInside() {
        int left = this.getLeft();
        int right = this.getRight();
        int top = this.getTop();
        int bottom = this.getBottom();

        Rect rect = new Rect(left, top, right, bottom);
        if (rect.contains(clipRight, clipTop)) {
            return true;
        } else {
            return false;
        }

    }

    private boolean isBottomLeftInside() {
        int left = this.getLeft();
        int right = this.getRight();
        int top = this.getTop();
        int bottom = this.getBottom();

        Rect rect = new Rect(left, top, right, bottom);
        if (rect.contains(clipLeft, clipBottom)) {
            return true;
        } else {
            return false;
        }
    }


    private boolean isBottomRightInside() {
        int left = this.getLeft();
        int right = this.getRight();
        int top = this.getTop();
        int bottom = this.getBottom();

        Rect rect = new Rect(left, top, right, bottom);
        if (rect.contains(clipRight, clipBottom)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These four test the view's own corners against clipRect, the reverse of the checks above;
     * fetchBitmap uses both directions to tell the shape of the overlap.
     */
    private boolean isViewTopLeftInClip() {
        return clipRect.contains(this.getLeft(), this.getTop());
    }

    private boolean isViewTopRightInClip() {
        return clipRect.contains(this.getLeft() + this.getWidth(), this.getTop());
    }

    private boolean isViewBottomLeftInClip() {
        return clipRect.contains(this.getLeft(), this.getTop() + this.getHeight());
    }

    private boolean isViewBottomRightInClip() {
        return clipRect.contains(this.getRight(), this.getBottom());
    }

    /**
     * True when the view lies wholly beyond one clip edge; a view that only touches an edge, such
     * as a bottom equal to clipTop, is not out of bounds.
     */
    private boolean isOutOfBounds() {
        if (this.getBottom() < clipTop) {
            return true;
        } else if (this.getRight() < clipLeft) {
            return true;
        } else if (this.getTop() > clipBottom) {
            return true;
        } else if (this.getLeft() > clipRight) {
            return true;
        }
        return false;
    }


    /**
     * Classifies how the view and the clip overlap, crops accordingly and passes the result to the
     * listener synchronously; nothing is delivered when no case matches.
     */
    public void fetchBitmap() {
        // -1 survives only when no branch matches; cropBitmap has no case for it and returns null.
        int position = -1;

        // No view corner is inside the clip, so the view either misses it, covers it, or crosses
        // it with one or two edges.
        if (!this.isViewBottomLeftInClip() && !this.isViewBottomRightInClip()
                && !this.isViewTopLeftInClip() && !this.isViewTopRightInClip()
                ) {
            // ImageView的四个角都不在剪切区域内
            if (this.isOutOfBounds()) {
                // Position 2 yields the blank output bitmap.
                position = 2;
            } else if (this.isBottomLeftInside() && this.isBottomRightInside()
                    && this.isTopLeftInside() && this.isTopRightInside()
                    ) {
                // All four clip corners are inside the view, so the view covers the whole clip.
                position = 0;
            } else if (this.isTopLeftInside() && this.isTopRightInside()
                    && !this.isBottomLeftInside() && !this.isBottomRightInside()
                    ) {
                // Only the clip's top corners are inside, so the view's bottom edge crosses the
                // clip.
                position = 3;
            } else if (this.isBottomLeftInside() && this.isBottomRightInside()
                    && !this.isTopLeftInside() && !this.isTopRightInside()
                    ) {
                // Only the clip's bottom corners are inside, so the view's top edge crosses it.
                position = 4;
            } else if (this.isTopRightInside() && isBottomRightInside()
                    && !isBottomLeftInside() && !isBottomLeftInside()
                    ) {
                // The clip's right corners are inside, so the view's left edge crosses it.
                position = 5;
            } else if (this.isTopLeftInside() && this.isBottomLeftInside()
                    && !this.isBottomRightInside() && !this.isTopRightInside()

                    ) {
                // The clip's left corners are inside, so the view's right edge crosses it.
                position = 6;
            } else {
                // Remaining overlaps, such as a view spanning the clip in one direction but
                // narrower or shorter in the other, where no corner of either lies inside the
                // other.
                position = 7;
            }
        } else if (this.isViewBottomLeftInClip() && this.isViewBottomRightInClip()
                && this.isViewTopLeftInClip() && this.isViewTopRightInClip()
                ) {
            // Every view corner is inside the clip, so the whole image is used.
            position = 1;
        } else if (!this.isViewTopLeftInClip() && !this.isViewTopRightInClip()
                && !this.isViewBottomLeftInClip() && this.isViewBottomRightInClip()
                ) {
            // Only the view's bottom-right corner is in the clip, so the view hangs over the
            // clip's top-left.
            position = 8;
        } else if (this.isViewTopLeftInClip() && !this.isViewTopRightInClip()
                && !this.isViewBottomLeftInClip() && !this.isViewBottomRightInClip()
                ) {
            // Only the view's top-left corner is in the clip, so it hangs over the clip's
            // bottom-right.
            position = 9;
        } else if (!this.isViewTopLeftInClip() && this.isViewTopRightInClip()
                && !this.isViewBottomLeftInClip() && !this.isViewBottomRightInClip()
                ) {
            // Only the top-right corner is in the clip, so the view overhangs its bottom-left.
            position = 10;
        } else if (!this.isViewTopLeftInClip() && !this.isViewTopRightInClip()
                && this.isViewBottomLeftInClip() && !this.isViewBottomRightInClip()
                ) {
            // Only the bottom-left corner is in the clip, so the view overhangs its top-right.
            position = 11;
        } else if (this.isViewTopLeftInClip() && this.isViewTopRightInClip()
                && !this.isViewBottomLeftInClip() && !this.isViewBottomRightInClip()
                ) {
            // Both top corners are inside, so the view runs past the clip's bottom edge.
            position = 12;
        } else if (this.isViewBottomLeftInClip() && this.isViewTopLeftInClip()
                && !this.isViewBottomRightInClip() && !this.isViewTopRightInClip()
                ) {
            // Both left corners are inside, so the view runs past the clip's right edge.
            position = 13;
        } else if (!this.isViewBottomLeftInClip() && !this.isViewTopLeftInClip()
                && this.isViewBottomRightInClip() && this.isViewTopRightInClip()
                ) {
            // Both right corners are inside, so the view runs past the clip's left edge.
            position = 14;
        } else if (this.isViewBottomLeftInClip() && !this.isViewTopLeftInClip()
                && this.isViewBottomRightInClip() && !this.isViewTopRightInClip()
                ) {
            // Both bottom corners are inside, so the view runs past the clip's top edge.
            position = 15;
        }

        Bitmap result = this.cropBitmap(position);


        // A null result, from position -1 or an unmatched case 7, means no callback.
        if (result != null) {
            // Bitmap.createBitmap and createScaledBitmap may return their source unchanged, so
            // case 0 can hand back the displayed bitmap itself; the copy gives the listener a
            // separate, immutable bitmap.
            if (result == bitmap) {
                result = result.copy(Bitmap.Config.ARGB_8888, false);
            }

            if (listener != null) {
                listener.onFetchBitmap(result);
            }
        }

    }


    /**
     * Builds the output for one position code. It maps the visible part of the view onto the
     * source as fractions of the view's size, scales that piece to its size in view pixels, and
     * draws it where the view sits relative to the clip.
     */
    private Bitmap cropBitmap(int position) {
        Bitmap result = null;
        float top = 0f;
        float left = 0f;
        // top and left are the fractions of the view hidden above and left of the clip; e.g. view
        // top 100, height 400 and clipTop 200 give 0.25, which cropSource turns into row 200 of an
        // 800-tall source.
        if (getTop() < clipTop) {
            top = (float) (clipTop - getTop()) / getHeight();
        }
        if (getLeft() < clipLeft) {
            left = (float) (clipLeft - getLeft()) / getWidth();
        }
        // A new ARGB_8888 bitmap starts fully transparent, so any part of the clip that the view
        // does not cover stays transparent.
        Bitmap output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        switch (position) {
            // The output size as a fraction of the view selects the source region, which is scaled
            // straight to the output size; the canvas bitmap is unused here and recycled.
            case 0://上下左右都在剪切区域内，裁剪ImageView的内容。
                Bitmap bitmap2 = this.cropSource(
                        left,
                        top,
                        (float) this.outputWidth / (float) this.getWidth(),
                        (float) this.outputHeight / (float) this.getHeight()
                );
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, outputWidth, outputHeight, true);

                result = bitmap3;
                output.recycle();
                break;

            // createScaledBitmap returns the source itself when the sizes already match, which is
            // why bitmap2 is recycled only when it differs from it.
            case 1://Imageview完全在剪切区域内，缩放原图像。
            {
                Bitmap bitmap2 = Bitmap.createScaledBitmap(this.bitmap, this.outputWidth, this.outputHeight, true);
                canvas.drawBitmap(bitmap2, 0, 0, (Paint) null);
                if (bitmap2 != this.bitmap) {
                    bitmap2.recycle();
                }

                result = output;
                break;
            }
            case 2:
                result = output;
                break;

            // E.g. view top 150, bottom 550, clipTop 200: top 0.125, h 350, heightFactor 0.875, so
            // an 800-tall source gives rows 100 to 799, scaled to 350 rows and drawn from the
            // output's top.
            case 3://上左右在剪切区域内，底边超出剪切区域边框。
            {
                float widthFactor = (float) this.outputWidth / (float) this.getWidth();
                int h = this.getBottom() - this.clipTop;
                float heightFactor = (float) h / (float) this.getHeight();
                Bitmap bitmap2 = this.cropSource(left, top, widthFactor, heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, outputWidth, h, true);
                canvas.drawBitmap(bitmap3, 0, 0, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }
            // h is the view's height above the clip's bottom; drawing at outputHeight - h aligns
            // the piece with the output's bottom edge.
            case 4://下左右在剪切区域内，顶边超出剪切区域边框。
            {
                float widthFactor = (float) this.outputWidth / (float) this.getWidth();
                int h = this.clipBottom - this.getTop();
                float heightFactor = (float) h / (float) this.getHeight();
                Bitmap bitmap2 = this.cropSource(left, top, widthFactor, heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, outputWidth, h, true);
                canvas.drawBitmap(bitmap3, 0, this.outputHeight - h, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }
            // w is the view's width left of clipRight; drawing at outputWidth - w aligns it with
            // the output's right edge.
            case 5://左上下在剪切区域内，右边超出剪切区域边框。
            {
                float heightFactor = (float) this.outputHeight / (float) this.getHeight();
                int w = this.clipRight - this.getLeft();
                float widthFactor = (float) w / (float) this.getWidth();
                Bitmap bitmap2 = this.cropSource(left, top, widthFactor, heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, w, this.outputHeight, true);
                canvas.drawBitmap(bitmap3, this.outputWidth - w, 0, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }
            // w is the part of the view right of clipLeft, drawn from the output's left edge.
            case 6://右上下在剪切区域内，左边超出剪切区域边框。
            {
                float heightFactor = (float) this.outputHeight / (float) this.getHeight();
                int w = this.getRight() - this.clipLeft;
                float widthFactor = (float) w / (float) this.getWidth();
                Bitmap bitmap2 = this.cropSource(left, top, widthFactor, heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, w, this.outputHeight, true);
                canvas.drawBitmap(bitmap3, 0, 0, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }

            // top stays 0 when the view starts at or below clipTop, so it is a horizontal band
            // across the clip: its full height is kept and drawn at startY. Otherwise, left 0
            // marks a vertical band handled the same way along x; with neither, result stays null.
            case 7://可视区域在Imageview内
            {
                if (top == 0) {
                    float widthFactor = (float) this.outputWidth / (float) this.getWidth();
                    int startY = this.getTop() - clipTop;
                    Bitmap bitmap2 = this.cropSource(
                            left,
                            top,
                            widthFactor,
                            1
                    );
                    Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, this.outputWidth, this.getHeight(), true);
                    canvas.drawBitmap(bitmap3, 0, startY, (Paint) null);
                    bitmap3.recycle();

                    result = output;
                } else if (left == 0) {
                    float heightFactor = (float) this.outputHeight / (float) this.getHeight();
                    int startX = this.getLeft() - clipLeft;
                    Bitmap bitmap2 = this.cropSource(
                            left,
                            top,
                            1,
                            heightFactor
                    );
                    Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, this.getWidth(), this.outputHeight, true);
                    canvas.drawBitmap(bitmap3, startX, 0, (Paint) null);
                    bitmap3.recycle();

                    result = output;
                }
                break;
            }
            // The overlap runs from clipLeft and clipTop to the view's right and bottom edges and
            // is drawn at the output's origin.
            case 8://只有左上在剪切区域内
            {
                int w = this.getRight() - this.clipLeft;
                float widthFactor = (float) w / (float) this.getWidth();
                int h = this.getBottom() - this.clipTop;
                float heightFactor = (float) h / (float) this.getHeight();
                Bitmap bitmap2 = this.cropSource(left, top, widthFactor, heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, w, h, true);
                canvas.drawBitmap(bitmap3, 0, 0, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }

            // The overlap runs from the view's top-left to the clip's bottom-right, so it is drawn
            // against the output's bottom-right corner.
            case 9://只有右下在剪切区域内
            {
                int w = this.clipRight - this.getLeft();
                float widthFactor = (float) w / (float) this.getWidth();
                int h = this.clipBottom - this.getTop();
                float heightFactor = (float) h / (float) this.getHeight();
                Bitmap bitmap2 = this.cropSource(left, top, widthFactor, heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, w, h, true);
                canvas.drawBitmap(bitmap3, this.outputWidth - w, this.outputHeight - h, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }
            // Width runs from clipLeft to the view's right and height from the view's top to
            // clipBottom; the piece is drawn at the left, aligned to the bottom.
            case 10://只有右上在剪切区域内
            {
                int w = this.getRight() - this.clipLeft;
                float widthFactor = (float) w / (float) this.getWidth();
                int h = this.clipBottom - this.getTop();
                float heightFactor = (float) h / (float) this.getHeight();
                Bitmap bitmap2 = this.cropSource(left, top, widthFactor, heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, w, h, true);
                canvas.drawBitmap(bitmap3, 0, this.outputHeight - h, (Paint) null);

                bitmap3.recycle();
                result = output;
                break;
            }
            // Width runs from the view's left to clipRight and height from clipTop to the view's
            // bottom; the piece is drawn at the top, aligned to the right.
            case 11://只有左下在剪切区域内
            {
                int w = this.clipRight - this.getLeft();
                float widthFactor = (float) w / (float) this.getWidth();
                int h = this.getBottom() - this.clipTop;
                float heightFactor = (float) h / (float) this.getHeight();
                Bitmap bitmap2 = this.cropSource(left, top, widthFactor, heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, w, h, true);
                canvas.drawBitmap(bitmap3, this.outputWidth - w, 0, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }

            // The full view width is kept and the height is cut at clipBottom; the piece is drawn
            // at the view's offset inside the clip, e.g. view left 40 and clipLeft 10 put it 30
            // pixels in.
            case 12://只有上边在剪切区域内
            {
                int h = this.clipBottom - this.getTop();
                float heightFactor = (float) h / (float) this.getHeight();

                Bitmap bitmap2 = this.cropSource(
                        left,
                        top,
                        1,
                        heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, this.getWidth(), h, true);
                canvas.drawBitmap(bitmap3, this.getLeft() - clipLeft, this.getTop() - clipTop, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }
            // The width is cut at clipRight and the full height kept, drawn at the view's offset
            // inside the clip.
            case 13://只有左边在剪切区域内
            {
                int w = this.clipRight - this.getLeft();
                float widthFactor = (float) w / (float) this.getWidth();

                Bitmap bitmap2 = this.cropSource(
                        left,
                        top,
                        widthFactor,
                        1);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, w, this.getHeight(), true);
                canvas.drawBitmap(bitmap3, this.getLeft() - clipLeft, this.getTop() - clipTop, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }
            // The width from clipLeft to the view's right is kept; x is 0 because the view starts
            // left of the clip.
            case 14://只有右边在剪切区域内
            {
                int w = this.getRight() - this.clipLeft;
                float widthFactor = (float) w / (float) this.getWidth();
                Bitmap bitmap2 = this.cropSource(
                        left,
                        top,
                        widthFactor,
                        1);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, w, this.getHeight(), true);
                canvas.drawBitmap(bitmap3, 0, this.getTop() - clipTop, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }
            // The height from clipTop down is kept; y is 0 because the view starts above the clip.
            case 15://只有下边在剪切区域内
            {
                int h = this.getBottom() - this.clipTop;
                float heightFactor = (float) h / (float) this.getHeight();
                Bitmap bitmap2 = this.cropSource(
                        left,
                        top,
                        1,
                        heightFactor);
                Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, getWidth(), h, true);
                canvas.drawBitmap(bitmap3, this.getLeft() - clipLeft, 0, (Paint) null);
                bitmap3.recycle();

                result = output;
                break;
            }

        }
        return result;
    }


    /**
     * Multiplies the fractions by the source size and truncates them to a pixel rectangle.
     * Bitmap.createBitmap throws IllegalArgumentException if that rectangle is empty or runs past
     * the source, so x plus widthFactor and y plus heightFactor must not exceed 1.
     */
    private Bitmap cropSource(float x, float y, float widthFactor, float heightFactor) {
        return Bitmap.createBitmap(this.bitmap,
                (int) ((float) this.bitmap.getWidth() * x),
                (int) ((float) this.bitmap.getHeight() * y),
                (int) ((float) this.bitmap.getWidth() * widthFactor),
                (int) ((float) this.bitmap.getHeight() * heightFactor)
        );
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setOnFetchBitmapEvent(OnFetchBitmapListener listener) {
        this.listener = listener;
    }


    /**
     * Called from fetchBitmap on the caller's thread with the cropped bitmap, never with the
     * view's own bitmap instance.
     */
    public interface OnFetchBitmapListener {
        void onFetchBitmap(Bitmap bitmap);
    }

}
