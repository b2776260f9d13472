/*
 * Connects a SeperateRoomFragment to its layout. The constructor finds each required view id in
 * source and assigns the view to the fragment's field. For fourteen layouts plus the prompt text
 * it also installs a debouncing click listener that forwards to one of the fragment's click
 * methods, and it keeps its own reference to each of those clickable views. unbind must follow the
 * constructor exactly once: it clears every fragment field the constructor set, then uses the
 * private references to remove the listeners, and it throws if the bindings were already cleared.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SeperateRoomFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads and clears it first, so a null here
   * marks the bindings as already released.
   */
  private SeperateRoomFragment target;

  /**
   * Each of these private references points at the same view object stored in the matching
   * fragment field, or at a view that has no field. unbind nulls the fragment fields before it
   * detaches listeners, so these copies are what still reach the clickable views.
   */
  private View viewLayoutOtherCost;

  private View viewLayoutRoomDesc;

  private View viewLayoutRoomFace;

  private View viewLayoutRoomResource;

  private View viewLayoutGetMoneyDay;

  private View viewLayoutPayType;

  private View viewLayoutHouseLayout;

  private View viewLayoutHouseFloor;

  private View viewLayoutRoomType;

  private View viewLayoutRoomLayoutType;

  private View viewLayoutRoomFloor;

  private View viewLayoutSelectHouseType;

  private View viewLayoutPublicAllocation;

  private View viewLayoutRoomAdvertisement;

  /**
   * The prompt view has a click method but no fragment field, so this is the only reference
   * through which its listener can later be removed.
   */
  private View viewTvPrompt;

  /**
   * source must be the inflated root that contains every id used here. An absent id or a view of
   * the wrong class throws, leaving the fields and listeners assigned before the failure still in
   * place.
   */
  public SeperateRoomFragment_ViewBinding(final SeperateRoomFragment target, View source) {
    this.target = target;

    // A reused scratch variable: each click binding looks up its view here once, then casts it
    // into a fragment field and stores it for unbind.
    View view;
    // Plain field bindings. The third argument is only the description used in the exception
    // message when the lookup fails.
    target.txtRoomNum = Utils.findRequiredViewAsType(source, R.id.txt_room_num, "field 'txtRoomNum'", TextView.class);
    target.txtRoomType = Utils.findRequiredViewAsType(source, R.id.txt_room_type, "field 'txtRoomType'", TextView.class);
    target.txtRoomLayoutType = Utils.findRequiredViewAsType(source, R.id.txt_room_layout_type, "field 'txtRoomLayoutType'", TextView.class);
    target.txtRoomFloor = Utils.findRequiredViewAsType(source, R.id.txt_room_floor, "field 'txtRoomFloor'", TextView.class);
    target.editRoomAreaZz = Utils.findRequiredViewAsType(source, R.id.edit_room_area_zz, "field 'editRoomAreaZz'", EditText.class);
    target.layoutZz = Utils.findRequiredViewAsType(source, R.id.layout_zz, "field 'layoutZz'", LinearLayout.class);
    target.editRoomName = Utils.findRequiredViewAsType(source, R.id.edit_room_name, "field 'editRoomName'", EditText.class);
    target.editRoomAreaHz = Utils.findRequiredViewAsType(source, R.id.edit_room_area_hz, "field 'editRoomAreaHz'", EditText.class);
    target.txtRoomFace = Utils.findRequiredViewAsType(source, R.id.txt_room_face, "field 'txtRoomFace'", TextView.class);
    target.layoutHz = Utils.findRequiredViewAsType(source, R.id.layout_hz, "field 'layoutHz'", LinearLayout.class);
    target.txtRoomAllocation = Utils.findRequiredViewAsType(source, R.id.txt_room_allocation, "field 'txtRoomAllocation'", TextView.class);
    target.editBookMoney = Utils.findRequiredViewAsType(source, R.id.edit_book_money, "field 'editBookMoney'", EditText.class);
    target.txtGetmoneyDay = Utils.findRequiredViewAsType(source, R.id.txt_getmoney_day, "field 'txtGetmoneyDay'", TextView.class);
    target.editRentMoney = Utils.findRequiredViewAsType(source, R.id.edit_rent_money, "field 'editRentMoney'", EditText.class);
    target.editDeposit = Utils.findRequiredViewAsType(source, R.id.edit_deposit, "field 'editDeposit'", EditText.class);
    target.listOtherCost = Utils.findRequiredViewAsType(source, R.id.list_other_cost, "field 'listOtherCost'", LinearLayout.class);
    // For a view bound both as a field and to a method, findRequiredView fetches it once and
    // castView checks its class. The field and the listener therefore refer to one instance, and
    // the message names both uses.
    view = Utils.findRequiredView(source, R.id.layout_other_cost, "field 'layoutOtherCost' and method 'clickOtherCost'");
    target.layoutOtherCost = Utils.castView(view, R.id.layout_other_cost, "field 'layoutOtherCost'", LinearLayout.class);
    viewLayoutOtherCost = view;
    // The anonymous listener captures the constructor's final target parameter, not this.target.
    // Clearing this.target in unbind does not release the fragment; removing the listener does.
    // The debouncing base class suppresses rapid repeat clicks, so a double tap does not run
    // clickOtherCost twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOtherCost();
      }
    });
    // The field type here is LinearLayout, so a layout that declares layout_room_desc as another
    // kind of view would throw at castView.
    view = Utils.findRequiredView(source, R.id.layout_room_desc, "field 'layoutRoomDesc' and method 'clickRoomDesc'");
    target.layoutRoomDesc = Utils.castView(view, R.id.layout_room_desc, "field 'layoutRoomDesc'", LinearLayout.class);
    viewLayoutRoomDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoomDesc();
      }
    });
    target.txtHouseType = Utils.findRequiredViewAsType(source, R.id.txt_house_type, "field 'txtHouseType'", TextView.class);
    target.txtHouseLayoutType = Utils.findRequiredViewAsType(source, R.id.txt_house_layout_type, "field 'txtHouseLayoutType'", TextView.class);
    // switch_public_isElevator and switch_isElevator are distinct ids bound to distinct fields.
    // switchIsElevator is resolved later, below the public allocation binding.
    target.switchPublicIsElevator = Utils.findRequiredViewAsType(source, R.id.switch_public_isElevator, "field 'switchPublicIsElevator'", SwitchCompat.class);
    target.txtHouseFloor = Utils.findRequiredViewAsType(source, R.id.txt_house_floor, "field 'txtHouseFloor'", TextView.class);
    target.editHouseArea = Utils.findRequiredViewAsType(source, R.id.edit_house_area, "field 'editHouseArea'", EditText.class);
    target.layoutPublic = Utils.findRequiredViewAsType(source, R.id.layout_public, "field 'layoutPublic'", LinearLayout.class);
    // layoutRoomFace is cast to RelativeLayout, unlike the LinearLayout click targets above. The
    // fragment field's declared type and this class argument must stay in step.
    view = Utils.findRequiredView(source, R.id.layout_room_face, "field 'layoutRoomFace' and method 'clickFaceLayout'");
    target.layoutRoomFace = Utils.castView(view, R.id.layout_room_face, "field 'layoutRoomFace'", RelativeLayout.class);
    viewLayoutRoomFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFaceLayout();
      }
    });
    // clickRoomResource takes no View argument, so the listener ignores v and calls it directly;
    // the same holds for every click binding in this constructor.
    view = Utils.findRequiredView(source, R.id.layout_room_resource, "field 'layoutRoomResource' and method 'clickRoomResource'");
    target.layoutRoomResource = Utils.castView(view, R.id.layout_room_resource, "field 'layoutRoomResource'", LinearLayout.class);
    viewLayoutRoomResource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoomResource();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_get_money_day, "field 'layoutGetMoneyDay' and method 'clickLayoutGetMoneyDay'");
    target.layoutGetMoneyDay = Utils.castView(view, R.id.layout_get_money_day, "field 'layoutGetMoneyDay'", RelativeLayout.class);
    viewLayoutGetMoneyDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLayoutGetMoneyDay();
      }
    });
    // Each lookup searches source independently. Their order only decides which fields are already
    // set if a later lookup throws.
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_type, "field 'layoutPayType' and method 'clickPayType'");
    target.layoutPayType = Utils.castView(view, R.id.layout_pay_type, "field 'layoutPayType'", RelativeLayout.class);
    viewLayoutPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPayType();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_house_layout, "field 'layoutHouseLayout' and method 'clickHouseLayout'");
    target.layoutHouseLayout = Utils.castView(view, R.id.layout_house_layout, "field 'layoutHouseLayout'", RelativeLayout.class);
    viewLayoutHouseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHouseLayout();
      }
    });
    // layout_house_floor calls clickFloor, while layout_room_floor below calls clickRoomFloor.
    // Method names do not follow the id names, so check the string here when renaming.
    view = Utils.findRequiredView(source, R.id.layout_house_floor, "field 'layoutHouseFloor' and method 'clickFloor'");
    target.layoutHouseFloor = Utils.castView(view, R.id.layout_house_floor, "field 'layoutHouseFloor'", RelativeLayout.class);
    viewLayoutHouseFloor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFloor();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_type, "field 'layoutRoomType' and method 'clickRoomType'");
    target.layoutRoomType = Utils.castView(view, R.id.layout_room_type, "field 'layoutRoomType'", RelativeLayout.class);
    viewLayoutRoomType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoomType();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_layout_type, "field 'layoutRoomLayoutType' and method 'clickRoomLayoutType'");
    target.layoutRoomLayoutType = Utils.castView(view, R.id.layout_room_layout_type, "field 'layoutRoomLayoutType'", RelativeLayout.class);
    viewLayoutRoomLayoutType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoomLayoutType();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_floor, "field 'layoutRoomFloor' and method 'clickRoomFloor'");
    target.layoutRoomFloor = Utils.castView(view, R.id.layout_room_floor, "field 'layoutRoomFloor'", RelativeLayout.class);
    viewLayoutRoomFloor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoomFloor();
      }
    });
    // layout_select_house_type maps to clickHouseType and the field layoutSelectHouseType, whereas
    // txtHouseType above is a separate plain field.
    view = Utils.findRequiredView(source, R.id.layout_select_house_type, "field 'layoutSelectHouseType' and method 'clickHouseType'");
    target.layoutSelectHouseType = Utils.castView(view, R.id.layout_select_house_type, "field 'layoutSelectHouseType'", RelativeLayout.class);
    viewLayoutSelectHouseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHouseType();
      }
    });
    target.txtPublicAllocation = Utils.findRequiredViewAsType(source, R.id.txt_public_allocation, "field 'txtPublicAllocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_public_allocation, "field 'layoutPublicAllocation' and method 'clickPublicAllocation'");
    target.layoutPublicAllocation = Utils.castView(view, R.id.layout_public_allocation, "field 'layoutPublicAllocation'", RelativeLayout.class);
    viewLayoutPublicAllocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPublicAllocation();
      }
    });
    target.switchIsElevator = Utils.findRequiredViewAsType(source, R.id.switch_isElevator, "field 'switchIsElevator'", SwitchCompat.class);
    target.txtRoomDesc = Utils.findRequiredViewAsType(source, R.id.txt_room_desc, "field 'txtRoomDesc'", TextView.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
    // llxyzCredit, tvxyzCredit and ivxyzClose get no listener here, so unbind only nulls their
    // fields.
    target.llxyzCredit = Utils.findRequiredViewAsType(source, R.id.ll_xyz_credit, "field 'llxyzCredit'", LinearLayout.class);
    target.tvxyzCredit = Utils.findRequiredViewAsType(source, R.id.tv_xyzCredit, "field 'tvxyzCredit'", TextView.class);
    target.ivxyzClose = Utils.findRequiredViewAsType(source, R.id.iv_xyzClose, "field 'ivxyzClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_room_advertisement, "field 'layoutRoomAdvertisement' and method 'clickAdvertisement'");
    target.layoutRoomAdvertisement = Utils.castView(view, R.id.layout_room_advertisement, "field 'layoutRoomAdvertisement'", LinearLayout.class);
    viewLayoutRoomAdvertisement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdvertisement();
      }
    });
    target.txtRoomAdvertisement = Utils.findRequiredViewAsType(source, R.id.txt_room_advertisement, "field 'txtRoomAdvertisement'", TextView.class);
    // tv_prompt is bound only to clickPrompt, so the description names no field and no castView is
    // done; the view is kept as a plain View.
    view = Utils.findRequiredView(source, R.id.tv_prompt, "method 'clickPrompt'");
    viewTvPrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPrompt();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment fields can still be reached after this.target is nulled
    // two lines below.
    SeperateRoomFragment target = this.target;
    // this.target is cleared before the field resets, so this check trips on any later call
    // instead of letting a double unbind pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views while the fragment itself stays alive.
    // Fragment code that touches these fields after unbind will see null.
    target.txtRoomNum = null;
    target.txtRoomType = null;
    target.txtRoomLayoutType = null;
    target.txtRoomFloor = null;
    target.editRoomAreaZz = null;
    target.layoutZz = null;
    target.editRoomName = null;
    target.editRoomAreaHz = null;
    target.txtRoomFace = null;
    target.layoutHz = null;
    target.txtRoomAllocation = null;
    target.editBookMoney = null;
    target.txtGetmoneyDay = null;
    target.editRentMoney = null;
    target.editDeposit = null;
    target.listOtherCost = null;
    // layoutOtherCost and the other click targets are nulled here on the fragment, but their
    // listeners are removed below through this binding's own references.
    target.layoutOtherCost = null;
    target.layoutRoomDesc = null;
    target.txtHouseType = null;
    target.txtHouseLayoutType = null;
    target.switchPublicIsElevator = null;
    target.txtHouseFloor = null;
    target.editHouseArea = null;
    target.layoutPublic = null;
    target.layoutRoomFace = null;
    target.layoutRoomResource = null;
    target.layoutGetMoneyDay = null;
    target.txtPayType = null;
    target.layoutPayType = null;
    target.layoutHouseLayout = null;
    target.layoutHouseFloor = null;
    target.layoutRoomType = null;
    target.layoutRoomLayoutType = null;
    target.layoutRoomFloor = null;
    target.layoutSelectHouseType = null;
    target.txtPublicAllocation = null;
    target.layoutPublicAllocation = null;
    target.switchIsElevator = null;
    target.txtRoomDesc = null;
    target.layoutDesc = null;
    target.llxyzCredit = null;
    target.tvxyzCredit = null;
    target.ivxyzClose = null;
    target.layoutRoomAdvertisement = null;
    target.txtRoomAdvertisement = null;

    // Detaching each listener breaks the view-to-fragment link held by the listener's captured
    // target. Nulling the private reference afterwards lets this binding release the view too.
    viewLayoutOtherCost.setOnClickListener(null);
    viewLayoutOtherCost = null;
    viewLayoutRoomDesc.setOnClickListener(null);
    viewLayoutRoomDesc = null;
    viewLayoutRoomFace.setOnClickListener(null);
    viewLayoutRoomFace = null;
    viewLayoutRoomResource.setOnClickListener(null);
    viewLayoutRoomResource = null;
    viewLayoutGetMoneyDay.setOnClickListener(null);
    viewLayoutGetMoneyDay = null;
    viewLayoutPayType.setOnClickListener(null);
    viewLayoutPayType = null;
    viewLayoutHouseLayout.setOnClickListener(null);
    viewLayoutHouseLayout = null;
    viewLayoutHouseFloor.setOnClickListener(null);
    viewLayoutHouseFloor = null;
    viewLayoutRoomType.setOnClickListener(null);
    viewLayoutRoomType = null;
    viewLayoutRoomLayoutType.setOnClickListener(null);
    viewLayoutRoomLayoutType = null;
    viewLayoutRoomFloor.setOnClickListener(null);
    viewLayoutRoomFloor = null;
    viewLayoutSelectHouseType.setOnClickListener(null);
    viewLayoutSelectHouseType = null;
    viewLayoutPublicAllocation.setOnClickListener(null);
    viewLayoutPublicAllocation = null;
    viewLayoutRoomAdvertisement.setOnClickListener(null);
    viewLayoutRoomAdvertisement = null;
    // The prompt view is released last, through the only reference to it that this binding holds.
    viewTvPrompt.setOnClickListener(null);
    viewTvPrompt = null;
  }
}
