/*
 * Holds one room row: title, subtitle, status icon, last and this readings with their dates, and
 * the highlight for whichever field is being edited. Both reading fields use InputType.TYPE_NULL,
 * so the system keyboard stays hidden. The click and touch handlers go through beginEdit, which
 * sets edit state 2 for last value or 3 for this value and then tells the listener.
 * updateEditState paints the backgrounds and writes the mode into the room bean, calling
 * onEditTypeChanged only when the mode differs from the bean's and is non-zero. Because bindRoom
 * passes the bean's own edit type, binding repaints the row without any callback.
 */
package com.oblabex.partner.sdm.reading;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.oblabex.partner.R;
import com.oblabex.partner.sdm.model.bean.ReadingRoomBeanEx;

public class SDMReadingItemView extends RecyclerView.ViewHolder {

    @BindView(R.id.et_house_address_centralized)
    LinearLayout llBodyLayout;//抄表框，保存，房源布局
    @BindView(R.id.tv_link_login_method)
    TextView tvRoomTitle;//房间号
    @BindView(R.id.head_layout)
    TextView tvThisDate;//本期表值抄录时间
    @BindView(R.id.tv_set)
    EditText edtLastValue;//上期表值
    @BindView(com.oblabex.partner.sdm.R.id.btn_cancel)
    EditText edtThisValue;//本期表值
    @BindView(R.id.app_bar_layout)
    TextView tvLastDate;//上期表值抄录时间


    @BindView(R.id.iv_login_method)
    ImageView ivStatus;//上下2角三角形，已抄表，未抄表
    @BindView(com.oblabex.partner.sdm.R.id.tv_path)
    TextView tvRoomSubTitle;//房源描述
    @BindView(R.id.coordinator_layout)
    LinearLayout llLastValue;//产生上期表值选中时候的整个未背景，聚焦
    @BindView(R.id.collapsing_toolbar_layout)
    LinearLayout llThisValue;//产生本期表值选中时候的整个未背景，聚焦
    /**
     * sdm_color_ff001d marks a this value that is below the last value; sdm_color_333333 is the
     * normal text color.
     */
    @BindColor(com.oblabex.partner.sdm.R.color.mdtp_neutral_pressed)
    int sdm_color_ff001d;
    @BindColor(com.oblabex.partner.sdm.R.color.mdtp_date_picker_text_disabled_dark_theme)
    int sdm_color_333333;
    /**
     * The room last bound. updateEditState reads it, so bindRoom must run before any tap is
     * handled.
     */
    private ReadingRoomBeanEx room;
    private ItemListener listener;

