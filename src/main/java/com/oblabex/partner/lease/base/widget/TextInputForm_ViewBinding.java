/*
 * Fills the eight view fields of a TextInputForm from the given view tree when constructed, and
 * sets all eight back to null in unbind. Each lookup names the field, and a view that is missing
 * or of the wrong type makes the lookup fail instead of leaving the field null.
 */
package com.oblabex.partner.lease.base.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.lease.base.R;

public class TextInputForm_ViewBinding implements Unbinder
{
  private TextInputForm target;

  public TextInputForm_ViewBinding(TextInputForm target, View source)
  {
    this.target = target;

    // findRequiredView has no type check because formLayout is declared as a plain View.
    target.formLayout = Utils.findRequiredView(source, R.id.layout, "field 'formLayout'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    target.tvRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'tvRequired'", TextView.class);
    // The field is looked up as OnlyInputChangeEditText, so the layout's et_value must be of that
    // class.
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", OnlyInputChangeEditText.class);
    target.imgBtnDel = Utils.findRequiredViewAsType(source, R.id.imgBtn_del, "field 'imgBtnDel'", ImageButton.class);
    target.ivFreeDeposit = Utils.findRequiredViewAsType(source, R.id.iv_free_deposit, "field 'ivFreeDeposit'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    TextInputForm target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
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
