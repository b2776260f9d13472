/*
 * Owns a floating ball and a status bar helper view for one activity and attaches both to the
 * activity's WindowManager. The constructor measures the screen and creates both views. attach and
 * detach add and remove them, and the attached flag makes a repeated call do nothing. Ball clicks,
 * hide requests and configuration changes arrive through the FloatHost overrides and are passed to
 * the listener or the ball. A configuration change re-measures the screen before showing the ball
 * again.
 */
package com.garmetor.widget.mgfloatview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.garmetor.widget.mgfloatview.floatball.FloatBallCfg;
import com.garmetor.widget.mgfloatview.floatball.StatusBarView;
import com.garmetor.widget.mgfloatview.floatball.FloatBall;

public class FloatViewManager extends FloatHost {

    private WindowManager windowManager;

    private FloatBall ballView;
    private StatusBarView ballHelper;
    private OnBallClickListener onBallClickListener;

    private PermissionChecker permissionChecker;
    private DismissListener dismissListener;
    private Context context;
    private Activity activity;


    public int ballX;
    public int ballY;


    /**
     * True between attach and detach; it keeps either call from running twice in a row.
     */
    private boolean attached = false;


    public FloatViewManager(Activity activity, FloatBallCfg config) {
        this.activity = activity;
        // The window manager is fetched before updateScreenSize, which reads the display from it.
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        updateScreenSize();

        ballView = new FloatBall(this.activity, this, config);
        ballHelper = new StatusBarView(this.activity, this);
    }

    /**
     * 更新屏幕尺寸
     */
    public void updateScreenSize() {
        // From API 13 the display size is read into a Point; older levels use the separate width
        // and height getters.
        if (Build.VERSION.SDK_INT >= 13) {
            Point screenSize = new Point();
            windowManager.getDefaultDisplay().getSize(screenSize);
            screenWidth = screenSize.x;
            screenHeight = screenSize.y;
        } else {
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
        }
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    @Override
    public int getStatusBarHeight() {
        // Delegates to the status bar helper view.
        return ballHelper.getStatusBarHeight();
    }

    /**
     * 将悬浮球从屏幕上移除
     */
    public void detach() {
        if (!attached) {
            return;
        }

        attached = false;
        ballView.detach(windowManager);
        ballHelper.detach(windowManager);
    }

    /**
     * 处理屏幕旋转
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Screen size is refreshed first, so it is current when the ball is shown and relaid out.
        updateScreenSize();
        showBall();

    }


    /**
     * 第三方监控移除通知
     */
    public void notifyDismiss() {
        if (dismissListener != null) dismissListener.onDismiss();
    }

    public void showBall() {
        ballView.setVisibility(View.VISIBLE);
        ballView.requestRelayout();
    }


    public void setBallIcon(Bitmap bitmap, String text, int radius) {
        ballView.updateIcon(bitmap, text, radius);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void attach() {
        // The permission check runs only when no activity was given: without a checker the call
        // returns without attaching, and with a failing check it requests permission and returns.
        if (activity == null) {
            if (permissionChecker == null) {
                return;
            }
            if (!permissionChecker.checkPermission(context)) {
                permissionChecker.requestPermission();
                return;
            }
        }

        if (attached) {
            return;
        }

        attached = true;

        // The ball is made visible, then the helper is added to the window manager before the
        // ball.
        ballView.setVisibility(View.VISIBLE);

        ballHelper.attach(windowManager);
        ballView.attach(windowManager);


    }


    public void resetBall() {
        ballView.reset();
    }

    public void setOnBallClickListener(OnBallClickListener listener) {
        this.onBallClickListener = listener;
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        onConfigurationChanged(newConfig);
    }

    @Override
    public void onBallClick() {
        if (onBallClickListener != null) {
            onBallClickListener.onBallClick();
        }
    }

    @Override
    public void scheduleHide() {
        ballView.scheduleHide();
    }

    /**
     * 悬浮球点击
     */
    public interface OnBallClickListener {
        void onBallClick();
    }


    public interface PermissionChecker {
        boolean checkPermission(Context context);

        boolean requestPermission();
    }

    /**
     * 第三方监听移除事件
     */
    public interface DismissListener {
        void onDismiss();
    }

}
