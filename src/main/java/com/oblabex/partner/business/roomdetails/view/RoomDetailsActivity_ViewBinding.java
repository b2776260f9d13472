/*
 * Connects RoomDetailsActivity to its inflated layout. The constructor looks up every view the
 * activity uses by resource ID, stores each one in the matching activity field, and attaches click
 * handlers that forward to the activity's click methods. The five clickable views are also kept in
 * this object's own fields, because unbind needs them to detach the listeners after it has cleared
 * the activity's fields. Construction needs the layout to already be present under source. unbind
 * may run only once, and after it runs the binding no longer holds the activity.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garmetor.widget.mgactionbuttons.BottomActionButtons;
import com.oblabex.partner.R;

public class RoomDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, and that null is how a second unbind call is
     * detected.
     */
    private RoomDetailsActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener. Each listener is an anonymous
     * class that captures the activity.
     */
    private View viewRoomStatusEdit;

    private View viewEditPhoto;

    private View viewRoomInfoEdit;

    private View viewAddPic;

    private View viewRoomRemarkEdit;

    /**
     * source is the root searched for every ID. Each required lookup throws if the ID is absent or
     * the view is not of the requested class. The quoted description names the field or method in
     * that error, so a layout change that drops an ID fails here at bind time rather than later as
     * a null field.
     */
    public RoomDetailsActivity_ViewBinding(final RoomDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtCheckDesc = Utils.findRequiredViewAsType(source, R.id.txt_check_desc, "field 'txtCheckDesc'", TextView.class);
        target.txtPages = Utils.findRequiredViewAsType(source, R.id.txt_pages, "field 'txtPages'", TextView.class);
        target.layoutHaspic = Utils.findRequiredViewAsType(source, R.id.layout_haspic, "field 'layoutHaspic'", FrameLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.layoutNopic = Utils.findRequiredViewAsType(source, R.id.layout_nopic, "field 'layoutNopic'", FrameLayout.class);
        target.txtRoomInfoEdit = Utils.findRequiredViewAsType(source, R.id.txt_room_info_edit, "field 'txtRoomInfoEdit'", TextView.class);
        target.txtDoorplateNum = Utils.findRequiredViewAsType(source, R.id.txt_doorplate_num, "field 'txtDoorplateNum'", TextView.class);
        target.txtTemplate = Utils.findRequiredViewAsType(source, R.id.txt_template, "field 'txtTemplate'", TextView.class);
        target.layoutTemplate = Utils.findRequiredViewAsType(source, R.id.layout_template, "field 'layoutTemplate'", RelativeLayout.class);
        // Bound as a plain View with no class check, so any widget type under this ID satisfies
        // it; dividerPrice below works the same way.
        target.viewTemplate = Utils.findRequiredView(source, R.id.view_template, "field 'viewTemplate'");
        target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
        target.txtShowPrice = Utils.findRequiredViewAsType(source, R.id.txt_show_price, "field 'txtShowPrice'", TextView.class);
        // For a view that is both a field and a click target, the view is fetched once, cast for
        // the field, and then reused for the listener. The description names both users, so a
        // missing ID reports both of them.
        view = Utils.findRequiredView(source, R.id.layout_room_status_edit, "field 'layoutRoomStatusEdit' and method 'clickRoomStatusEdit'");
        target.layoutRoomStatusEdit = Utils.castView(view, R.id.layout_room_status_edit, "field 'layoutRoomStatusEdit'", RelativeLayout.class);
        viewRoomStatusEdit = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call clickRoomStatusEdit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRoomStatusEdit();
            }
        });
        target.txtRentStatus = Utils.findRequiredViewAsType(source, R.id.txt_rent_status, "field 'txtRentStatus'", TextView.class);
        target.txtRenovate = Utils.findRequiredViewAsType(source, R.id.txt_renovate, "field 'txtRenovate'", TextView.class);
        target.txtShowOrHide = Utils.findRequiredViewAsType(source, R.id.txt_show_or_hide, "field 'txtShowOrHide'", TextView.class);
        target.layoutRoomRemarkEditTxt = Utils.findRequiredViewAsType(source, R.id.layout_room_remark_edit_txt, "field 'layoutRoomRemarkEditTxt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_room_remark_edit, "field 'layoutRoomRemarkEdit' and method 'clickRoomRemarkEdit'");
        target.layoutRoomRemarkEdit = Utils.castView(view, R.id.layout_room_remark_edit, "field 'layoutRoomRemarkEdit'", RelativeLayout.class);
        viewRoomRemarkEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRoomRemarkEdit();
            }
        });
        target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        // btn_edit_photo and btn_addPic both route to clickPhotoEdit, so any change to that method
        // affects both buttons.
        view = Utils.findRequiredView(source, R.id.btn_edit_photo, "field 'btnEditPhoto' and method 'clickPhotoEdit'");
        target.btnEditPhoto = Utils.castView(view, R.id.btn_edit_photo, "field 'btnEditPhoto'", Button.class);
        viewEditPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPhotoEdit();
            }
        });
        target.layoutRoomInfoEditTxt = Utils.findRequiredViewAsType(source, R.id.layout_room_info_edit_txt, "field 'layoutRoomInfoEditTxt'", LinearLayout.class);
        target.layoutRoomStatusEditTxt = Utils.findRequiredViewAsType(source, R.id.layout_room_status_edit_txt, "field 'layoutRoomStatusEditTxt'", LinearLayout.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", Button.class);
        target.txtRoomInfoDesc = Utils.findRequiredViewAsType(source, R.id.txt_room_info_desc, "field 'txtRoomInfoDesc'", TextView.class);
        target.mActionButtons = Utils.findRequiredViewAsType(source, R.id.action_buttons, "field 'mActionButtons'", BottomActionButtons.class);
        target.layoutRentStatusDetails = Utils.findRequiredViewAsType(source, R.id.layout_rent_status_details, "field 'layoutRentStatusDetails'", LinearLayout.class);
        target.bannerRooms = Utils.findRequiredViewAsType(source, R.id.banner_rooms, "field 'bannerRooms'", ConvenientBanner.class);
        target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", FrameLayout.class);
        target.dividerPrice = Utils.findRequiredView(source, R.id.divider_price, "field 'dividerPrice'");
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
        target.layoutPayType = Utils.findRequiredViewAsType(source, R.id.layout_pay_type, "field 'layoutPayType'", RelativeLayout.class);
        target.tvHouseScore = Utils.findRequiredViewAsType(source, R.id.tv_house_score, "field 'tvHouseScore'", TextView.class);

        // layout_room_info_edit has no matching field in the activity. It is looked up only to
        // attach the click handler, and viewRoomInfoEdit is its only reference.
        view = Utils.findRequiredView(source, R.id.layout_room_info_edit, "method 'clickRoomInfoEdit'");
        viewRoomInfoEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRoomInfoEdit();
            }
        });

        // Bound for the click only, like layout_room_info_edit, and it shares clickPhotoEdit with
        // btnEditPhoto.
        view = Utils.findRequiredView(source, R.id.btn_addPic, "method 'clickPhotoEdit'");
        viewAddPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPhotoEdit();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a second call finds
        // null and throws instead of running over an already-cleared activity.
        RoomDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the view hierarchy, so the
        // views are not held for the rest of the activity's life.
        target.title = null;
        target.toolbar = null;
        target.txtCheckDesc = null;
        target.txtPages = null;
        target.layoutHaspic = null;
        target.tvDesc = null;
        target.layoutNopic = null;
        target.txtRoomInfoEdit = null;
        target.txtDoorplateNum = null;
        target.txtTemplate = null;
        target.layoutTemplate = null;
        target.viewTemplate = null;
        target.txtPayType = null;
        target.txtShowPrice = null;
        target.layoutRoomStatusEdit = null;
        target.txtRentStatus = null;
        target.txtRenovate = null;
        target.txtShowOrHide = null;
        target.layoutRoomRemarkEditTxt = null;
        target.layoutRoomRemarkEdit = null;
        target.txtRemark = null;
        target.container = null;
        target.btnEditPhoto = null;
        target.layoutRoomInfoEditTxt = null;
        target.layoutRoomStatusEditTxt = null;
        target.btnMenu = null;
        target.txtRoomInfoDesc = null;
        target.mActionButtons = null;
        target.layoutRentStatusDetails = null;
        target.bannerRooms = null;
        target.layoutBanner = null;
        target.dividerPrice = null;
        target.layoutPrice = null;
        target.layoutPayType = null;
        target.tvHouseScore = null;

        // Listeners are removed before the references are dropped because each one captures
        // target; a view that outlived the binding would otherwise keep the activity reachable.
        viewRoomStatusEdit.setOnClickListener(null);
        viewRoomStatusEdit = null;
        viewRoomRemarkEdit.setOnClickListener(null);
        viewRoomRemarkEdit = null;
        viewEditPhoto.setOnClickListener(null);
        viewEditPhoto = null;
        viewRoomInfoEdit.setOnClickListener(null);
        viewRoomInfoEdit = null;
        viewAddPic.setOnClickListener(null);
        viewAddPic = null;
    }
}
