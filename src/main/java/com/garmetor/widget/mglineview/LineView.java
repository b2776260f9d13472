/*
 * Draws a thin separator line. Type 2 strokes a dashed line with a configurable colour, dash
 * length and gap; any other type fills the view with a solid background colour. The constructor
 * reads the XML attributes, init builds the paint only for the dashed type, onMeasure fixes the
 * stroke width from the measured height, and onDraw strokes the dashed path.
 */
package com.garmetor.widget.mglineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View {
   private int dashColor;
   private int dashGap;
   private int dashWidth;
   private Paint paint;
   private Path path;
   private PathEffect pathEffect;
   private int lineType = 1;
   private float strokeWidth;

   public LineView(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineView, 0, 0);

      // Only attributes actually set in XML are visited, so unset ones keep their field defaults,
      // which initPaint fills in for the dashed type.
      for(int i = 0; i < array.getIndexCount(); ++i) {
         int index = array.getIndex(i);
         if (index == R.styleable.LineView_line_type) {
            this.lineType = array.getInteger(index, this.lineType);
         } else if (index == R.styleable.LineView_line_dash_color) {
            this.dashColor = array.getColor(index, 0);
         } else if (index == R.styleable.LineView_line_dash_width) {
            this.dashWidth = array.getDimensionPixelSize(index, this.dashWidth);
         } else if (index == R.styleable.LineView_line_dash_gap) {
            this.dashGap = array.getDimensionPixelSize(index, this.dashGap);
         }
      }

      array.recycle();
      this.init();
   }

   private void drawDashLine(Canvas canvas) {
      // strokeWidth is twice the height and the path runs along y = 0, so half the stroke falls
      // above the view and the visible part is exactly the view height.
      this.paint.setStrokeWidth(this.strokeWidth);
      this.path.moveTo((float)(this.dashGap / 2), 0.0F);
      this.path.lineTo((float)this.getWidth(), 0.0F);
      this.paint.setPathEffect(this.pathEffect);
      canvas.drawPath(this.path, this.paint);
   }

   private void initPaint() {
      // Zero means not set: the colour takes its default, the dash becomes 5 dp, and the gap
      // copies the dash. For example, 5 dp at density 2 gives 10 px dashes and 10 px gaps.
      if (this.dashColor == 0) {
         this.dashColor = Color.parseColor("#d5d5d5");
      }

      if (this.dashWidth == 0) {
         this.dashWidth = this.dpToPx(5.0F);
      }

      if (this.dashGap == 0) {
         this.dashGap = this.dashWidth;
      }

      Paint newPaint = new Paint();
      this.paint = newPaint;
      newPaint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.dashColor);
      this.path = new Path();
      this.pathEffect = new DashPathEffect(new float[]{(float)this.dashWidth, (float)this.dashGap}, 0.0F);
   }

   private void init() {
      // type 2 is a dashed line, anything else a solid background
      if (this.lineType == 2) {
         this.initPaint();
      } else if (this.getBackground() == null) {
         this.setBackgroundColor(Color.parseColor("#e5e5e5"));
      }

   }

   private int measureSize(int measureSpec) {
      int mode = MeasureSpec.getMode(measureSpec);
      int size = MeasureSpec.getSize(measureSpec);
      // Anything but an exact size becomes 2 dp, e.g. 6 px at density 3, for both width and
      // height.
      return mode != MeasureSpec.EXACTLY ? this.dpToPx(2.0F) : size;
   }

   public int dpToPx(float dp) {
      // The cast truncates, so 1.5 dp at density 2.75 is 4.125, giving 4 px.
      return (int)(this.getContext().getResources().getDisplayMetrics().density * dp);
   }

   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.lineType == 2) {
         this.drawDashLine(canvas);
      }

   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int width = this.measureSize(widthMeasureSpec);
      int height = this.measureSize(heightMeasureSpec);
      this.strokeWidth = (float)height * 2.0F;
      this.setMeasuredDimension(width, height);
   }

   public void setDashColor(int color) {
      this.dashColor = color;
      this.paint.setColor(color);
      this.invalidate();
   }

   /**
    * The gap and width setters take dp and rebuild the dash effect, because DashPathEffect
    * intervals are fixed at creation. invalidate makes the next draw use the new effect.
    */
   public void setDashGap(float gap) {
      this.dashGap = this.dpToPx(gap);
      this.pathEffect = new DashPathEffect(new float[]{(float)this.dashWidth, (float)this.dashGap}, 0.0F);
      this.invalidate();
   }

   public void setDashWidth(float width) {
      this.dashWidth = this.dpToPx(width);
      this.pathEffect = new DashPathEffect(new float[]{(float)this.dashWidth, (float)this.dashGap}, 0.0F);
      this.invalidate();
   }
}
