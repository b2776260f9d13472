/*
 * Lays out one vertical RecyclerView column per adapter, side by side in this LinearLayout, and
 * gives each column the same divider decoration. Columns get zero base width and weight 1, so they
 * share the width evenly; three adapters give three equal thirds. Calling addPickers again appends
 * more columns and keeps the existing ones.
 */
package com.garmetor.pratner.weight.listpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MGMultiPicker extends LinearLayout {

    public MGMultiPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPickers(ArrayList<PickerAdapter<?>> pickerAdapters){
        for (int i = 0; i < pickerAdapters.size(); i++) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            RecyclerView contentRv = new RecyclerView(getContext());
            LinearLayout.LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);

            layoutParams.weight = 1;

            // alternate column backgrounds
            if ((i + 1) % 2 == 0) {
                // Reached for i = 1, 3, …, so the first column is white, the second light grey,
                // and so on.
                contentRv.setBackgroundColor(0xFFFAFAFA);
            } else {
                contentRv.setBackgroundColor(Color.WHITE);
            }

            contentRv.setLayoutParams(layoutParams);
            contentRv.setAdapter(pickerAdapters.get(i));
            contentRv.setLayoutManager(layoutManager);
            // Declares that adapter content changes do not change the RecyclerView's own size.
            contentRv.setHasFixedSize(true);
            contentRv.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.mglistpicker_bg_item_divider));

            addView(contentRv);
        }

    }
}
