/*
 * Fills one channel cell's views from a single data item, for use by ChannelItemView.bind.
 */
package com.garmetor.widget.mgchannelview.loader;

import android.view.View;

import com.garmetor.widget.mgchannelview.ChannelItemFactory;

import java.io.Serializable;

public interface DataLoader<T> extends Serializable {
    View bindView(ChannelItemFactory.ItemViewHolder holder, T item);
}
