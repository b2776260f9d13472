/*
 * A form block with a title, a required marker, an error tip, a hint text, an add button and a
 * vertical RecyclerView of text-input items. The constructor inflates and binds the layout, then
 * builds a TextInputAdapter over the form's own items list, so setItems and getItemList work on
 * the same list the adapter shows. The add button and the adapter's remove callback only forward
 * to OnItemChangeListener. The form itself never adds items when the add button is pressed.
 */
package com.oblabex.partner.lease.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.base.widget.FullyLinearLayoutManager;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.R2;
import com.oblabex.partner.lease.base.data.model.TextInputItemVo;
import com.oblabex.partner.lease.base.view.adapter.TextInputAdapter;

import java.util.ArrayList;
import java.util.List;

public class TextInputItemAddForm extends RelativeLayout {
    @BindView(R2.id.rl_title)
    RelativeLayout llTitle;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R2.id.tv_required)
    TextView tvRequired;
    @BindView(R2.id.btn_add)
    Button btnAdd;
    @BindView(R2.id.tv_tip)
    public TextView tvTip;
    @BindView(R2.id.rv_items)
    RecyclerView rvItems;

    private Context context;

    private int titleWidth;
    private String title;
    private int itemLimit;
    private boolean required;
    private int itemStyle;

    TextInputAdapter adapter;
    FullyLinearLayoutManager layoutManager;

    List<TextInputItemVo> items = new ArrayList<>();

    public TextInputItemAddForm(Context context,int limit){
        // Only the item limit is taken here, so title, required, titleWidth and itemStyle still
        // hold their defaults when initView runs: no title text, hidden marker, no width change
        // and style 0.
        super(context, null);

        this.context = context;

        itemLimit = limit;

        initView();
    }

    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.layout_lease_text_input_item_add_form,this);
        ButterKnife.bind(this);

        btnAdd = (Button) findViewById(R.id.btn_add);

        tvErrorTip.setVisibility(GONE);
        tvTitle.setText(title);
        tvRequired.setVisibility(required? VISIBLE: GONE);

        if (titleWidth > 0 ){
            LayoutParams tmp = new LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
            llTitle.setLayoutParams(tmp);
        }

        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvItems.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it can
        // skip relayout of itself.
        rvItems.setHasFixedSize(true);
        adapter = new TextInputAdapter(context,items, itemLimit, itemStyle);
        adapter.setRemoveListener(new TextInputAdapter.OnItemRemovedListener() {
            @Override
            public void onItemRemoved(int pos) {
                // Scrolls back to the first item before notifying the listener of the removed
                // position.
                layoutManager.scrollToPositionWithOffset(0, 0);
                OnItemChangeListener listener = itemChangeListener;
                if (listener != null){
                    listener.onItemDelete(pos);
                }
            }
        });
        rvItems.setAdapter(adapter);

        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemChangeListener listener = itemChangeListener;
                if (listener != null){
                    listener.onAddClick();
                }
            }
        });
    }

    public List<TextInputItemVo> getItemList(){
        // Returns the live list shared with the adapter; changes to it show only after the adapter
        // is notified.
        return items;
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Disabling hides the add button and tells the adapter its items are no longer deletable.
        btnAdd.setVisibility(enabled? VISIBLE:GONE);
        if (adapter != null){
            adapter.setDeletable(enabled);
        }
    }

    public void setError(String error){
        tvErrorTip.setVisibility(VISIBLE);
        tvErrorTip.setText(error);
        // Unlike TextInputForm, the title sits in a RelativeLayout, so RelativeLayout params are
        // cast here.
        LayoutParams tmp = (LayoutParams)tvTitle.getLayoutParams();
        tmp.topMargin = DensityUtil.dpToPx(getContext(), 9.0F);
        tvTitle.setLayoutParams(tmp);
    }

    public void setItems(List<TextInputItemVo> data){
        // Null or empty input is ignored, so setItems can replace the items but never empty the
        // list.
        if (data != null && data.size()>0){
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }

    }

    OnItemChangeListener itemChangeListener;

    public void setOnItemChangeListener(OnItemChangeListener listener){
        itemChangeListener = listener;
    }

    public interface OnItemChangeListener{
        void onAddClick();
        void onItemDelete(int pos);
    }

    public void setTip(String tip){
        // Null or empty text hides the tip instead of showing an empty line.
        if(!TextUtils.isEmpty(tip)){
            tvTip.setVisibility(VISIBLE);
            tvTip.setText(tip);
        }else{
            tvTip.setVisibility(GONE);
        }
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitle(String p) {
        tvTitle.setText(p);
    }
}
