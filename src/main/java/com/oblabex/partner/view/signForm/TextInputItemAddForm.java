/*
 * Builds a form row that lists text items in a vertical RecyclerView and has an add button. The
 * owner supplies items through setItems and reads them back through getItemList. Those calls share
 * one list with the FormItemAdapter, which draws the rows. Taps on the add button and on rows go
 * to a single OnItemChangeListener, which decides what to add or edit. setEnabled switches the row
 * between editable and read-only by hiding the button and telling the adapter.
 */
package com.oblabex.partner.view.signForm;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DensityUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.FormItemAdapter;
import com.oblabex.partner.model.common.TextInputItemVo;
import com.oblabex.partner.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TextInputItemAddForm extends RelativeLayout {
    @BindView(R.id.rl_title)
    RelativeLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.tv_required)
    TextView tvRequired;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    private Context context;
    private String title;
    private int itemType;
    private boolean required;
    private int maxItems;
    private int titleWidth;

    /**
     * Shared with the adapter from initView onward, so it must be changed in place and never
     * reassigned.
     */
    List<TextInputItemVo> items = new ArrayList<>();
    FormItemAdapter adapter;
    FullyLinearLayoutManager layoutManager;

    OnItemChangeListener changeListener;

    /**
     * Passes no attributes, so the row takes its settings from the fields and itemType rather than
     * from XML.
     */
    public TextInputItemAddForm(Context context, int itemType) {
        super(context, null);
        this.context = context;
        this.itemType = itemType;
        initView();
    }

    /**
     * Inflates into this view, binds the fields, applies title, required mark and title width,
     * then wires the list and the button.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_text_input_item_add_form, this);
        ButterKnife.bind(this);
        btnAdd = (Button) findViewById(R.id.btn_add);
        tvErrorTip.setVisibility(GONE);
        tvTitle.setText(title);
        tvRequired.setVisibility(required ? VISIBLE : GONE);

        // A width of 0 or less keeps the title's layout width from the XML.
        if (titleWidth > 0) {
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
            llTitle.setLayoutParams(layoutParams);
        }

        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setHasFixedSize(true);
        // The adapter gets the items list itself together with itemType and maxItems.
        adapter = new FormItemAdapter(context, items, itemType, maxItems);
        adapter.setOnItemClickListener(new FormItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Scrolls the list back to its first row before the listener hears of the tapped
                // position.
                layoutManager.scrollToPositionWithOffset(0, 0);
                if (changeListener != null) {
                    changeListener.onItemClick(position);
                }
            }
        });
        rvItems.setAdapter(adapter);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before it is handled.
                VdsAgent.onClick(this, v);
                if (changeListener != null) {
                    changeListener.onAddClick();
                }
            }
        });

    }

    /**
     * Enabled state is shown by the add button's visibility and the adapter's editability, not by
     * the view's own enabled flag.
     */
    @Override
    public void setEnabled(boolean enabled) {
        btnAdd.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (adapter != null) {
            adapter.setEditable(enabled);
        }
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitle(String resId) {
        tvTitle.setText(resId);
    }

    /**
     * Shows the tip and pushes the title down by 9 dp. The cast needs the title's parent to be a
     * RelativeLayout.
     */
    public void setError(String errorTip) {
        tvErrorTip.setVisibility(VISIBLE);
        tvErrorTip.setText(errorTip);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 9);
        tvTitle.setLayoutParams(layoutParams);
    }

    /**
     * A null or empty list is ignored, so this cannot clear the rows. Otherwise the shared list is
     * refilled in place and the adapter redrawn. For example, passing three items replaces the
     * current rows with those three.
     */
    public void setItems(List<TextInputItemVo> contacts) {
        if (contacts != null && contacts.size() > 0) {
            this.items.clear();
            this.items.addAll(contacts);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list the adapter draws from, so changes the caller makes show up only after
     * the adapter is notified.
     */
    public List<TextInputItemVo> getItemList() {
        return items;
    }

    /**
     * 点击事件
     */
    public void setOnItemChangeListener(OnItemChangeListener listener) {
        changeListener = listener;
    }

    /**
     * onAddClick fires for the add button; onItemClick gets the adapter position of the tapped
     * row.
     */
    public interface OnItemChangeListener {
        void onAddClick();

        void onItemClick(int position);
    }
}
