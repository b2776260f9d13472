/* Stand-in for the wzbos linked picker (cn.wzbos.android.widget.linked, not served by any registry): the list of one level's entries; a tap chooses an entry (or toggles it when several may be chosen). */
package cn.wzbos.android.widget.linked;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends ListView {

    interface OnItemClickedListener {
        void onItemClicked(PickerView pickerView, int position, IPickerData data);
    }

    private List<? extends IPickerData> data = new ArrayList<>();
    private ColorStateList textColors;
    private int stateBackground;
    private boolean multiSelect;
    private boolean showIcon;
    private OnItemClickedListener onItemClickedListener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView row = (CheckedTextView) convertView;
            if (row == null) {
                row = new CheckedTextView(parent.getContext());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                row.setPadding(padding, padding, padding, padding);
            }
            IPickerData item = data.get(position);
            row.setText(item.getName());
            row.setChecked(item.isSelected());
            if (textColors != null) {
                row.setTextColor(textColors);
            }
            if (stateBackground != 0) {
                row.setBackgroundResource(stateBackground);
            }
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    showIcon && item.isSelected() ? android.R.drawable.checkbox_on_background : 0, 0);
            return row;
        }
    };

    public PickerView(Context context) {
        super(context);
        setAdapter(adapter);
        setShowDivider(false);
        setOnItemClickListener((parent, view, position, id) -> onRowClicked(position));
    }

    private void onRowClicked(int position) {
        IPickerData item = data.get(position);
        if (multiSelect) {
            item.setSelected(!item.isSelected());
        } else {
            for (IPickerData other : data) {
                other.setSelected(other == item);
            }
        }
        adapter.notifyDataSetChanged();
        if (onItemClickedListener != null) {
            onItemClickedListener.onItemClicked(this, position, item);
        }
    }

    void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public PickerView setData(List<? extends IPickerData> data) {
        this.data = data != null ? data : new ArrayList<IPickerData>();
        adapter.notifyDataSetChanged();
        return this;
    }

    public List<IPickerData> getSelectedValues() {
        List<IPickerData> values = new ArrayList<>();
        for (IPickerData item : data) {
            if (item.isSelected()) {
                values.add(item);
            }
        }
        return values;
    }

    /** A fixed width in pixels instead of an equal share of the row. */
    public PickerView setWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = 0;
        }
        if (lp != null) {
            lp.width = width;
            setLayoutParams(lp);
        }
        return this;
    }

    public PickerView setTextColor(int checkedColor, int unCheckedColor) {
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{checkedColor, unCheckedColor});
        adapter.notifyDataSetChanged();
        return this;
    }

    public PickerView setStateBackground(int drawableRes) {
        stateBackground = drawableRes;
        adapter.notifyDataSetChanged();
        return this;
    }

    public PickerView setShowDivider(boolean showDivider) {
        setDivider(showDivider ? new ColorDrawable(0xFFE5E5E5) : null);
        setDividerHeight(showDivider ? 1 : 0);
        return this;
    }

    public PickerView setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    /** Marks the chosen entries with a check icon. */
    public PickerView setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        adapter.notifyDataSetChanged();
        return this;
    }
}
