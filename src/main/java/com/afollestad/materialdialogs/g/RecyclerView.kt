/*
 * Gets the RecyclerView from the dialog's content layout, which may be null, and its adapter; a()
 * returns null when either is missing.
 */
@file:JvmName("a_2")

package com.afollestad.materialdialogs.g

import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog

internal fun MaterialDialog.b(): RecyclerView? {
  return view.contentLayout.recyclerView
}

internal fun MaterialDialog.a(): RecyclerView.Adapter<*>? {
  return b()?.adapter
}
