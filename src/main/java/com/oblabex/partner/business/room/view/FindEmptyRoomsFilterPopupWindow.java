/*
 * A drop-down filter panel for the vacant-room search that edits one ReqFindVacantRoomList and
 * hands it to a FilterListener on confirm. The constructor inflates the layout, binds the views,
 * and adds six bedroom radio buttons tagged with their index. It also opens the price range bar to
 * its full span. Control listeners write straight into the filter field, which only setFilterData
 * assigns, so that must be called before the panel is used. setFilterData also shows or hides the
 * business-type row and restores earlier selections. Confirm copies the spinner keys and room
 * number into the filter, and reset puts every control back to "all".
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.graphics.Color;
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

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.EditTextUtil;
import com.garmetor.partner.util.GsonUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.widget.FlowRadioGroup;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.model.room.KeyAndValue;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;
import com.oblabex.partner.widget.rangebar.RangeBar;

import java.util.List;

/**
 * Description: 找空房筛选框
 */
public class FindEmptyRoomsFilterPopupWindow extends PopupWindow implements View.OnClickListener, RangeBar.OnRangeBarChangeListener {

    /**
     * Receives the same filter object the panel edited, which is also the object passed to
     * setFilterData when that was non-null.
     */
    public interface FilterListener {
        void onFilter(ReqFindVacantRoomList data);
    }

    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;
    @BindView(R.id.sf_district)
    SpinnerForm sfDistrict;
    @BindView(R.id.et_flat_room_num)
    EditText etFlatRoomNum;

