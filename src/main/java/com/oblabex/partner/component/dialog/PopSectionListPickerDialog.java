/*
 * Shows a full-width, sectioned list picker pinned to the top or bottom of the screen, with its
 * height fixed at 70% of the screen. onCreate sets the window's placement and size, binds the
 * RecyclerView, and then connects the SectionAdapter and its item listener. A tap passes the
 * section and the position within it to OnSectionPickedListener, together with this dialog.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.ScreenUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.SectionAdapter;
import com.oblabex.partner.base.listener.OnSectionItemClickListener;

public class PopSectionListPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private boolean atBottom;
    private SectionAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OnSectionPickedListener listener;

    protected PopSectionListPickerDialog() {
        super(null);
    }

    public interface OnSectionPickedListener {
        /**
         * The dialog is passed in as a DialogInterface so the callback can dismiss or cancel it.
         * The picker itself does neither on selection.
         */
        void onSectionPicked(DialogInterface dialog, int section, int position);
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
        // The height does not depend on the number of items, unlike the flat picker: a 2000 px
        // screen always gives 1400 px.
        lp.height = (int) (ScreenUtils.getScreenHeight(context) * 0.7);
        getWindow().setAttributes(lp);

        // Binding must follow setContentView so that recyclerView is set before setupList.
        ButterKnife.bind(this, this);

        setupList();
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // vertical orientation
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter's click is forwarded only when a listener is set. Otherwise a tap does
        // nothing, and the dialog stays open.
        adapter.setOnItemClickListener(new OnSectionItemClickListener() {
            @Override
            public void onItemClick(View view, int section, int pos) {
                if (listener != null)
                    listener.onSectionPicked(PopSectionListPickerDialog.this, section, pos);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only btn_cancel is handled, by dismissing. Any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
