/*
 * Draws a bitmap resource, found through the manager's resource package, scaled into a
 * width-by-height box centered on the canvas's current origin. Callers translate the canvas to the
 * wanted center first, and the save/restore pair keeps this drawing's own shift from leaking back
 * to them.
 */
package dalravex.cardrec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

class QuadBackground {
    private float width;
    private float height;

    public QuadBackground(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void drawBackground(Canvas canvas, Context context) {
        canvas.save();
        int resId = ResourceHelper.getResourceId(dalravex.cardrec.RecCardManager.getInstance().getResourcePackage(), "drawable", "quadback");
        Bitmap quadBackground = BitmapFactory.decodeResource(context.getResources(), resId);

        // Shifting by half the size centers the box on the origin: with a 90 by 90 size, the image
        // spans -45 to 45 on each axis.
        canvas.translate(-width/2,-height/2);
        drawBitmapRegion(canvas, quadBackground, 0, 0, (int)width, (int)height, 0, 0);
        canvas.restore();
    }

    public void drawBitmapRegion(Canvas canvas, Bitmap img, int left, int top, int width, int hight, int x, int y) {

        Rect rectSource = new Rect();
        Rect rectDest = new Rect();

        rectSource.left = x;
        rectSource.top = y;
        rectSource.right = x + width;
        rectSource.bottom = y + hight;

        rectDest.left = left;
        rectDest.top = top;
        rectDest.right = left + width;
        rectDest.bottom = top + hight;

        // A null source draws the whole bitmap, scaled to fill rectDest, whatever its own pixel
        // size.
        canvas.drawBitmap(img, null, rectDest, null);
    }
}
