/*
 * Finds the description screen's views in a given layout, stores them on the activity's fields and
 * sends clicks on the save button to the activity's onClick. unbind reverses this: it nulls the
 * fields, removes the click listener and releases the activity, and may run only once.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.base.widget.SegmentControl.SegmentControl;

public class RoomDescriptionActivity_ViewBinding implements Unbinder {
  private RoomDescriptionActivity target;

  /**
   * Kept only so unbind can detach the listener, since the save button has no field on the
   * activity.
   */
  private View btnSaveView;

  public RoomDescriptionActivity_ViewBinding(final RoomDescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
    target.etRoomIntro = Utils.findRequiredViewAsType(source, R.id.et_room_intro, "field 'etRoomIntro'", OnlyInputChangeEditText.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
    // Throws if btn_save is missing; the label names the bound method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still being handled, so a quick double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomDescriptionActivity target = this.target;
    // Throws on a second call, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.segmentControl = null;
    target.etRoomIntro = null;
    target.txtTips = null;
    target.tvNumber = null;
    target.btnChange = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
