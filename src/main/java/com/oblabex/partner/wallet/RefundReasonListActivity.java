/*
 * Lets the user pick a refund reason from a three-column grid, or type a free-text one, and
 * returns it as the "reason" extra with RESULT_OK. onCreate injects an optional initial reason and
 * finds the views, then init creates the presenter and loads the reason list. When the list
 * arrives, the initial reason preselects a matching item, or else the item flagged as other with
 * the text filled in. After that, the adapter's selection listener keeps otherSelected and
 * selectedReason up to date, and the save button checks them before finishing.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.mgutils.DimenUtils;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgitem.view.OnlyInputChangeEditText;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.GridSpacingItemDecoration;
import com.oblabex.partner.wallet.adapter.RefundReasonAdapter;
import com.oblabex.partner.wallet.data.model.RefundReason;
import com.oblabex.partner.wallet.data.model.RefundReasonDetail;
import com.oblabex.partner.wallet.view.RefundReasonPresenter;
import com.oblabex.partner.wallet.view.RefundReasonView;

import java.util.List;

@Route("/wallet/return/ensure/reason")
public class RefundReasonListActivity extends BaseActivity implements RefundReasonView {

    /**
     * 原因
     */
    String initialReason;

    private RefundReasonPresenter presenter;

    private Toolbar toolbar;
    private Button saveButton;
    private LinearLayout reasonLayout;
    private TextView wordCountView;
    private RecyclerView recyclerView;
    private OnlyInputChangeEditText otherReasonInput;

    private RefundReasonAdapter adapter;
    /**
     * 其他原因是否选中
     */
    private boolean otherSelected;
    /**
     * 选中的退保原因
     */
    private String selectedReason;

    @Override public Context getContext() {
        return this;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_reason);
        // Injection and initViews must precede init, because onRefundReasonLoaded reads
        // initialReason and uses the adapter and the views.
        Router.inject(this);
        initViews();
        init();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (null != presenter)
            presenter.destroy();
    }

    private void initViews() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        saveButton = (Button) this.findViewById(R.id.btn_save);
        reasonLayout = (LinearLayout) this.findViewById(R.id.ll_reason);
        wordCountView = (TextView) this.findViewById(R.id.tv_number);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        otherReasonInput = (OnlyInputChangeEditText) this.findViewById(R.id.et_reason);

        setupToolbar("退保原因", toolbar);
        otherReasonInput.setOnTextChangeListener(new CountTextWatcher());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RefundReasonAdapter(this);
        recyclerView.setHasFixedSize(true);
        // The 15 dp value is converted to pixels for the screen density before it reaches the
        // decoration.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DimenUtils.dpToPx(getContext(),
                15f), 1));
        recyclerView.setAdapter(adapter);

        adapter.setOnReasonSelectedListener(new RefundReasonAdapter.OnReasonSelectedListener() {
            // The free-text area shows only while the other item is selected; for that item, the
            // text typed at save time replaces selectedReason.
            @Override public void onReasonSelected(boolean other, String reason) {
                otherSelected = other;
                selectedReason = reason;
                if (other) {
                    reasonLayout.setVisibility(View.VISIBLE);
                } else {
                    reasonLayout.setVisibility(View.GONE);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // With other selected, empty input blocks saving; otherwise the typed text
                // overwrites selectedReason.
                if (otherSelected) {
                    if (TextUtils.isEmpty(otherReasonInput.getText())) {
                        AlertDialogs.showMessageDialog(getContext(), "提示", "请填写退保原因");
                        return;
                    } else {
                        selectedReason = otherReasonInput.getText().toString();
                    }
                }
                // With no item chosen, a prompt is shown and the screen stays open.
                if (!TextUtils.isEmpty(selectedReason)) {
                    Intent data = new Intent();
                    data.putExtra("reason", selectedReason);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    AlertDialogs.showMessageDialog(getContext(), "提示", "请选择退保原因");
                }
            }
        });

    }

    @Override public void setPresenter(RefundReasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void init() {
        // The fully qualified name is needed because the same simple name is already imported from
        // the view package as the field's type.
        presenter = new com.oblabex.partner.wallet.presenter.RefundReasonPresenter(this);
        presenter.loadRefundReasons();
    }

    @Override public void onRefundReasonLoaded(RefundReason refundReason) {
        List<RefundReasonDetail> reasonList = refundReason.list;
        // 检测传入的原因是否是下列列表原因中的一个
        if (!TextUtils.isEmpty(initialReason)) {
            boolean nonEmpty = false;  // 是否有一项的原因是传入的原因
            // Every item equal to initialReason is checked, so duplicates in the list are all
            // marked.
            for (RefundReasonDetail detail : reasonList) {
                if (TextUtils.equals(detail.item, initialReason)) {
                    nonEmpty = true;
                    detail.isChecked = true;
                    selectedReason = initialReason;
                }
            }
            // If nothing matched, only the first item with otherItemFlag is checked and the input
            // gets the reason: an initial "moved out" with items "A", "B", "Other" checks "Other"
            // and fills in the text. With no flagged item, nothing is checked and selectedReason
            // stays null.
            if (!nonEmpty) {
                for (RefundReasonDetail detail : reasonList) {
                    if (detail.otherItemFlag) {
                        otherSelected = true;
                        detail.isChecked = true;
                        otherReasonInput.setText(initialReason);
                        reasonLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
        // Flags are set on the items before the adapter receives them, so the grid draws the
        // preselection.
        adapter.setData(reasonList);
    }

    /**
     * Updates the counter after every change to the free-text field.
     */
    private class CountTextWatcher implements TextWatcher {

        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * The counter shows the length out of 50, for example "12/50". Going over 50 only shows a
         * toast and does not cut the text. Empty text sets the counter to "0/50".
         */
        @Override public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            if (!TextUtils.isEmpty(text)) {
                int textLength = text.length();
                wordCountView.setText(String.format("%d/50", textLength));
                if (textLength > 50) {
                    ToastUtils.showToast("最多可输入50字！");
                }
            } else {
                wordCountView.setText(String.format("%d/50", 0));
            }
        }
    }
}
