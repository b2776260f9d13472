/* Stand-in for the IMUI chat widget library (not served): the chat message list. Position 0 is the newest
 * message (the list is laid out reversed). Text, image and event items are drawn here; other types come from
 * addCustomMsgType. A sent item shows its state at its side: "发送中", "!" (failed, click to retry), "已读"/"未读". */
package com.imui.messagelist.messages;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imui.messagelist.commons.ImageLoader;
import com.imui.messagelist.commons.models.IMessage;
import com.imui.messagelist.commons.models.IUser;
import com.imui.messagelist.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the messages in one list, newest at index 0, and draws any type without a registered
 * CustomMsgConfig with a single built-in row built in code, so voice and video get no player or
 * cover of their own here. HoldersConfig carries nothing, so custom holders are the only way to
 * change how a type is drawn. A custom holder is made by reflection through its (View, boolean)
 * constructor, and its image loader and click listeners are set on every bind, not at creation.
 * Binding the last item asks for more: with 40 items that is page 40 / 20 + 1 = 3 and a total of
 * 40, and it asks again each time that item is bound.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Which holders draw the built-in types; all defaults here. */
    public static class HoldersConfig {
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalCount);
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    public interface OnMsgCustomClickListener<MESSAGE extends IMessage> {
        void onMessageCustomClick(int resId, MESSAGE message);
    }

    private static final int PAGE_SIZE = 20;

    private final String senderId;
    private final HoldersConfig holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final SparseArray<CustomMsgConfig> customTypes = new SparseArray<>();
    private RecyclerView.LayoutManager layoutManager;
    private Context context;
    private MediaPlayer mediaPlayer;

    private OnLoadMoreListener loadMoreListener;
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgLongClickListener<MESSAGE> msgLongClickListener;
    private OnAvatarClickListener<MESSAGE> avatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> statusViewClickListener;
    private OnMsgCustomClickListener<MESSAGE> customClickListener;

    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public void addCustomMsgType(int viewType, CustomMsgConfig config) {
        customTypes.put(viewType, config);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        this.msgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        this.msgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        this.avatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        this.statusViewClickListener = listener;
    }

    public void setOnMsgCustomClickListener(OnMsgCustomClickListener<MESSAGE> listener) {
        this.customClickListener = listener;
    }

    /** Adds the newest message. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** Adds older messages, given oldest first, behind the ones shown. */
    public void addToEndChronologically(List<MESSAGE> messages) {
        int start = items.size();
        for (int i = messages.size() - 1; i >= 0; i--) {
            items.add(messages.get(i));
        }
        notifyItemRangeInserted(start, messages.size());
    }

    /** Redraws the item that holds this message (the same object, or one with the same id). */
    public void updateMessage(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            MESSAGE item = items.get(i);
            if (item == message || TextUtils.equals(item.getMsgId(), message.getMsgId())) {
                items.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            ViewHolderController.getInstance().setMediaPlayer(mediaPlayer);
        }
        return mediaPlayer;
    }

    /** 0 plays through the speaker, 1 through a plugged headset, 2 through the earpiece. */
    public void setAudioPlayByEarPhone(int state) {
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(state == 2 ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(state == 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomMsgConfig config = customTypes.get(viewType);
        if (config == null) {
            return new DefaultHolder(parent.getContext(), viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(config.getResourceId(), parent, false);
        try {
            return config.getClazz().getConstructor(View.class, boolean.class).newInstance(view, config.getIsSender());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("view holder " + config.getClazz(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MESSAGE message = items.get(position);
        if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder<MESSAGE> custom = (BaseMessageViewHolder<MESSAGE>) holder;
            custom.mImageLoader = imageLoader;
            custom.mMsgClickListener = msgClickListener;
            custom.mMsgCustomClickListener = customClickListener;
            custom.onBind(message);
        } else {
            ((DefaultHolder) holder).bind(message);
        }
        if (position == items.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore(items.size() / PAGE_SIZE + 1, items.size());
        }
    }

    private static boolean isSend(int type) {
        return type == IMessage.MessageType.SEND_TEXT.ordinal() || type == IMessage.MessageType.SEND_IMAGE.ordinal()
                || type == IMessage.MessageType.SEND_CUSTOM.ordinal();
    }

    private static boolean isImage(int type) {
        return type == IMessage.MessageType.SEND_IMAGE.ordinal() || type == IMessage.MessageType.RECEIVE_IMAGE.ordinal();
    }

    /** The built-in item: [avatar] [time over text or picture] [state], mirrored for sent messages. */
    private class DefaultHolder extends RecyclerView.ViewHolder {
        private final int type;
        private final TextView time;
        private final TextView text;
        private final ImageView picture;
        private final CircleImageView avatar;
        private final TextView status;

        DefaultHolder(Context context, int type) {
            super(new LinearLayout(context));
            this.type = type;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            time = new TextView(context);
            time.setTextColor(Color.GRAY);
            text = new TextView(context);
            picture = new ImageView(context);
            avatar = new CircleImageView(context);
            status = new TextView(context);
            if (type == IMessage.MessageType.EVENT.ordinal()) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setTextColor(Color.GRAY);
                row.addView(text);
                return;
            }
            int avatarSize = (int) (40 * context.getResources().getDisplayMetrics().density);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(time);
            column.addView(isImage(type) ? picture : text);
            if (isImage(type)) {
                picture.setLayoutParams(new LinearLayout.LayoutParams(avatarSize * 3, avatarSize * 3));
            }
            if (isSend(type)) {
                row.setGravity(Gravity.END);
                column.setGravity(Gravity.END);
                row.addView(status);
                row.addView(column);
                row.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            } else {
                row.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
                row.addView(column);
            }
        }

        void bind(final MESSAGE message) {
            text.setText(message.getText());
            if (type == IMessage.MessageType.EVENT.ordinal()) {
                return;
            }
            time.setText(message.getTimeString());
            IUser user = message.getFromUser();
            if (imageLoader != null && user != null && !TextUtils.isEmpty(user.getAvatarFilePath())) {
                imageLoader.loadAvatarImage(avatar, user.getAvatarFilePath());
            }
            if (isImage(type) && imageLoader != null) {
                imageLoader.loadImage(picture, message.getMediaFilePath());
            }
            View bubble = isImage(type) ? picture : text;
            bubble.setOnClickListener(v -> {
                if (msgClickListener != null) {
                    msgClickListener.onMessageClick(message);
                }
            });
            bubble.setOnLongClickListener(v -> {
                if (msgLongClickListener != null) {
                    msgLongClickListener.onMessageLongClick(v, message);
                }
                return true;
            });
            avatar.setOnClickListener(v -> {
                if (avatarClickListener != null) {
                    avatarClickListener.onAvatarClick(message);
                }
            });
            if (isSend(type)) {
                IMessage.MessageStatus state = message.getMessageStatus();
                if (state == IMessage.MessageStatus.SEND_GOING) {
                    status.setText("发送中");
                } else if (state == IMessage.MessageStatus.SEND_FAILED) {
                    status.setText("!");
                } else if (state == IMessage.MessageStatus.SEND_SUCCEED) {
                    status.setText(message.isRead() ? "已读" : "未读");
                } else {
                    status.setText("");
                }
                status.setOnClickListener(v -> {
                    if (message.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED && statusViewClickListener != null) {
                        statusViewClickListener.onStatusViewClick(message);
                    }
                });
            }
        }
    }
}