    @BindView(R.id.rdoRoomTypeGroup)
    FlowRadioGroup rdoRoomTypeGroup;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_reset)
    Button btnReset;

    @BindView(R.id.rangebar)
    RangeBar rangebar;

    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_entire)
    RadioButton rbEntire;
    @BindView(R.id.rb_share)
    RadioButton rbShare;

    @BindView(R.id.layout_flat_tag)
    LinearLayout layoutFlatTag;

    /**
     * The array index is the bedroomCount value: index 0 "全部" is 0, "三室" is 3, and "更大户型" is 5.
     */
    private final String[] roomTypes = {"全部", "一室", "二室", "三室", "四室", "更大户型"};

    private Context context;
    private View contentView;
    /**
     * 0 means no custom animation, and the window keeps its default.
     */
    private int animationStyle;

    private ReqFindVacantRoomList filter;
    private List<KeyAndValue> communities;
    private List<KeyAndValue> districts;

    private FilterListener listener;

    /**
     * Uses animationStyle 0, so initPopup leaves the animation unchanged.
     */
    public FindEmptyRoomsFilterPopupWindow(Context context, int width, int height, OnDismissListener onDismissListener) {
        this(context, width, height, onDismissListener, 0);
    }

    public FindEmptyRoomsFilterPopupWindow(Context context, int width, int height, OnDismissListener onDismissListener, int animationStyle) {
        this.context = context;
        this.animationStyle = animationStyle;
        initPopup(width, height, onDismissListener);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Drops the panel 0.5 dp below the anchor with no horizontal offset.
        showAsDropDown(anchor, 0, DensityUtil.dpToPx(context, 0.5f));
    }

    /**
     * The transparent button drawable hides the radio circle, so the selector background alone
     * shows the checked state; the tag carries the index the check listener reads.
     */
    private RadioButton createRadioButton(int index, String text) {
        int padding = DensityUtil.dpToPx(context, 5);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.topMargin = padding;
        lp.rightMargin = padding;

        RadioButton radioButton = new RadioButton(context);
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioButton.setLayoutParams(lp);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setBackgroundResource(R.drawable.selector_keyword);
        radioButton.setMinHeight(DensityUtil.dpToPx(context, 35));
        radioButton.setMinWidth(DensityUtil.dpToPx(context, 100));
        radioButton.setPadding(padding, padding, padding, padding);
        radioButton.setText(text);
        radioButton.setTextColor(context.getResources().getColorStateList(
                R.color.filter_textcolor));
        radioButton.setTag(index);
        return radioButton;
    }

    private void initPopup(int width, int height, OnDismissListener onDismissListener) {
        //设置contentView
        contentView = View.inflate(context, R.layout.popup_find_empty_rooms_filter, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }

        //设置宽度
        setWidth(width);
        //设置高度
        setHeight(height);

        //设置外部和点击返回键可点击
        setFocusable(true);

        //设置一个透明的背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置消失监听
        setOnDismissListener(onDismissListener);

        // Buttons are added in array order, so child position equals tag equals bedroomCount,
        // which setFilterData and reset rely on.
        for (int i = 0; i < roomTypes.length; i++) {
            rdoRoomTypeGroup.addView(createRadioButton(i, roomTypes[i]));
        }

        rdoRoomTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button by id inside the content view and unboxes its Integer
                // tag; checking "二室" sets bedroomCount to 2.
                View radioButton = contentView.findViewById(checkedId);
                filter.bedroomCount = (Integer) radioButton.getTag();
            }
        });

        // Puts the pins on the first and last ticks so the whole price range starts selected.
        rangebar.setRangePinsByIndex(0, rangebar.getTickCount() - 1);
        rangebar.setOnRangeBarChangeListener(this);
    }

    public void showCommunityPicker(final List<KeyAndValue> communities) {
        // A null or empty list shows no dialog.
        if (communities == null || communities.size() <= 0) {
            return;
        }

        // The list goes to the dialog as JSON shown by its "value" field; the picked position
        // indexes the original list, so key and label stay paired.
        new ListPickerDialog<>(context, "小区/公寓选择",
                GsonUtil.getGson().toJson(communities), "value", new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int position, Object selectItem) {
                // Only the spinner changes here; the filter gets the key when confirm is pressed.
                sfCommunity.setItem(communities.get(position).key, communities.get(position).value);
            }
        }).show();
    }

    private void showDistrictPicker(final List<KeyAndValue> districts) {
        if (districts == null || districts.size() <= 0) {
            return;
        }

        new ListPickerDialog<>(context, "区域选择",
                GsonUtil.getGson().toJson(districts), "value", new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int position, Object selectItem) {
                sfDistrict.setItem(districts.get(position).key, districts.get(position).value);
            }
        }).show();
    }

    @Override
    @OnClick({R.id.sf_community, R.id.sf_district, R.id.btn_confirm, R.id.btn_reset,
            R.id.rb_all, R.id.rb_share, R.id.rb_entire})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sf_community:
                if (communities != null) {
                    showCommunityPicker(communities);
                }
                break;
            case R.id.sf_district:
                if (districts != null) {
                    showDistrictPicker(districts);
                }
                break;
            case R.id.btn_confirm:
                // Only a non-null spinner key replaces the filter's id, so a null key keeps the
                // earlier value.
                if (sfCommunity != null && sfCommunity.getItemKey() != null) {
                    filter.communityId = sfCommunity.getItemKey();
                }
                if (sfDistrict != null && sfDistrict.getItemKey() != null) {
                    filter.districtId = sfDistrict.getItemKey();
                }
                // Always overwrites the room number, including with empty text.
                filter.flatRoomNum = EditTextUtil.getText(etFlatRoomNum);

                // Passes the edited filter to the listener set by setFilterListener; the panel
                // does not dismiss itself here.
                listener.onFilter(filter);
                break;
            case R.id.btn_reset:
                // Puts every control back to its all state; "-1" is the key used for all. Checking
                // in code skips onClick, so a shown business type is set back to all here.
                rbAll.setChecked(true);
                if (filter.bizType != null) {
                    filter.bizType = -1;
                }
                rbEntire.setChecked(false);
                rbShare.setChecked(false);
                sfDistrict.setItem(String.valueOf(-1), "全部");
                sfCommunity.setItem(String.valueOf(-1), "全部");
                etFlatRoomNum.setText(null);
                ((RadioButton) rdoRoomTypeGroup.getChildAt(0)).setChecked(true);
                // Sets the pins by value, from 0 to the last tick's value, rather than by index as
                // in initPopup.
                rangebar.setRangePinsByValue(0, rangebar.getTickEnd());
                break;
            case R.id.rb_all:
                // The codes -1, 2 and 3 are the same ones setFilterData maps back to the all,
                // share and entire buttons.
                filter.bizType = -1;
                break;
            case R.id.rb_share:
                filter.bizType = 2;
                break;
            case R.id.rb_entire:
                filter.bizType = 3;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        // The left pin's label is parsed as the start price. A right pin on the last tick stores 0
        // instead of its label: with 11 ticks, index 10 gives 0 and index 7 gives its parsed
        // value.
        filter.priceBegin = Integer.valueOf(leftPinValue);
        if (rightPinIndex == rangeBar.getTickCount() - 1) {
            filter.priceEnd = 0;
        } else {
            filter.priceEnd = Integer.valueOf(rightPinValue);
        }
    }

    public void setFilterData(ReqFindVacantRoomList filter, List<KeyAndValue> communities, List<KeyAndValue> districts) {
        // With flatTag 1 the business-type row is shown and bizType -1, 2 or 3 checks its button;
        // any other value leaves the buttons as they are. Otherwise the row is hidden, "all" is
        // checked and bizType is set to null.
        if (filter != null && filter.flatTag == 1) {
            layoutFlatTag.setVisibility(View.VISIBLE);
            if (filter.bizType != null) {
                switch (filter.bizType) {
                    case -1:
                        rbAll.setChecked(true);
                        break;
                    case 2:
                        rbShare.setChecked(true);
                        break;
                    case 3:
                        rbEntire.setChecked(true);
                        break;
                }
            }
        } else {
            rbAll.setChecked(true);
            if (filter != null) {
                filter.bizType = null;
            }
            layoutFlatTag.setVisibility(View.GONE);
        }
        // The caller's object is kept, not copied, so later edits change the caller's filter too.
        this.filter = filter;
        this.communities = communities;
        this.districts = districts;
        // Both spinners start at "all", so an id missing from its list still shows "all" after
        // restore.
        sfCommunity.setItem(String.valueOf(-1), "全部");
        sfDistrict.setItem(String.valueOf(-1), "全部");

        // With no filter, a fresh request is made and nothing is restored.
        if (this.filter == null) {
            this.filter = new ReqFindVacantRoomList();
        } else {
            restoreSelections();
        }

        // bedroomCount is used as a child index, so it must be 0 to 5 to name one of the six
        // buttons.
        View bedroomButton = rdoRoomTypeGroup.getChildAt(this.filter.bedroomCount);
        ((RadioButton) bedroomButton).setChecked(true);
    }

    // 还原选项
    private void restoreSelections() {
        // Keys are compared as strings, so the id matches whether it is stored as a number or as
        // text; with no match the spinner keeps "all".
        if (filter.communityId != null) {
            if (communities != null) {
                for (KeyAndValue k : communities) {
                    if (k.key.equals(String.valueOf(filter.communityId))) {
                        sfCommunity.setItem(k.key, k.value);
                        break;
                    }
                }
            }
        } else {
            //全部
            sfCommunity.setItem(String.valueOf(-1), "全部");
        }

        if (filter.districtId != null) {
            if (districts != null) {
                for (KeyAndValue k : districts) {
                    if (k.key.equals(String.valueOf(filter.districtId))) {
                        sfDistrict.setItem(k.key, k.value);
                        break;
                    }
                }
            }
        } else {
            sfDistrict.setItem(String.valueOf(-1), "全部");
        }

        // Empty or null text leaves the field as it is.
        if (!TextUtils.isEmpty(filter.flatRoomNum)) {
            etFlatRoomNum.setText(filter.flatRoomNum);
        }
    }

    /**
     * Should be set before confirm is pressed, because confirm calls the listener without a null
     * check.
     */
    public void setFilterListener(FilterListener listener) {
        this.listener = listener;
    }
}
