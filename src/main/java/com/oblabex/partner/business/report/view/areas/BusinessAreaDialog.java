/*
 * Shows a bottom-anchored, full-width picker dialog that lists business areas and reports the
 * tapped one to a BusinessAreaPickListener. The constructor stores the list, title and listener
 * and counts the rows; onCreate sets the content view and window layout, then initViews fills in
 * the title, sizes the list and attaches the adapter. Tapping a row dismisses the dialog and
 * passes the matching BusinessAreaInfo to the listener, while the cancel button only dismisses it.
 */
package com.oblabex.partner.business.report.view.areas;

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
import com.oblabex.partner.adapter.BusinessAreaAdapter;
import com.oblabex.partner.model.room.BusinessAreaInfo;

import java.util.List;

public class BusinessAreaDialog extends Dialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private BusinessAreaAdapter adapter;
    private BusinessAreaPickListener listener;
    private Context context;
    private List<BusinessAreaInfo> areas;

    private String title;
    private int selectedPosition;
    private int areaCount;

    public BusinessAreaDialog(Context context, String title, List<BusinessAreaInfo> areas, BusinessAreaPickListener listener) {
        // The style is applied by the superclass, and requestWindowFeature has to run before any
        // content is set, which only happens later in onCreate.
        super(context, R.style.dialog_array_picker_pop_up);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.context = context;
        this.areas = areas;
        this.title = title;
        // The row count is taken once, here, so later changes to the list's size do not change the
        // height rule in initViews; a null list fails at this line.
        this.areaCount = areas.size();
    }

    private void initViews() {
        // These lookups only find views after setContentView has run, which is why onCreate calls
        // initViews last.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // A null or empty title hides the whole title row rather than showing a blank heading.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        } else {
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // more than 4 items: limit the list to 30% of the screen height
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Up to four rows the list takes its natural height. For example, on a 1920 px screen five
        // or more rows get (int)(1920 * 0.3) = 576 px and scroll.
        if (areaCount > 4) {
            double screenHeight = ScreenUtil.getScreenHeight(context);
            height = (int) (screenHeight * 0.3);
        }
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        adapter = new BusinessAreaAdapter(context, areas);
        adapter.setOnItemClickListener(new BusinessAreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The dialog is dismissed before the listener runs, and the listener gets the
                // element at the tapped position from the same list the adapter was built with.
                selectedPosition = pos;
                dismiss();

                if (listener != null){
                    listener.onAreaPicked(areas.get(pos));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_string_array_picker);
        // Gravity at the bottom and a MATCH_PARENT window width make the picker span the screen
        // width along its lower edge.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        initViews();
    }

    public interface BusinessAreaPickListener {
        void onAreaPicked(BusinessAreaInfo info);
    }
}
