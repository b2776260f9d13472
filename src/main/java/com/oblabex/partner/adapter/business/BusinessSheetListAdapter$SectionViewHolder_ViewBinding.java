/*
 * Binds the section name and the three column caption TextViews of a
 * BusinessSheetListAdapter.SectionViewHolder from the inflated section view. unbind releases them
 * and the target.
 */
package com.oblabex.partner.adapter.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BusinessSheetListAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private BusinessSheetListAdapter.SectionViewHolder target;

  public BusinessSheetListAdapter$SectionViewHolder_ViewBinding(
      BusinessSheetListAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // The field is tvSection but the id looked up is tv_sectionName; a missing id or a
    // non-TextView view throws.
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_sectionName, "field 'tvSection'", TextView.class);
    target.tvColumnInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_columnInfo1, "field 'tvColumnInfo1'", TextView.class);
    target.tvColumnInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_columnInfo2, "field 'tvColumnInfo2'", TextView.class);
    target.tvColumnInfoTotal = Utils.findRequiredViewAsType(source, R.id.tv_columnInfoTotal, "field 'tvColumnInfoTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessSheetListAdapter.SectionViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSection = null;
    target.tvColumnInfo1 = null;
    target.tvColumnInfo2 = null;
    target.tvColumnInfoTotal = null;
  }
}
