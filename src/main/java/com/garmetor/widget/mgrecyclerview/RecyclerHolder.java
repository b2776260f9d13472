/*
 * Gives MGRecyclerAdapter its own holder type, with all of BaseViewHolder's cached view lookup.
 */
package com.garmetor.widget.mgrecyclerview;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The item holder of MGRecyclerAdapter.
 */
public class RecyclerHolder extends BaseViewHolder {
    public RecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }
}
