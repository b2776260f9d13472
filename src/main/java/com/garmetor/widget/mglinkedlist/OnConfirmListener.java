/*
 * Confirm or reset result: true with the selected levels, or false with null.
 */
package com.garmetor.widget.mglinkedlist;

import java.util.List;

public interface OnConfirmListener {
   void onConfirm(boolean confirmed, List<Level> selected);
}
