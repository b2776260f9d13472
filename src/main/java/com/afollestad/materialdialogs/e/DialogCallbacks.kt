@file:JvmName("a_2")

package com.afollestad.materialdialogs.e

import com.afollestad.materialdialogs.MaterialDialog

/** Invokes every callback in this list with the given dialog. */
internal fun List<(MaterialDialog) -> Unit>.a(dialog: MaterialDialog) {
  // Runs in list order; an exception in one callback skips the rest.
  forEach { it(dialog) }
}
