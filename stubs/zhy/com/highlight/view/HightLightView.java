/* Stand-in for the HighLight guide-overlay library (zhy.com.highlight, not served by any registry): the overlay laid over the window; it paints the mask colour with the lit areas cut out and holds the tip views. */
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.FrameLayout;

public class HightLightView extends FrameLayout {
    private final Paint cutPaint = new Paint();
    private int maskColor;
    private Bitmap lightBitmap;

    public HightLightView(Context context) {
        super(context);
        setWillNotDraw(false);
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /** lightBitmap: opaque where the mask is cut away (may be null: mask only). */
    public void setMask(int maskColor, Bitmap lightBitmap) {
        this.maskColor = maskColor;
        this.lightBitmap = lightBitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColor);
        if (lightBitmap != null) {
            canvas.drawBitmap(lightBitmap, 0, 0, cutPaint);
        }
        canvas.restoreToCount(saved);
    }
}
