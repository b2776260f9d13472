package com.afollestad.materialdialogs

import android.content.Context
import com.afollestad.materialdialogs.utils.e_2

/**
 * @property LIGHT Light theme
 * @property DARK Dark theme
 */
enum class Theme(val styleRes: Int) {
  LIGHT(R.style.MD_Light),
  DARK(R.style.MD_Dark);

  companion object {

    /* Resolves the Theme from the primary text color. */
    fun a(context: Context): Theme {
      // Use text color primary to determine light/dark theme
      val textColorPrimary = e_2.f(context, null, android.R.attr.textColorPrimary)
      // Only two outcomes: a true result from e_2.c on the primary text color gives LIGHT,
      // anything else DARK.
      return if (e_2.c(textColorPrimary)) LIGHT else DARK
    }
  }
}
