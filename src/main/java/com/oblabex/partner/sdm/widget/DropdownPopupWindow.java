/*
 * Shows a list of items in a popup window and passes the tapped item to a listener. The
 * constructor inflates the layout, sizes the window and connects a ListView to an inner adapter
 * that reads the shared items list. addItems appends to that same list and refreshes the adapter,
 * so the list and the adapter share one backing store. Each row is a DropdownItemView that shows
 * the item's toString(). A listener must be set with setSelectListener before any row is tapped,
 * because onItemClick calls it directly.
 */
package com.oblabex.partner.sdm.widget;

import android.content.Context;
import android.graphics.Color;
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

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.sdm.R;

import java.util.ArrayList;

/**
 * 下拉菜单弹出窗.
 *
 */
public class DropdownPopupWindow<T> extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * Backing list read by the adapter on every getCount and getView; it starts empty, so the
     * popup has no rows until addItems is called.
     */
    private ArrayList<T> items = new ArrayList<T>();
    private ListView listView;
    private ImageView indicatorView;
    private DropdownAdapter adapter;
    private OnItemSelectListener<T> selectListener;

    /**
     * 构造函数.
     */
    public DropdownPopupWindow(Context context, int w, int h) {
        this.context = context;

        // Inflated with a null parent because the popup window, not a view hierarchy, hosts it, so
        // layout params on the layout's root element are not applied.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_dropdown, null);
        setContentView(contentView);

        setWidth(w);
        setHeight(h);
        // Focusable plus outside-touchable lets a tap outside the window or the back key dismiss
        // it; a background drawable is set for outside dismissal, and it is transparent so only
        // the layout's own drawing shows.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        listView = (ListView) contentView.findViewById(R.id.lvMenu);
        indicatorView = (ImageView) contentView.findViewById(R.id.iv_indicator);
        adapter = new DropdownAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows every entry twice; an
     * empty list leaves the rows unchanged.
     */
    public void addItems(ArrayList<T> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * A value of 1 centres the indicator image; any other value, including 0 or a negative, aligns
     * it right. The cast requires the indicator's parent to be a LinearLayout.
     */
    public void setIndicatorPosition(int which) {
        if(which == 1) {
            ((LinearLayout.LayoutParams)indicatorView.getLayoutParams()).gravity = Gravity.CENTER;
        } else {
            ((LinearLayout.LayoutParams)indicatorView.getLayoutParams()).gravity = Gravity.RIGHT;
        }
    }

    /**
     * 设置选择监听器.
     */
    public void setSelectListener(OnItemSelectListener<T> listener) {
        this.selectListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into items, the same lookup getItem uses, so the listener
        // receives the object that the row displayed.
        this.selectListener.onItemSelected(this, position, items.get(position));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The one-argument form is overridden to drop the popup 0.5 dp below the anchor with no
        // horizontal shift.
        showAsDropDown(anchor, 0, DensityUtil.dpToPx(context, 0.5F));
    }

    /**
     * 选择监听器接口.
     */
    public static interface OnItemSelectListener<T> {
        void onItemSelected(DropdownPopupWindow<T> dropdown, int position, T item);
    }

    private class DropdownAdapter extends BaseAdapter {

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
            DropdownItemView itemView;
            // A new row view stores itself as its own tag, so a recycled convertView can be cast
            // back from the tag without another lookup.
            if(convertView == null) {
                itemView = new DropdownItemView(context);
                convertView = itemView;
                convertView.setTag(itemView);
            } else {
                itemView = (DropdownItemView) convertView.getTag();
            }
            // The label is the item's toString(), so T decides what text each row shows.
            itemView.setName(items.get(position).toString());

            return convertView;
        }
    }

    private class DropdownItemView extends RelativeLayout {
        TextView nameView;

        public DropdownItemView(Context context) {
            super(context);
            initView(context);
        }

        public void initView(Context context) {
            // Inflates the row layout into this RelativeLayout, which makes this view the parent
            // of the inflated content and allows the findViewById below.
            RelativeLayout.inflate(context, R.layout.sdm_item_dropdown, this);

            nameView = (TextView)findViewById(R.id.tvName);
        }

        public void setName(String name) {
            nameView.setText(name);
        }
    }
}
