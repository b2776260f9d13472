/*
 * Runs one conversation screen between the local user (mUser) and a single contact (mChatUser).
 * Outgoing text, pictures and room cards go through sendMessage: a local row is added, the send is
 * announced by broadcast, local images are uploaded first, and then ChatPresenter sends. Incoming
 * packets come through chatMessageReceiver and history pages come through setHistoryMsgData. Both
 * land in mData and the MsgListAdapter, which must stay in step because mData supplies the paging
 * cursor and read marks. The proximity sensor, the headset broadcast and a proximity wake lock
 * switch voice playback between speaker and earpiece while audio plays.
 */
package com.fenrezo.acn.im.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.imui.chatinput.emoji.listener.OnExtraOperateListener
import com.imui.chatinput.listener.OnInputListener
import com.imui.chatinput.model.FileItem
import com.imui.messagelist.commons.models.IMessage
import com.imui.messagelist.messages.CustomMsgConfig
import com.imui.messagelist.messages.MsgListAdapter
import com.imui.messagelist.messages.ViewHolderController
import com.imui.messagelist.messages.ptr.PtrHandler
import com.imui.messagelist.messages.ptr.PullToRefreshLayout
import com.fenrezo.acn.im.ConstantHelper
import com.fenrezo.acn.im.IMManager
import com.fenrezo.acn.im.ImageSelectUtil
import com.fenrezo.acn.im.R
import com.fenrezo.acn.im.contract.ChatContract
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo
import com.fenrezo.acn.im.data.model.msg.MessageContent
import com.fenrezo.acn.im.data.model.msg.MessageInfo
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.data.model.msg.RoomCard
import com.fenrezo.acn.im.listener.ImageUploadCallback
import com.fenrezo.acn.im.presenter.ChatPresenter
import com.fenrezo.acn.im.service.ChatMessageReceiver
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.model.SocketDataPacket
import com.fenrezo.acn.im.util.LogUtils
import com.fenrezo.acn.im.util.SoftHideKeyBoardUtil
import com.fenrezo.acn.im.widget.titlebar.CommonTitleBar
import com.zhihu.matisse.Matisse

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID

class ChatActivity : AppCompatActivity(), ChatContract.View, SensorEventListener {

    companion object {
        private const val TAG = "MessageListActivity"
    }

    /**
     * Headset plug broadcasts pass their state straight to the adapter's playback route; the
     * receiver is registered in onCreate and unregistered in onDestroy.
     */
    private val mHeadsetDetectBroadcastReceiver: HeadsetDetectReceiver by lazy {
        HeadsetDetectReceiver()
    }
    private var mPowerManager: PowerManager? = null
    /**
     * This is a proximity screen-off lock. setScreenOff creates and acquires it, and setScreenOn
     * releases it and clears the field, so a null value means no lock is held.
     */
    private var mWakeLock: PowerManager.WakeLock? = null
    private var mSensorManager: SensorManager? = null
    private var mSensor: Sensor? = null
    private lateinit var mAdapter: MsgListAdapter<MessageInfo>
    /**
     * Current signed-in user from the network config. Every outgoing message is stamped with this
     * user's id and type.
     */
    private val mUser: MsgUser by lazy {
        IMNetworkAPIFactory.getConfig().getUser()
    }
    private lateinit var mChatUser:MsgUser    //聊天对象
    private var mRoomCard: RoomCard? = null    //房源卡片
    private var mIsBlock = false        //是否被屏蔽
    private lateinit var mBlockMsg :String        //屏蔽信息

    /**
     * Mirrors the rows given to mAdapter. It is needed for the history cursor in loadNextPage and
     * for the id lookup in markReadMessage.
     */
    private var mData = mutableListOf<MessageInfo>()
    private lateinit var mChatView: ChatView
    private val mPresenter by lazy { ChatPresenter(this) }

    /**
     * The card is only shown, with status CREATED, and is not sent. It gets sent later through the
     * custom click listener in initMsgView.
     */
    private fun createRoomCardMessage(card:RoomCard) {
        val messageInfo = MessageInfo(MessageContent().createRoomCardMsg(card))
        messageInfo.fromUserId = mUser.userId
        messageInfo.fromType = mUser.type
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        messageInfo.setSendTimeString(dateFormat.format(Date()))
        messageInfo.messageStatus = IMessage.MessageStatus.CREATED
        addMessageInfo(messageInfo)
    }

