/*
 * View holder for a header row showing a title and a selection checkbox, with views bound by
 * ButterKnife.
 */
package com.oblabex.partner.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;

public class HouseTypeMatchHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.cb_select)
    CheckBox cbSelect;

    public HouseTypeMatchHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindTitle(String title) {
        // Only the title is set here; the checkbox state is left to callers through cbSelect.
        this.titleText.setText(title);
    }

}
