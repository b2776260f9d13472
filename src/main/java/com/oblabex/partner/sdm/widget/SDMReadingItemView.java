/*
 * RecyclerView row holder whose fields and handlers are filled in by annotation-based binding. It
 * holds two editable value fields, a clickable body layout, a status icon, two title texts and two
 * resolved colours. One touch handler serves both EditTexts.
 */
package com.oblabex.partner.sdm.widget;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

public class SDMReadingItemView extends RecyclerView.ViewHolder {
    @BindView(2889)
    EditText edtLastValue;
    @BindView(2891)
    EditText edtThisValue;
    @BindView(3052)
    LinearLayout llBodyLayout;
    @BindView(2983)
    ImageView ivStatus;
    @BindView(3396)
    TextView tvRoomTitle;
    @BindView(3395)
    TextView tvRoomSubTitle;

    /**
     * The colours are resolved once at bind time and kept as plain ints.
     */
    @BindColor(1583)
    int sdm_color_ff001d;
    @BindColor(1565)
    int sdm_color_333333;

    @OnClick(3052)
    void onDetail() {
      throw null;
    }

    /**
     * Both EditTexts share this handler, and the editText argument tells which one was touched.
     */
    @OnTouch({2889, 2891})
    protected boolean onTouch(final EditText editText, MotionEvent event) {
      throw null;
    }

    protected SDMReadingItemView() {
        super(null);
    }
}
