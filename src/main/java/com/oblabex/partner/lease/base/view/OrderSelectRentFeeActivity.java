/*
 * Shows a list of fee items that rent includes and hands the list back to the caller. The list
 * arrives as the "data" extra and is shown through RentIncludeFeeAdapter. finish puts that same
 * list object back under "data" with RESULT_OK, so the caller receives whatever state the items
 * hold at that moment. Every call to finish returns this result, whether it comes from the save
 * button or from elsewhere.
 */
package com.oblabex.partner.lease.base.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.oblabex.partner.lease.base.data.model.RentIncludeFeeBean;
import com.oblabex.partner.lease.base.view.adapter.RentIncludeFeeAdapter;

import java.util.ArrayList;

/**
 * 选择租金包含费用
 */
@Route("/Order/rentFee")
public class OrderSelectRentFeeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.rv_fees)
    RecyclerView rvFees;

    RentIncludeFeeAdapter feeAdapter;

    /**
     * Filled by Router.inject from the "data" extra. If the extra is absent, init replaces it with
     * an empty list, so the adapter and finish never see null.
     */
    ArrayList<RentIncludeFeeBean> rentIncludeFees;

    public void init() {
        setupToolbar("租金包含费用", toolbar);

        if (null == rentIncludeFees) {
            rentIncludeFees = new ArrayList<>();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvFees.setLayoutManager(layoutManager);

        feeAdapter = new RentIncludeFeeAdapter();
        feeAdapter.setData(rentIncludeFees);

        rvFees.setAdapter(feeAdapter);

    }

    /**
     * Overridden so that every exit sets a result before the activity closes. An empty list is
     * still returned as RESULT_OK.
     */
    @Override
    public void finish() {
        Intent resultIntent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", rentIncludeFees);
        resultIntent.putExtras(bundle);

        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @OnClick(R2.id.btn_save)
    @Override
    public void onClick(View v) {
        // The id check keeps this handler limited to the save button, even though the class also
        // acts as a general View.OnClickListener.
        if (v.getId() == R.id.btn_save) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before binding, and init comes last because it needs both the extra and
        // the bound views.
        Router.inject(this);
        setContentView(R.layout.activity_order_select_rent_fee);
        ButterKnife.bind(this);
        init();
    }
}
