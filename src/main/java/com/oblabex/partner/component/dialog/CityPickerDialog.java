/*
 * Shows a bottom-anchored, full-width dialog that lists cities in a vertical RecyclerView and
 * reports the tapped city to a listener. The constructor stores the list and title, and onCreate
 * sizes the window and calls initViews. initViews wires the cancel button, the title bar and the
 * adapter. Tapping a row closes the dialog and passes the city at that position to the listener.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.CityAdapter;
import com.oblabex.partner.base.dbs.entity.City;

import java.util.List;

public class CityPickerDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private RecyclerView recyclerView;
    private CityAdapter adapter;
    private List<City> cities;
    private int cityCount;
    private String title;
    private int selectedIndex;

    private OnCitySelectedListener listener;

    public CityPickerDialog(Context context, String title, OnCitySelectedListener onCitySelectedListener, List<City> cities) {
        super(context, R.style.dialog_array_picker_pop_up);
        // Runs in the constructor, before any content view is set, which Android requires of
        // requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listener = onCitySelectedListener;
        this.context = context;
        this.cities = cities;
        this.title = title;
        // cities is dereferenced here, so the list must not be null. Its size is fixed at
        // construction, so later changes to the list do not alter the height choice.
        this.cityCount = cities.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_string_array_picker);

        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initViews();
    }


    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        // An empty or null title hides the whole title row instead of showing a blank bar.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(title);
        } else {
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        int height;
        // More than four cities caps the list at 30% of screen height so that it scrolls; a
        // 2000-pixel-high screen, for example, gives 600 pixels. Four or fewer cities let the list
        // wrap its rows.
        if (cityCount > 4) {
            height = (int) (ScreenUtil.getScreenHeight(context) * 0.3);
        } else {
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        adapter = new CityAdapter(context, cities);
        adapter.setOnCityClickListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(View view, int position) {
                selectedIndex = position;
                // The dialog is dismissed before the listener runs. With a null listener, a tap
                // just closes the dialog.
                dismiss();
                if (listener != null) listener.onCitySelected(cities.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface OnCitySelectedListener {
        void onCitySelected(City city);
    }

}
