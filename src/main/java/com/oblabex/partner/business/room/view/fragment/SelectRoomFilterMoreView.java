/*
 * Filter panel with a range bar and a text field. It tracks the chosen range as optional start and
 * end bounds and reports them, with the entered text, when confirm is tapped. The constructor
 * inflates the layout into this view, binds the children, then wires listeners, so the listeners
 * see bound fields. Reset clears bounds, pins and text and tells the listener.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.EditTextUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.rangebar.RangeBar;

/** 选择房源-筛选-更多
 */

public class SelectRoomFilterMoreView extends LinearLayout implements RangeBar.OnRangeBarChangeListener {
    @BindView(R.id.et_flat_room_num)
    EditText etFlatRoomNum;
    @BindView(R.id.range_bar)
    RangeBar rangeBar;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * null means no bound on that side; both stay null until a pin moves.
     */
    private Integer startValue = null;
    private Integer endValue = null;
    private String flatRoomNum=null;

    private OnFilterConfirmListener confirmListener;

    public SelectRoomFilterMoreView(Context context) {
        super(context);
        initView(context);
    }

    private void bindListeners() {
        // Pins go to the first and last tick before this view starts listening, so their initial
        // placement writes no bounds.
        rangeBar.setRangePinsByIndex(0, rangeBar.getTickCount() - 1);
        rangeBar.setOnRangeBarChangeListener(this);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    // Empty text is sent as null, not as an empty string. The text is read only
                    // when a listener is set.
                    if (TextUtils.isEmpty(EditTextUtil.getText(etFlatRoomNum))) {
                        flatRoomNum = null;
                    } else {
                        flatRoomNum = EditTextUtil.getText(etFlatRoomNum);
                    }
                    confirmListener.onConfirm(startValue, endValue, flatRoomNum);
                }

            }
        });

        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
                if (confirmListener != null) {
                    confirmListener.onReset();
                }
            }
        });
    }

    /**
     * 加载布局并绑定监听
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        LinearLayout.inflate(context, R.layout.fragment_select_room_filter_more, this);
        ButterKnife.bind(this);
        bindListeners();
    }

    /**
     * 范围改变
     */
    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        // A left value of 0, or a right pin on the last tick, means open-ended and gives null.
        // With ticks 0 to 10, pins at 0 and 10 give null and null; pins at 2 and 8 give 2 and 8.
        // Pin text that is not an integer throws NumberFormatException.
        if (Integer.valueOf(leftPinValue) == 0) {
            startValue = null;
        } else {
            startValue = Integer.valueOf(leftPinValue);
        }
        if (rightPinIndex == rangeBar.getTickCount()-1) {
            endValue = null;
        } else {
            endValue = Integer.valueOf(rightPinValue);
        }
    }

    /** 重置筛选
     */
    public void resetFilter() {
        startValue = null;
        endValue = null;
        flatRoomNum = null;
        // Moves the pins back to the full range, from value 0 to the bar's end.
        rangeBar.setRangePinsByValue(0.0F, rangeBar.getTickEnd());
        etFlatRoomNum.setText(null);
    }

    /** 筛选确认监听
     */
    public void setOnConfirmListener(OnFilterConfirmListener onFilterConfirmListener) {
        this.confirmListener = onFilterConfirmListener;
    }

    public interface OnFilterConfirmListener {
        void onConfirm(Integer startValue, Integer endValue,String flatRoom);
        void onReset();
    }
}
