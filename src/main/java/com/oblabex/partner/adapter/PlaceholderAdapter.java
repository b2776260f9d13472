/*
 * Abstract RecyclerView adapter base that declares a setEditable method for subclasses.
 */
package com.oblabex.partner.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public void setEditable(boolean editable) {
        throw null;
    }
}
