/*
 * Callbacks for a level tapped on page index, and for the fragment's view being ready.
 */
package com.garmetor.widget.mglinkedlist;

import android.view.View;

public interface OnLevelSelectListener {
   void onLevelSelected(View view, Level level, int index);

   void onViewCreated(LevelFragment fragment, boolean created);
}
