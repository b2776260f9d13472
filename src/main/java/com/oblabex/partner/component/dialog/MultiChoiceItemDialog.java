/*
 * Shows a titled dialog of toggle-style check boxes, one per object in a JSON array string, each
 * labelled by the item's textKey value, and passes the checked items to OnItemsSelectedListener on
 * confirm. The check state of each item lives inside its own map under checkedKey as the string
 * "true" or "false". The constructor parses the items and clears their state. onCreate sizes the
 * window and builds the boxes, each box writes its state back to its map, and confirm filters the
 * maps by that key.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import com.garmetor.partner.util.ScreenUtil;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多选弹层
 */
public class MultiChoiceItemDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_filter_container)
    LinearLayout llFilterContainer;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private OnItemsSelectedListener listener;

    public interface OnItemsSelectedListener {
        /**
         * @param items 被选中的子项
         */
        void onItemsSelected(List<Map<String, String>> items);
    }

    /**
     * Written into every item map beside the parsed JSON fields, so a JSON field of the same name
     * is overwritten.
     */
    private final String checkedKey = "isChecked";
    private Context context;
    private String title;
    private String textKey;
    private boolean gridMode;
    private List<Map<String, String>> items;

    private int checkBoxWidth;
    /**
     * Pixels taken off the usable width before it is split into three grid columns.
     */
    private final int reservedWidth = 96;

    public MultiChoiceItemDialog(Context context, String title, String items, String textKey, boolean gridMode) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.title = title;
        this.gridMode = gridMode;

        // Must come before markAllUnchecked, which puts the state key into these maps.
        this.items = parseItems(items);

        this.textKey = textKey;

        // Every item starts unchecked, whatever the JSON holds.
        markAllUnchecked(this.items);
    }

    private List<Map<String, String>> parseItems(String items) {
        List<Map<String, String>> itemList = new ArrayList<>();
        // Returns an empty list for null or the literal "null".
        if (items == null || "null".equals(items)) {
            return itemList;
        }

        try {
            // A malformed string or a non-object element throws JSONException, which is caught;
            // items parsed before the failure are kept.
            JSONArray array = new JSONArray(items);
            itemList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Each object is turned back into text and converted to a string map by JsonUtils.
                Map<String, String> item = JsonUtils.toMap(obj.toString());
                itemList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemList;
    }

    private void markAllUnchecked(List<Map<String, String>> items) {
        if (items != null && items.size() > 0) {
            for (Map<String, String> item : items) {
                item.put(checkedKey, "false");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_multi_choice_item);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is 90% of the screen width.
        lp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.9);
        getWindow().setAttributes(lp);
        ButterKnife.bind(this, this);

        // Outside grid mode each box wraps its text.
        checkBoxWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (gridMode) {
            // For example, with lp.width 972, paddings of 48 and 48, and dpToPx(6) giving 18: (972
            // - 48 - 48 - 96) / 3 = 260, then 260 - 36 = 224 px per box. The 36 px covers the 6dp
            // margins on either side of each box.
            checkBoxWidth = (lp.width - context.getResources().getDimensionPixelSize(R.dimen.dialog_main_padding_right) - context.getResources().getDimensionPixelSize(R.dimen.dialog_main_padding_left) - reservedWidth) / 3 - DensityUtil.dpToPx(context, 6) * 2;
        }

        refreshViews();
    }

    private void refreshViews() {
        tvTitle.setText(title);

        // Adds a new FlowLayout on each call; only onCreate calls it.
        FlowLayout childLayout = createCheckBoxLayout(items);
        llFilterContainer.addView(childLayout);
    }

    private FlowLayout createCheckBoxLayout(List<Map<String, String>> items) {
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        FlowLayout layout = new FlowLayout(context);
        layout.setAdjustChildWidthWithParent(true);
        layout.setLayoutParams(layoutParam);

        for (Map<String, String> item : items) {
            CheckBox checkBox = createCheckBox(item);
            // Shows the state stored in the map, which is false for every item after the
            // constructor.
            checkBox.setChecked(Boolean.parseBoolean(item.get(checkedKey)));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Passes the event to the GrowingIO agent before the state is stored.
                    VdsAgent.onCheckedChanged(this, compoundButton, b);
                    // Stored as a string so that confirm can filter on it with
                    // Boolean.parseBoolean.
                    item.put(checkedKey, String.valueOf(b));
                }
            });
            layout.addView(checkBox);
        }
        return layout;
    }

    private CheckBox createCheckBox(Map<String, String> dictionary) {
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(checkBoxWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The 6dp margin on each side matches the 2 × 6dp taken off each grid width.
        params.setMargins(DensityUtil.dpToPx(context, 6), DensityUtil.dpToPx(context, 6), DensityUtil.dpToPx(context, 6), DensityUtil.dpToPx(context, 6));
        CheckBox checkBox = new CheckBox(context);
        checkBox.setSingleLine();
        checkBox.setMinHeight(0);
        checkBox.setMinimumHeight(0);
        checkBox.setBackgroundResource(R.drawable.selector_keyword);
        // A transparent button drawable hides the box mark, so the selector_keyword background
        // alone shows the checked state.
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkBox.setTextSize(14);
        checkBox.setLayoutParams(params);
        checkBox.setTextColor(ContextCompat.getColor(context, R.color.textcolor_keyword));
        String tip = dictionary.get(textKey);
        // Labels longer than three characters are cut, so "Downtown" shows as "Dow...".
        if (tip.length() > 3) {
            tip = tip.substring(0, 3) + "...";
        }
        checkBox.setText(tip);
        checkBox.setGravity(Gravity.CENTER);

        if (gridMode) {
            // Grid boxes have a fixed width and get vertical padding only.
            checkBox.setPadding(0, DensityUtil.dpToPx(context, 8), 0, DensityUtil.dpToPx(context, 8));
        } else {
            checkBox.setPadding(DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8),
                    DensityUtil.dpToPx(context, 8));
        }

        return checkBox;
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both buttons close the dialog; confirm also reports the checked items.
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_confirm:
                this.dismiss();

                if (listener != null) {
                    // Keeps the original item order and passes an empty list when nothing is
                    // checked.
                    List<Map<String, String>> filtered = new ArrayList<>();

                    for (Map<String, String> item : items) {
                        if (Boolean.parseBoolean(item.get(checkedKey))) {
                            filtered.add(item);
                        }
                    }
                    listener.onItemsSelected(filtered);
                }

                break;
        }
    }

    /**
     * Replaces any earlier listener; with none set, confirm only dismisses.
     */
    public void setOnItemsSelectedListener(OnItemsSelectedListener listener) {
        this.listener = listener;
    }
}
