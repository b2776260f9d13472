/*
 * Lets the user toggle a list of room configuration entries and returns the edited list to the
 * caller. The list arrives as the "room_config" extra and is shown as checkable items in
 * ItemsPickerForm. Each item's value is its config key, which is how states are matched back. On
 * confirm, the checked states are written into the same RoomConfig objects, and the list is
 * returned under the same key with RESULT_OK.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.model.room.RoomConfig;

import java.util.ArrayList;
import java.util.List;

public class RoomConfigActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.ipf_items)
  ItemsPickerForm ipfItems;

  ArrayList<RoomConfig> roomConfigs;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_room_config);
    ButterKnife.bind(this);
    initToolbar("房源配置", toolbar);
    // This cast is unchecked. A missing extra leaves roomConfigs null and the form unfilled.
    roomConfigs = (ArrayList<RoomConfig>) getIntent().getSerializableExtra("room_config");
    populateItems();
  }

  @Override
  @OnClick(R.id.btn_sure)
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_sure:
        // The write-back must come before the list is packed, so the result carries the new
        // states.
        collectCheckedState();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("room_config", roomConfigs);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }

  void populateItems() {
    if (roomConfigs != null && roomConfigs.size() > 0) {
      List<ItemVo> itemVos = new ArrayList<>();
      for (RoomConfig config : roomConfigs) {
        ItemVo vo = new ItemVo();
        vo.itemValue = config.key;
        vo.itemName = config.name;
        // Any positive val shows as checked. A val of 3 left checked comes back as 1.
        vo.isChecked = config.val > 0;
        itemVos.add(vo);
      }
      ipfItems.setData(itemVos);
    }
  }

  void collectCheckedState() {
    List<ItemVo> itemVos = ipfItems.getData();
    if (itemVos != null && itemVos.size() > 0) {
      for (ItemVo vo : itemVos) {
        // Every config whose key equals the item's value is updated, so duplicate keys all get the
        // same state. Items with no match change nothing.
        for (RoomConfig config : roomConfigs) {
          if (TextUtils.equals(vo.itemValue, config.key)) {
            config.val = vo.isChecked ? 1 : 0;
          }
        }
      }
    }
  }
}
