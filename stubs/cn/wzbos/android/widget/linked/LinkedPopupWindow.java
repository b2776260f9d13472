/* Stand-in for the wzbos linked picker (cn.wzbos.android.widget.linked, not served by any registry): a popup at the bottom of the screen with a title and one list per level; choosing an entry opens its next level beside it, and choosing one without a next level reports the pick. */
package cn.wzbos.android.widget.linked;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LinkedPopupWindow extends PopupWindow implements ILinked {
    private final Activity activity;
    private final TextView titleView;
    private final LinearLayout columns;
    private final List<PickerView> pickers = new ArrayList<>();
    private boolean divider;
    private double heightRatio = 0.5;
    private OnCreatePickerViewListener onCreatePickerViewListener;
    private OnPickedListener onPickedListener;

    public LinkedPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        columns = new LinearLayout(activity);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Draws a line between the levels. */
    public LinkedPopupWindow setDivider(boolean divider) {
        this.divider = divider;
        return this;
    }

    public LinkedPopupWindow setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public LinkedPopupWindow setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    /** The popup's height as a share of the screen's. */
    public LinkedPopupWindow setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
        return this;
    }

    public LinkedPopupWindow setOnCreatePickerViewListener(OnCreatePickerViewListener listener) {
        this.onCreatePickerViewListener = listener;
        return this;
    }

    public LinkedPopupWindow setOnPickedListener(OnPickedListener listener) {
        this.onPickedListener = listener;
        return this;
    }

    /** The first level's entries; what is shown starts again from it. */
    public LinkedPopupWindow setData(List<? extends IPickerData> data) {
        columns.removeAllViews();
        pickers.clear();
        addLevel(data, null, -1);
        return this;
    }

    public void showAtBottom(View anchor) {
        setHeight((int) (activity.getResources().getDisplayMetrics().heightPixels * heightRatio));
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void addLevel(List<? extends IPickerData> data, PickerView prevView, int prevPosition) {
        if (divider && !pickers.isEmpty()) {
            View line = new View(activity);
            line.setBackgroundColor(0xFFE5E5E5);
            columns.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        PickerView picker = new PickerView(activity);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (onCreatePickerViewListener != null) {
            onCreatePickerViewListener.onCreatePickerView(prevView, prevPosition, picker, pickers.size());
        }
        picker.setData(data);
        picker.setOnItemClickedListener(this::onItemClicked);
        pickers.add(picker);
    }

    private void onItemClicked(PickerView picker, int position, IPickerData item) {
        int level = pickers.indexOf(picker);
        int index = columns.indexOfChild(picker);
        columns.removeViews(index + 1, columns.getChildCount() - index - 1);
        pickers.subList(level + 1, pickers.size()).clear();
        List<? extends IPickerData> nodes = item.nodes();
        if (item.isSelected() && nodes != null && !nodes.isEmpty()) {
            addLevel(nodes, picker, position);
        } else if (onPickedListener != null) {
            List<List<IPickerData>> values = new ArrayList<>();
            for (PickerView view : pickers) {
                values.add(view.getSelectedValues());
            }
            onPickedListener.onPicked(this, new PickerResult(values));
        }
    }
}
