/*
 * Form section with a title, a required mark, an error tip, an add button and a RecyclerView of
 * text-input items. The matching ViewBinding class assigns its child views. Enabling or disabling
 * the section shows or hides the add button and passes the same flag to the item adapter when one
 * is set.
 */
package com.oblabex.partner.widget.form;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.TextInputItemAdapter;
import com.oblabex.partner.model.common.TextInputItemVo;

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

    List<TextInputItemVo> itemList;
    TextInputItemAdapter adapter;

    /**
     * Hands back the field itself rather than a copy, so callers see and can change the live list.
     * It is null until something assigns it.
     */
    public List<TextInputItemVo> getItemList() {
        return itemList;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // btnAdd is used without a null check, so the views must be bound before this runs; the
        // adapter may still be absent.
        btnAdd.setVisibility(enabled ? VISIBLE : GONE);
        if (adapter != null) {
            adapter.setEditable(enabled);
        }
    }

    public void setError(String error) {
        tvErrorTip.setVisibility(VISIBLE);
        tvErrorTip.setText(error);

        // The cast requires the title's parent to be a RelativeLayout. The 9 dp top margin is
        // converted to pixels for the current screen before it is applied.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        params.topMargin = DensityUtil.dpToPx(getContext(), 9.0F);
        tvTitle.setLayoutParams(params);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
    }

    protected TextInputItemAddForm() {
        super(null);
    }

    public interface OnItemChangeListener {
    }
}
