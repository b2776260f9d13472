/*
 * Bottom-anchored, full-width dialog for picking one PrototypeInfo from a list. The constructor
 * stores the title, list and callback. onCreate sets the layout and window attributes, then
 * initViews wires the title row, the cancel button and a PrototypeAdapter. A row click closes the
 * dialog and passes the position and the prototype name to OnItemSelectedListener.
 */
package com.oblabex.partner.business.room.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.business.room.view.adapter.PrototypeAdapter;
import com.oblabex.partner.model.room.req.PrototypeInfo;

import java.util.List;

public class PrototypePickerDialog extends Dialog implements View.OnClickListener {
    private PrototypeAdapter adapter;
    private Context context;
    private OnItemSelectedListener listener;
    private List<PrototypeInfo> prototypes;
    private RecyclerView recyclerView;
    private String title;

    public interface OnItemSelectedListener {
        void onItemSelected(int i, String str);
    }

    public PrototypePickerDialog(Context context, String title, List<PrototypeInfo> prototypes, OnItemSelectedListener listener) {
        super(context, R.style.dialog_array_picker_pop_up);
        // It has to be requested before setContentView runs in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.context = context;
        this.prototypes = prototypes;
        this.title = title;
    }

    /**
     * Runs from onCreate after setContentView, because every findViewById here needs the inflated
     * layout.
     */
    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(this.title);
        } else {
            // The title row is hidden when the title is null or empty.
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        // more than three items: cap the list at 30% of the screen height
        int heightItem = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (!(this.prototypes == null || this.prototypes.size() <= 3)) {
            // With more items the height is fixed, e.g. a 1920 px screen gives 576 px.
            heightItem = (int) (ScreenUtil.getScreenHeight(this.context) * 0.3d);
        }
        // These params replace whatever height the layout XML gave the list.
        this.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightItem));
        this.adapter = new PrototypeAdapter(this.context, this.prototypes);
        this.adapter.setOnItemClickListener(new PrototypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog closes before the callback runs.
                PrototypePickerDialog.this.dismiss();
                if (PrototypePickerDialog.this.listener != null) {
                    // The name is read from the dialog's own list at the clicked position.
                    PrototypePickerDialog.this.listener.onItemSelected(position, PrototypePickerDialog.this.prototypes.get(position).prototypeName);
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is registered with this listener.
        if (view.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_string_array_picker);
        // A width of MATCH_PARENT makes the window span the full screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        initViews();
    }
}
