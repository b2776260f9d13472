/*
 * Shows the rent fee items passed in under rent_fee_data in a vertical list. Whenever the activity
 * finishes, it returns that same list under the same key with RESULT_OK. The save button only
 * calls finish, so the result is set the same way whichever route closes the screen.
 */
package com.oblabex.partner.business.sale.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.RentFeeAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.model.sales.RentFeeItemVo;

import java.util.ArrayList;

public class SelectRentFeeActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.rv_fees)
	RecyclerView rvFees;

	ArrayList<RentFeeItemVo> rentFees;

	RentFeeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_rent_fee);
		ButterKnife.bind(this);
		setupViews();
	}

	private void setupViews() {
		setupToolbar("租金包含费用", toolbar);
		// A missing extra becomes an empty list, so neither the adapter nor the returned result
		// ever sees null.
		rentFees = (ArrayList) getIntent().getSerializableExtra("rent_fee_data");
		if (rentFees == null) {
			rentFees = new ArrayList<>();
		}

		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		rvFees.setLayoutManager(llm);
		adapter = new RentFeeAdapter();
		adapter.setData(rentFees);
		rvFees.setAdapter(adapter);
	}

	@Override
	@OnClick(R.id.btn_save)
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.btn_save:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Overridden so every close, including the default back handling that calls finish, reports
	 * RESULT_OK with rentFees as it stands at that moment.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("rent_fee_data", rentFees);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		super.finish();
	}
}
