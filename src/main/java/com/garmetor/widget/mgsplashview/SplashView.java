/*
 * Shows a full-screen splash image read from a cached file, with a rounded "skip" label in the
 * top-right corner that counts down. setSplashInfo stores the settings and, when the cache is
 * stale, deletes the old file and starts a download to the image path. A later show() decodes that
 * file; only if decoding succeeds are the child views built, the timer started and the view made
 * visible. A tap on the image, a tap on the skip label or the timer ending each sets the shared
 * dismissed flag and reports to the listener, so setSplashInfo and the listener must be set before
 * show().
 */
package com.garmetor.widget.mgsplashview;

import android.content.Context;
import android.content.SharedPreferences;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.lib.mgutils.DensityUtils;
import com.garmetor.lib.mgutils.FileUtils;

import java.util.Locale;

public class SplashView extends FrameLayout {
	/**
	 * Stays null until setSplashInfo receives a non-null value; show() does nothing while it is
	 * null, and initViews reads it without a null check.
	 */
	private SplashInfo splashInfo;
	/**
	 * Created anew on each show() call but started only after a successful decode; it is cancelled
	 * by dismiss, skip and detaching from the window.
	 */
	private SkipCountDownTimer countDownTimer;
	TextView skipButton;
	ImageView splashImage;
	private Context context;
	private SplashImageListener clickListener;
	/**
	 * Set by dismiss and never cleared, so after the first tap later ticks stop relabelling and
	 * further taps or the timer finish no longer reach the listener.
	 */
	private boolean dismissed;

	public SplashView(Context context) {
		this(context, null);
	}

	public SplashView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	/**
	 * A null argument is ignored and keeps any earlier info; a non-null one checks the image cache
	 * at once.
	 */
	public void setSplashInfo(SplashInfo splashInfo) {
		if (splashInfo != null) {
			this.splashInfo = splashInfo;
			downloadSplashImage();
		}
	}

	private void initViews() {
		// Kept hidden until show() has set the bitmap and started the timer.
		setVisibility(GONE);
		initSplashImage();
		initSkipButton();
	}

