/*
 * Draws the flash toggle icon centred on the canvas's current origin, choosing the on or off
 * drawable from ViewfinderView.torchOn and scaling it to the size given at construction.
 */
package dalravex.cardrec;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

class FlashQuad {

	private float width;
	private float height;
	
	public FlashQuad(float width, float h){
		this.width = width;
		this.height = h;
	}
	
	public void draw(Canvas canvas, Context context) {

		// save and restore keep the centering translation from affecting the caller's later
		// drawing.
		canvas.save();
		
		int id_flash;
		if(ViewfinderView.torchOn){
			id_flash = ResourceHelper.getResourceId(RecCardManager.getInstance().getResourcePackage(), "drawable", "flashonquad");
		}else{
			id_flash = ResourceHelper.getResourceId(RecCardManager.getInstance().getResourcePackage(), "drawable", "quadflash");
		}
			
		Resources resource = context.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(resource, id_flash);
		
		// Shifting by half the size makes the origin the icon's centre; for a 100 by 60 quad, the
		// image spans -50 to 50 horizontally and -30 to 30 vertically.
		canvas.translate(-width/2, -height/2);
		drawBitmapAt(canvas, bitmap, 0, 0, (int)width, (int)height, 0, 0);
		
		canvas.restore();
	}
	
	public void drawBitmapAt(Canvas c, Bitmap bmp, int posX, int posY, int wDst, int hDst, int xSrc, int ySrc){

		Rect rectSrc = new Rect();
		Rect rectDst = new Rect();
		
		rectSrc.left = xSrc;
		rectSrc.top = ySrc;
		
		rectSrc.right = xSrc + wDst;
		rectSrc.bottom = ySrc + hDst;
		
		rectDst.left = posX;
		rectDst.top = posY;
		rectDst.right = posX + wDst;
		rectDst.bottom = posY + hDst;
		
		// A null source rectangle draws the whole bitmap, scaled into rectDst.
		c.drawBitmap(bmp, null, rectDst, null);
	}

}
