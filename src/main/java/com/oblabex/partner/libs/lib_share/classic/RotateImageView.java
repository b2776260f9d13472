/*
 * Image view whose setRotation stores an angle and rotates only the drawn content around the view
 * centre; the view's own bounds stay unrotated.
 */
package com.oblabex.partner.libs.lib_share.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
	private float angle;

	public RotateImageView(Context context) {
		super(context);
	}

	@Override
	public void setRotation(float angle) {
		this.angle = angle;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// The pivot uses integer halves, so a width of 101 pivots at 50.
		canvas.rotate(angle, w / 2, h / 2);
		super.onDraw(canvas);
	}

}
