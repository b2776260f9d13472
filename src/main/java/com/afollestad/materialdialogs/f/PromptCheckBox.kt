@file:JvmName("a_2")

package com.afollestad.materialdialogs.f

import android.widget.CheckBox
import com.afollestad.materialdialogs.MaterialDialog

/**
 * @return The checkbox prompt of the dialog's buttons layout.
 */
internal fun MaterialDialog.a(): CheckBox = view.buttonsLayout.checkBoxPrompt
