/*
 * Shows a drop-down filter panel for vacant-room searches, edits a ReqFindVacantRoomList and hands
 * it to an OnConfirmListener. Construction inflates the layout, binds the views, builds six
 * room-type buttons and wires the room-type group and the price bar. setFilter then loads a
 * request into the widgets. It has to run before any interaction, because the check, price and
 * click handlers write into the filter field. Room type, price and bizType reach the filter as
 * they change, while community, district and room number are copied only on confirm.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.FlowRadioGroup;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.common.utils.DensityUtils;
import com.oblabex.partner.common.utils.EditTextUtils;
import com.oblabex.partner.common.utils.GsonUtils;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.model.room.KeyAndValue;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;
import com.oblabex.partner.widget.rangebar.RangeBar;

import java.util.List;

public class FindEmptyRoomsFilterPopupWindow extends PopupWindow implements View.OnClickListener, RangeBar.OnRangeBarChangeListener {
    @BindView(R.id.layout_flat_tag)
    LinearLayout layoutFlatTag;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_entire)
    RadioButton rbEntire;
    @BindView(R.id.rb_share)
    RadioButton rbShare;
    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;
    @BindView(R.id.sf_district)
    SpinnerForm sfDistrict;
    @BindView(R.id.et_flat_room_num)
    EditText etFlatRoomNum;
    @BindView(R.id.rdoRoomTypeGroup)
    FlowRadioGroup rdoRoomTypeGroup;
    @BindView(R.id.rangebar)
    RangeBar rangebar;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    private Context context;
    private int animationStyle;
    private View contentView;
    /**
     * The request being edited. setFilter sets it, and confirm hands this same object to the
     * listener, so the caller and the popup share it.
     */
    private ReqFindVacantRoomList filter;
    private List<KeyAndValue> communities;
    private List<KeyAndValue> districts;
    /**
     * Labels in button order. Each button's tag is its index, and bedroomCount stores that index,
     * so 0 means 全部.
     */
    private final String[] roomTypeLabels = {"全部", "一室", "二室", "三室", "四室", "更大户型"};
    private OnConfirmListener listener;

    /**
     * An animationStyle of 0 keeps the PopupWindow's default animation, because initPopup applies
     * only a non-zero style.
     */
    public FindEmptyRoomsFilterPopupWindow(Context context, int width, int height, OnDismissListener listener, int animationStyle) {
        this.context = context;
        this.animationStyle = animationStyle;
        initPopup(width, height, listener);
    }

    public FindEmptyRoomsFilterPopupWindow(Context context, int width, int height, OnDismissListener listener) {
        this(context, width, height, listener, 0);
    }

    private void initPopup(int width, int height, OnDismissListener listener) {
        contentView = View.inflate(context, R.layout.popup_find_empty_rooms_filter, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);


        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        // A background drawable, here fully transparent, lets a focusable PopupWindow close on
        // outside touches and on the back key on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(listener);

        for (int i = 0; i < roomTypeLabels.length; i++) {
            RadioButton item = createRoomTypeButton(i, roomTypeLabels[i]);
            rdoRoomTypeGroup.addView(item);
        }

        rdoRoomTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // The checked button's Integer tag, which is its index, becomes bedroomCount. For
                // example, checking 二室 stores 2. filter is dereferenced here, so setFilter has to
                // have run first.
                RadioButton checkedItem = (RadioButton) contentView.findViewById(checkedId);
                filter.bedroomCount = (Integer) checkedItem.getTag();
            }
        });
        // Places the thumbs at the first and last tick positions, 0 and getTickCount() - 1.
        rangebar.setRange(0, rangebar.getTickCount() - 1);
        rangebar.setOnRangeBarChangeListener(this);
    }

    /**
     * priceBegin comes from the left thumb's label. priceEnd takes the right thumb's label, except
     * on the last tick, where it becomes 0. With 10 ticks, right index 9 gives 0 and index 5 gives
     * that tick's value. Integer.valueOf throws NumberFormatException, so thumb labels must be
     * plain integers.
     */
    @Override
    public void onRangeBarChanged(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex, String leftThumbValue, String rightThumbValue) {
        filter.priceBegin = Integer.valueOf(leftThumbValue);
        if (rightThumbIndex == rangeBar.getTickCount() - 1) { //是否最右端
            filter.priceEnd = 0;
        } else {
            filter.priceEnd = Integer.valueOf(rightThumbValue);
        }
    }

    /**
     * A transparent button drawable hides the radio circle, so the selector background and the
     * color list show the checked state. Sizes are given in dp: at density 2, the 5dp margins
     * become 10px.
     */
    private RadioButton createRoomTypeButton(int index, String label) {
        int margins = DensityUtils.dp2px(context, 5);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams
                .WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = margins;
        layoutParams.rightMargin = margins;
        RadioButton button = new RadioButton(context);
        button.setButtonDrawable(new ColorDrawable(0));
        button.setLayoutParams(layoutParams);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.selector_keyword);
        button.setMinHeight(DensityUtils.dp2px(context, 35));
        button.setMinWidth(DensityUtils.dp2px(context, 100));
        button.setPadding(margins, margins, margins, margins);
        button.setText(label);
        button.setTextColor(context.getResources().getColorStateList(R.color.filter_textcolor));
        button.setTag(index);
        return button;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Places the popup half a dp below the anchor. Both branches show at x 0 with this y
        // offset, the second one through VdsAgent.
        int yOff = DensityUtils.dp2px(context, 0.5f);
        if (!(this instanceof PopupWindow)) {
            showAsDropDown(anchor, 0, yOff);
        } else {
            VdsAgent.showAsDropDown((PopupWindow) this, anchor, 0, yOff);
        }
    }

    /**
     * A null request is replaced by a fresh one. The bizType row is shown only when flatTag is 1,
     * and then bizType -1, 3 or 2 checks all, entire or share. For any other flatTag the row is
     * hidden, all is checked and bizType is set to null.
     */
    public void setFilter(ReqFindVacantRoomList filter, List<KeyAndValue> communities, List<KeyAndValue> districts) {
        if (filter == null) {
            filter = new ReqFindVacantRoomList();
        }
        if (filter.flatTag == 1) {
            layoutFlatTag.setVisibility(View.VISIBLE);
            if (filter.bizType != null) {
                switch (filter.bizType) {
                    case -1:
                        rbAll.setChecked(true);
                        break;
                    case 3:
                        rbEntire.setChecked(true);
                        break;
                    case 2:
                        rbShare.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        } else {
            rbAll.setChecked(true);
            filter.bizType = null;
            layoutFlatTag.setVisibility(View.GONE);
        }
        this.filter = filter;
        this.communities = communities;
        this.districts = districts;

        // Both spinners start at key "-1" with 全部, so restoreSelection only overrides them when a
        // stored id matches.
        sfCommunity.setItem(String.valueOf("-1"), "全部");
        sfDistrict.setItem(String.valueOf("-1"), "全部");

        if (this.filter == null) {
            this.filter = new ReqFindVacantRoomList();
        } else {
            restoreSelection();
        }

        // bedroomCount doubles as the child index, so it has to lie in 0 to 5 for getChildAt to
        // return a button. Checking that button lets the group listener write the same value back.
        RadioButton checkedButton = (RadioButton) rdoRoomTypeGroup.getChildAt(this.filter.bedroomCount);
        checkedButton.setChecked(true);
    }

    /**
     * Each stored id is matched by comparing every key with String.valueOf of the id. An id with
     * no match, or a null list, leaves the spinner on 全部. The room number is restored only when it
     * is non-empty.
     */
    private void restoreSelection() {
        if (filter.communityId != null) {
            if (communities != null) {
                for (KeyAndValue item : communities) {
                    if (item.key.equals(String.valueOf(filter.communityId))) {
                        sfCommunity.setItem(item.key, item.value);
                        break;
                    }
                }
            }
        } else {
            sfCommunity.setItem(String.valueOf("-1"), "全部");
        }

        if (filter.districtId != null) {
            if (districts != null) {
                for (KeyAndValue item : districts) {
                    if (item.key.equals(String.valueOf(filter.districtId))) {
                        sfDistrict.setItem(item.key, item.value);
                        break;
                    }
                }
            }
        } else {
            sfDistrict.setItem(String.valueOf("-1"), "全部");
        }

        if (!TextUtils.isEmpty(filter.flatRoomNum)) {
            etFlatRoomNum.setText(filter.flatRoomNum);
        }
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.sf_community, R.id.btn_reset, R.id.rb_all, R.id.rb_entire, R.id.rb_share, R.id.sf_district})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // A null key leaves the filter's previous id in place. The "-1" default key is
                // non-null and is copied like any other key.
                if (sfCommunity != null && sfCommunity.getItemKey() != null) {
                    filter.communityId = sfCommunity.getItemKey();
                }
                if (sfDistrict != null && sfDistrict.getItemKey() != null) {
                    filter.districtId = sfDistrict.getItemKey();
                }
                filter.flatRoomNum = EditTextUtils.getText(etFlatRoomNum);
                // setListener has to be called before confirm is pressed.
                listener.onConfirm(filter);
                break;
            case R.id.sf_community:
                if (communities != null) {
                    showCommunityPicker(communities);
                }
                break;
            case R.id.btn_reset:
                // These programmatic checks don't go through onClick, so bizType is written here
                // directly and the room-type group listener writes bedroomCount. Spinner and
                // room-number values reach filter only on confirm.
                rbAll.setChecked(true);
                // A null bizType, which setFilter leaves whenever flatTag is not 1, stays null, so
                // reset never adds one.
                if (filter.bizType != null) {
                    filter.bizType = -1;
                }
                rbEntire.setChecked(false);
                rbShare.setChecked(false);
                sfDistrict.setItem(String.valueOf("-1"), "全部");
                sfCommunity.setItem(String.valueOf("-1"), "全部");
                etFlatRoomNum.setText(null);
                RadioButton channelButton = (RadioButton) rdoRoomTypeGroup.getChildAt(0);
                channelButton.setChecked(true);
                // Spreads the thumbs from 0 up to the bar's last tick value.
                rangebar.setRangeByValue(0.0F, rangebar.getTickEnd());
                break;
            // Only user clicks reach these cases. They map all, entire and share to bizType -1, 3
            // and 2, the same codes that setFilter reads.
            case R.id.rb_all:
                filter.bizType = -1;
                break;
            case R.id.rb_entire:
                filter.bizType = 3;
                break;
            case R.id.rb_share:
                filter.bizType = 2;
                break;
            case R.id.sf_district:
                if (districts != null) {
                    showDistrictPicker(districts);
                }
                break;
        }
    }

    /**
     * The list is serialized with Gson, and the picker shows each entry's "value" field. The
     * picked position indexes back into the same list, so the picker's order must match the list's
     * order. An empty or null list shows nothing.
     */
    private void showDistrictPicker(final List<KeyAndValue> districts) {
        if (districts != null && districts.size() > 0) {
            ListPickerDialog<KeyAndValue> picker = new ListPickerDialog<>(context, "区域选择", GsonUtils.getGson().toJson(districts), "value", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object selectedItem) {
                    sfDistrict.setItem(districts.get(position).key, districts.get(position).value);
                }
            });
            picker.show();
        }
    }

    /**
     * Works the same way as the district picker, but for communities. Because it is public,
     * callers outside the popup can also open it.
     */
    public void showCommunityPicker(final List<KeyAndValue> communities) {
        if (communities != null && communities.size() > 0) {
            ListPickerDialog<KeyAndValue> communityPicker = new ListPickerDialog<>(context, "小区/公寓选择", GsonUtils.getGson().toJson(communities), "value", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object selectedItem) {
                    sfCommunity.setItem(communities.get(position).key, communities.get(position).value);
                }
            });
            communityPicker.show();
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(ReqFindVacantRoomList filter);
    }
}
