/*
 * Shows a string list as a bottom-anchored, full-width dialog with a vertical RecyclerView, where
 * tapping a row highlights it and Confirm hands the chosen string to the listener. The
 * constructors only store arguments; views are looked up and wired in onCreate through initViews,
 * so nothing touches the layout before the dialog is first created. Three handlers share
 * selectedIndex and selectedView: the row click handler, the attach listener that repaints
 * recycled rows, and onClick, which reads the index to pick the confirmed string.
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
import com.oblabex.partner.base.listadapter.PickerListAdapter;

public class StringArrayPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnStringConfirmListener listener;

    private String title;
    private String[] items;
    private RecyclerView recyclerView;
    private PickerListAdapter adapter;
    /**
     * -1 means no row has been tapped; Confirm then closes the dialog without calling the
     * listener.
     */
    private int selectedIndex = -1;
    private View selectedView;
    /**
     * Only the five-argument constructor sets this; when false the RecyclerView keeps the height
     * given by the layout file.
     */
    private boolean limitHeight;

    public interface OnStringConfirmListener {
        void onStringConfirmed(String item);
    }

    public StringArrayPickerDialog(Context context, String title, OnStringConfirmListener listener, int itemsRes) {
        // The resource is turned into a String array at once, and limitHeight stays false.
        this(context, title, listener, context.getResources().getStringArray(itemsRes));
    }

    public StringArrayPickerDialog(Context context, String title, OnStringConfirmListener listener, String[] items, boolean limitHeight) {
        this(context, title, listener, items);
        // Set after the delegated constructor returns, which works because it is first read in
        // onCreate.
        this.limitHeight = limitHeight;
    }

    public StringArrayPickerDialog(Context context, String title, OnStringConfirmListener listener, String[] items) {
        super(context, R.style.dialog_array_picker_pop_up);
        // Window features must be requested before content is set, and setContentView only runs
        // later in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.context = context;
        this.items = items;
        this.title = title;

    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (limitHeight) {
            int recycleHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (items.length > 4) {
                // With more than four rows the list is capped at 30% of the screen height: on a
                // 2000 px screen that is 600 px; four or fewer rows wrap their content.
                recycleHeight = (int) (ScreenUtil.getScreenHeight(context) * (0.3));
            }
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recycleHeight));
        }

        adapter = new PickerListAdapter(context, items);
        adapter.setOnItemClickListener(new PickerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears the old highlight before the new row is painted; tapping the highlighted
                // row again just repaints it.
                if (selectedView != null && selectedView != view) {
                    selectedView.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                selectedIndex = position;
                selectedView = view;
                view.setBackgroundColor(context.getResources().getColor(R.color.window_bg));

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Row views are reused while scrolling, so the highlight follows the selected
                // position rather than the view.
                boolean selected = selectedIndex != -1 && recyclerView.getChildAdapterPosition(view) == selectedIndex;
                if (selected) {
                    selectedView = view;
                }
                view.setBackgroundColor(context.getResources().getColor(selected ? R.color.window_bg : R.color.white));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The dialog is dismissed before the listener runs, and nothing is reported when
                // no row was chosen.
                dismiss();
                if (null != listener) {
                    if (selectedIndex != -1) {
                        listener.onStringConfirmed(items[selectedIndex]);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_string_array_picker_confirm);
        getWindow().setGravity(Gravity.BOTTOM);

        // Gravity puts the window at the bottom, and MATCH_PARENT width stretches it across the
        // screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        // Must follow setContentView, since initViews finds its views in that content.
        initViews();
    }
}
