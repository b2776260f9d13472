/*
 * ImageView that rotates only its drawing: setRotation stores degrees and invalidates, and onDraw
 * turns the canvas about the view centre before drawing the image.
 */
package com.garmetor.partner.share.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
	private float rotation;
	public RotateImageView(Context context) {
		super(context);
	}
	
	public void setRotation(float rotate) {
		rotation = rotate;
		invalidate();
	}
	
	protected void onDraw(Canvas canvas) {
		canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
}
