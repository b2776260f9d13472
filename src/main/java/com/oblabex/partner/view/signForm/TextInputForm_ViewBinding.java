/*
 * Connects a TextInputForm's view fields to the views with matching ids under an inflated source
 * view, and clears them again. The constructor stores each lookup on the target, and unbind nulls
 * the same eight fields. A binding clears only once: a second unbind finds no target and throws.
 */
package com.oblabex.partner.view.signForm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;

public class TextInputForm_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private TextInputForm target;

  public TextInputForm_ViewBinding(TextInputForm target, View source) {
    this.target = target;

    // formLayout is kept as a plain View, so unlike the other fields no type is checked for it.
    target.formLayout = Utils.findRequiredView(source, R.id.layout, "field 'formLayout'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    target.tvRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'tvRequired'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", OnlyInputChangeEditText.class);
    target.imgBtnDel = Utils.findRequiredViewAsType(source, R.id.imgBtn_del, "field 'imgBtnDel'", ImageButton.class);
    target.ivFreeDeposit = Utils.findRequiredViewAsType(source, R.id.iv_free_deposit, "field 'ivFreeDeposit'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextInputForm target = this.target;
    // The field is copied and nulled before the views are released, so any later call reaches this
    // check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formLayout = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.tvErrorTip = null;
    target.tvRequired = null;
    target.etValue = null;
    target.imgBtnDel = null;
    target.ivFreeDeposit = null;
  }
}
