/*
 * Draws a thin divider under each visible list item, starting to the right of a fixed left inset.
 */
package com.fenrezo.acn.im.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 会话列表的分割线：每项下方一条1px的浅灰线，左边让出头像的宽度
 */
class CustomItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.parseColor("#E5E5E5") }
    private val dividerHeight = 1
    /**
     * 72 dp converted to pixels; at density 3 the line starts 216 px from the left edge.
     */
    private val leftInset = (72 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves the divider's height below every item; onDraw fills that gap starting at each
        // child's bottom.
        outRect.set(0, 0, 0, dividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(leftInset.toFloat(), top, parent.width.toFloat(), top + dividerHeight, paint)
        }
    }
}
