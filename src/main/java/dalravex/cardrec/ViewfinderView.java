/*
 * Custom overlay view for the capture screen, drawn over the camera preview. It darkens everything
 * outside a detected card outline and draws torch, capture and cancel controls, a credit line with
 * a logo, an unofficial-build label, and the warnings whose flags are set. It copies the manager's
 * hint strings and card-type flag when constructed and checks isActive, isTipsEnabled and
 * isOfficialVersion on every draw. State set through setQuad, setOrientation and the show/hide
 * warning methods appears only after redraw or another invalidation. Touches on the control areas
 * toggle the torch through CameraConfigHolder, cancel the scan, or ask the activity to switch to
 * ID photo mode.
 */
package dalravex.cardrec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class ViewfinderView extends View {
    /**
     * Eight numbers forming four x,y corner pairs in the view's coordinates. While it is null,
     * onDraw skips the mask and the outline.
     */
    private double[] quad;

    private final CaptureHintOverlay captureOverlay;
    private final FlashQuad torchOverlay;
    private final QuadBackground quadBackground;
    private CaptureActivity activity;
    /**
     * Control rectangles built by ResourceHelper.rectAround around fixed points. onDraw uses them
     * to position the icons and onTouchEvent uses them as hit targets.
     */
    private Rect torchArea;
    private Rect cancelArea;
    private Rect captureArea;
    private String poweredByText = "本技术由示例科技支持";
    private Bitmap logoBitmap;
    private int textSize = 40;
    private int hintTextSize = 40;
    private final Drawable tipsBackground;
    private String angleHint = "缺角，请放置到屏幕中间";
    private String sizeHint = "变形过大，请放正一点";
    private String distanceHint = "距离太远，请靠近屏幕一些";
    private boolean idCardMode = false;
    private float density = 1;
    private Context context;
    private int orientation;
    private Point screenSize = null;
    /**
     * Static, so every instance shares one torch state. The constructor resets it to false.
     */
    public static boolean torchOn = false;
    /**
     * Each show method sets its own flag and clears the other two; the hide methods clear only
     * their own flag.
     */
    private boolean distanceShown = false;
    private boolean angleShown = false;
    private boolean sizeShown = false;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenSize = getRealScreenSize();
        Rect rectFrame;
        if (RecCardManager.getInstance().isActive()) {
            int delta = screenSize.x / 20;
            rectFrame = new Rect(-delta, -delta, screenSize.x + delta, screenSize.y + delta);
        } else {
            rectFrame = new Rect(0, 0, screenSize.x, screenSize.y);
        }
        // idCardMode controls whether the capture control is drawn and responds to touches. It is
        // set only when the scan frame is enabled and the card type is the ID card.
        if (RecCardManager.getInstance().isScanFrameEnabled()) {
            if (RecCardManager.getInstance().getCardType() == RecCardManager.cardType.DALRAVEXCardTypeIDCARD) {
                idCardMode = true;
            }
        }
        // Density is normalized so a 1.5-density screen gives 1.0. The overlays below are 60
        // scaled by it, so on a 2.25-density screen they are 60 × 1.5 = 90.
        density = getResources().getDisplayMetrics().density / 1.5f;
        int resId = ResourceHelper.getResourceId(RecCardManager.getInstance().getResourcePackage(), "drawable", "yidaoboshi");
        logoBitmap = BitmapFactory.decodeResource(getResources(), resId);
        Point size = new Point();

        angleHint = RecCardManager.getInstance().getAngleHint();
        distanceHint = RecCardManager.getInstance().getDistanceHint();
        sizeHint = RecCardManager.getInstance().getSizeHint();
        torchOverlay = new FlashQuad(60 * density, 60 * density);
        quadBackground = new QuadBackground(60 * density, 60 * density);
        captureOverlay = new CaptureHintOverlay(60 * density, 60 * density);
        // The controls sit at x 120: torch near the top, capture at mid-height, cancel near the
        // bottom. Their positions are based on screenSize, not on the view's own measured size.
        torchArea = ResourceHelper.rectAround(new Point(120, 60), 60, 60);
        cancelArea = ResourceHelper.rectAround(new Point(120, screenSize.y - 60), 60, 60);
        captureArea = ResourceHelper.rectAround(new Point(120, screenSize.y / 2), 60, 60);
        torchOn = false;

        int tipsBackgroundId = ResourceHelper.getResourceId(RecCardManager.getInstance().getResourcePackage(), "drawable", "tipsbackground");
        tipsBackground = getResources().getDrawable(tipsBackgroundId);
    }

    /**
     * Corners are joined in the order first, second, fourth, third. That order fixes how the eight
     * values must be arranged for the outline to be a simple quadrilateral.
     */
    private void drawQuad(Canvas canvas, double quad[], Paint paint) {
        canvas.save();
        Point p1 = new Point((int) quad[0], (int) quad[1]);
        Point p2 = new Point((int) quad[2], (int) quad[3]);
        Point p3 = new Point((int) quad[4], (int) quad[5]);
        Point p4 = new Point((int) quad[6], (int) quad[7]);


        // One path traces the card outline and then the screen border, joined at the origin, so
        // filling it darkens the area around the card. Under the default winding fill, the card
        // interior stays clear only while its loop winds opposite to the border.
        Path baseMask = new Path();
        {
            baseMask.moveTo(0, 0);
            baseMask.lineTo(p1.x, p1.y);
            baseMask.lineTo(p2.x, p2.y);
            baseMask.lineTo(p4.x, p4.y);
            baseMask.lineTo(p3.x, p3.y);
            baseMask.lineTo(p1.x, p1.y);
            baseMask.lineTo(0, 0);
            baseMask.lineTo(0, screenSize.y);
            baseMask.lineTo(screenSize.x, screenSize.y);
            baseMask.lineTo(screenSize.x, 0);
            baseMask.lineTo(0, 0);

            baseMask.setLastPoint(0, 0);
            baseMask.close();
        }

        Path baseLine = new Path();
        {
            baseLine.moveTo(p1.x, p1.y);
            baseLine.lineTo(p2.x, p2.y);
            baseLine.lineTo(p4.x, p4.y);
            baseLine.lineTo(p3.x, p3.y);
            baseLine.lineTo(p1.x, p1.y);
            baseLine.setLastPoint(p1.x, p1.y);
            baseLine.close();
        }
        // A zero in any coordinate is treated as no detection and suppresses both the mask and the
        // outline. A real corner lying exactly on x 0 or y 0 therefore hides them as well.
        if (quad[0] != 0 && quad[1] != 0 && quad[2] != 0 && quad[3] != 0 && quad[4] != 0 && quad[5] != 0 && quad[6] != 0 && quad[7] != 0) {
            canvas.drawPath(baseMask, paint);

            // The outline is red while any warning flag is set and white otherwise. The same paint
            // switches from fill to stroke after the mask has been drawn.
            if (angleShown || distanceShown || sizeShown) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.WHITE);
            }
            paint.setAlpha(500);
            paint.setStrokeWidth(6);
            paint.setStyle(Paint.Style.STROKE);

            canvas.drawPath(baseLine, paint);
        }
        return;
    }

    public void showSizeWarning() {
        distanceShown = false;
        angleShown = false;
        sizeShown = true;
    }

    public void hideSizeWarning() {
        sizeShown = false;
    }

    public void redraw() {
        invalidate();
    }

    public void hideDistanceWarning() {
        distanceShown = false;
    }

    public void showAngleWarning() {
        distanceShown = false;
        angleShown = true;
        sizeShown = false;
    }

    public void hideAngleWarning() {
        angleShown = false;
    }

    /**
     * Starts from getMetrics, which reports the app's usable display area, and then tries
     * reflection for the full panel size: getRawWidth and getRawHeight on API 14 to 16,
     * getRealSize from API 17. Reflection failures are swallowed, leaving the earlier values in
     * place.
     */
    public Point getRealScreenSize() {
        Display display = ((WindowManager) this.context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17)
            try {
                width = (Integer) Display.class.getMethod("getRawWidth").invoke(
                        display);
                height = (Integer) Display.class.getMethod("getRawHeight")
                        .invoke(display);
            } catch (Exception ex) {
            }
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= 17)
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(
                        display, realSize);
                width = realSize.x;
                height = realSize.y;
            } catch (Exception ex) {
            }


        return new Point(width, height);
    }

    public void showDistanceWarning() {
        distanceShown = true;
        angleShown = false;
        sizeShown = false;
    }

    /**
     * Layers are painted in this order: mask and outline, torch, capture, cancel, credit line,
     * unofficial label, then warnings. Later layers cover earlier ones.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (this.quad != null) {

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAlpha(160);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            drawQuad(canvas, this.quad, paint);

        }

        if (torchOverlay != null && RecCardManager.getInstance().isActive()) {
            canvas.save();
            // The torch icon is drawn 30 pixels below the center of its hit rectangle, and the
            // cancel icon below is drawn 30 pixels above its center.
            canvas.translate(torchArea.exactCenterX(), torchArea.exactCenterY() + 30);
            torchOverlay.draw(canvas,context);
            canvas.restore();
        }

        if (idCardMode && RecCardManager.getInstance().isActive()) {
            canvas.save();
            canvas.translate(captureArea.exactCenterX(), captureArea.exactCenterY());
            captureOverlay.draw(canvas,context);
            canvas.restore();
        }

        if (quadBackground != null && RecCardManager.getInstance().isActive()) {
            canvas.save();
            canvas.translate(cancelArea.exactCenterX(), cancelArea.exactCenterY() - 30);
            quadBackground.drawBackground(canvas,context);
            canvas.restore();
        }

        if (RecCardManager.getInstance().isTipsEnabled()) {
            canvas.save();
            Paint paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);

            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            // The origin moves 200 pixels in from the right edge at mid-height and the canvas is
            // rotated -90 degrees, so the credit line runs bottom to top along the right side.
            canvas.translate(getWidth() - 200, getHeight() / 2.0f);
            canvas.rotate(-90);
            canvas.drawText(poweredByText, 0, 0, paint);
            // dx estimates half the text width as length times half the text size and adds the
            // logo width, placing the logo just before the centered text. For example, 10
            // characters at size 40 with a 100-pixel logo give dx = 100 + 200 = 300.
            int dx = logoBitmap.getWidth() + poweredByText.length() * textSize / 2;
            int dy = (logoBitmap.getHeight() + textSize) / 2;
            canvas.drawBitmap(logoBitmap, -dx, -dy, paint);
            canvas.restore();
        }

        if (!RecCardManager.getInstance().isOfficialVersion()) {

            canvas.save();
            Paint paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);

            paint.setColor(Color.RED);
            paint.setTextSize(textSize);
            // With textSize 40, the label's center sits 4 × 40 / 2 + 40 = 120 pixels left of the
            // right edge and 80 pixels down.
            canvas.translate(getWidth() - 4 * textSize / 2 - textSize, textSize * 2);
            canvas.drawText("非正式版", 0, 0, paint);

            canvas.restore();
        }

        if (distanceShown) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(hintTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            paint.getTextBounds(distanceHint, 0, distanceHint.length(), bounds);
            // Shifting left by half the measured width centers the box on x 0, matching the
            // centered drawText below.
            bounds.offset(-bounds.width() / 2, 0);
            // Padding adds twice the text size on each side and half of it above and below. At
            // size 40, a 300-pixel-wide text gives a box 460 pixels wide, 40 pixels taller than
            // the text.
            bounds.set(bounds.left - hintTextSize * 2, bounds.top - hintTextSize / 2, bounds.right + hintTextSize * 2, bounds.bottom + hintTextSize / 2);
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            // Rotation is about the view center. Code 1 keeps the hint upright, 2 turns it upside
            // down, and 3 and 4 both rotate by -90. Any other value, including the initial 0,
            // leaves it unrotated.
            switch (orientation) {
                case 1:
                    canvas.rotate(0);
                    break;
                case 2:
                    canvas.rotate(-180);
                    break;
                case 3:
                    canvas.rotate(-90);
                    break;
                case 4:
                    canvas.rotate(-90);
                    break;
            }
            tipsBackground.setBounds(bounds);
            tipsBackground.draw(canvas);
            canvas.drawText(distanceHint, 0, 0, paint);
            canvas.restore();

        }

        // Same layout as the distance warning, drawn with the angle text.
        if (angleShown) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(hintTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            paint.getTextBounds(angleHint, 0, angleHint.length(), bounds);
            bounds.offset(-bounds.width() / 2, 0);
            bounds.set(bounds.left - hintTextSize * 2, bounds.top - hintTextSize / 2, bounds.right + hintTextSize * 2, bounds.bottom + hintTextSize / 2);
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            switch (orientation) {
                case 1:
                    canvas.rotate(0);
                    break;
                case 2:
                    canvas.rotate(-180);
                    break;
                case 3:
                    canvas.rotate(-90);
                    break;
                case 4:
                    canvas.rotate(-90);
                    break;
            }
            tipsBackground.setBounds(bounds);
            tipsBackground.draw(canvas);
            canvas.drawText(angleHint, 0, 0, paint);
            canvas.restore();
        }

        // Same layout as the distance warning, drawn with the size text.
        if (sizeShown) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(hintTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            paint.getTextBounds(sizeHint, 0, sizeHint.length(), bounds);
            bounds.offset(-bounds.width() / 2, 0);
            bounds.set(bounds.left - hintTextSize * 2, bounds.top - hintTextSize / 2, bounds.right + hintTextSize * 2, bounds.bottom + hintTextSize / 2);
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            switch (orientation) {
                case 1:
                    canvas.rotate(0);
                    break;
                case 2:
                    canvas.rotate(-180);
                    break;
                case 3:
                    canvas.rotate(-90);
                    break;
                case 4:
                    canvas.rotate(-90);
                    break;
            }
            tipsBackground.setBounds(bounds);
            tipsBackground.draw(canvas);
            canvas.drawText(sizeHint, 0, 0, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Only the initial press is handled. A rectangle around the touch point is tested
            // against torch, cancel and capture in that order, and the first hit wins.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                Rect rect;
                rect = ResourceHelper.rectAround(new Point((int) event.getX(), (int) event.getY()), 20, 20);
                if (torchArea != null && Rect.intersects(torchArea, rect) && RecCardManager.getInstance().isActive()) {
                    DebugLog.debug("torch touched");
                    // Toggles the torch through CameraConfigHolder and keeps the static flag in
                    // step. postInvalidate schedules a redraw.
                    if (torchOn) {
                        CameraConfigHolder.getInstance().disableTorch();
                        torchOn = false;
                    } else {
                        CameraConfigHolder.getInstance().enableTorch();
                        torchOn = true;
                    }

                    postInvalidate();
                } else if (cancelArea != null && Rect.intersects(cancelArea, rect) && RecCardManager.getInstance().isActive()) {
                    // The status is set to SCAN_CANCEL before the activity finishes, so a later
                    // deliverResult calls onFailed.
                    RecCardManager.getInstance().setStatus(Status.SCAN_CANCEL);
                    activity.finish();
                } else if (captureArea != null && Rect.intersects(captureArea, rect) && idCardMode && RecCardManager.getInstance().isActive()) {
                    activity.switchToIdPhoto();
                }

            }
        } catch (NullPointerException e) {
        }
        // Returning false on the down event means the rest of the gesture is not delivered to this
        // view.
        return false;
    }

    /**
     * Cancel and capture touches act on this activity, so it must be set before either can have an
     * effect.
     */
    public void setActivity(CaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * The value selects the warning rotation in onDraw, where 1 to 4 are the recognized codes.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * The array is stored by reference, so changes the caller makes to it later show up on the
     * next draw.
     */
    public void setQuad(double[] quad) {
        this.quad = quad;
    }

    /**
     * Writes the static torch flag without touching the camera, so it only resynchronizes the
     * state of the toggle.
     */
    public void setbLight(boolean bLight) {
        torchOn = bLight;
    }
}
