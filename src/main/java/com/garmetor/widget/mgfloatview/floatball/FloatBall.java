/*
 * Shows a draggable icon, with an optional label underneath, in its own WindowManager window. The
 * ball moves by changing the window's x and y. On the first measure pass it is placed at the
 * configured edge. When released, it either snaps to the nearest side or docks half off-screen,
 * depending on fling speed and position. A tap, meaning no move beyond the touch slop, saves the
 * position in the host and tells it about the click. When idle, the ball docks itself after
 * autoHideDelay milliseconds. The docked, needsLayout and velocity fields are shared by the touch
 * handlers, onMeasure and the hide task.
 */
package com.garmetor.widget.mgfloatview.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.widget.mgfloatview.FloatHost;
import com.garmetor.widget.mgfloatview.FloatWindows;
import com.garmetor.widget.mgfloatview.R;
import com.garmetor.widget.mgfloatview.motion.DragCallback;
import com.garmetor.widget.mgfloatview.motion.FlingScroller;
import com.garmetor.widget.mgfloatview.motion.IdleListener;
import com.garmetor.widget.mgfloatview.util.DensityUtil;
import com.garmetor.widget.mgfloatview.util.VelocityTracker;

public class FloatBall extends FrameLayout implements DragCallback {

    private FloatBallCfg config;
    private ImageView icon;
    private TextView label;
    private FloatHost host;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    private int touchSlop;
    private int downX, downY, lastX, lastY;
    private boolean tapCandidate;
    private int size;
    private FlingScroller scroller;
    private VelocityTracker gestureTracker;
    private int velocityX, velocityY;
    /**
     * Set to true until the first pass that has a measured height, which places the ball from the
     * config rather than docking it.
     */
    private boolean firstLayout = true;
    private boolean attached = false;
    /**
     * True while the ball sits half off-screen. It blocks the hide timer and makes the next
     * release snap fully back on screen.
     */
    private boolean docked = false;
    private boolean autoHide = true;
    private int autoHideDelay = 2000;
    private boolean needsLayout = false;
    /**
     * The x where the ball last docked. onMeasure compares it with the current x to notice that a
     * finished scroll has moved the ball away.
     */
    private int lastDockX = -1;

    public FloatBall(Context context, FloatHost host, FloatBallCfg config) {
        super(context);
        this.host = host;
        this.config = config;
        initViews(context);
    }

    private void initViews(Context context) {
        icon = new ImageView(context);
        // Resource ids are positive, so zero means no resource. A bitmap set later replaces the
        // resource image.
        if (config.iconRes > 0) icon.setImageResource(config.iconRes);

        if (config.background != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                icon.setBackground(config.background);
            } else {
                //noinspection deprecation
                icon.setBackgroundDrawable(config.background);
            }
        }

        if (config.iconBitmap != null) icon.setImageBitmap(config.iconBitmap);

        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        root.addView(icon);

