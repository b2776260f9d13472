/*
 * Lays out one vertical RecyclerView per adapter passed to addPickers. Each list has zero width
 * and weight 1, so all the columns share the space equally and carry a divider decoration.
 */
package com.oblabex.partner.business.bankcard.view.widget.multilepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.DividerItemDecoration;

import java.util.ArrayList;

public class MultiPicker extends LinearLayout {

	public MultiPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addPickers(ArrayList<MultiPickerAdapter<?>> items) {
		// Views are only appended and never removed, so repeated calls add more columns.
		for (int i = 0; i < items.size(); i++) {
			LinearLayoutManager llm = new LinearLayoutManager(getContext());
			llm.setOrientation(VERTICAL);

			RecyclerView rv = new RecyclerView(getContext());
			LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			lp.weight = 1;
			// alternate column backgrounds
			if ((i + 1) % 2 == 0) {
				rv.setBackgroundColor(0xFFFAFAFA);
			} else {
				rv.setBackgroundColor(0xFFFFFFFF);
			}
			rv.setLayoutParams(lp);
			rv.setAdapter(items.get(i));
			rv.setLayoutManager(llm);
			rv.setHasFixedSize(true);
			rv.addItemDecoration(new DividerItemDecoration(
					getContext(), 1, R.drawable.divider_vertical));

			addView(rv);
		}
	}
}
