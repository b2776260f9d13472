/*
 * Builds one channel cell. The ChannelItemView constructor calls create, which inflates the item
 * layout and wraps the result in an ItemViewHolder. ItemViewHolder applies the icon size, label
 * spacing, text size and colour. bind then passes the holder and one data item to the DataLoader,
 * which fills the views.
 */
package com.garmetor.widget.mgchannelview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.widget.mgchannelview.loader.DataLoader;

/**
 * ChannelItem对应的SubView根据业务内容创建一个ChannelItemView
 */
public class ChannelItemFactory {

    /**
     * Holds the views of this cell; the DataLoader reads them through ChannelItemView.bind.
     */
    public ItemViewHolder itemViewHolder;

    private ChannelItemFactory(ItemViewHolder itemViewHolder) {
        this.itemViewHolder = itemViewHolder;
    }

    static ChannelItemFactory create(Context context, ViewGroup parent, int iconSize, int iconTextSpacing, float textSize, int textColor) {
        // With a non-null parent, inflate attaches the layout to parent and returns parent itself,
        // so itemView is the containing view rather than the layout's own root.
        View itemView = LayoutInflater.from(context).inflate(R.layout.mg_channel_view_item, parent);
        return new ChannelItemFactory(new ItemViewHolder(itemView, iconSize, iconTextSpacing, textSize, textColor));
    }

    public static class ItemViewHolder {
        public View itemView;
        public TextView nameView;
        public ImageView iconView;
        public ImageView markView;

        ItemViewHolder(View itemView, int iconSize, int iconTextSpacing, float textSize, int textColor) {
            this.itemView = itemView;
            // These weighted params are replaced later when ChannelView sets a fixed item width on
            // the cell.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            this.itemView.setLayoutParams(params);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            // Top padding on the label is what creates the gap between the icon above it and the
            // text.
            this.nameView.setPadding(0, iconTextSpacing, 0, 0);
            // The size is applied as raw pixels because callers pass a value already converted by
            // getDimension or dp2px.
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            this.nameView.setTextColor(textColor);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            // Changing the existing params keeps the icon square: iconSize sets both height and
            // width.
            this.iconView.getLayoutParams().height = iconSize;
            this.iconView.getLayoutParams().width = iconSize;
            this.markView = (ImageView) itemView.findViewById(R.id.iv_mark);
            // INVISIBLE rather than GONE keeps the mark's space reserved, so the layout does not
            // shift if a loader shows it.
            this.markView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * ChannelItem对应的SuView的容器
     * 一个ChannelView可以添加多个ChannelItemView, 根据数据动态创建ChannelItemView
     */
    public static class ChannelItemView<T> extends RelativeLayout {
        ChannelItemFactory holder;
        DataLoader<T> loader;

        public ChannelItemView(Context context, DataLoader<T> loader, int iconSize, int iconTextSpacing, float textSize, int textColor) {
            super(context);
            // Passing this as the parent inflates the item layout directly into this
            // RelativeLayout.
            holder = ChannelItemFactory.create(context, this, iconSize, iconTextSpacing, textSize, textColor);
            this.loader = loader;
        }

        /**
         * Delegates filling to the loader and ignores the View that bindView returns; returning
         * this allows chained calls.
         */
        public ChannelItemView bind(T data) {
            this.loader.bindView(holder.itemViewHolder, data);
            return this;
        }
    }
}