    public SDMReadingItemView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // TYPE_NULL stops the soft keyboard from opening on focus; input comes from the fragment's
        // keypad instead.
        edtLastValue.setInputType(InputType.TYPE_NULL);
        edtThisValue.setInputType(InputType.TYPE_NULL);
    }


    public void setListener(ItemListener l) {
        listener = l;
    }

    public ReadingRoomBeanEx getRoom() {
        return room;
    }

    //按下详情按钮，显示详情
    @OnClick(R.id.btn_verify_code)
    void onDetail() {
        if (listener != null) {
            listener.onDetailClick(this);
        }
    }

    //按下上表值显示框
    @OnClick(2131689859)
    void onLastValueClick() {
        beginEdit(edtLastValue);
    }

    //按下本期表值显示框
    @OnClick(2131689861)
    void onThisValueClick() {
        beginEdit(edtThisValue);
    }

    /**
     * updateEditState runs before onEditBegin, so the fragment updates its selection before it
     * shows the keypad with this value.
     */
    private void beginEdit(EditText editText) {
        String value = editText.getText().toString();
        if (editText == edtLastValue) {
            updateEditState(2);
        } else {
            updateEditState(3);
        }
        if (listener != null) {
            listener.onEditBegin(this, value);
        }
    }

    /**
     * Modes follow the room bean's edit type: 0 none, 1 detail, 2 last value, 3 this value. Any
     * other value paints nothing but is still stored.
     */
    private void updateEditState(int mode) {
        switch (mode) {
            case 0:  //没有选中
                llLastValue.setBackgroundResource(com.oblabex.partner.sdm.R.drawable.sdm_bg_input_normal);
                llThisValue.setBackgroundResource(com.oblabex.partner.sdm.R.drawable.sdm_bg_input_normal);
                llBodyLayout.setBackgroundResource(com.oblabex.partner.sdm.R.color.sdm_color_ffffff);
                break;
            case 3: //本期表值选中
                llLastValue.setBackgroundResource(com.oblabex.partner.sdm.R.drawable.sdm_bg_input_normal);
                llThisValue.setBackgroundResource(com.oblabex.partner.sdm.R.drawable.sdm_bg_input_focus);
                llBodyLayout.setBackgroundResource(com.oblabex.partner.sdm.R.color.sdm_color_f2f7ff);
                break;
            case 2: //上期表值选中
                llLastValue.setBackgroundResource(com.oblabex.partner.sdm.R.drawable.sdm_bg_input_focus);
                llThisValue.setBackgroundResource(com.oblabex.partner.sdm.R.drawable.sdm_bg_input_normal);
                llBodyLayout.setBackgroundResource(com.oblabex.partner.sdm.R.color.sdm_color_f2f7ff);
                break;
            case 1: //详情选中
                llLastValue.setBackgroundResource(com.oblabex.partner.sdm.R.drawable.sdm_bg_input_normal);
                llThisValue.setBackgroundResource(com.oblabex.partner.sdm.R.drawable.sdm_bg_input_normal);
                llBodyLayout.setBackgroundResource(com.oblabex.partner.sdm.R.color.sdm_color_f2f7ff);
                break;
            default:
                break;
        }
        //需要把当前状态记录到item里面
        if (mode != room.getEditType()) {
            // Notifying only on a real change, and never for 0, keeps bindRoom, which passes the
            // bean's current mode, from calling back into the fragment.
            room.setEditType(mode);
            if (mode != 0 && listener != null) {
                listener.onEditTypeChanged(this, mode);
            }
        }
    }

    //拦截上期表值和本期表值的touch事件
    @OnTouch({2131689829, 2131689828}) //否则软键盘自动弹出
    protected boolean onTouch(EditText editText, MotionEvent event) {
        // The input type is forced to TYPE_NULL while beginEdit runs and restored afterwards.
        // Returning false lets the EditText still handle the touch itself.
        int inputType = editText.getInputType();
        editText.setInputType(InputType.TYPE_NULL);
        beginEdit(editText);
        editText.setInputType(inputType);
        return false;
    }

    /**
     * Holders are reused, so every view is reset for the new room. The status icon shows one image
     * when status is 1 and the other image for any other value.
     */
    public void bindRoom(ReadingRoomBeanEx room) {
        Log.d("SDMReadingItemView", "bind");
        this.room = room;
        ivStatus.setImageResource(room.getStatus() == 1 ? com.oblabex.partner.sdm.R.drawable.sdm_ic_reading_status2 : com.oblabex.partner.sdm.R.drawable.sdm_ic_reading_status1);
        tvRoomTitle.setText(room.getTitle());//房名
        tvRoomSubTitle.setText(room.getSubTitle());//房名下面，描述文字
        edtLastValue.setText(room.getLastValue());//上期表值
        edtThisValue.setText(room.getThisValue());//本期表值
        // Reset to the normal color first so a reused holder does not keep red from a previous
        // room. The red check needs both values non-empty and compares them as floats; for
        // example, last 120.5 and this 98 turns red.
        edtThisValue.setTextColor(sdm_color_333333);
        //小于上期表值，字体变成红色
        if (!TextUtils.isEmpty(room.getLastValue()) && !TextUtils.isEmpty(room.getThisValue())) {
            float lastValue = Float.valueOf(room.getLastValue());
            float thisValue = Float.valueOf(room.getThisValue());
            if (thisValue < lastValue) {
                edtThisValue.setTextColor(sdm_color_ff001d);
            } else {
                edtThisValue.setTextColor(sdm_color_333333);
            }
        }
        //上表值抄录的时间
        if (TextUtils.isEmpty(room.getLastDate())) {
            // An empty last date shows as a dash, while the this-period date is set as is, even
            // when empty.
            tvLastDate.setText("-");
        } else {
            tvLastDate.setText(room.getLastDate());
        }
        //本期表值抄录的时间
        tvThisDate.setText(room.getThisDate());
        updateEditState(room.getEditType());//选中状态，背景图片布置颜色
    }

    /**
     * Implemented anew by the fragment's adapter on each bind.
     */
    public interface ItemListener {
        void onEditBegin(SDMReadingItemView item, String valueToEdit);//用户开始编辑某个项目

        /**
         * Called only when a tap changes the row's edit mode to a non-zero value.
         */
        void onEditTypeChanged(SDMReadingItemView item, int newEditType);

        void onDetailClick(SDMReadingItemView item);
    }
}
