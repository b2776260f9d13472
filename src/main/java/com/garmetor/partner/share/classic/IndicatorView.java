/*
 * Draws a row of page dots centred on a white background and highlights the dot at currentPage;
 * with one page or none, the view sets itself GONE instead of drawing.
 */
package com.garmetor.partner.share.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class IndicatorView extends View {
	private int screenCount;
	private int currentPage;
	
	public IndicatorView(Context context) {
		super(context);
	}
	
	public void setScreenCount(int count) {
		this.screenCount = count;
	}
	
	public void setCurrentPage(int page, int count) {
		if (page != currentPage) {
			currentPage = page;
			// 刷新界面
			postInvalidate();
		}
	}
	
	protected void onDraw(Canvas canvas) {
		if (screenCount <= 1) {
			setVisibility(GONE);
			return;
		}
		
		// 小圆点半径
		float r = 6f * getHeight() / 52f;
		// 两个小圆点间的间隙
		float space = 14f * getHeight() / 52f;
		// 整体的宽度
		float totalWidth = r * 2 * screenCount;
		// For example, 3 pages at height 52 give 3 * 12 + 2 * 14 = 64 px, which startX then
		// centres.
		totalWidth += (screenCount - 1) * space;
		// 整体区域的X坐标
		float startX = (getWidth() - totalWidth) / 2;
		float startY = getHeight() / 2f;
	
		// 整个背景是白色的
		canvas.drawColor(0xffffffff);
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		for (int i = 0; i < screenCount; i++) {
			if (i == currentPage) {
				paint.setColor(0xff5d71a0);
			} else {
				paint.setColor(0xffafb1b7);
			}
			
			canvas.drawCircle(startX + i * (2 * r + space), startY, r, paint);
		}
	}
}
