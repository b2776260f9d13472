package com.oblabex.partner.business.im.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout;
import com.garmetor.widget.mgmultistatus.MultiStatusConfig;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.event.MessageEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.home.data.model.event.MessageUnreadCountEvent;
import com.oblabex.partner.business.im.data.model.MessageConfigModel;
import com.oblabex.partner.business.im.presenter.MessagePresenter;
import com.oblabex.partner.contract.im.ImConfigPresenter;
import com.oblabex.partner.contract.im.ImConfigView;
import com.fenrezo.acn.im.data.IMRepository;
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo;
import com.fenrezo.acn.im.data.model.msg.MsgUser;
import com.fenrezo.acn.im.service.ChatMessageReceiver;
import com.fenrezo.acn.im.view.ChatActivity;
import com.fenrezo.acn.im.view.ContactsAdapter;
import com.fenrezo.acn.im.widget.CustomItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists chat contacts, keeps them current from socket messages, and posts an unread flag through
 * EventBus.
 */
public class MessageListFragment extends BaseFragment implements ImConfigView, SwipeRefreshLayout.OnRefreshListener {

    private MessagePresenter presenter;

    private ChatMessageReceiver messageReceiver;

    private RecyclerView recyclerView;

    private ContactsAdapter adapter;

    private MGMultiStatusRelativeLayout statusView;

    /**
     * Handed to the adapter by setData, so it is only ever changed in place and never reassigned.
     */
    private List<ContactMessageInfo> contacts = new ArrayList<>();

    /**
     * The friend whose chat is currently open, whose messages do not raise the count. Null when no
     * chat is open.
     */
    private Long currentChatUserId;
    private TextView noticeText;


    private SwipeRefreshLayout refreshLayout;
    private ImageButton settingsButton;

    @Override
    public void setPresenter(ImConfigPresenter Presenter) {

    }

