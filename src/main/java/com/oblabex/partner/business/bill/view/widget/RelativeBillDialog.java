/*
 * Shows a bottom sheet listing related bill records in a vertical RecyclerView through
 * ReleativeBillAdapter, with an optional title and a cancel button. The constructor only stores
 * its inputs. onCreate sets the layout, bottom gravity and full width, then initViews looks up
 * views that exist only after setContentView.
 */
package com.oblabex.partner.business.bill.view.widget;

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
import com.oblabex.partner.business.bill.data.model.DetailReleativeDealRecord;
import com.oblabex.partner.business.bill.view.adapter.ReleativeBillAdapter;

import java.util.List;

public class RelativeBillDialog extends Dialog implements View.OnClickListener {
    private Context              context;
    private RecyclerView         recyclerView;
    private ReleativeBillAdapter adapter;
    private String               title;
    private List<DetailReleativeDealRecord>     records;

    public RelativeBillDialog(Context context, String title, List<DetailReleativeDealRecord> records) {
        super(context, R.style.dialog_array_picker_pop_up);
        // A window feature must be requested before content is set, and the constructor runs
        // before onCreate's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.records = records;
        this.title = title;
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // A null or empty title hides the whole title row, not just the text.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(title);
        } else {
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        }
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // More than three records caps the list at 30% of screen height, e.g. 576 px on a 1920 px
        // screen. Otherwise, including when records is null, the list wraps its content.
        if(records != null && records.size() > 3){
            height = (int) (ScreenUtil.getScreenHeight(context) * 0.3);
        }
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        adapter = new ReleativeBillAdapter(context, records);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rele_record);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        initViews();
    }
}