	//初始启动界面的图
	private void initSplashImage() {
		splashImage = new ImageView(context);
		splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		splashImage.setBackgroundColor(context.getResources().getColor(android.R.color.white));
		FrameLayout.LayoutParams splashImageLayou =
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(splashImage, splashImageLayou);

		// Made clickable even when splashInfo disallows clicks, so taps on the splash are consumed
		// by the image instead of reaching views beneath it.
		splashImage.setClickable(true);
		if (splashInfo.isClickable()) {
			splashImage.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// dismiss runs first so the timer is cancelled and ticks are ignored; an image
					// tap reports onClick2 rather than onDismiss.
					if (!dismissed) {
						dismiss();
						if (clickListener != null) {
							clickListener.onClick2();
						}
					}
				}
			});
		}
	}

	//初始右上角倒计时的跳出按钮
	private void initSkipButton() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(100);
		drawable.setColor(Color.parseColor("#32000000"));

		// Sizes are given in dp and converted to pixels for the current screen density.
		int rightMargin = DensityUtils.dpToPx(context, 16);
		int topMargin = DensityUtils.dpToPx(context, 16);
		int padLeftRight = DensityUtils.dpToPx(context, 8);
		int padTopBottom = DensityUtils.dpToPx(context, 5);

		FrameLayout.LayoutParams skipBtnLayoutParams
				= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		skipBtnLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		skipBtnLayoutParams.setMargins(0, topMargin, rightMargin, 0);

		skipButton = new TextView(context);
		skipButton.setPadding(padLeftRight, padTopBottom, padLeftRight, padTopBottom);
		skipButton.setGravity(Gravity.CENTER);
		skipButton.setTextColor(context.getResources().getColor(android.R.color.white));
		skipButton.setBackground(drawable);
		skipButton.setTextColor(Color.parseColor("#ffffff"));
		skipButton.setTextSize(12);

		addView(skipButton, skipBtnLayoutParams);

		skipButton.setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (!dismissed) {
					// Marks the splash done before skip reports onDismiss, so a second tap or the
					// timer finish cannot report again.
					dismiss();
					skip();
				}
			}
		});
		// The first label shows the full countdown, e.g. countdown 3 gives "跳过 (3)" before any
		// tick arrives.
		skipButton.setText(String.format(Locale.getDefault(), "跳过 (%d)", splashInfo.getCountdown()));
	}

	//根据url缓存图片文件
	private void downloadSplashImage() {
		// With no image URL nothing is deleted, stored or downloaded.
		if (!TextUtils.isEmpty(splashInfo.getImageUrl())) {
			String fileId;
			// The backup URL, when set, takes precedence as the identifier stored for the cached
			// file.
			if (TextUtils.isEmpty(splashInfo.getBackupImageUrl())) {
				fileId = splashInfo.getImageUrl();
			} else {
				fileId = splashInfo.getBackupImageUrl();
			}
			//缓存上次的图
			SharedPreferences sp = context.getSharedPreferences("splash", 0);
			String fileIdInSP = sp.getString("splash_file_id", null);
			// Downloads again when the file is missing, no identifier is stored, or the stored one
			// differs; a stored id equal to fileId with the file present skips the download.
			if (!FileUtils.isFileExists(splashInfo.getImagePath()) ||
					TextUtils.isEmpty(fileIdInSP)
							|| !TextUtils.equals(fileIdInSP, fileId)) {
				// Removing the old file first means show() cannot decode the previous image while
				// the new identifier is recorded.
				FileUtils.deleteFile(splashInfo.getImagePath());
				SharedPreferences.Editor ed = sp.edit();
				ed.putString("splash_file_id", fileId);
				ed.apply();

				//缓存图片
				SplashDownloader.download(splashInfo.getImageUrl(), splashInfo.getImagePath(), null);
				Log.e("SplashView", "downloading image......");
			}

		}
	}

	//设置监听器
	public void setOnSplashImageClickListener(SplashImageListener clickListener) {
		if (clickListener != null) {
			this.clickListener = clickListener;
		}
	}

	//显示到界面
	public void show() {
		if (splashInfo != null) {
			//初始化倒计时
			countDownTimer = new SkipCountDownTimer((splashInfo.getCountdown() * 1000) + 100, 1000);

			//解码闪屏图片
			try {
				// Returns null when the file is absent or cannot be decoded, which leads to
				// onDismiss without ever showing the splash.
				final Bitmap bitmapToShow = BitmapFactory.decodeFile(splashInfo.getImagePath());
				//图片解码成功时才初始化布局并显示
				if (bitmapToShow != null) {
					Log.e("SplashView", "bitmapToShow is exit");
					initViews();
					splashImage.setImageBitmap(bitmapToShow);
					// The timer starts only after initViews because onTick writes to skipButton.
					countDownTimer.start();
					setVisibility(VISIBLE);
					if (clickListener != null) {
						clickListener.onShown();
					}
				} else {
					Log.e("SplashView", "bitmapToShow is null");
					if (clickListener != null) {
						clickListener.onDismiss();
					}
				}
			} catch (Exception e) {
				if (clickListener != null) {
					clickListener.onDismiss();
				}
			}
		}
	}

	/**
	 * Shared by the skip label and the timer finish; both end with the listener's onDismiss.
	 */
	private void skip() {
		countDownTimer.cancel();
		if (clickListener != null) {
			clickListener.onDismiss();
		}
	}

	//标记已结束并取消倒计时
	private void dismiss() {
		dismissed = true;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * onShown follows a successful show(); onClick2 follows an image tap; onDismiss follows the
	 * skip label, the timer end or a failed decode.
	 */
	public interface SplashImageListener {
		void onShown();

		void onClick2();

		void onDismiss();
	}

	private class SkipCountDownTimer extends CountDownTimer {

		SkipCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisTime) {
			if (!dismissed) {
				// The cast applies to millisTime before dividing, so the label shows whole seconds
				// truncated, e.g. 2100 ms shows 2.
				skipButton.setText(String.format(Locale.getDefault(), "跳过 (%d)", (int) millisTime / 1000));
				Log.e("SplashView", "CountDownTimer onTick ; millisTime:" + millisTime);
			}
		}

		@Override
		public void onFinish() {
			// When the countdown ends undismissed, the label loses its number and the listener
			// gets onDismiss.
			if (!dismissed) {
				Log.e("SplashView", "CountDownTimer  onFinish");
				skipButton.setText("跳过");
				skip();
			}
		}
	}
}
