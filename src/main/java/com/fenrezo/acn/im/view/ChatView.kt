/*
 * Builds the chat screen in code as a vertical stack: a pull-to-refresh message list, a horizontal
 * row of common phrases, the input view and a hidden more-menu. The input view's callbacks pass
 * through this view, which shows or hides the menu and forwards them to the listener from
 * setOnInputListener. initModule has to run before every other method except the two listener
 * setters, because those methods read lateinit fields.
 */
package com.fenrezo.acn.im.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.imui.chatinput.ChatInputView
import com.imui.chatinput.listener.OnInputListener
import com.imui.messagelist.messages.MsgListAdapter
import com.imui.messagelist.messages.ptr.PullToRefreshLayout

/**
 * 聊天页主体：可下拉加载历史的消息列表、常用语、输入框和输入框下方的更多菜单（图片）
 */
class ChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnMoreMenuChannelListener {
        fun onPicture()
    }

    private lateinit var ptrLayout: PullToRefreshLayout
    private lateinit var messageList: RecyclerView
    private lateinit var commonMsgList: RecyclerView
    private lateinit var chatInputView: ChatInputView
    private lateinit var moreMenu: LinearLayout
    private var onInputListener: OnInputListener? = null
    private var onMoreMenuChannelListener: OnMoreMenuChannelListener? = null

    fun initModule() {
        orientation = VERTICAL
        ptrLayout = PullToRefreshLayout(context)
        messageList = RecyclerView(context)
        ptrLayout.addView(messageList)
        commonMsgList = RecyclerView(context)
        commonMsgList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        chatInputView = ChatInputView(context)
        moreMenu = LinearLayout(context)
        // The menu starts hidden and is shown only through switchMenuMode.
        moreMenu.visibility = GONE
        val picture = Button(context)
        picture.text = "图片"
        picture.setOnClickListener { onMoreMenuChannelListener?.onPicture() }
        moreMenu.addView(picture)
        // Height 0 with weight 1 lets the message list take whatever height the other three rows
        // leave.
        addView(ptrLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(commonMsgList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(chatInputView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(moreMenu, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        chatInputView.setOnInputListener(object : OnInputListener {
            override fun onSendTextMessage(input: CharSequence): Boolean {
                return onInputListener?.onSendTextMessage(input) ?: false
            }

            // The menu visibility follows menuMode even without a listener, and true is returned
            // then; a send without a listener returns false.
            override fun switchMenuMode(menuMode: Boolean): Boolean {
                moreMenu.visibility = if (menuMode) VISIBLE else GONE
                return onInputListener?.switchMenuMode(menuMode) ?: true
            }
        })
    }

    fun setOnInputListener(listener: OnInputListener) {
        onInputListener = listener
    }

    fun setOnMoreMenuChannelListener(listener: OnMoreMenuChannelListener) {
        onMoreMenuChannelListener = listener
    }

    fun getChatInputView(): ChatInputView = chatInputView

    fun getPtrLayout(): PullToRefreshLayout = ptrLayout

    fun getMessageListView(): RecyclerView = messageList

    /**
     * The newest message is at the bottom: the list is laid out from the end.
     */
    fun setAdapter(adapter: MsgListAdapter<*>) {
        // reverseLayout true puts adapter position 0 at the bottom of the screen.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        messageList.layoutManager = layoutManager
        // The adapter gets the same layout manager that the list uses.
        adapter.setLayoutManager(layoutManager)
        messageList.adapter = adapter
    }

    /**
     * 点击常用语即发送
     */
    fun setCommonMsgAdapter(adapter: CommonMsgAdapter) {
        // Replaces any click listener already set on the adapter. A tapped phrase goes through the
        // same send path as typed text, and its result is ignored.
        adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<String> {
            override fun onItemClick(holder: BaseAdapter.ViewHolder<String>, t: String) {
                onInputListener?.onSendTextMessage(t)
            }
        })
        commonMsgList.adapter = adapter
    }
}
