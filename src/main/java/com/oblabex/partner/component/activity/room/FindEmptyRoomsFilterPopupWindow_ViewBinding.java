/*
 * Attaches the filter popup's annotated fields to views in its inflated content and sends clicks
 * on seven of them to its single onClick. ButterKnife.bind in the popup builds this object from
 * the popup and its content view. The constructor fails at once when a required id is missing or
 * has the wrong type. unbind may run only once; it nulls the fields and detaches the listeners.
 */
package com.oblabex.partner.component.activity.room;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.FlowRadioGroup;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.widget.rangebar.RangeBar;

public class FindEmptyRoomsFilterPopupWindow_ViewBinding implements Unbinder {
  private FindEmptyRoomsFilterPopupWindow target;

  /**
   * Each clickable view has its own field only so that unbind can remove the listener set on it.
   */
  private View viewRbAll;

  private View viewRbEntire;

  private View viewRbShare;

  private View viewSfCommunity;

  private View viewSfDistrict;

  private View viewBtnReset;

  private View viewBtnConfirm;

  public FindEmptyRoomsFilterPopupWindow_ViewBinding(final FindEmptyRoomsFilterPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view cannot be cast. A layout change therefore shows up at bind time instead of
    // later.
    target.layoutFlatTag = Utils.findRequiredViewAsType(source, R.id.layout_flat_tag, "field 'layoutFlatTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onClick'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    viewRbAll = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs the
    // re-enable step posted by the previous click, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_entire, "field 'rbEntire' and method 'onClick'");
    target.rbEntire = Utils.castView(view, R.id.rb_entire, "field 'rbEntire'", RadioButton.class);
    viewRbEntire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "field 'rbShare' and method 'onClick'");
    target.rbShare = Utils.castView(view, R.id.rb_share, "field 'rbShare'", RadioButton.class);
    viewRbShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
    target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
    viewSfCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_district, "field 'sfDistrict' and method 'onClick'");
    target.sfDistrict = Utils.castView(view, R.id.sf_district, "field 'sfDistrict'", SpinnerForm.class);
    viewSfDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views take no clicks here. The popup attaches its own listeners to the group and
    // the range bar in initPopup.
    target.etFlatRoomNum = Utils.findRequiredViewAsType(source, R.id.et_flat_room_num, "field 'etFlatRoomNum'", EditText.class);
    target.rdoRoomTypeGroup = Utils.findRequiredViewAsType(source, R.id.rdoRoomTypeGroup, "field 'rdoRoomTypeGroup'", FlowRadioGroup.class);
    target.rangebar = Utils.findRequiredViewAsType(source, R.id.rangebar, "field 'rangebar'", RangeBar.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindEmptyRoomsFilterPopupWindow target = this.target;
    // Because target is cleared here before anything else, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the popup no longer holds its views. Any popup method that
    // touches them afterwards meets null.
    target.layoutFlatTag = null;
    target.rbAll = null;
    target.rbEntire = null;
    target.rbShare = null;
    target.sfCommunity = null;
    target.sfDistrict = null;
    target.etFlatRoomNum = null;
    target.rdoRoomTypeGroup = null;
    target.rangebar = null;
    target.btnReset = null;
    target.btnConfirm = null;

    // Clearing each listener removes the anonymous listener and, with it, the captured reference
    // to the popup.
    viewRbAll.setOnClickListener(null);
    viewRbAll = null;
    viewRbEntire.setOnClickListener(null);
    viewRbEntire = null;
    viewRbShare.setOnClickListener(null);
    viewRbShare = null;
    viewSfCommunity.setOnClickListener(null);
    viewSfCommunity = null;
    viewSfDistrict.setOnClickListener(null);
    viewSfDistrict = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
