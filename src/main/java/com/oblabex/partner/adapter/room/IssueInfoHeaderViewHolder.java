/*
 * Holds the header row's title text and selection checkbox, and looks both views up with
 * ButterKnife as soon as the holder is created.
 */
package com.oblabex.partner.adapter.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;

public class IssueInfoHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;

    public IssueInfoHeaderViewHolder(View itemView) {
        super(itemView);
        // Binding here means the fields are filled before any adapter code reads them.
        ButterKnife.bind(this, itemView);

    }
}