    /**
     * Must run before initMsgView, which uses mChatView set here.
     */
    private fun initChatInputView() {
        mChatView = findViewById(R.id.chat_view)
        mChatView.initModule()
        mChatView.setOnInputListener(object : OnInputListener {
            override fun onSendTextMessage(input: CharSequence): Boolean {
                // Empty input sends nothing and reports false to the input view.
                if (input.isEmpty()) {
                    return false
                }
                val messageInfo = MessageInfo(MessageContent().createTextMsg(input.toString()))
                sendMessage(messageInfo)
                return true
            }

            override fun switchMenuMode(menuMode: Boolean): Boolean {
                scrollToBottom()
                return true
            }
        })
        // The picker asks for one image under RequestCode.PICTURE, and the result returns through
        // onActivityResult.
        mChatView.setOnMoreMenuChannelListener(object : ChatView.OnMoreMenuChannelListener {
            override fun onPicture() {
                ImageSelectUtil().go2SelectImage(this@ChatActivity,1, ConstantHelper.RequestCode.PICTURE)
            }
        })
        // The extra button is wired only on the PARTNER platform, and it hands the activity to the
        // globally set IMManager listener, if any.
        if(IMNetworkAPIFactory.getConfig().getPlatform() == ConstantHelper.Platform.PARTNER) {
            mChatView.getChatInputView().setOnExtraOperateListener(object :OnExtraOperateListener{
                override fun extraClick(context: Context?) {
                    var extraOperateListener = IMManager.extraOperateListener
                    extraOperateListener?.extraClick(this@ChatActivity)
                }
            })
        }
    }

