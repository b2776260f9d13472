/*
 * Lets the user toggle a list of room configuration items and hands the list back. The list
 * arrives as the "room_config" extra, and an entry shows as checked when its val is above zero. On
 * confirm, collectChecked writes 1 or 0 back into entries with the same key, and the whole list
 * returns as "room_config" with RESULT_OK. Leaving without confirming sets no result data.
 */
package com.oblabex.partner.business.room.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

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

/**
 * 房源房型配置
 */
public class RoomConfigActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ipf_items)
    ItemsPickerForm ipfItems;

    /**
     * This one list is edited in place and returned; it is null when the extra is missing.
     */
    ArrayList<RoomConfig> roomConfigs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_config);
        ButterKnife.bind(this);
        setupToolbar("房源配置", toolbar);
        Intent intent = this.getIntent();
        roomConfigs = (ArrayList<RoomConfig>) intent.getSerializableExtra("room_config");
        fillItems();
    }

    /**
     * The click is wired through the binding class, which forwards btn_sure taps to this method.
     */
    @OnClick(R.id.btn_sure)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                collectChecked();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("room_config", roomConfigs);
                intent.putExtras(bundle);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
                break;
        }
    }

    void fillItems() {
        // A null or empty list leaves the picker without data.
        if (roomConfigs != null && roomConfigs.size() > 0) {
            List<ItemVo> data = new ArrayList<>();
            for (RoomConfig cfg : roomConfigs) {
                ItemVo item = new ItemVo();
                item.itemValue = cfg.key;
                item.itemName = cfg.name;
                // Any positive val shows as checked, so a val of 2 comes back as 1 after
                // confirming.
                item.isChecked = cfg.val > 0;
                data.add(item);
            }
            ipfItems.setData(data);
        }
    }

    void collectChecked() {
        // Matches picker items to configs by key with TextUtils.equals, which also treats two null
        // keys as equal. Every config sharing a key gets the item's state, and unchecked items set
        // val to 0.
        List<ItemVo> items = ipfItems.getData();
        if (items != null && items.size() > 0) {
            for (ItemVo vo : items) {
                for (RoomConfig roomConfig : roomConfigs) {
                    if (TextUtils.equals(vo.itemValue, roomConfig.key)) {
                        roomConfig.val = vo.isChecked ? 1 : 0;
                    }
                }
            }
        }
    }
}
