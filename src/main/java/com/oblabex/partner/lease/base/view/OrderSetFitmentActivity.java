/*
 * Edits a furniture list and returns only the rows that have a value. The list arrives as the
 * "data" extra and is shown through FitmentAdapter. finish builds a new list holding the items
 * whose furnitureCode is non-empty and returns it under "data" with RESULT_OK. Every call to
 * finish returns this result, whether it comes from the save button or from elsewhere.
 */
package com.oblabex.partner.lease.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.R2;
import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.view.adapter.FitmentAdapter;

import java.util.ArrayList;

@Route("/Order/setFitment")
public class OrderSetFitmentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.rv_fitment)
    RecyclerView rvFitment;

    FitmentAdapter fitmentAdapter;

    /**
     * Filled by Router.inject from the "data" extra. If the extra is absent, init replaces it with
     * an empty list, so the loop in finish never sees null.
     */
    ArrayList<FitmentBean> fitments;

    public void init() {
        setupToolbar("家具清单", toolbar);

        if (null == fitments) {
            fitments = new ArrayList<>();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvFitment.setLayoutManager(layoutManager);

        // The adapter receives this same list field, and finish later filters that field.
        fitmentAdapter = new FitmentAdapter(this, fitments);

        rvFitment.setAdapter(fitmentAdapter);
    }

    @Override
    public void finish() {
        // 只返回已选择家具的条目
        ArrayList<FitmentBean> temp = new ArrayList<>();
        // For example, rows whose codes are "A1", empty and null give a result holding only the
        // "A1" row. The list held by the activity is not changed.
        for (FitmentBean item : this.fitments) {
            if (!TextUtils.isEmpty(item.furnitureCode)) {
                temp.add(item);
            }
        }

        Intent resultIntent = new Intent();

        Bundle bundle = new Bundle();
        // The same "data" key as the launch extra, so the caller reads the filtered list with
        // EXTRA_DATA.
        bundle.putSerializable("data", temp);
        resultIntent.putExtras(bundle);

        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @OnClick(R2.id.btn_save)
    @Override
    public void onClick(View v) {
        // The id check keeps this handler limited to the save button.
        if (v.getId() == R.id.btn_save) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before init so that fitments is already set when init checks it for
        // null.
        Router.inject(this);
        setContentView(R.layout.activity_order_set_fitment);
        ButterKnife.bind(this);
        init();
    }
}
