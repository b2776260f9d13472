/*
 * Builds a form row from an inflated layout with a title, a required marker, a value text and a
 * right arrow; it can be made from code or from XML attributes. Both paths fill the fields first,
 * then inflate the layout into this view, then call initViews, which looks up the child views and
 * applies title, hint, required state and title width. The other methods change those child views
 * directly, so they can only be used after construction has inflated the layout.
 */
package com.oblabex.partner.lease.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.lease.base.R;

public class TextSpinnerForm extends RelativeLayout {

  private Context context;
  private String itemKey;
  private String[] itemKeys;

  private String title;
  private String hint;
  private String value;
  private boolean required;
  private int titleWidth;

  private TextView titleView;
  private TextView contentView;
  private TextView requiredView;
  private ImageView arrowView;

  LinearLayout titleLayout;

  /**
   * Builds a row with no title and the default hint; titleWidth is in dp.
   */
  public TextSpinnerForm(Context context, int titleWidth) {
    this(context, titleWidth, null, null);
  }

  public TextSpinnerForm(Context context, int titleWidth, String title, String hint) {
    super(context);

    // The "请选择" hint default applies only to the code constructors; the XML path keeps a missing
    // hint as null.
    if (TextUtils.isEmpty(hint)) {
      hint = "请选择";
    }
    this.context = context;
    // Converted from dp to pixels here, so initViews can use titleWidth as pixels on both paths.
    this.titleWidth = DensityUtil.dpToPx(context, titleWidth);
    this.title = title;
    this.hint = hint;
    LayoutInflater.from(this.context).inflate(R.layout.layout_text_spinner_form, this);
    initViews();
  }

  public TextSpinnerForm(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextSpinnerForm);
      if (typedArray != null) {
        int count = typedArray.getIndexCount();//向布局加载的属性是多个的
        for (int i = 0; i < count; i++) {//逐个进行遍历
          int item = typedArray.getIndex(i);//获取index下标
          if (item == R.styleable.TextSpinnerForm_spinnerTitle) {
            //表单title
            title = typedArray.getString(item);
          } else if (item == R.styleable.TextSpinnerForm_spinnerHint) {
            //值提示
            hint = typedArray.getString(item);
          } else if (item == R.styleable.TextSpinnerForm_spinnerTitleWidth) {
            //表单标题宽度
            titleWidth =
                DensityUtil.dpToPx(context, typedArray.getFloat(item, 0));
          } else if (item == R.styleable.TextSpinnerForm_spinnerIsRequired) {
            //是否必填
            required = typedArray.getBoolean(item, false);
          }
        }
        typedArray.recycle();
      }
    }
    // The layout must be inflated before initViews, which looks up its child views by id.
    LayoutInflater.from(this.context).inflate(R.layout.layout_text_spinner_form, this);
    initViews();
  }

  /**
   * Views are fetched again on each call, so this can run again after construction, as
   * setTitleAndHint does.
   */
  private void initViews() {
    titleLayout = (LinearLayout) findViewById(R.id.ll_title);
    titleView = (TextView) findViewById(R.id.tv_title);
    titleView.setText(title);

    //内容的可用、可获取焦点状态与表单一致
    contentView = (TextView) findViewById(R.id.tv_spinner_content);
    // Mirrors the form's current enabled state onto the value text.
    contentView.setEnabled(isEnabled());
    contentView.setFocusable(isEnabled());
    contentView.setFocusableInTouchMode(isEnabled());
    //提示文字
    contentView.setHint(hint);
    if (!TextUtils.isEmpty(value)) {
      contentView.setText(value);
    }

    requiredView = (TextView) findViewById(R.id.tv_required);
    requiredView.setVisibility(required ? VISIBLE : GONE);

    // A width of 0 or less leaves the title width set by the inflated layout.
    if (titleWidth > 0) {
      ViewGroup.LayoutParams layoutParams =
          new LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT);
      titleLayout.setLayoutParams(layoutParams);
    }
    arrowView = (ImageView) findViewById(R.id.iv_arrow_right);
  }

  /**
   * 动态设置表单标题和提示文字
   */
  public void setTitleAndHint(String title, String hint) {
    this.title = title;
    this.hint = hint;
    // Re-running initViews keeps the content view's enabled and focusable state in step with
    // the form; the text colour is not reset here.
    initViews();
  }

  public String getItemKey() {
    return itemKey;
  }

  public String[] getItemKeys() {
    return itemKeys;
  }

  public String getValue() {
    // Returns the displayed text with surrounding spaces trimmed, so a hint-only row yields an
    // empty string.
    return contentView.getText().toString().trim();
  }

  public int getViewLocationYOnScreen() {
    int[] location = new int[2];
    this.getLocationOnScreen(location);
    // Index 1 of the screen location is the y coordinate of this row's top edge.
    return location[1];
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Unlike the initViews path, this also switches the value text colour between the enabled and
    // disabled colours.
    super.setEnabled(enabled);
    if (enabled) {
      contentView.setTextColor(ContextCompat.getColor(context, R.color.input_content));
    } else {
      contentView.setTextColor(ContextCompat.getColor(context, R.color.input_content_un_enable));
    }
    contentView.setEnabled(enabled);
    contentView.setFocusable(enabled);
    contentView.setFocusableInTouchMode(enabled);
  }

  /**
   * 设置form表单是否为点击下拉框类型
   */
  public void setIsEnabledSpinner(boolean isVisible) {
    // Showing the arrow also makes the whole row clickable so a host click listener can open a
    // picker.
    if (isVisible) {
      arrowView.setVisibility(VISIBLE);
      this.setClickable(true);
    } else {
      // INVISIBLE keeps the arrow's space, so the value text does not shift when the arrow is
      // hidden.
      arrowView.setVisibility(INVISIBLE);
      this.setClickable(false);
    }
  }

  public void setTitle(int title) {
    // Takes a string resource id, not a literal title.
    titleView.setText(title);
  }

  /**
   * 设置表单标题宽度(dp)
   */
  public void setTitleWidth(int width) {
    if (width > 0) {
      // Width is in dp and converted to pixels; a value of 0 or less is ignored.
      int itemTotalHeight = DensityUtil.dpToPx(context, width);
      ViewGroup.LayoutParams layoutParams = new LayoutParams(itemTotalHeight,
          ViewGroup.LayoutParams.MATCH_PARENT);
      titleLayout.setLayoutParams(layoutParams);
    }
  }

  public void setValue(String value) {
    // Null is shown as empty and other values are trimmed; the value is written straight to the
    // text view.
    if (value == null) {
      value = "";
    } else {
      value = value.trim();
    }
    contentView.setText(value);
  }
}
