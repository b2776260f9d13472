/*
 * Builds a three-part bar in code: a back label, a centered title that takes the free width, and a
 * report label. Taps on either label go to the listener with an action constant; the back label
 * responds only after initToolBar has given it the activity to finish.
 */
package com.fenrezo.acn.im.widget.titlebar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 聊天页标题栏：左边返回（ACTION_LEFT_BUTTON，关闭页面），中间标题，右边举报（ACTION_RIGHT_TEXT）
 */
class CommonTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {
        const val ACTION_LEFT_BUTTON = 1
        const val ACTION_RIGHT_TEXT = 3
    }

    interface OnTitleBarListener {
        fun onClicked(v: View?, action: Int, extra: String?)
    }

    private val leftButton = TextView(context)
    private val titleView = TextView(context)
    private val rightText = TextView(context)
    private var listener: OnTitleBarListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        leftButton.text = "返回"
        rightText.text = "举报"
        titleView.gravity = Gravity.CENTER
        titleView.setTextColor(Color.BLACK)
        for (view in arrayOf(leftButton, rightText)) {
            view.setPadding(padding, padding, padding, padding)
        }
        addView(leftButton)
        // Zero width with weight 1 lets the title fill whatever space the two labels leave.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightText)
        rightText.setOnClickListener { listener?.onClicked(it, ACTION_RIGHT_TEXT, null) }
    }

    fun initToolBar(activity: Activity, title: String?) {
        titleView.text = title
        // The listener hears the back action before the activity is finished; with no listener
        // set, the page still closes.
        leftButton.setOnClickListener {
            listener?.onClicked(it, ACTION_LEFT_BUTTON, null)
            activity.finish()
        }
    }

    fun setListener(listener: OnTitleBarListener) {
        this.listener = listener
    }
}
