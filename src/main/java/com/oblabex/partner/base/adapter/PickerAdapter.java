/*
 * Displays any list of values as one-line picker rows, choosing the text by each item's runtime
 * type, and forwards row taps to an OnItemClickListener. Strings show as they are, maps show the
 * entry under displayKey, the three known model types show a chosen field, and anything else shows
 * toString(). Every row except the last shows a divider.
 */
package com.oblabex.partner.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.R;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.ChannelItem;
import com.oblabex.partner.base.model.ItemVo;

import java.util.List;
import java.util.Map;

public class PickerAdapter<T> extends RecyclerView.Adapter<PickerAdapter.PickerViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class PickerViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        View dividerView;
        View itemView;

        public PickerViewHolder(View view) {
            super(view);
            itemView = view;
            contentView = (TextView)view.findViewById(R.id.tv_Content);
            dividerView = view.findViewById(R.id.view_line);
        }
    }

    private List<T> items;
    private OnItemClickListener listener;
    /**
     * Used only for Map items. It stays null when the shorter constructor is used.
     */
    private String displayKey;

    public PickerAdapter(Context context, List<T> items) {
        this.items = items;
    }


    public PickerAdapter(Context context, List<T> items, String displayKey) {
        this.items = items;
        this.displayKey = displayKey;
    }

    /**
     * The type tests run in order, so the first matching branch picks the text. A Map is assumed
     * to hold String values, and that cast is unchecked.
     */
    private void bindItem(PickerViewHolder viewHolder, final int position) {
        T t = items.get(position) ;
        if(t instanceof String) {
            String content = (String)t;
            viewHolder.contentView.setText(content);
        }
        else if(t instanceof Map){
            Map<String, String> map = (Map<String, String>)t;
            String content = map.get(displayKey);
            viewHolder.contentView.setText(content);
        }
        else if(t instanceof CommonDictionary) {
            CommonDictionary dic = (CommonDictionary)t;
            String content = dic.value;
            viewHolder.contentView.setText(content);
        }
        else if(t instanceof ItemVo) {
            ItemVo itemVo = (ItemVo)t;
            viewHolder.contentView.setText(itemVo.itemName);
        }else if (t instanceof ChannelItem) {
            ChannelItem vo = (ChannelItem)t;
            viewHolder.contentView.setText(vo.channelDesc);
        }
        else {
            viewHolder.contentView.setText(t.toString());
        }
        // A new listener is set on every bind and captures this bind's position. The listener
        // field is read at tap time, so it may be set after binding.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(PickerAdapter.PickerViewHolder holder, int position) {
        bindItem(holder, position);

        // The divider is set both ways because holders are recycled. With 3 items, position 2
        // hides it and positions 0 and 1 show it.
        if(position == (items.size()-1)) {
            holder.dividerView.setVisibility(View.GONE);
        }
        else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PickerAdapter.PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_picker, parent, false);
        return new PickerViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

}
