/*
 * Supplies the rows of a popup menu from a list of strings, one row per string, with each string
 * shown in the row layout's name TextView. Rows are inflated only when there is no recycled view,
 * and a view holder kept in the view's tag caches the TextView.
 */
package com.oblabex.partner.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.partner.house.R;

import java.util.List;

public class PopupMenuAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    public PopupMenuAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the menu shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id moves with its row if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupMenuViewHolder viewHolder;
        // A new row is inflated only when no recycled view is passed in. The holder is stored as
        // the view's tag so that a recycled row reuses its TextView instead of looking it up
        // again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_popup_menu_title, null);
            viewHolder = new PopupMenuViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PopupMenuViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(items.get(position));
        return convertView;
    }

    class PopupMenuViewHolder {
        TextView title;

        public PopupMenuViewHolder(View view) {
            RelativeLayout parentView = view.findViewById(R.id.rr_parent_view);
            title = view.findViewById(R.id.tv_name);
        }
    }
}
