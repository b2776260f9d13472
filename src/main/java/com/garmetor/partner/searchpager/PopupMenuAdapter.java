/*
 * Supplies a list of strings to an Android adapter view, one title row per string. Recycled rows
 * are reused through a holder attached as the row's tag, so each row's child views are looked up
 * only when that row is first inflated.
 */
package com.garmetor.partner.searchpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
        // A null list counts as empty, so the host view shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index; rows carry no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupTitleHolder holder;

        // A null convertView means no recycled row is available; otherwise the holder stored in
        // its tag is reused instead of calling findViewById again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.mg_sp_item_popup_menu_title, null);
            holder = new PopupTitleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PopupTitleHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position));

        return convertView;
    }

    class PopupTitleHolder {
        RelativeLayout parentContainer;
        TextView titleView;

        public PopupTitleHolder(View convertView) {
            parentContainer = (RelativeLayout) convertView.findViewById(R.id.rr_parent_view);
            titleView = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }

}
