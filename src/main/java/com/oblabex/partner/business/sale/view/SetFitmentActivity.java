/*
 * Shows furniture items passed in under fitment_data as a grouped list and returns the real items
 * when the activity finishes. groupItems rebuilds the input into fitmentItems, putting a header
 * row for each distinct groupId ahead of that group's items, and the adapter displays
 * fitmentItems. finish strips rows without an itemId and sends the rest back under the same key
 * with RESULT_OK.
 */
package com.oblabex.partner.business.sale.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.FitmentAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.model.common.ItemAmountVo;

import java.util.ArrayList;

public class SetFitmentActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.rv_fitment)
	RecyclerView rvFitment;

	FitmentAdapter adapter;
	/**
	 * Starts empty so the adapter always receives a list, even when no data arrives.
	 */
	ArrayList<ItemAmountVo> fitmentItems = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_fitment);
		ButterKnife.bind(this);
		setupViews();
	}

	private void setupViews() {
		setupToolbar("家具清单", toolbar);
		ArrayList<ItemAmountVo> fitmentData = (ArrayList) getIntent().getSerializableExtra("fitment_data");
		if (fitmentData == null) {
			fitmentData = new ArrayList<>();
		}

		groupItems(fitmentData);

		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		rvFitment.setLayoutManager(llm);
		adapter = new FitmentAdapter(this, fitmentItems);
		rvFitment.setAdapter(adapter);
	}

	// Builds one header item per group, each followed by the items of that group
	private void groupItems(ArrayList<ItemAmountVo> srcItems) {
		if (srcItems == null || srcItems.size() <= 0) {
			return;
		}

		ArrayList<ItemAmountVo> temp = new ArrayList<>();
		for (ItemAmountVo item : srcItems) {
			// Set true when temp already holds a header for this groupId; only then is no new
			// header added.
			boolean isGroupHead = false;
			if (temp.size() > 0) {
				for (ItemAmountVo it : temp) {
					// TextUtils.equals treats two null groupIds as equal, so all items without a
					// group share one header.
					if (TextUtils.equals(item.groupId, it.groupId)) {
						isGroupHead = true;
						break;
					}
				}
			}
			if (!isGroupHead) {
				ItemAmountVo head = new ItemAmountVo();
				head.groupId = item.groupId;
				head.groupName = item.groupName;
				temp.add(head);
			}
		}

		// Example: items a1 and a2 in group A and b1 in group B, given as a1, b1, a2, produce
		// headA, a1, a2, headB, b1. Groups are ordered by where each first appears.
		if (temp.size() > 0) {
			for (ItemAmountVo head : temp) {
				fitmentItems.add(head);
				for (ItemAmountVo it : srcItems) {
					if (TextUtils.equals(it.groupId, head.groupId)) {
						fitmentItems.add(it);
					}
				}
			}
		}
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

	@Override
	public void finish() {
		ArrayList<ItemAmountVo> data = new ArrayList<>();
		// Keeps only rows with a non-empty itemId; the headers built in groupItems have only
		// groupId and groupName assigned there. The result follows the grouped order, not the
		// input order.
		for (ItemAmountVo item : fitmentItems) {
			if (!TextUtils.isEmpty(item.itemId)) {
				data.add(item);
			}
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("fitment_data", data);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		super.finish();
	}
}
