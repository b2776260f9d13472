/*
 * ButterKnife binding for CentralizedAddHousePrototypeActivity. The constructor fills the target's
 * toolbar, community tag and prototype view fields and sends clicks on the add and save buttons to
 * target.onClick. unbind clears the fields and both listeners.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.AddHousePrototypeView;

public class CentralizedAddHousePrototypeActivity_ViewBinding implements Unbinder {
  private CentralizedAddHousePrototypeActivity target;

  private View btnAddView;

  private View btnSaveView;

  public CentralizedAddHousePrototypeActivity_ViewBinding(final CentralizedAddHousePrototypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCommunityTag = Utils.findRequiredViewAsType(source, R.id.tv_community_tag, "field 'tvCommunityTag'", TextView.class);
    target.ahttv = Utils.findRequiredViewAsType(source, R.id.ahttv, "field 'ahttv'", AddHousePrototypeView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    // Both buttons share DebouncingOnClickListener, which ignores further clicks until the current
    // click's dispatch is reset, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CentralizedAddHousePrototypeActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCommunityTag = null;
    target.ahttv = null;

    // Clearing the listeners stops the buttons from referring to the activity after unbinding.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
