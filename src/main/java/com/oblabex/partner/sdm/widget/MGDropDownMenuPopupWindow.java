/*
 * Shows a list of items of any type in a transparent, focusable popup anchored below a view, and
 * reports taps to a listener. The constructor inflates the popup layout and connects its ListView
 * to an inner adapter that reads the shared items list. addItems appends to that list and
 * refreshes the adapter. Each row is labelled with the item's toString(), and a tap passes the
 * popup, the position and the item at that position to OnMenuItemSelectedListener.
 */
package com.oblabex.partner.sdm.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.mgitem.util.DensityUtils;
import com.oblabex.partner.sdm.R;

import java.util.ArrayList;

public class MGDropDownMenuPopupWindow<T> extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private ArrayList<T> items = new ArrayList<>();
    private ListView listView;
    private ItemAdapter adapter;
    private OnMenuItemSelectedListener<T> listener;
    private ImageView indicator;

    /**
     * Width and height go straight to the popup. Being focusable and outside-touchable with a
     * background set lets a touch outside the window dismiss it; the fully transparent
     * ColorDrawable supplies that background without painting anything.
     */
    public MGDropDownMenuPopupWindow(Context context, int width, int height) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_dropdown, null);
        this.setContentView(view);

        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        listView = (ListView) view.findViewById(R.id.lvMenu);
        indicator = (ImageView) this.getContentView().findViewById(R.id.iv_indicator);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * A gravity of 1 centres the arrow indicator and any other value pushes it right. Only the
     * existing layout params object is changed, and the cast requires the indicator's parent to be
     * a LinearLayout.
     */
    public void setIndicatorGravity(int gravity) {
        if (gravity == 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            params.gravity = Gravity.RIGHT;
        }

    }

    /**
     * Appends rather than replaces, so passing the same list twice duplicates its entries;
     * notifyDataSetChanged makes the ListView query the adapter again.
     */
    public void addItems(ArrayList<T> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View v) {
        // The popup drops below the anchor with no horizontal offset, shifted down by half a dp
        // converted to pixels for the current density.
        int yOffset = DensityUtils.dpToPx(context, 0.5f);//这里控制位置
        if (!(this instanceof PopupWindow)) {
            showAsDropDown(v, 0, yOffset);
        } else {
            VdsAgent.showAsDropDown((PopupWindow) this, v, 0, yOffset);
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the ListView and indexes the same items list the adapter counts,
        // so it matches the row shown. setListener must be called before any tap, because listener
        // is used without a null check.
        VdsAgent.onItemClick(this, parent, view, position, id);
        listener.onItemSelected(this, position, items.get(position));
    }

    /**
     * Adapter over the outer items list; each item id is simply its position.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A DropMenuItem is created only when the ListView offers no
            // convertView, and it is stored as its own tag so that a reused view gets it back from
            // the tag. Every call rewrites the label from the item's toString().
            DropMenuItem item;
            if (convertView == null) {
                item = new DropMenuItem(context);
                convertView = item;
                convertView.setTag(item);
            } else {
                item = (DropMenuItem) convertView.getTag();
            }
            item.setLabel(items.get(position).toString());

            return convertView;
        }

    }

    /**
     * Row view holding one label TextView, found in the item layout that is inflated into this
     * view.
     */
    private class DropMenuItem extends RelativeLayout {
        @SuppressWarnings("unused")
        TextView label;

        @SuppressWarnings("unused")
        public DropMenuItem(Context context) {
            super(context);
            init(context);
        }

        public void init(Context context) {
            MGDropDownMenuPopupWindow.this.setContentView(inflate(context, R.layout.sdm_item_dropdown, this));
            label = (TextView) findViewById(R.id.tvName);
        }

        public void setLabel(String label) {
            this.label.setText(label);
        }
    }

    public void setListener(OnMenuItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the popup that raised the event, the tapped position and the item at
     * that position.
     */
    public interface OnMenuItemSelectedListener<T> {
        void onItemSelected(MGDropDownMenuPopupWindow<T> popupWindow, int position, T item);
    }
}