        if (!TextUtils.isEmpty(config.label)) {
            label = new TextView(context);
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelLayoutParams.setMargins(0, DensityUtil.dp2px(context, 3), 0, 0);
            label.setTextSize(10);
            label.setLayoutParams(labelLayoutParams);
            label.setTextColor(Color.WHITE);
            label.setBackgroundResource(R.drawable.shape_bg_float_ball);
            label.setPadding(DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5), 0);
            label.setMaxLines(1);
            label.setText(Html.fromHtml(config.label));
            root.addView(label);
        }

        size = config.size;

        // The content is given a size by size box. The ball's window is sized from its own layout
        // params, which FloatWindows supplies.
        addView(root, new ViewGroup.LayoutParams(size, size));
        createLayoutParams(context);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        scroller = new FlingScroller(this);
        gestureTracker = new VelocityTracker(context);
    }

    private void createLayoutParams(Context context) {
        layoutParams = FloatWindows.ballParams(context);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Passing null makes each return to visibility work like a configuration change: the
            // host refreshes, the ball re-docks without animation, and the hide timer restarts.
            onConfigurationChanged(null);
        }
    }

    public void attach(WindowManager wm) {
        // The window manager is stored even when the ball is already attached, so later moves go
        // through the most recently given one.
        windowManager = wm;
        if (!attached) {
            wm.addView(this, layoutParams);
            attached = true;
        }
    }

    public void detach(WindowManager wm) {
        windowManager = null;
        if (attached) {
            cancelHide();
            // An Activity-based window is removed at once. Other contexts use the deferred
            // removal.
            if (getContext() instanceof Activity) {
                wm.removeViewImmediate(this);
            } else {
                wm.removeView(this);
            }
            attached = false;
            // The docked flag is cleared, so the ball starts undocked the next time it is
            // attached.
            docked = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        int currentX = layoutParams.x;

        // A finished scroll that left the ball off its dock spot means it is no longer docked, so
        // the hide timer restarts.
        if (docked && currentX != lastDockX && scroller.isFinished()) {
            docked = false;
            scheduleHide();
        }

        // A relayout request that arrives while the fling scroller is running is dropped, so it
        // cannot fight the running animation.
        if (!scroller.isFinished()) needsLayout = false;

        // The first pass with a real height places the ball at its configured edge. Any later
        // relayout re-docks it to the nearer side without animation and keeps its docked state.
        if ((h != 0 && firstLayout) || needsLayout) {
            if (!firstLayout || h == 0) {
                dockToSide(false, docked);
            } else {
                layoutAtEdge(w, h);
            }
            firstLayout = false;
            needsLayout = false;
        }

    }

    private void layoutAtEdge(int w, int h) {
        int gravity = FloatBallCfg.Gravity.RIGHT_CENTER.getGravity();
        if (config.gravity != null) {
            gravity = config.gravity.getGravity();
        }
        autoHide = config.autoHide;
        autoHideDelay = config.autoHideDelay;
        // sh is the largest y that still keeps the whole ball on screen.
        final int sh = host.screenHeight - h;
        final int sTitle = host.getStatusBarHeight();
        final int x = (gravity & Gravity.LEFT) == Gravity.LEFT ? 0 : host.screenWidth - w;
        int y;
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            y = 0;
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            y = host.screenHeight - h - sTitle;
        } else {
            // Centred vertically and moved up by the status bar. With screenHeight 1920, h 100 and
            // a 60-pixel bar, y = 960 - 50 - 60 = 850.
            y = (host.screenHeight / 2) - (h / 2) - sTitle;
        }
        if (config.offsetY != 0) {
            y += config.offsetY;
        }
        if (y < 0) {
            y = 0;
        }
        // A y pushed past the bottom by offsetY resets to the top rather than being clamped.
        setPosition(x, y <= sh ? y : 0);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        needsLayout = true;
        host.onConfigChanged(newConfig);
        // The ball is never forced into the docked position here. dockToSide still docks it if it
        // is past an edge or velocityX shows a fling toward that edge.
        dockToSide(false, false);
        scheduleHide();
    }

    /**
     * Puts the ball back where the config places it, undocked, as on its first layout.
     */
    public void reset() {
        cancelHide();
        docked = false;
        firstLayout = true;
        requestLayout();
    }

    public void requestRelayout() {
        needsLayout = true;
        requestLayout();
    }

    public void updateIcon(Bitmap bitmap, String text, int delay) {
        config.iconBitmap = bitmap;
        if (config.iconBitmap != null) icon.setImageBitmap(config.iconBitmap);
        config.label = text;
        if (label != null && !TextUtils.isEmpty(config.label)) {
            label.setText(Html.fromHtml(config.label));
        }
        config.autoHideDelay = delay;
        autoHideDelay = config.autoHideDelay;
        requestLayout();
    }

    public void setIconAlpha(float alpha) {
        icon.setAlpha(alpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final int x = (int) ev.getRawX();
        final int y = (int) ev.getRawY();
        gestureTracker.addMovement(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(x, y);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchMove(x, y);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onTouchDown(int x, int y) {
        downX = x;
        downY = y;
        lastX = downX;
        lastY = downY;

        tapCandidate = true;
        cancelHide();
    }

    private void onTouchMove(int x, int y) {
        int dx = x - downX;
        int dy = y - downY;
        int mx = x - lastX;
        int my = y - lastY;

        // Once the finger leaves the slop box around the down point, the gesture counts as a drag
        // for the rest of the touch. Only moves after that shift the ball.
        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) tapCandidate = false;
        lastX = x;
        lastY = y;

        if (!tapCandidate) {
            offsetBy(mx, my);
        }
    }

    private void onTouchUp() {
        gestureTracker.computeVelocity();
        velocityX = (int) gestureTracker.getXVelocity();
        velocityY = (int) gestureTracker.getYVelocity();
        gestureTracker.recycle();
        // A docked ball is pulled fully back on screen on release, even by a tap, so a tap never
        // counts as a click while the ball is docked.
        if (docked) {
            snapToEdge();
        } else if (tapCandidate) {
            onClick();
        } else {
            dockToSide(true, false);
        }
        // The fling speed is cleared so that later docking by onMeasure, a configuration change or
        // the hide task does not reuse it.
        velocityX = velocityY = 0;
    }

    private void moveTo(boolean animated, int destX) {
        final int sTitle = host.getStatusBarHeight();
        final int sh = host.screenHeight - sTitle;
        final int h = getHeight();
        int offsetY = 0;
        // A vertical correction brings the ball back inside the screen minus the status bar. With
        // sh 1860, h 100 and y 1800, offsetY = 1760 - 1800 = -40.
        if (layoutParams.y < 0) {
            offsetY = 0 - layoutParams.y;
        } else if (layoutParams.y > sh - h) {
            offsetY = sh - h - layoutParams.y;
        }
        if (animated) {
            int offsetX = destX - layoutParams.x;
            int duration = durationFor(Math.abs(offsetX));
            scroller.startScroll(offsetX, offsetY, duration);
        } else {
            // Without animation the move is applied at once and the hide timer restarts. The
            // animated path waits for onFloatIdle instead.
            offsetBy(destX - layoutParams.x, offsetY);
            scheduleHide();
        }
    }

    private void snapToEdge() {
        int screenWidth = host.screenWidth;
        int w = getWidth();
        int threshX = (screenWidth / 2) - (w / 2);
        // The ball goes to whichever side its left edge is nearer to, measured against the centred
        // position, and is left undocked.
        int destX = layoutParams.x < threshX ? 0 : screenWidth - w;
        docked = false;
        moveTo(true, destX);
    }

    // Docks half off-screen when forced, flung toward the edge or already past it
    private void dockToSide(boolean animated, boolean force) {
        int screenWidth = host.screenWidth;
        int w = getWidth();
        int destX;
        int threshX = (screenWidth / 2) - (w / 2);
        int minVelocity = gestureTracker.getMinVelocity();
        if (layoutParams.x < threshX) {
            // The ball docks if forced, if flung left faster than the minimum velocity, or if
            // already past the left edge. Docked, it hangs half off-screen: with w 100, destX is
            // -50.
            docked = force || (Math.abs(velocityX) > minVelocity && velocityX < 0 || layoutParams.x < 0);
            destX = docked ? -(w / 2) : 0;
        } else {
            // This mirrors the left side: the ball docks on a fast rightward fling or when it is
            // past the right edge.
            docked = force || (Math.abs(velocityX) > minVelocity && velocityX > 0 || layoutParams.x > (screenWidth - w));
            destX = docked ? (screenWidth - (w / 2)) : (screenWidth - w);
        }
        if (docked) lastDockX = destX;
        moveTo(animated, destX);
    }

    /**
     * Fixed speed: 250 ms for every 800 pixels, so a 400-pixel move takes 125 ms.
     */
    private int durationFor(int dx) {
        float pathLength = 1.0f * dx;
        float velocity = 800.0f;
        return (int) (250.0f * (pathLength / velocity));
    }

    /**
     * Moves relative to the current position. The window is only updated while a window manager is
     * set, so before attach only the params change.
     */
    private void offsetBy(int mx, int my) {
        layoutParams.x += mx;
        layoutParams.y += my;
        if (windowManager != null) windowManager.updateViewLayout(this, layoutParams);
    }

    public void setPosition(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        if (windowManager != null) windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Applies each drag step as the change between the two points.
     */
    @Override
    public void onDrag(int fromX, int fromY, int x, int y) {
        offsetBy(x - fromX, y - fromY);
    }

    @Override
    public void onFloatIdle() {
        scheduleHide();
    }

    public int getSize() {
        return size;
    }

    private void onClick() {
        // The position is stored in the host before the click callback runs, so the host can read
        // where the ball was.
        host.savedX = layoutParams.x;
        host.savedY = layoutParams.y;
        host.onBallClick();
    }

    private void cancelHide() {
        hideTask.cancel(this);
    }

    public void scheduleHide() {
        // The hide timer only runs for an attached, undocked ball with auto-hide on.
        if (autoHide && !docked && attached) hideTask.schedule(this, autoHideDelay);
    }

    /**
     * When the timer fires, the ball docks half off-screen on its nearer side, and lastDockX
     * records where it landed so that onMeasure can tell when it moves away.
     */
    private IdleListener hideTask = new IdleListener() {
        @Override
        public void onIdle() {
            if (autoHide && !docked && attached) {
                docked = true;
                dockToSide(false, docked);
                lastDockX = layoutParams.x;
            }
        }
    };

}
