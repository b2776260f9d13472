/*
 * Connects a FindEmptyRoomsFilterPopupWindow to the views of its inflated layout and later undoes
 * that link. The constructor finds each required view by id under the source view and casts it
 * into the matching field on the target. For the seven clickable views it also keeps a private
 * reference and installs a debouncing click listener that forwards to target.onClick. unbind may
 * run only once: it nulls the target's view fields, removes every listener it installed and drops
 * the held views, so the popup and its layout can be released.
 */
package com.oblabex.partner.business.room.view;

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
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private FindEmptyRoomsFilterPopupWindow target;

  /**
   * These references exist only so unbind can remove the click listeners; the target's own fields
   * are nulled separately.
   */
  private View rbAllView;
  private View rbEntireView;
  private View rbShareView;
  private View sfCommunityView;
  private View sfDistrictView;
  private View btnResetView;
  private View btnConfirmView;

  public FindEmptyRoomsFilterPopupWindow_ViewBinding(final FindEmptyRoomsFilterPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string is used in that error message.
    target.layoutFlatTag = Utils.findRequiredViewAsType(source, R.id.layout_flat_tag, "field 'layoutFlatTag'", LinearLayout.class);
    // Clickable views are first found as plain View, so the same object can be cast into the field
    // and also be given a listener.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onClick'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    rbAllView = view;
    // The debouncing listener ignores rapid repeat clicks and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same target.onClick, so the popup must branch on the
        // clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_entire, "field 'rbEntire' and method 'onClick'");
    target.rbEntire = Utils.castView(view, R.id.rb_entire, "field 'rbEntire'", RadioButton.class);
    rbEntireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "field 'rbShare' and method 'onClick'");
    target.rbShare = Utils.castView(view, R.id.rb_share, "field 'rbShare'", RadioButton.class);
    rbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
    target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
    sfCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_district, "field 'sfDistrict' and method 'onClick'");
    target.sfDistrict = Utils.castView(view, R.id.sf_district, "field 'sfDistrict'", SpinnerForm.class);
    sfDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit text, radio group and range bar get no listener here, so unbind only nulls their
    // fields.
    target.etFlatRoomNum = Utils.findRequiredViewAsType(source, R.id.et_flat_room_num, "field 'etFlatRoomNum'", EditText.class);
    target.rdoRoomTypeGroup = Utils.findRequiredViewAsType(source, R.id.rdoRoomTypeGroup, "field 'rdoRoomTypeGroup'", FlowRadioGroup.class);
    target.rangebar = Utils.findRequiredViewAsType(source, R.id.rangebar, "field 'rangebar'", RangeBar.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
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
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before anything else, any later call fails the check above.
    this.target = null;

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

    // Listeners are removed from the held views because each listener keeps a reference to the
    // target.
    rbAllView.setOnClickListener(null);
    rbAllView = null;
    rbEntireView.setOnClickListener(null);
    rbEntireView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    sfCommunityView.setOnClickListener(null);
    sfCommunityView = null;
    sfDistrictView.setOnClickListener(null);
    sfDistrictView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
