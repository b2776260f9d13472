/*
 * Draws a close mark: a grey rectangle over the top-right quarter of the view, with a white X
 * inside whose stroke width and inset are scaled by ratio.
 */
package com.garmetor.partner.share.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class XView extends View {
	private float ratio; // 与基准像素的比例
	
	public XView(Context context) {
		super(context);
	}
	
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
	
	protected void onDraw(Canvas canvas) {
		int width = getWidth() / 2;
		int height = getHeight() / 2;
		
		Paint pt = new Paint();
		pt.setAntiAlias(true);
		pt.setColor(0xffa0a0a0);
		canvas.drawRect(width, 0, getWidth(), height, pt);
		
		pt = new Paint();
		pt.setAntiAlias(true);
		pt.setStrokeWidth(3 * ratio);
		pt.setColor(0xffffffff);
		
		// With ratio 1 the stroke is 3 px and both diagonals start 8 px inside the grey quarter's
		// edges.
		float padding = 8 * ratio;	 
		canvas.drawLine(width + padding, padding, getWidth() - padding, width - padding, pt);
		canvas.drawLine(width + padding, width - padding, getWidth() - padding, padding, pt);
	}
}
