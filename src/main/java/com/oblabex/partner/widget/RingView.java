/*
 * Draws a credit-score gauge and animates it to a score. The gauge is an arc over the top of a
 * square whose side is the view's width, with a tick track, threshold numbers and level names.
 * setScore turns the score into a target sweep angle and a level label. animateScore then runs
 * SweepAnimation, whose frames move currentAngle, count scoreText up and invalidate, so onDraw
 * repaints either a dot on the outer arc with centred text, or a needle from the centre in pointer
 * mode. animateScore can also animate a given ViewGroup's background toward the score band's
 * colour, so call setScore before animateScore.
 */
package com.oblabex.partner.widget;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.content.ContextCompat;

import com.oblabex.partner.R;

/**
 * zhima credit active widget RingView 芝麻信用分环形进度view
 */

public class RingView extends View {

  /**
   * Milliseconds; animateScore overwrites it and reapplies it to the sweep before each run.
   */
  private int animationDuration = 1000;
  private SweepAnimation sweepAnimation;
  /**
   * Angles follow Canvas convention, clockwise from the positive x axis: the gauge runs from -200
   * (160, left and slightly low) over the top to 20 (right and slightly low).
   */
  private float startAngle = -200, sweepRange = 220;
  /**
   * ring progress 环形进度偏移的角度 根据item分级占比偏移
   */
  private float sweepAngle;
  /**
   * pointer angle at  current
   * 当前的角度
   */
  private float currentAngle = -200;
  /**
   * All paints are built once in initPaints and reused on every frame; onDraw changes the colour
   * of labelPaint and pointerPaint in place.
   */
  private Paint arcPaint, trackPaint, tickPaint, minorTickPaint, labelPaint, levelPaint,
      dateTextPaint;
  /**
   * Computed lazily on the first draw from the measured width, then kept for later frames.
   */
  private RectF arcBounds, tickBounds;
  private int arcStrokeWidth = 0, trackWidth = 0, labelTextSize = 0;
  /**
   * 环形圆弧宽度,粗细,圆环padding
   */
  private int arcPadding = 0;
  /**
   * progress callback listener 动画监听器
   */
  private OnProgressListener progressListener;
  private Paint scorePaint, pointerPaint;
  private int scoreTextSize = 0, pointerRadius = 0;
  /**
   * assign score
   * 最终确定的分数
   */
  private int score = 0;
  private String scoreText = "", evaluateTime = "", levelText = "暂无评分";
  /**
   * Six band edges that give five bands, each low edge inclusive and only the last top edge
   * inclusive; they are also drawn as the labels at the major ticks.
   */
  int[] scoreThresholds = {350, 550, 600, 650, 700, 950};
  /**
   * One name per band, so index i labels the band that starts at scoreThresholds[i].
   */
  String[] levelNames = {"较差", "中等", "良好", "优秀", "极好"};
  /**
   * Parsed with Color.parseColor in the non-gradient background animation, indexed like
   * levelNames.
   */
  String[] levelColors = {"#ef5c49", "#ff9400", "#5dc336", "#02bbb7", "#18a2f5"};

  private RectF textBounds;
  /**
   * Drawing text on the path
   */
  private Path textPath;