    private fun initMsgView() {
        val config = MsgListAdapter.HoldersConfig()
        mAdapter = MsgListAdapter("0", config, IMManager.messageImageLoader)

        mChatView.setAdapter(mAdapter)

        // Sent and received room cards share RoomCardViewHolder but use their own layouts. The
        // boolean is true for the send side and false for the receive side.
        mAdapter.addCustomMsgType(
            IMessage.MessageType.SEND_CUSTOM.ordinal,
            CustomMsgConfig(
                IMessage.MessageType.SEND_CUSTOM.ordinal,
                R.layout.item_send_room_card,
                true,
                RoomCardViewHolder::class.java
            )
        )

        mAdapter.addCustomMsgType(
            IMessage.MessageType.RECEIVE_CUSTOM.ordinal,
            CustomMsgConfig(
                IMessage.MessageType.RECEIVE_CUSTOM.ordinal,
                R.layout.item_receive_room_card,
                false,
                RoomCardViewHolder::class.java
            )
        )

        mChatView.getPtrLayout().setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(layout: PullToRefreshLayout) {
                LogUtils.println("imMessageLog", "PullToRefresh")
                loadNextPage()
            }
        })

        mAdapter.setOnLoadMoreListener { page, totalCount -> }

        // Image rows open only when they have a media path, and custom rows open only when they
        // carry a room card. Other clicks do nothing.
        mAdapter.setOnMsgClickListener(object : MsgListAdapter.OnMsgClickListener<MessageInfo> {
            override fun onMessageClick(message: MessageInfo) {
                LogUtils.println("imMessageLog", "OnMsgClickListener")
                if ((message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal || message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal) && !TextUtils.isEmpty(message.getMediaFilePath())) {
                    LogUtils.println("imMessageLog", "OnMsgClickListener...onImageItemClick..." + message.getMsgId())
                    IMManager.messageItemClickListener?.onImageItemClick(this@ChatActivity, message.getMediaFilePath()!!);
                } else if (message.getType() == IMessage.MessageType.RECEIVE_CUSTOM.ordinal || message.getType() == IMessage.MessageType.SEND_CUSTOM.ordinal) {
                    val roomCard = message.getRoomCard()
                    if (roomCard != null) {
                        LogUtils.println("imMessageLog", "OnMsgClickListener...onRoomItemClick" + message.getMsgId())
                        IMManager.messageItemClickListener?.onRoomItemClick(this@ChatActivity, roomCard.roomId)
                    }
                }
            }
        })

        mAdapter.setMsgLongClickListener { view, message -> }

        // The sender is cast to MsgUser, so every row's from-user must be a MsgUser.
        mAdapter.setOnAvatarClickListener(object : MsgListAdapter.OnAvatarClickListener<MessageInfo> {
            override fun onAvatarClick(message: MessageInfo) {
                val user = message.getFromUser() as MsgUser
                    LogUtils.println("imMessageLog", "OnAvatarClickListener:" + user.avatar)
                user.let {
                    IMManager.messageItemClickListener?.onAvatarItemClick(this@ChatActivity, it)
                }
            }
        })

        mAdapter.setMsgStatusViewClickListener(object :
            MsgListAdapter.OnMsgStatusViewClickListener<MessageInfo> {
            override fun onStatusViewClick(message: MessageInfo) {
                LogUtils.println("imMessageLog", "MsgStatusViewClickListener")
                retrySendMessage(message)
            }
        })

        // For a room card added by createRoomCardMessage, any click on a custom view in the row
        // sends the card. It reuses the row in place with a fresh time rather than adding a new
        // one.
        mAdapter.setOnMsgCustomClickListener(object :
            MsgListAdapter.OnMsgCustomClickListener<MessageInfo> {
            override fun onMessageCustomClick(resId: Int, message: MessageInfo) {
                message.run {
                    messageStatus = IMessage.MessageStatus.SEND_GOING
                    val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    setSendTimeString(dateFormat.format(Date()))
                    sendBroadcastBySendChatMessage(message.message,message.timeString)
                    mPresenter.sendMessage(message)
                }
            }
        })
    }

    /**
     * For example, if mData ids are [null, "118", "119"], 118 is sent as the cursor. Ids that are
     * null or UUIDs are skipped by toIntOrNull.
     */
    private fun loadNextPage() {
        var messageId = 0
        if (mData.size > 0) {
            // mData is kept oldest first: history pages are inserted at index 0 and new messages
            // are appended. So the first message in mData with a numeric id is the cursor for
            // the next older page. A cursor of 0 asks for the first page.
            messageId = mData.mapNotNull { it.messageId?.toIntOrNull() }.firstOrNull() ?: 0
        }
        mPresenter.getHistoryMsgData(messageId)
    }

    private fun registerHeadsetDetectBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        registerReceiver(mHeadsetDetectBroadcastReceiver, intentFilter)
    }

    /**
     * The wake lock and the sensor are obtained here. Any failure is only logged, which leaves
     * mSensorManager or mPowerManager null.
     */
    @SuppressLint("InvalidWakeLockTag")
    private fun registerProximitySensorListener() {
        try {
            mPowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            mWakeLock = mPowerManager?.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                TAG
            )
            mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            mSensorManager?.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If an earlier upload succeeded, picUrl already holds the server URL, so sendImageMessage
     * skips the upload and sends directly. Only a failed upload repeats it.
     */
    private fun retrySendMessage(message: MessageInfo) {
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        message.setSendTimeString(dateFormat.format(Date()))
        message.messageStatus = IMessage.MessageStatus.SEND_GOING
        val messageContent = message.message
        if (messageContent != null) {
            if (messageContent.contentType == MessageContent.TYPE_IMAGE) {
                sendImageMessage(message)
            } else {
                mPresenter.sendMessage(message)
            }
        }
        // The adapter is refreshed here even when the content is null, so the new status and time
        // still show.
        mAdapter.updateMessage(message)
    }

    /**
     * Adapter position 0 is where addMessageInfo inserts new rows, so this shows the latest
     * message. The scroll is posted 200 ms later on this thread's Handler.
     */
    private fun scrollToBottom() {
        Handler().postDelayed(Runnable {
            mChatView.getMessageListView().smoothScrollToPosition(0)
        },  200)
    }

    /**
     * 发送关闭消息窗口消息
     */
    private fun sendBroadcastByClose() {
        val closeChatMessageIntent =
            Intent(ConstantHelper.Intent.ACTION_SENDER_CLOSE_CHAT_MESSAGE)
        closeChatMessageIntent.putExtra(
            "ChatMessageUserId",
            mChatUser.userId
        )
        sendBroadcast(closeChatMessageIntent)
    }

    /**
     * 发送聊天消息
     */
    private fun sendBroadcastBySendChatMessage(
        content: MessageContent?,
        sendTime: String?
    ) {
        val contactData = ContactMessageInfo(mChatUser, content, sendTime)
        val sendChatMessageIntent =
            Intent(ConstantHelper.Intent.ACTION_SENDER_CHAT_MESSAGE)
        sendChatMessageIntent.putExtra(
            "ChatMessageContactData",
            contactData
        )
        sendBroadcast(sendChatMessageIntent)
    }

    /**
     * The only caller shown, sendPictures, marks every item as Image, so each file becomes one
     * image message.
     */
    private fun sendFiles(files: List<FileItem>?) {
        if (files != null && files.isNotEmpty()) {
            var messageContent: MessageContent? = null
            files.forEach {
                when (it.type) {
                    FileItem.Type.Image -> messageContent =
                        MessageContent().createImageMsg(it.filePath)
                    FileItem.Type.Video -> {}
                    else -> {
                        throw RuntimeException("Invalid FileItem type. Must be Type.Image or Type.Video")
                    }
                }

                // Each file becomes its own MessageInfo and goes through sendMessage, so a blocked
                // chat shows one toast per file.
                val messageInfo = MessageInfo(messageContent)
                sendMessage(messageInfo)
            }
        }
    }

    /**
     * A local path is uploaded through IMManager.messageImageUploader before sending; when no
     * uploader is set, the row stays as it is.
     */
    private fun sendImageMessage(messageInfo: MessageInfo) {
        val imageMessageContent = messageInfo.message
        if (imageMessageContent != null) {
            val picUrl = imageMessageContent.picUrl
            if (!TextUtils.isEmpty(picUrl)) {
                // An http or https URL is treated as already on the server.
                if (picUrl!!.startsWith("http://") || picUrl.startsWith("https://")) {
                    mPresenter.sendMessage(messageInfo)
                } else {
                   IMManager.messageImageUploader?.let {
                       it.upload(this, picUrl,object : ImageUploadCallback{
                           // A random UUID id can't be parsed as an Int, so this row is skipped as
                           // a history cursor in loadNextPage.
                           override fun onError() {
                               messageInfo.messageId = UUID.randomUUID().toString()
                               messageInfo.messageStatus = IMessage.MessageStatus.SEND_FAILED
                               updateMessageInfo(messageInfo)
                           }
                           // The server path replaces the local picUrl on the shared content
                           // object, so later retries send that URL.
                           override fun onSuccess(imageServerPath: String?) {
                               LogUtils.println("ImageUploader", imageServerPath)
                               imageMessageContent.run {
                                   this.picUrl = imageServerPath
                               }
                               mPresenter.sendMessage(messageInfo)
                           }
                       })
                   }
                }
            }
        }
    }

    /**
     * It gives the message a new requestId, the current user and an HH:mm time, and marks it
     * SEND_GOING. The row is then added before the network call, so it shows at once.
     */
    private fun sendMessage(messageInfo: MessageInfo) {
        // mBlockMsg is set in onCreate only when mIsBlock is true, so it is always initialised
        // here.
        if(mIsBlock) {
            Toast.makeText(this, mBlockMsg, Toast.LENGTH_SHORT).show()
            return
        }
        messageInfo.requestId = UUID.randomUUID().toString()
        messageInfo.fromUserId = mUser.userId
        messageInfo.fromType = mUser.type
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        messageInfo.setSendTimeString(dateFormat.format(Date()))
        messageInfo.messageStatus = IMessage.MessageStatus.SEND_GOING
        val messageContent = messageInfo.message
        // Content that is null leaves the stamped message unshown and unsent.
        if (messageContent != null) {
            addMessageInfo(messageInfo)
            sendBroadcastBySendChatMessage(messageInfo.message,messageInfo.timeString)
            if (messageContent.contentType == MessageContent.TYPE_IMAGE) {
                sendImageMessage(messageInfo)
            } else {
                mPresenter.sendMessage(messageInfo)
            }
        }
    }

    /**
     * Turns picker paths into Image FileItems for sendFiles; a null or empty list is ignored.
     */
    private fun sendPictures(selectedImageUrls: List<String>?) {
        if (selectedImageUrls != null && selectedImageUrls.isNotEmpty()) {
            val fileItems = ArrayList<FileItem>()
            selectedImageUrls.forEach {
                val fileItem = FileItem(it)
                fileItem.type = FileItem.Type.Image
                fileItems.add(fileItem)
            }
            sendFiles(fileItems)
        }
    }

    /**
     * It recreates the lock when setScreenOn has cleared it. This needs mPowerManager from
     * registerProximitySensorListener.
     */
    @SuppressLint("InvalidWakeLockTag")
    private fun setScreenOff() {
        if (mWakeLock == null) {
            mWakeLock = mPowerManager!!.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG)
        }
        // Each sensor reading in the near range acquires the lock again.
        mWakeLock?.acquire()
    }

    private fun setScreenOn() {
        mWakeLock?.run {
            // Turning off reference counting first lets one release undo any number of acquires
            // from setScreenOff. It also makes a release of a lock that isn't held harmless.
            setReferenceCounted(false)
            release()
            mWakeLock = null
        }
    }

    /**
     * mData changes on the caller's thread, while the adapter change runs on the UI thread.
     */
    fun addMessageInfo(message: MessageInfo) {
        mData.add(message)
        runOnUiThread {
            mAdapter.addToStart(message, true)
        }
    }

    /**
     * A given id is matched as a string against messageId, and only the first match is updated.
     * For example, 42 matches "42" but not "042". A null id marks every row and redraws the whole
     * list.
     */
    override fun markReadMessage(messageId: Int?) {
        if (messageId != null) {
            for (message in mData) {
                if (messageId.toString() == message.messageId) {
                    message.toAck = 1
                    mAdapter.updateMessage(message)
                    break
                }
            }
        } else {
            for (message in mData) {
                message.toAck = 1
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only RESULT_OK results are handled. Picture paths come from Matisse, and a room card chosen
     * elsewhere is sent at once through sendMessage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ConstantHelper.RequestCode.PICTURE ->  {
                    sendPictures(Matisse.obtainPathResult(data))
                }
                ConstantHelper.RequestCode.ROOM ->  data?.run {
                    val card = getSerializableExtra("ChatMessageRoomCard") as RoomCard
                    val messageInfo = MessageInfo(MessageContent().createRoomCardMsg(card))
                    sendMessage(messageInfo)
                }
            }
        }
    }

    /**
     * The launching extras must hold a ChatUser, because mChatUser is lateinit and is read for the
     * title right after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        SoftHideKeyBoardUtil.assistActivity(this)
        // Failures here are only logged, but onDestroy later calls mSensorManager with !!.
        registerProximitySensorListener()
        registerHeadsetDetectBroadcastReceiver()

        //启动聊天消息接收
        chatMessageReceiver.register()

        val intent = intent
        val extras = intent.extras
        extras?.run {
            // mIsBlock reads false when the ChatBlock extra is missing.
            mChatUser = getSerializable("ChatUser") as MsgUser
            mRoomCard = getSerializable("ChatMessageRoomCard") as RoomCard?
            mIsBlock = getBoolean("ChatBlock")

            //初始化联系人信息
            sendBroadcastBySendChatMessage(null, null)
        }

        //构造ToolBar
        val titleBar: CommonTitleBar = findViewById(R.id.titleBar)
        titleBar.initToolBar(this, mChatUser.displayName)
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                Toast.makeText(this@ChatActivity, "举报成功", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // The adapter must exist before the presenter starts, since presenter results call
        // setHistoryMsgData and the other view methods that use mAdapter.
        initChatInputView()
        initMsgView()
        mPresenter.run {
            initMsgUser(mChatUser)
            start()
        }

        mRoomCard?.let {
            createRoomCardMessage(it)
        }

        // On the RENTER platform the notice says the user has blocked the contact. Otherwise it
        // says the contact has blocked the user. The notice is added as an event row one second
        // later.
        if(mIsBlock) {
            if(IMNetworkAPIFactory.getConfig().getPlatform() == ConstantHelper.Platform.RENTER) {
                mBlockMsg =  "您已屏蔽对方，无法发送消息"
            } else {
                mBlockMsg =  "您已被对方屏蔽，无法发送消息"
            }
            Handler().postDelayed({
                addMessageInfo(MessageInfo(MessageContent().createEventMsg(mBlockMsg)))
            },  1000)
        }
    }

    /**
     * Undoes onCreate's registrations, broadcasts the close with the contact's id, and releases
     * any wake lock.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        unregisterReceiver(mHeadsetDetectBroadcastReceiver)
        sendBroadcastByClose()
        chatMessageReceiver.unRegister()
        mSensorManager!!.unregisterListener(this)
        setScreenOn()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Nothing is done while Bluetooth A2DP or a wired headset is on. Exceptions are only logged.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            if (audioManager.isBluetoothA2dpOn || audioManager.isWiredHeadsetOn) {
                return
            }
            val mediaPlayer = mAdapter.getMediaPlayer()
            if (mediaPlayer.isPlaying) {
                // A reading at or above maximumRange counts as far. For example, with a range of
                // 5.0, a reading of 5.0 goes to the speaker with route 0 and turns the screen on,
                // while 0.0 goes to route 2, replays the voice and turns the screen off.
                if (event.values[0] >= mSensor!!.maximumRange) {
                    mAdapter.setAudioPlayByEarPhone(0)
                    setScreenOn()
                } else {
                    mAdapter.setAudioPlayByEarPhone(2)
                    ViewHolderController.getInstance().replayVoice()
                    setScreenOff()
                }
            } else {
                // With no playback, a held lock is released and cleared so the screen stays on.
                mWakeLock?.run {
                    if (isHeld) {
                        release()
                        mWakeLock = null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setPresenter(presenter: ChatContract.Presenter?) {

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    /**
     * Each call builds a new CommonMsgAdapter and replaces the one on the chat view.
     */
    override fun setCommonMsgData(data: List<String>) {
        val adapter = CommonMsgAdapter()
        adapter.data = data
        mChatView.setCommonMsgAdapter(adapter)
    }

    /**
     * History pages are older than anything shown, so they go to the front of mData and to the end
     * of the adapter.
     */
    override fun setHistoryMsgData(lastMessageId: Int, data: List<MessageInfo>) {
        if (data.size > 0) {
            mData.addAll(0, data)
            mAdapter.addToEndChronologically(data)
        }
        if (mChatView.getPtrLayout().isRefreshing()) {
            mChatView.getPtrLayout().refreshComplete()
        }
        // A cursor of 0 means the first page, as sent by loadNextPage, so the list jumps to the
        // newest row.
        if (lastMessageId == 0) {
            mAdapter.getLayoutManager().scrollToPosition(0)
        }
    }

    override fun updateMessageInfo(message: MessageInfo) {
        mAdapter.updateMessage(message)
    }

    //接收聊天消息广播
    private val chatMessageReceiver: ChatMessageReceiver by lazy {
        // It is created on first use in onCreate. Packets from anyone other than mChatUser are
        // dropped.
        ChatMessageReceiver(
            this@ChatActivity,
            object :
                ChatMessageReceiver.OnMessageReceiveListener {
                override fun onReceive(data: SocketDataPacket) {
                    val sender = data.sender
                    if (sender != null) {
                        if (sender.userId == mChatUser.userId) {
                            // Only TEXT packets are acknowledged to the server, and every packet
                            // from the contact is still shown.
                            if (data.type == SocketDataPacket.Type.TEXT) {
                                IMNetworkAPIFactory.getImAPI()
                                    .sendAckReceiveChatMsg(data.id)
                            }
                            val messageInfo = MessageInfo()
                            // The numeric packet id becomes messageId, so received rows can serve
                            // as the history cursor and be matched by markReadMessage.
                            messageInfo.messageId = data.id.toString()
                            messageInfo.fromUserId = mChatUser.userId
                            messageInfo.fromType = mChatUser.type
                            messageInfo.message = data.content
                            messageInfo.setSendTimeString(data.sendTime)
                            messageInfo.messageStatus = IMessage.MessageStatus.RECEIVE_SUCCEED
                            addMessageInfo(messageInfo)
                        }
                    }
                }
            })
    }

    /**
     * An inner class, so it can reach mAdapter. ACTION_HEADSET_PLUG gives state 0 for unplugged
     * and 1 for plugged.
     */
    private inner class HeadsetDetectReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_HEADSET_PLUG == action) {
                if (intent.hasExtra("state")) {
                    val headsetPlugState = intent.getIntExtra("state", 0)
                    // mAdapter must be set by initMsgView before the first headset broadcast
                    // arrives, since registration happens earlier in onCreate.
                    mAdapter.setAudioPlayByEarPhone(headsetPlugState)
                }
            }
        }
    }
}
