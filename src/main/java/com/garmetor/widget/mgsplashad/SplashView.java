/*
 * Shows a cached full-screen splash ad with a skip button that counts down seconds, and tells a
 * listener when the splash is shown, tapped or ended. The view starts hidden. showSplash checks
 * SplashAdCache, builds the image and button views, starts a SkipCountDownTimer and makes the view
 * visible. The skip button, the image and the timer share the clicked flag, so only the first tap
 * or skip acts, and the timer's tick and finish callbacks do nothing once a tap or skip has
 * happened.
 */
package com.garmetor.widget.mgsplashad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetor.lib.mgutils.DimenUtils;

import java.util.Locale;

/**
 * 启动视图
 */
public class SplashView extends FrameLayout {

    private Context context;

    ImageView imageView;
    TextView skipView;
    private SkipCountDownTimer countDownTimer;


    private OnSplashImageClickListener clickListener;
    /**
     * Set true only by stopCountDown and never cleared in this class.
     */
    private boolean clicked; //是否点击了




    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        //显示与否，通过SplashAdCache类控制
        setVisibility(GONE);
    }

    /**
     * Ends the splash through onSplashFail, so the listener gets the same call for a skip, a
     * finished countdown and a real failure. countDownTimer must already exist here, which holds
     * because only the skip button and the timer call this method.
     */
    private void finishSplash() {
        countDownTimer.cancel();
        if (clickListener != null) {
            clickListener.onSplashFail();
        }
    }


    private void stopCountDown() {
        this.clicked = true;
        if (countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer so no tick or finish callback touches the views after the view leaves
        // the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void createSkipButton(final int duration) {

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        normalGradientDrawable.setCornerRadius(100);//圆角
        normalGradientDrawable.setColor(Color.parseColor("#32000000"));

        int right = DimenUtils.dpToPx(context,16);
        int top = DimenUtils.dpToPx(context,16);
        int padLeft2Right = DimenUtils.dpToPx(context,8);
        int padTop2Bottom = DimenUtils.dpToPx(context,5);


        // 定义“跳过”按钮的布局属性：
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT; // 右上角显示
        layoutParams.setMargins(0, top, right, 0); // 右侧、顶部有间距
        skipView = new TextView(context);
        skipView.setPadding(
                padLeft2Right,
                padTop2Bottom,
                padLeft2Right,
                padTop2Bottom
        );
        skipView.setGravity(Gravity.CENTER);
        skipView.setTextColor(context.getResources().getColor(android.R.color.white));
        skipView.setBackground(normalGradientDrawable);
        skipView.setTextColor(Color.parseColor("#ffffff"));
        skipView.setTextSize(12);
        addView(skipView, layoutParams);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clicked) {
                    stopCountDown();
                    finishSplash();
                }
            }
        });
        // Shows the full duration until the first tick updates it, e.g. 跳过 (5).
        skipView.setText(String.format(Locale.getDefault(),"跳过 (%d)", duration));
    }

    private void createSplashImage(final String jumpUrl) {

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(context.getResources().getColor(android.R.color.white));

        // 定义广告图片的布局属性：
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 全屏显示
        addView(imageView, layoutParams);

        // The image is clickable even without a jump URL, so taps on it are consumed and do not
        // reach views beneath it.
        imageView.setClickable(true); // 设置为可点击
        //点击事件
        if (!TextUtils.isEmpty(jumpUrl)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clicked) {
                        stopCountDown();
                        if (clickListener != null) {
                            clickListener.onSplashClick(jumpUrl);
                        }
                    }
                }
            });
        }
    }


    public void showSplash() {

        // hasValidCache guarantees that getConfig below returns non-null. The show time is
        // recorded right after this check and before the image is decoded, so even a decode
        // failure counts as a show for the showSplitTime gap.
        boolean hasValidCache = SplashAdCache.getInstance().hasValidCache(context);
        if (!hasValidCache) {
            if (clickListener != null) {
                clickListener.onSplashFail();
            }
            return;
        }

        //记录本次展示时间
        SplashAdCache.recordShowTime(context);

        // 从配置信息获取广告类的配置参数
        ConfigOptions config = SplashAdCache.getInstance().getConfig(context);
        int duration = config.duration(); // 广告展示时长
        String jumpUrl = config.jumpUrl(); // 点击广告图片后的跳转链接

        //读取启动图
        String splashImagePath = SplashAdCache.getSplashImagePath(context);
        // The duration in seconds becomes milliseconds plus 100, with a tick every 1000 ms. For
        // example, 5 gives 5100 ms, and a tick with about 4100 ms left still shows 4.
        countDownTimer = new SkipCountDownTimer(duration * 1000 + 100, 1000);

        Bitmap bitmapToShow = null;
        try {
            bitmapToShow = BitmapFactory.decodeFile(splashImagePath);
            // A null bitmap, such as from a missing or unreadable file, ends in onSplashFail, and
            // so does any exception caught below.
            if (bitmapToShow != null) {

                Log.e("SplashView", "bitmapToShow is exit");

                //显示启动图
                createSplashImage(jumpUrl);
                // Both views exist before the timer starts, which matters because onTick writes to
                // skipView.
                createSkipButton(duration);
                imageView.setImageBitmap(bitmapToShow);

                // 启动广告展示计时:
                countDownTimer.start();
                setVisibility(VISIBLE);

                if (clickListener != null) {
                    clickListener.onSplashShow();
                }
            } else {
                Log.e("SplashView", "bitmapToShow is null");
                if (clickListener != null) {
                    clickListener.onSplashFail();
                }

            }
        } catch (Exception e) {
            if (clickListener != null) {
                clickListener.onSplashFail();
            }
        }

    }


    /**
     * 倒计时装置
     */
    private class SkipCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (!clicked) {
                Log.e("SplashView", "CountDownTimer  onFinish");
                skipView.setText("跳过");
                finishSplash();
            }
        }

        @Override
        public void onTick(long millisTime) {
            if (!clicked) {
                // The cast applies to millisTime before the division, so the value is cut to whole
                // seconds; for example, 4100 ms shows 跳过 (4).
                skipView.setText(String.format(Locale.getDefault(),"跳过 (%d)", (int) millisTime / 1000));
                Log.e("SplashView", "CountDownTimer onTick ; millisTime:" + millisTime);
            }
        }
    }


    //设置图片点击监听
    public void setOnSplashImageClickListener(OnSplashImageClickListener listener) {
        // A null listener is ignored, so once a listener is set it cannot be removed through this
        // method.
        if (listener == null) {
            return;
        }
        this.clickListener = listener;
    }

    /**
     * onSplashFail also signals a skip or a finished countdown, so it acts as the general end
     * signal. onSplashClick only stops the countdown and leaves ending the splash to the listener.
     */
    public interface OnSplashImageClickListener {

        /**
         * 准备显示好，可以赶紧让splashView显示出来啦~~
         */
        void onSplashShow();

        /**
         * 启动图点击
         *
         * @param jumpUrl 广告图点击后打开的跳转链接
         */
        void onSplashClick(String jumpUrl);

        /**
         * 启动图显示失败
         */
        void onSplashFail();
    }
}
