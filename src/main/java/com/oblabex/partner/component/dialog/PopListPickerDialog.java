/*
 * Shows a full-width list picker pinned to the top or bottom of the screen, built from a JSON
 * array of flat objects. The constructor parses the array into maps and pulls one display label
 * from each map using labelName. onCreate places and sizes the window, binds the RecyclerView and
 * fills it with the labels. Tapping a row records its index, cancels the dialog and passes the
 * index and that row's map, as JSON, to the listener.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.base.util.JsonUtils;
import com.garmetor.pratner.weight.listpicker.ScreenUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.PickerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class PopListPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private boolean atBottom;
    private PickerAdapter adapter;

    /**
     * A value of -1 means nothing has been picked yet. getSelectedItem then returns null, and Gson
     * turns that null into the text "null".
     */
    private int selectedIndex = -1;
    private int yOffset;

    private String[] labels;
    private List<Map<String, String>> items;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OnPickedListener listener;

    public PopListPickerDialog(Context context, boolean atBottom, int yOffset, String arrJson, String labelName, OnPickedListener listener) {
        // atBottom picks the window style, and onCreate uses it again to choose the gravity.
        super(context, (atBottom ? R.style.dialog_array_picker_pop_up : R.style.dialog_array_picker_pop_down));
        this.context = context;
        this.atBottom = atBottom;
        this.yOffset = yOffset;
        this.listener = listener;

        // Parse item list to map list, and optionally get label list from map list.
        items = parseItems(arrJson);
        labels = extractValues(items, labelName);
    }

    /**
     * Returns null for null input, for the literal text "null", or when the array itself cannot be
     * parsed. If a later element is not an object, the list already built is kept. For example, an
     * array of two objects followed by a number gives two maps.
     */
    private List<Map<String, String>> parseItems(String arrJson) {
    	List<Map<String, String>> list = null;

        if (arrJson != null && !"null".equals(arrJson)) {
            try {
                JSONArray array = new JSONArray(arrJson);

                list = new ArrayList<>();
                for(int i = 0; i < array.length(); i++) {
                    list.add(JsonUtils.toMap(array.getJSONObject(i).toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Entry i of the result is the value under key in map i, or null when that map has no such
     * key. A null list gives a null array, so labels and items are either both null or the same
     * length.
     */
    private String[] extractValues(List<Map<String, String>> values, String key) {
        String[] arr = null;

        if (values != null) {
            arr = new String[values.size()];
            for (int i=0, len=arr.length; i < len; i++)
                arr[i] = values.get(i).get(key);
        }

        return arr;
    }
    
    public interface OnPickedListener {
        void onPicked(int position, String json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_array_picker_pop);

        if (atBottom)
        	getWindow().setGravity(Gravity.BOTTOM);
        else
        	getWindow().setGravity(Gravity.TOP);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // lp.y shifts the window away from the edge chosen by the gravity.
        lp.y = yOffset;
        // A list of more than 8 labels is capped at 70% of the screen height, so a 2000 px screen
        // gives 1400 px. Shorter lists keep the height from the window's default attributes.
        if (labels != null && labels.length > 8)
        	lp.height = (int) (ScreenUtils.getScreenHeight(context) * 0.7);
        getWindow().setAttributes(lp);

        // Binding has to follow setContentView so that recyclerView exists before setupList uses
        // it.
        ButterKnife.bind(this, this);

        setupList();
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // vertical orientation
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // With no labels the adapter gets an empty list, so no rows appear and no selection can
        // happen.
        adapter = new PickerAdapter(context, labels != null ? java.util.Arrays.asList(labels) : new ArrayList<String>());
        adapter.setOnItemClickListener(new PickerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int pos) {
				selectedIndex = pos;
				// selectedIndex is set before the callback so that getSelectedJson can read it.
				// Cancelling does not clear the fields, so the callback still receives the picked
				// row.
				cancel();

				if (listener != null)
					listener.onPicked(pos, getSelectedJson());
			}
		});
        recyclerView.setAdapter(adapter);
    }

    public String getSelectedJson() {
        return new Gson().toJson(getSelectedItem());
    }

    public Map<String, String> getSelectedItem() {
        // Row positions index items directly, because the labels were built from items in the same
        // order.
        return selectedIndex >= 0 ? items.get(selectedIndex) : null;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the analytics agent before dispatch. Only btn_cancel has a case
        // here, and it dismisses the dialog. Any other id is ignored.
        VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.btn_cancel:
				dismiss();
				break;
		}
    }
}
