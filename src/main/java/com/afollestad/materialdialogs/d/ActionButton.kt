/*
 * Returns a dialog's action button by indexing the buttons layout's action button array with the
 * WhichButton's index.
 */
@file:JvmName("a_2")

package com.afollestad.materialdialogs.d

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

internal fun MaterialDialog.a(which: WhichButton): DialogActionButton {
  return view.buttonsLayout.actionButtons[which.index]
}