    public static MessageListFragment newInstance(int index) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt("pagerIndex", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Merges one message into the list. An existing contact gets its last message updated;
     * otherwise the contact is appended at the end.
     */
    private void updateContactList(ContactMessageInfo contact) {
        if (contacts.size() > 0) {
            for (ContactMessageInfo item : contacts) {
                if (item.getFriendUserId() == contact.getFriendUserId()) {
                    item.updateData(contact.getLastMessage(), contact.getLastMessageTimeStr());

                    if (currentChatUserId != null && item.getFriendUserId() == currentChatUserId) {
                        item.setNoToAckNum(0);
                    } else {
                        item.setNoToAckNum(item.getNoToAckNum() + 1);
                    }
                    adapter.notifyDataSetChanged();
                    updateUnreadBadge();
                    return;
                }
            }
        }
        // A new contact may arrive while the empty status is showing, so the content is shown
        // again first.
        statusView.showContent();
        contacts.add(contact);
        adapter.notifyDataSetChanged();
        updateUnreadBadge();
    }

    private void setupNoticeClick() {
        noticeText.setOnClickListener(view -> {
            Intent localIntent = new Intent();
            int version = Build.VERSION.SDK_INT;
            // The notification settings screen differs by API level. It uses the public action
            // from 26, the extras-based action on 21 to 25, and the app details page before that.
            if (version >= 26) {
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
            } else if (version >= 21) {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("app_package", getContext().getPackageName());
                localIntent.putExtra("app_uid", getContext().getApplicationInfo().uid);
            } else {
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", AppInfo.getInstance().getPushToken(), null));
            }
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(localIntent);
        });
    }

    /**
     * Posts 1 if any contact has unread messages and 0 otherwise, so the event carries a flag, not
     * a count.
     */
    private void updateUnreadBadge(){
        for (ContactMessageInfo item : contacts) {
            if (item.getUnReadCount() > 0){
                EventBus.getDefault().post(new MessageUnreadCountEvent(1));
                return;
            }
        }
        EventBus.getDefault().post(new MessageUnreadCountEvent(0));
    }
    private void initViews(View view) {

        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light);

        // The end offset is 24dp converted to pixels for the current screen density.
        refreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        refreshLayout.setOnRefreshListener(this);

        noticeText = view.findViewById(R.id.tv_notice);

        initToolbar("消息", (Toolbar) view.findViewById(R.id.toolbar));

        settingsButton = view.findViewById(R.id.btnSet);
        // Hidden until showImConfig sees IM open for a user of type 0.
        settingsButton.setVisibility(View.GONE);
        settingsButton.setOnClickListener(view1 -> {

            Intent intent = new Intent(getContext(), MessageConfigActivity.class);
            // Passes the config loaded so far, which is null until the first config response.
            intent.putExtra("ImConfigInfo", presenter.getImConfig());
            startActivity(intent);
        });

        statusView = view.findViewById(R.id.statusView);

        recyclerView = view.findViewById(R.id.rvContacts);
        adapter = new ContactsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CustomItemDecoration(getContext()));
        adapter.setData(contacts);
        adapter.setOnItemClickListener((holder, model) -> {
            MsgUser chatUser = new MsgUser(model.getFriendUserId(), model.getFriendType(), model.getDisplayName(), model.getUserAvatarFilePath());
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("ChatBlock", model.isBlock());
            intent.putExtra("ChatUser", chatUser);

            startActivity(intent);
        });
        adapter.setOnItemLongClickListener((holder, model) -> AlertDialogs.showSimpleDialog(getActivity(), "确定删除该会话？",
                (dialog, which) -> deleteContact(model)));
    }

    private void deleteContact(ContactMessageInfo contact) {
        IMRepository.INSTANCE.deleteDialogue(contact.getFriendUserId(), contact.getFriendType(), new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                contacts.remove(contact);
                adapter.notifyDataSetChanged();
                updateUnreadBadge();
                onRefresh();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    private void registerReceiver() {

        messageReceiver = new ChatMessageReceiver(getContext(), socketDataPacket -> {
            // Only packets of type 2 become contact updates. Other types are dropped here.
            if (socketDataPacket.getType() == 2) {
                ContactMessageInfo contact = new ContactMessageInfo(socketDataPacket);
                updateContactList(contact);
            }
        }, new ChatMessageReceiver.OnMessageSenderListener() {
            @Override
            public void onClose(long userId) {
                MessageListFragment.this.currentChatUserId = null;
            }

            @Override
            public void onSend(ContactMessageInfo contact) {
                // Sending marks this friend as the open chat until onClose clears it, so their
                // replies are not counted as unread.
                currentChatUserId = contact.getFriendUserId();
                updateContactList(contact);

            }
        });
        messageReceiver.register();
    }

    @Override
    public void onRefresh() {

        if (presenter != null) {
            // Null until onViewCreated has created it.
            presenter.loadImConfig();
        }


    }

    @Override
    public void showContacts(List<ContactMessageInfo> data) {
        // Stops the refresh spinner on every outcome; showToast and showError do the same.
        refreshLayout.setRefreshing(false);

        // Cleared first, so an empty response leaves an empty list behind the empty status.
        contacts.clear();
        if (data != null && data.size() > 0) {
            statusView.showContent();
            contacts.addAll(data);

            adapter.notifyDataSetChanged();
            updateUnreadBadge();
        } else {
            statusView.showStatus(2);
        }
    }

    @Override
    public void showImConfig(MessageConfigModel config) {
        // Settings are offered only to user type 0 and only while IM is open. Other users keep the
        // button hidden from initViews.
        if (UserManager.getInstance().userType.intValue() == 0){
            settingsButton.setVisibility(config.imOpen ? View.VISIBLE : View.GONE);
        }


    }

    @Override
    public void showToast(String msg) {
        refreshLayout.setRefreshing(false);

        if (TextUtils.isEmpty(msg)) {
            statusView.showStatus(2);
        } else {
            MultiStatusConfig.MultiStatusConfigBuilder builder = new MultiStatusConfig.MultiStatusConfigBuilder();
            builder.setMessage(msg);
            statusView.showStatusWithConfig(2, builder.build());
        }
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);

        if (TextUtils.isEmpty(msg)) {
            statusView.showStatus(3);
        } else {
            MultiStatusConfig.MultiStatusConfigBuilder builder = new MultiStatusConfig.MultiStatusConfigBuilder();
            builder.setMessage(msg);
            statusView.showStatusWithConfig(3, builder.build());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_message, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerReceiver();
        EventBus.getDefault().register(this);

        initViews(view);
        setupNoticeClick();

        // Created after initViews because its callbacks touch the views.
        presenter = new MessagePresenter(this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        messageReceiver.unRegister();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads both contacts and config. The presenter acts only on the first
        // config it receives.
        onRefresh();
        // The notification check runs 100 ms later on the main thread. The hint stays visible
        // while notifications are off.
        new Handler().postDelayed(() -> {
            boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
            if (enabled){
                noticeText.setVisibility(View.GONE);
            }
            else {
                noticeText.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {

    }


}
