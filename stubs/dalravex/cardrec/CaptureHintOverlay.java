/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr, not served by any registry): the capture button drawn over the preview, a plain ring centred on the canvas origin like the SDK's other overlays. */
package dalravex.cardrec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

class CaptureHintOverlay {
    private final float width;
    private final float height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CaptureHintOverlay(float width, float height) {
        this.width = width;
        this.height = height;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    void draw(Canvas canvas, Context context) {
        canvas.drawCircle(0, 0, Math.min(width, height) / 2, paint);
    }
}