  public RingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints(attrs);
  }

  /**
   * Reused and reset on each pointer-mode frame rather than reallocated.
   */
  Path pointerPath = new Path();
  /**
   * Selects the onDraw branch: false draws a dot on the arc with score, level and date text; true
   * draws a needle and smaller score text.
   */
  boolean pointerMode = false;

  /**
   * Maps a score to its band label by checking the ranges in order, e.g. 620 falls in [600,650)
   * and gets the third band. Zero, below 350 or above 950 all return the no-score label.
   */
  private String getCreditLevel(int score) {
    if (score == 0) {
      return "暂无评分";
    }
    if (score >= scoreThresholds[0] && score < scoreThresholds[1]) {
      return "信用较差";
    } else if (score >= scoreThresholds[1] && score < scoreThresholds[2]) {
      return "信用中等";
    } else if (score >= scoreThresholds[2] && score < scoreThresholds[3]) {
      return "信用良好";
    } else if (score >= scoreThresholds[3] && score < scoreThresholds[4]) {
      return "信用优秀";
    } else if (score >= scoreThresholds[4] && score <= scoreThresholds[5]) {
      return "信用极好";
    } else {
      return "暂无评分";
    }
  }

  /**
   * Distance from the baseline down to the lowest glyph extent; onDraw uses it to stack text lines
   * below a baseline.
   */
  private float getFontBottom(Paint textPaint) {
    Paint.FontMetrics m = textPaint.getFontMetrics();
    return m.bottom;
  }

  /**
   * Creates the sweep animation and every paint; sizes are converted from sp or dp to pixels once
   * here, so later density changes are not picked up.
   */
  private void initPaints(AttributeSet attrs) {
    sweepAnimation = new SweepAnimation();
    sweepAnimation.setDuration(animationDuration);

    scoreTextSize = sp2px(getContext(), 50);
    labelTextSize = sp2px(getContext(), 8);
    arcStrokeWidth = dp2px(getContext(), 1.5f);
    trackWidth = dp2px(getContext(), 7);
    pointerRadius = dp2px(getContext(), 2);
    arcPadding = dp2px(getContext(), 2.5f);

    arcPaint = new Paint();
    arcPaint.setAntiAlias(true);
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeWidth(arcStrokeWidth);
    arcPaint.setColor(Color.rgb(255, 255, 255));

    trackPaint = new Paint();
    trackPaint.setAntiAlias(true);
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth(trackWidth);
    trackPaint.setColor(Color.argb(66, 255, 255, 255));

    tickPaint = new Paint();
    tickPaint.setAntiAlias(true);
    tickPaint.setStyle(Paint.Style.STROKE);
    tickPaint.setStrokeWidth(trackWidth);
    tickPaint.setColor(Color.argb(150, 255, 255, 255));

    minorTickPaint = new Paint();
    minorTickPaint.setAntiAlias(true);
    minorTickPaint.setStyle(Paint.Style.STROKE);
    // Integer division, e.g. a 21px track gives 10px minor ticks.
    minorTickPaint.setStrokeWidth(trackWidth / 2);
    minorTickPaint.setColor(Color.argb(85, 255, 255, 255));

    labelPaint = new Paint();
    labelPaint.setAntiAlias(true);
    labelPaint.setStyle(Paint.Style.FILL);
    labelPaint.setColor(Color.argb(180, 255, 255, 255));
    labelPaint.setTextSize(labelTextSize);

    levelPaint = new Paint();
    levelPaint.setAntiAlias(true);
    levelPaint.setStyle(Paint.Style.FILL);
    levelPaint.setColor(Color.WHITE);
    levelPaint.setTextSize(sp2px(getContext(), 25));

    dateTextPaint = new Paint();
    dateTextPaint.setAntiAlias(true);
    dateTextPaint.setStyle(Paint.Style.FILL);
    dateTextPaint.setColor(Color.argb(180, 255, 255, 255));
    dateTextPaint.setTextSize(sp2px(getContext(), 10));
    scorePaint = new Paint();
    scorePaint.setAntiAlias(true);
    scorePaint.setStyle(Paint.Style.FILL);
    scorePaint.setColor(Color.WHITE);
    scorePaint.setTextSize(scoreTextSize);

    pointerPaint = new Paint();
    pointerPaint.setAntiAlias(true);
    pointerPaint.setStyle(Paint.Style.FILL);
    pointerPaint.setColor(Color.WHITE);
  }

  /**
   * Scales by scaledDensity and truncates, e.g. 8sp at 2.75 gives 22; with a null context it
   * returns 0.
   */
  public static int sp2px(Context context, float sp) {
    if (context == null) {
      return 0;
    }
    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (sp * scale);
  }

  /**
   * Rounds to nearest by adding 0.5 before truncation, e.g. 2.5dp at density 3 gives 7.5 + 0.5 =
   * 8.
   */
  public int dp2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * Any positive score gets a sentence built from getCreditLevel and getCreditPercent; zero or
   * negative gets the in-progress message.
   */
  public String getRatingMessage(int score) {
    if (score > 0) {
      return "您的" + getCreditLevel(score) + ",击败了" + getCreditPercent(score) + "的房东!";
    } else {
      return "您的芝麻信用评分正在生成中...";
    }
  }

  /**
   * Full line height from ascent to descent, used to centre text on the label path and to place
   * pointer-mode score text.
   */
  public float getFontHeight(Paint paint) {
    Paint.FontMetrics fm = paint.getFontMetrics();
    return fm.descent - fm.ascent;
  }

  public float measureTextWidth(Paint paint, String str) {
    return paint.measureText(str);
  }

  boolean gradient;


  /**
   * Only read by animateScore, so it must be set before that call to affect the background style.
   */
  public RingView setGradient(boolean gradient) {
    this.gradient = gradient;
    return this;
  }

  /**
   * Every vertical position uses getMeasuredWidth, so the layout assumes a square of side equal to
   * the width, centred at (W/2, W/2).
   */
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();

    // Inset by stroke width plus padding so the thin outer arc's stroke stays inside the view.
    if (arcBounds == null) {
      arcBounds = new RectF(arcStrokeWidth + arcPadding, arcStrokeWidth + arcPadding,
          getMeasuredWidth() - arcStrokeWidth - arcPadding,
          getMeasuredWidth() - arcStrokeWidth - arcPadding);
    }

    // The track circle sits two track widths in from the edge, inside the outer arc.
    if (tickBounds == null) {
      tickBounds = new RectF(trackWidth * 2, trackWidth * 2, getMeasuredWidth() - trackWidth * 2,
          getMeasuredWidth() - trackWidth * 2);
    }

    // One more track width inside the tick circle; labels are drawn along this circle.
    if (textBounds == null) {
      textBounds =
          new RectF(trackWidth * 2 + trackWidth, trackWidth * 2 + trackWidth, getMeasuredWidth() - trackWidth * 2 - trackWidth,
              getMeasuredWidth() - trackWidth * 2 - trackWidth);
    }

    // A closed clockwise circle, so horizontal offsets along it map directly to angles.
    if (textPath == null) {
      textPath = new Path();
      textPath.addOval(textBounds, Path.Direction.CW);
    }
    // Outer thin arc first, then the translucent track, so ticks and labels paint over both.
    canvas.drawArc(arcBounds, startAngle, sweepRange, false, arcPaint);
    canvas.drawArc(tickBounds, startAngle, sweepRange, false, trackPaint);
    // One pass per threshold draws its major tick and number, the following band's name, and that
    // band's minor ticks.
    for (int i = 0; i < scoreThresholds.length; i++) {
      // Five gaps over 220 degrees gives 44 each, placing major ticks at -200, -156, -112, -68,
      // -24 and 20.
      float spacingDegree = sweepRange / (scoreThresholds.length - 1), itemDegree =
          startAngle + i * spacingDegree;

      // A half-degree arc stroked with the track width renders as a short radial tick.
      canvas.drawArc(tickBounds, itemDegree, 0.5f, false, tickPaint);

      String s = scoreThresholds[i] + "";
      labelPaint.setColor(Color.rgb(255, 255, 255));
      // Turns the angle into arc length along the label circle: π·width times the angle normalised
      // into [0,360) over 360, minus half the text width to centre it. For -200 this is 160/360 of
      // the circumference.
      canvas.drawTextOnPath(s, textPath,
          (float) (Math.PI * textBounds.width() * ((360 + itemDegree) % 360) / 360) -
              measureTextWidth(labelPaint, s) / 2, getFontHeight(labelPaint) / 2, labelPaint);
      // Five names for six thresholds, so the last major tick has no name; names are centred half
      // a gap (22 degrees) past their tick.
      if (i <= levelNames.length - 1) {
        labelPaint.setColor(Color.argb(180, 255, 255, 255));
        s = levelNames[i];
        canvas.drawTextOnPath(s, textPath, (float) (Math.PI * textBounds.width() *
            ((360 + itemDegree + spacingDegree / 2) % 360) / 360) -
            measureTextWidth(labelPaint, s) / 2, getFontHeight(labelPaint) / 2, labelPaint);
      }
      // No minor ticks after the last threshold, since that is the end of the gauge.
      if (i < scoreThresholds.length - 1) {
        // j from 1 to 5 puts five ticks at sixths of the 44-degree gap, about 7.33 degrees apart,
        // leaving the ends to the major ticks.
        for (int j = 1; j < 6; j++) {
          float itemMinorDegree;
          itemMinorDegree = itemDegree + j * (spacingDegree / 6);
          canvas.drawArc(tickBounds, itemMinorDegree, 0.2f, false, minorTickPaint);
        }
      }
    }

    // Before any score is set the dot is skipped, but the text block still draws.
    if (!pointerMode) {
      if (score != 0) {
        // Polar to Cartesian on the outer arc's radius, e.g. at currentAngle 20 the dot lands
        // right of centre and slightly below it.
        float currentX = (float) (getMeasuredWidth() / 2 + (arcBounds.width() / 2) *
            Math.cos((currentAngle) * Math.PI / 180));
        float currentY = (float) (getMeasuredWidth() / 2 + (arcBounds.width() / 2) *
            Math.sin((currentAngle) * Math.PI / 180));

        pointerPaint.setColor(Color.argb(80, 255, 255, 255));
        // A translucent halo 8 raw pixels wider than the solid dot drawn over it.
        canvas.drawCircle(currentX, currentY, pointerRadius + 8, pointerPaint);
        pointerPaint.setColor(Color.WHITE);
        canvas.drawCircle(currentX, currentY, pointerRadius, pointerPaint);
        // Restores the full score size, since the pointer branch shrinks scorePaint to two thirds.
        scorePaint.setTextSize(scoreTextSize);
      }

      // scoreText stays empty until the sweep runs, so the dashes show until the first animation
      // frame.
      String scoreStr = "- - -";
      if (!TextUtils.isEmpty(scoreText)) {
        scoreStr = scoreText;
      }
      float scoreTextWidth = measureTextWidth(scorePaint, scoreStr);
      canvas.drawText(scoreStr, getMeasuredWidth() / 2 - scoreTextWidth / 2,
          getMeasuredWidth() / 2, scorePaint);

      int dp22 = dp2px(getContext(), 22);
      float levelTextWidth = measureTextWidth(levelPaint, levelText);
      // The level line's baseline sits below the score baseline by the score font's bottom extent
      // plus 22dp.
      float levelY =
          getMeasuredWidth() / 2 + getFontBottom(scorePaint) - 0 + dp22 - 0 -
              0;
      canvas.drawText(levelText, getMeasuredWidth() / 2 - levelTextWidth / 2,
          levelY, levelPaint);
      // The date line is stacked the same way under the level line, with an 11dp gap.
      if (!TextUtils.isEmpty(evaluateTime)) {
        String evaluateWidthTime = "评估时间:" + evaluateTime;
        float dp11 = dp2px(getContext(), 11);
        canvas.drawText(evaluateWidthTime,
            getMeasuredWidth() / 2 - measureTextWidth(dateTextPaint, evaluateWidthTime) / 2,
            levelY + getFontBottom(levelPaint) - 0 + dp11 - 0 - 0, dateTextPaint);
      }
    } else {
      // The needle tip sits at a third of the arc's width from the centre, along currentAngle.
      float pointStartX = (float) (getMeasuredWidth() / 2 + (arcBounds.width() / 3) *
          Math.cos((currentAngle) * Math.PI / 180));
      float pointStartY = (float) (getMeasuredWidth() / 2 + (arcBounds.width() / 3) *
          Math.sin((currentAngle) * Math.PI / 180));

      canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, dp2px(getContext(), 5),
          pointerPaint);
      canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, dp2px(getContext(), 8),
          pointerPaint);
      // The two base corners lie 5dp from the centre, perpendicular to the needle (±90 degrees),
      // which makes the needle a thin triangle.
      float startx = (float) (dp2px(getContext(), 5) *
          Math.cos((currentAngle + 90) * Math.PI / 180));
      float starty = (float) (dp2px(getContext(), 5) *
          Math.sin((currentAngle + 90) * Math.PI / 180));

      float endx = (float) (dp2px(getContext(), 5) *
          Math.cos((currentAngle - 90) * Math.PI / 180));
      float endy = (float) (dp2px(getContext(), 5) *
          Math.sin((currentAngle - 90) * Math.PI / 180));
      pointerPath.reset();
      pointerPath.moveTo(pointStartX, pointStartY);
      pointerPath.lineTo(getMeasuredWidth() / 2 - startx, getMeasuredWidth() / 2 - starty);
      pointerPath.lineTo(getMeasuredWidth() / 2 - endx, getMeasuredWidth() / 2 - endy);
      pointerPath.close();
      canvas.drawPath(pointerPath, pointerPaint);
      // Integer arithmetic, e.g. a 150px score size becomes 100.
      scorePaint.setTextSize(scoreTextSize * 2 / 3);
      canvas.drawText(scoreText, getMeasuredWidth() / 2 - measureTextWidth(scorePaint, scoreText) / 2,
          getMeasuredWidth() / 2 + 1.5f * getFontHeight(scorePaint), scorePaint);

      // The translucent 12dp hub is drawn after the needle, and the colour is reset to white for
      // the next frame.
      pointerPaint.setColor(Color.argb(80, 255, 255, 255));
      canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2,
          dp2px(getContext(), 12), pointerPaint);
      pointerPaint.setColor(Color.WHITE);
    }
    canvas.restore();
  }

  public RingView setEvaluateTime(String evaluateTime) {
    this.evaluateTime = evaluateTime;
    return this;
  }

  /**
   * Also sets levelText from the band; scoreText is left to the sweep animation to fill in.
   */
  public RingView setScore(int score) {
    this.score = score;
    levelText = getCreditLevel(this.score);

    // Each band gets an equal 44-degree share of the 220-degree range, however wide its score span
    // is.
    float each = sweepRange / 5;
    // Sweep is full bands below plus the fraction inside the current band. For 620: (620-600)/50 =
    // 0.4, so 2·44 + 0.4·44 = 105.6 degrees, ending at -94.4. A score outside 350..950 leaves
    // sweepAngle at its previous value.
    if (this.score >= scoreThresholds[0] && this.score < scoreThresholds[1]) {
      float scoreRatio =
          (this.score - scoreThresholds[0]) / (float) (scoreThresholds[1] - scoreThresholds[0]);
      sweepAngle = scoreRatio * each;
    } else if (this.score >= scoreThresholds[1] && this.score < scoreThresholds[2]) {
      float scoreRatio =
          (this.score - scoreThresholds[1]) / (float) (scoreThresholds[2] - scoreThresholds[1]);
      sweepAngle = (each + scoreRatio * each);
    } else if (this.score >= scoreThresholds[2] && this.score < scoreThresholds[3]) {
      float scoreRatio =
          (this.score - scoreThresholds[2]) / (float) (scoreThresholds[3] - scoreThresholds[2]);
      sweepAngle = (each + each + scoreRatio * each);
    } else if (this.score >= scoreThresholds[3] && this.score < scoreThresholds[4]) {
      float scoreRatio =
          (this.score - scoreThresholds[3]) / (float) (scoreThresholds[4] - scoreThresholds[3]);
      sweepAngle = (each + each + each + scoreRatio * each);
    } else if (this.score >= scoreThresholds[4] && this.score <= scoreThresholds[5]) {
      float scoreRatio =
          (this.score - scoreThresholds[4]) / (float) (scoreThresholds[5] - scoreThresholds[4]);
      sweepAngle = (each + each + each + each + scoreRatio * each);
    }
    return this;
  }

  /**
   * Uses a 400ms animation below 600 and 600ms otherwise.
   */
  public void animateScore(ViewGroup rootView, OnColorChangeListener onColorChangeListener) {
    animateScore(onColorChangeListener, score < 600 ? 400 : 600, rootView);
  }

  public void setPointer(boolean mode) {
    pointerMode = mode;
  }

  /**
   * Runs the colour transition only when group is non-null; the sweep starts separately, at the
   * end.
   */
  public void animateScore(final OnColorChangeListener onColorChangeListener, int animationDuration,
      final ViewGroup group) {
    this.animationDuration = animationDuration;
    // Stops any sweep already attached to this view before the duration is changed and it
    // restarts.
    if (sweepAnimation != null) {
      clearAnimation();
    }
    if (sweepAnimation != null) {
      sweepAnimation.setDuration(animationDuration);
    }
    if (group != null) {
      if (gradient) {
        // Start/end colour pairs from resources, one per band, indexed like scoreThresholds.
        final GradientColors[] levelGradient = new GradientColors[] {
            new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_one_start),
                ContextCompat.getColor(getContext(), R.color.zmxy_level_one_end)),
            new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_two_start),
                ContextCompat.getColor(getContext(), R.color.zmxy_level_two_end)),
            new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_three_start),
                ContextCompat.getColor(getContext(), R.color.zmxy_level_three_end)),
            new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_four_start),
                ContextCompat.getColor(getContext(), R.color.zmxy_level_four_end)),
            new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_five_start),
                ContextCompat.getColor(getContext(), R.color.zmxy_level_five_end))
        };
        GradientColors defaultGradient =
            new GradientColors(ContextCompat.getColor(getContext(),R.color.zmxy_level_default_start),
                ContextCompat.getColor(getContext(), R.color.zmxy_level_default_end));
        GradientColors evaluateGradient = defaultGradient;

        // Zero and out-of-range scores keep the default pair, so the background settles on the
        // starting colours.
        if (score != 0) {
          if (score >= scoreThresholds[0] && score < scoreThresholds[1]) {
            evaluateGradient = levelGradient[0];
          } else if (score >= scoreThresholds[1] && score < scoreThresholds[2]) {
            evaluateGradient = levelGradient[1];
          } else if (score >= scoreThresholds[2] && score < scoreThresholds[3]) {
            evaluateGradient = levelGradient[2];
          } else if (score >= scoreThresholds[3] && score < scoreThresholds[4]) {
            evaluateGradient = levelGradient[3];
          } else if (score >= scoreThresholds[4] && score <= scoreThresholds[5]) {
            evaluateGradient = levelGradient[4];
          }
        }

        // Interpolates both colours of the pair from the default to the band's pair through
        // GradientEvaluator.
        ValueAnimator valueAnimator = ObjectAnimator.ofObject(new GradientEvaluator(), defaultGradient, evaluateGradient);
        valueAnimator.setDuration(animationDuration);
        // Each frame builds a new top-to-bottom drawable, because the colours of an existing
        // GradientDrawable are not animated here.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animation) {
            GradientColors evaluate = (GradientColors) animation.getAnimatedValue();
            GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { evaluate.startColor, evaluate.endColor });
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            if (onColorChangeListener != null) {
              // Reports only the bottom colour of the gradient to the listener.
              onColorChangeListener.onColorChanged(evaluate.endColor);
            }
            //noinspection deprecation
            if (Build.VERSION.SDK_INT >= 16) {
              // The branch on SDK 16 picks setBackground or the older setBackgroundDrawable.
              group.setBackground(gradientDrawable);
            } else {
              group.setBackgroundDrawable(gradientDrawable);
            }
          }
        });
        valueAnimator.start();

      } else {
        // The plain-colour path starts from the default gradient's start colour.
        int defaultColor = ContextCompat.getColor(getContext(), R.color.zmxy_level_default_start);
        int evaluateColor = defaultColor;
        if (score != 0) {
          if (score >= scoreThresholds[0] && score < scoreThresholds[1]) {
            evaluateColor = Color.parseColor(levelColors[0]);
          } else if (score >= scoreThresholds[1] && score < scoreThresholds[2]) {
            evaluateColor = Color.parseColor(levelColors[1]);
          } else if (score >= scoreThresholds[2] && score < scoreThresholds[3]) {
            evaluateColor = Color.parseColor(levelColors[2]);
          } else if (score >= scoreThresholds[3] && score < scoreThresholds[4]) {
            evaluateColor = Color.parseColor(levelColors[3]);
          } else if (score >= scoreThresholds[4] && score <= scoreThresholds[5]) {
            evaluateColor = Color.parseColor(levelColors[4]);
          }
        }
        // Animates the view's backgroundColor property by calling setBackgroundColor with each
        // interpolated int.
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(group, "backgroundColor",
            new int[] { defaultColor, evaluateColor });
        colorAnimator.setDuration(animationDuration);
        // The ArgbEvaluator subclass forwards each interpolated colour to the listener before it
        // is applied.
        colorAnimator.setEvaluator(new ArgbEvaluator() {
          @Override public Object evaluate(float fraction, Object startValue, Object endValue) {
            Object evaluate = super.evaluate(fraction, startValue, endValue);
            if (onColorChangeListener != null) onColorChangeListener.onColorChanged((Integer) evaluate);
            return evaluate;
          }
        });
        colorAnimator.start();
      }
    }

    // Scores below 350, including 0, never start the sweep, so the dot stays hidden and the dashes
    // remain.
    if (this.score >= scoreThresholds[0]) {
      startAnimation(sweepAnimation);
    }
  }

  public interface OnProgressListener {
    void onProgress(float progress);
  }

  public interface OnColorChangeListener {
    void onColorChanged(int color);
  }

  /**
   * Uses fixed bands of its own, separate from scoreThresholds, e.g. 620 returns 50% and 780
   * returns 90%; 0 or below 500 returns 10%.
   */
  public String getCreditPercent(int score) {
    if (score == 0) {
      return "10%";
    }
    if (score >= 800) {
      return "95%";
    } else if (score >= 750 && score <= 799) {
      return "90%";
    } else if (score >= 700 && score <= 749) {
      return "70%";
    } else if (score >= 600 && score <= 699) {
      return "50%";
    } else if (score >= 550 && score <= 599) {
      return "30%";
    } else if (score >= 500 && score <= 549) {
      return "20%";
    }
    return "10%";
  }

  /**
   * Uses a view Animation only as a clock: it transforms nothing and writes the progress into
   * RingView's fields.
   */
  private class SweepAnimation extends Animation {
    @Override protected void applyTransformation(float interpolatedTime,
        Transformation transformation) {
      super.applyTransformation(interpolatedTime, transformation);
      if (scoreThresholds.length > 0) {
        // interpolatedTime runs from 0 to 1, moving the angle from startAngle to startAngle +
        // sweepAngle.
        currentAngle = startAngle + (sweepAngle) * interpolatedTime;
        // Counts up from the first threshold and truncates, e.g. score 620 at t=0.5 shows 350 +
        // 135 = 485.
        scoreText = String.valueOf((int) (scoreThresholds[0] +
            (score - scoreThresholds[0]) * interpolatedTime));
        // Forces onDraw to repaint with the new angle and text on each frame.
        invalidate();
        if (progressListener != null) {
          progressListener.onProgress(interpolatedTime);
        }
      }
    }
  }

  /**
   * A colour pair for the gradient background: startColor is the top colour and endColor the
   * bottom one.
   */
  public class GradientColors {
    public int startColor;
    public int endColor;

    public GradientColors() {
    }

    public GradientColors(int startColor, int endColor) {
      this.startColor = startColor;
      this.endColor = endColor;
    }
  }

  /**
   * Lets the animator interpolate a GradientColors pair by blending each of its two colours
   * separately.
   */
  public class GradientEvaluator implements TypeEvaluator<GradientColors> {
    /**
     * Splits both ARGB ints into four channels by shifting and masking; the mask also discards the
     * sign bits from shifting alpha.
     */
    public int interpolateColor(float fraction, int startValue, int endValue) {
      int startA = (startValue >> 24) & 0xff;
      int startR = (startValue >> 16) & 0xff;
      int startG = (startValue >> 8) & 0xff;
      int startB = startValue & 0xff;

      int endA = (endValue >> 24) & 0xff;
      int endR = (endValue >> 16) & 0xff;
      int endG = (endValue >> 8) & 0xff;
      int endB = endValue & 0xff;

      // Each channel moves linearly and the result is truncated, e.g. 0 to 255 at fraction 0.5
      // gives 127.
      return Color.argb(startA + (int) (fraction * (endA - startA)), startR + (int) (fraction * (endR - startR)),
          startG + (int) (fraction * (endG - startG)), startB + (int) (fraction * (endB - startB)));
    }

    @Override
    public GradientColors evaluate(float fraction, GradientColors startValue, GradientColors endValue) {
      // Returns a new instance for every frame, so a value the update listener receives is not
      // changed by later frames.
      GradientColors gradientColors = new GradientColors();
      gradientColors.startColor = interpolateColor(fraction, startValue.startColor, endValue.startColor);
      gradientColors.endColor = interpolateColor(fraction, startValue.endColor, endValue.endColor);
      return gradientColors;
    }
  }
}
