/*
 * Supplies rows of SelectTypeData names to a ListView-style widget, coloring the name in the
 * primary color when the item is checked and in black otherwise. Rows are recycled through the
 * view tag, which holds a holder with the cached name view. setData swaps in a new list and
 * refreshes the widget. A null list shows zero rows.
 */
package com.oblabex.partner.base.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.partner.base.R;
import com.oblabex.partner.base.model.SelectTypeData;

import java.util.List;

/**
 * 描述：选择类型的popwindow的adapter
 */
public class SelectTypeAdapter<T extends SelectTypeData> extends BaseAdapter {
    private List<T> data;
    private Context context;

    public SelectTypeAdapter(Context context,List<T> data){
        this.data = data;
        this.context = context;
    }

    /**
     * Replaces the list reference rather than copying, then tells the widget to redraw.
     */
    public void setData(List<T> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list changes.
        return position;
    }

    /**
     * A recycled convertView already carries its holder as a tag; only new views are inflated and
     * tagged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SelectTypeViewHolder holder;
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_select_type_pop,null);
            holder = new SelectTypeViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SelectTypeViewHolder) view.getTag();
        }
        SelectTypeData selectTypeData = data.get(position);
        holder.nameText.setText(selectTypeData.bizTypeName);
        // Both branches set the color, because a recycled row keeps whatever color it last had.
        if (selectTypeData.isChecked) {//选中状态
            holder.nameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {//非选中状态
            holder.nameText.setTextColor(context.getResources().getColor(R.color.font_black_common));
        }
        return view;
    }

    /**
     * Looks up the name view once per inflated row and is reused through the view tag.
     */
    class SelectTypeViewHolder {
        TextView nameText;

        public SelectTypeViewHolder(View itemView) {
            RelativeLayout parentView = (RelativeLayout) itemView.findViewById(R.id.rr_parent_view);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
