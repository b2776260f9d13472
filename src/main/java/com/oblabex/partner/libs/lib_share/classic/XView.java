/*
 * Draws a grey rectangle in the top-right quarter with a white cross over it, scaled by a ratio
 * that the caller sets.
 */
package com.oblabex.partner.libs.lib_share.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class XView extends View {
	private float ratio;

	public XView(Context context) {
		super(context);
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth() / 2;
		int h = getHeight() / 2;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xFFA0A0A0);
		canvas.drawRect(w, 0, getWidth(), h, paint);
		paint = new Paint();
		paint.setAntiAlias(true);
		// Stroke width and inset both scale with ratio. At ratio 1 and width 100, w is 50 and the
		// first line runs from (58, 8) to (92, 42), since its y end reuses w.
		paint.setStrokeWidth(3f * ratio);
		paint.setColor(0xFFFFFFFF);
		float textMargin = 8 * ratio;

		canvas.drawLine(w + textMargin, textMargin, getWidth() - textMargin, w - textMargin, paint);

		canvas.drawLine(w + textMargin, w - textMargin, getWidth() - textMargin, textMargin, paint);
	}

}
