/*
 * Bottom-anchored, full-width dialog that lists an array of strings, returns the tapped string to
 * an ItemSelectListener and closes. Construction only stores the inputs. Views are looked up and
 * wired in onCreate through setupViews, so the content layout must be set before that. An optional
 * title row and an optional height cap for long lists are applied at that point.
 */
package com.oblabex.partner.base.dialog;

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
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.listadapter.PickerListAdapter;

public class ArrayPickerDialog extends Dialog implements View.OnClickListener {
    public interface ItemSelectListener {
        void onItemSelected(String value);
    }

    private String[] items;
    private PickerListAdapter adapter;
    private RecyclerView recyclerView;
    private int selectedIndex;
    private ItemSelectListener listener;
    private Context context;
    private String title;
    private boolean limitHeight;

    /**
     * Loads the items from a string-array resource and shows no title.
     */
    public ArrayPickerDialog(Context context, ItemSelectListener listener, int stringArrayResId) {
        this(context, null, listener, context.getResources().getStringArray(stringArrayResId));
    }

    /**
     * limitHeight is set after delegation. This works because it is first read in setupViews
     * during onCreate, after construction.
     */
    public ArrayPickerDialog(Context context, String title, ItemSelectListener listener, String[] items, boolean limitHeight) {
        this(context, title, listener, items);
        this.limitHeight = limitHeight;
    }

    public ArrayPickerDialog(Context context, String title, ItemSelectListener listener, String[] items) {
        super(context, R.style.dialog_array_picker_pop_up);

        // Must run before the dialog's content is set, which happens in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.listener = listener;
        this.context = context;
        this.items = items;
        this.title = title;
    }

    private void setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.btn_cancel).setOnClickListener(this);


        // An empty or null title hides the whole title row instead of leaving it blank.
        if(!TextUtils.isEmpty(title)) {
            TextView titleText = (TextView)findViewById(R.id.tv_title);
            titleText.setText(title);
        }
        else {
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context) ;
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With more than 4 items the list is capped at 30% of screen height, e.g. 600 px on a 2000
        // px screen. With up to 4 items it wraps its content.
        if(limitHeight) {
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if(items.length > 4) {
                height = (int)(ScreenUtil.getScreenHeight(context)*0.3);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            recyclerView.setLayoutParams(params);
        }


        adapter = new PickerListAdapter(context, items);
        adapter.setOnItemClickListener(new PickerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is dismissed before the listener receives items[position], the string
                // at the tapped row.
                selectedIndex = position;
                dismiss();
                if(listener != null) {
                    listener.onItemSelected(items[position]);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_string_array_picker);

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        // setupViews needs the views from the layout set above.
        setupViews();
    }
}
