/*
 * Builds one channel cell by inflating a shared layout into an ItemView, a RelativeLayout. The
 * cell's name, icon and mark views are cached in a ViewHolder. ItemView.bind passes that holder
 * and a data item to its DataLoader, which fills the views.
 */
package com.garmetor.widget.mgchannelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.widget.mgchannelview.loader.DataLoader;

public class ChannelItem {

    ViewHolder holder;

    private ChannelItem(ViewHolder holder) {
        this.holder = holder;
    }

    static ChannelItem create(Context context, ViewGroup viewGroup) {
        // Because a root is given, the layout is attached to viewGroup, and the call returns
        // viewGroup itself rather than the layout's top view. The holder therefore wraps the
        // ItemView.
        View view = LayoutInflater.from(context).inflate(R.layout.mg_channel_view_item, viewGroup);
        ViewHolder viewHolder = new ViewHolder(view);
        return new ChannelItem(viewHolder);
    }

    public static class ViewHolder {
        public View itemView;
        public TextView nameView;
        public ImageView iconView;
        public ImageView markView;

        ViewHolder(View absItemView) {
            itemView = absItemView;
            //设置布局为均分屏幕宽度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A weight of 1 on every cell makes a horizontal LinearLayout parent split its width
            // evenly: four cells each get a quarter.
            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);

            nameView = (TextView) absItemView.findViewById(R.id.tv_name);
            iconView = (ImageView) absItemView.findViewById(R.id.iv_icon);
            markView = (ImageView) absItemView.findViewById(R.id.iv_mark);
        }
    }

    public static class ItemView<T> extends RelativeLayout {

        ChannelItem holder;
        DataLoader<T> loader;

        public ItemView(Context context, DataLoader<T> loader) {
            super(context);
            holder = ChannelItem.create(context, this);
            this.loader = loader;
        }

        /**
         * Returns this, so an item can be built and bound in one expression before it is added to
         * a parent.
         */
        public ItemView bind(T data){
            loader.bindView(holder.holder, data);
            return this;
        }
    }
}
