/*
 * Fills the header holder's two view fields from the row view, and clears them again on unbind.
 */
package com.oblabex.partner.adapter.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class IssueInfoHeaderViewHolder_ViewBinding implements Unbinder {
  private IssueInfoHeaderViewHolder target;

  public IssueInfoHeaderViewHolder_ViewBinding(IssueInfoHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or has a different
    // view type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    IssueInfoHeaderViewHolder target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.cbSelect = null;
  }
}
