/*
 * Draws a row of page dots with the dot at the current index highlighted, and hides itself when
 * there is at most one screen.
 */
package com.oblabex.partner.libs.lib_share.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class IndicatorView extends View {
	private int currentIndex;
	private int screenCount;

	public IndicatorView(Context context) {
		super(context);
	}

	public void setScreenCount(int screenCount) {
		this.screenCount = screenCount;
	}

	public void setCurrentIndex(int current, int total) {
		// Redraws only when the index changes; postInvalidate lets this be called from a thread
		// other than the UI thread.
		if (current != currentIndex) {
			currentIndex = current;
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (screenCount <= 1) {
			setVisibility(GONE);
			return;
		}

		// Sizes scale with height. At 52 px the radius is 6 and the gap is 14, so three dots span
		// 3*12+2*14=64 px and startX is (width-64)/2.
		float height = getHeight();
		float circleRadius = 6 * height / 52f;
		float margin = 14 * height / 52f;
		float startX = (screenCount * circleRadius * 2 + (screenCount - 1) * margin);
		startX = (getWidth() - startX) / 2;
		float cy = getHeight() / 2f;
		canvas.drawColor(0xFFFFFFFF);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		for (int i = 0; i < screenCount; i++) {
			if (i == currentIndex) {
				paint.setColor(0xFF5D71A0);
			} else {
				paint.setColor(0xFFAFB1B7);
			}
			float cx = startX + i * (2 * circleRadius + margin);
			canvas.drawCircle(cx, cy, circleRadius, paint);
		}
	}

}
