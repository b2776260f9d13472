/*
 * Fills the adapter's child row holder with the residential name, its selection checkbox and the
 * divider view, then releases all three on unbind so the holder keeps no view references.
 */
package com.oblabex.partner.adapter.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SearchResiSectionRcViewAdapter$ChildItemViewHolder_ViewBinding implements Unbinder {
  private SearchResiSectionRcViewAdapter.ChildItemViewHolder target;

  public SearchResiSectionRcViewAdapter$ChildItemViewHolder_ViewBinding(SearchResiSectionRcViewAdapter.ChildItemViewHolder target,
      View source) {
    this.target = target;

    target.tvResidentialName = Utils.findRequiredViewAsType(source, R.id.tv_residential_name, "field 'tvResidentialName'", TextView.class);
    target.cbSelectResidential = Utils.findRequiredViewAsType(source, R.id.cb_select_residential, "field 'cbSelectResidential'", CheckBox.class);
    // The divider is looked up without a type check, since the field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SearchResiSectionRcViewAdapter.ChildItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResidentialName = null;
    target.cbSelectResidential = null;
    target.divider = null;
  }
}
