/*
 * On every global layout pass, reads the visible window frame; when its height changes, sets the
 * content child's height to it and requests a new layout.
 */
package com.fenrezo.acn.im.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 软键盘弹出时把页面内容缩到键盘上方，输入框不被遮住
 */
class SoftHideKeyBoardUtil private constructor(activity: Activity) {

    private val childOfContent: View = (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    private var usableHeightPrevious = 0

    init {
        // The observer holds this listener and, through it, the instance, so assistActivity need
        // not keep a reference.
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val rect = Rect()
        childOfContent.getWindowVisibleDisplayFrame(rect)
        // Example: a frame from 72 to 1920 gives 1848; with the keyboard up, a bottom of 1100
        // gives 1028, and the content shrinks to that.
        val usableHeightNow = rect.bottom - rect.top
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            val params = childOfContent.layoutParams
            params.height = usableHeightNow
            childOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    companion object {
        fun assistActivity(activity: Activity) {
            SoftHideKeyBoardUtil(activity)
        }
    }
}
