/*
 * Edits a room's door number. init prefills floor, unit and room number from injected extras and
 * caps each field at six characters. save validates the fields into a DoorNumInfo and then starts
 * a DoorNumPresenter with it. A tap on the phone text opens the dialer with the service phone from
 * cached settings.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.business.roomdetails.data.model.DoorNumInfo;
import com.oblabex.partner.roomdetails.contract.PriceEditPresenter;
import com.oblabex.partner.roomdetails.contract.PriceEditView;
import com.oblabex.partner.room.edit.DoorNumPresenter;

@Route("/room/detail/doornum/modify")
public class ModifyDoorNumActivity extends BaseActivity implements PriceEditView {
  /**
   * Set by Router.inject in onCreate, before init reads them.
   */
  int roomId;
  String floor;
  String unit;
  String roomNum;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.edit_floor) EditText editFloor;
  @BindView(R.id.edit_unit) EditText editUnit;
  @BindView(R.id.edit_roomnum) EditText editRoomnum;
  @BindView(R.id.layout_action) LinearLayout layoutAction;
  @BindView(R.id.txt_phone) TextView txtPhone;

  PriceEditPresenter presenter;

  /**
   * Floor is checked before room number, so only the first empty field gets focus and an error,
   * and null is returned; unit may be empty.
   */
  DoorNumInfo buildDoorNumInfo() {
    String f = editFloor.getText().toString();
    String r = editRoomnum.getText().toString();
    String u = editUnit.getText().toString();

    if (TextUtils.isEmpty(f)) {
      editFloor.requestFocus();
      editFloor.setError("请输入再提交");
      return null;
    } else if (TextUtils.isEmpty(r)) {
      editRoomnum.requestFocus();
      editRoomnum.setError("请输入再提交");
      return null;
    }

    DoorNumInfo info = new DoorNumInfo();
    info.roomId = roomId;
    // The floor field's text is sent as building.
    info.building = f;
    info.flatsRoomNum = r;
    info.unit = u;

    return info;
  }

  @Override public void setPresenter(PriceEditPresenter presenter) {
    this.presenter = presenter;
  }

  @OnClick(R.id.txt_phone) void callPhone() {
    // ACTION_DIAL only fills the dialer with the number, so the user still places the call.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + txtPhone.getText()));
    startActivity(intent);
  }

  @Override public void close() {
    onBackPressed();
  }

  @Override public void init() {
    setupToolbar("修改门牌号", toolbar);

    if (!TextUtils.isEmpty(floor)) {
      editFloor.setText(floor);
    }

    if (!TextUtils.isEmpty(unit)) {
      editUnit.setText(unit);
    }

    if (!TextUtils.isEmpty(roomNum)) {
      editRoomnum.setText(roomNum);
    }

    // The filters are set after the prefills, so existing values longer than six characters stay
    // until edited; one filter array is shared by all three fields.
    InputFilter[] filters = new InputFilter[1];
    filters[0] = new InputFilter.LengthFilter(6);
    editFloor.setFilters(filters);
    editUnit.setFilters(filters);
    editRoomnum.setFilters(filters);

    txtPhone.setText(MetadataCache.getSetting().servicePhone);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_doornum);
    ButterKnife.bind(this);

    Router.inject(this);

    init();
  }

  @OnClick(R.id.btn_save) void save() {
    DoorNumInfo info = buildDoorNumInfo();
    if (info == null) return;

    // Each valid tap builds and starts a new presenter; onDestroy releases only the one that
    // setPresenter assigned.
    new DoorNumPresenter(this, info).start();
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    if (presenter != null) {
      presenter.destroy();
    }
  }

  @Override public Context getContext() {
    return this;
  }
}
