/*
 * Wires a FlatRoomFragment to its layout. The constructor looks up each required view in the
 * source hierarchy, stores most of them in the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's click methods. Views that only need a click handler are
 * kept in this object's own fields, so unbind can later detach their listeners. unbind may be
 * called once; it nulls the fragment's view fields and removes every listener the constructor set.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class FlatRoomFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private FlatRoomFragment target;

  /**
   * Each view field below holds a view whose listener this binding set, kept only so unbind can
   * remove that listener.
   */
  private View viewOtherCost;

  private View viewRoomDesc;

  private View viewRoomAdvertisement;

  private View viewFloorCount;

  private View viewRoomAllocation;

  private View viewIncomeRentDay;

  private View viewPrompt;

  public FlatRoomFragment_ViewBinding(final FlatRoomFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type; the quoted text names the field or method in that error.
    target.txtRoomNum = Utils.findRequiredViewAsType(source, R.id.txt_room_num, "field 'txtRoomNum'", TextView.class);
    target.txtRoomInfoEdit = Utils.findRequiredViewAsType(source, R.id.txt_room_info_edit, "field 'txtRoomInfoEdit'", TextView.class);
    target.txtRoomFloor = Utils.findRequiredViewAsType(source, R.id.txt_room_floor, "field 'txtRoomFloor'", TextView.class);
    target.txtRoomAllocation = Utils.findRequiredViewAsType(source, R.id.txt_room_allocation, "field 'txtRoomAllocation'", TextView.class);
    target.editBookMoney = Utils.findRequiredViewAsType(source, R.id.edit_book_money, "field 'editBookMoney'", EditText.class);
    target.txtIncomeRentDay = Utils.findRequiredViewAsType(source, R.id.txt_income_rent_day, "field 'txtIncomeRentDay'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.editRentMoney = Utils.findRequiredViewAsType(source, R.id.edit_rent_money, "field 'editRentMoney'", EditText.class);
    target.editDeposit = Utils.findRequiredViewAsType(source, R.id.edit_deposit, "field 'editDeposit'", EditText.class);
    target.listOtherCost = Utils.findRequiredViewAsType(source, R.id.list_other_cost, "field 'listOtherCost'", LinearLayout.class);
    // This view is both a fragment field and a click target, so it is found once, cast for the
    // field, and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.layout_other_cost, "field 'layoutOtherCost' and method 'clickOtherCost'");
    target.layoutOtherCost = Utils.castView(view, R.id.layout_other_cost, "field 'layoutOtherCost'", LinearLayout.class);
    viewOtherCost = view;
    // The listener captures the constructor's target parameter, not the field, so clearing the
    // field in unbind does not release the fragment; removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOtherCost();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_desc, "field 'layoutRoomDesc' and method 'clickRoomDesc'");
    target.layoutRoomDesc = Utils.castView(view, R.id.layout_room_desc, "field 'layoutRoomDesc'", LinearLayout.class);
    viewRoomDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoomDesc();
      }
    });
    target.txtRoomDesc = Utils.findRequiredViewAsType(source, R.id.txt_room_desc, "field 'txtRoomDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_room_advertisement, "field 'layoutRoomAdvertisement' and method 'clickAdvertisement'");
    target.layoutRoomAdvertisement = Utils.castView(view, R.id.layout_room_advertisement, "field 'layoutRoomAdvertisement'", LinearLayout.class);
    viewRoomAdvertisement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdvertisement();
      }
    });
    target.txtRoomAdvertisement = Utils.findRequiredViewAsType(source, R.id.txt_room_advertisement, "field 'txtRoomAdvertisement'", TextView.class);
    // From here on the views only route clicks and the fragment gets no field for them, so this
    // binding holds their only reference.
    view = Utils.findRequiredView(source, R.id.layout_floor_count, "method 'clickFloor'");
    viewFloorCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFloor();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_allocation, "method 'clickRoomAllocation'");
    viewRoomAllocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoomAllocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_income_rent_day, "method 'clickIncomeRentDay'");
    viewIncomeRentDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIncomeRentDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prompt, "method 'clickPrompt'");
    viewPrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPrompt();
      }
    });
  }

  @Override
  public void unbind() {
    FlatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind call fail at once, before it touches views
    // that were already released.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy while the
    // fragment instance itself lives on.
    target.txtRoomNum = null;
    target.txtRoomInfoEdit = null;
    target.txtRoomFloor = null;
    target.txtRoomAllocation = null;
    target.editBookMoney = null;
    target.txtIncomeRentDay = null;
    target.txtPayType = null;
    target.editRentMoney = null;
    target.editDeposit = null;
    target.listOtherCost = null;
    target.layoutOtherCost = null;
    target.layoutRoomDesc = null;
    target.txtRoomDesc = null;
    target.layoutRoomAdvertisement = null;
    target.txtRoomAdvertisement = null;

    // Each listener is detached before its reference is dropped; otherwise the view would still
    // hold a listener that calls into the fragment.
    viewOtherCost.setOnClickListener(null);
    viewOtherCost = null;
    viewRoomDesc.setOnClickListener(null);
    viewRoomDesc = null;
    viewRoomAdvertisement.setOnClickListener(null);
    viewRoomAdvertisement = null;
    viewFloorCount.setOnClickListener(null);
    viewFloorCount = null;
    viewRoomAllocation.setOnClickListener(null);
    viewRoomAllocation = null;
    viewIncomeRentDay.setOnClickListener(null);
    viewIncomeRentDay = null;
    viewPrompt.setOnClickListener(null);
    viewPrompt = null;
  }
}
