/*
 * Drives the chat main screen. start loads the chat settings; if chat is open, it fetches a token,
 * starts the socket client as the signed-in user, logs in, then loads contacts. Only the first
 * settings reply is shown and starts this chain; later replies just replace the copy that
 * getImConfig returns. loadImConfig reloads contacts and settings together, and errors reach the
 * view as messages.
 */
package com.oblabex.partner.business.im.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.business.im.data.model.MessageConfigModel;
import com.oblabex.partner.contract.im.ImConfigPresenter;
import com.oblabex.partner.contract.im.ImConfigView;
import com.oblabex.partner.data.im.ImConfigApi;
import com.fenrezo.acn.im.data.IMRepository;
import com.fenrezo.acn.im.data.model.ContactDataList;
import com.fenrezo.acn.im.data.model.msg.MsgUser;
import com.fenrezo.acn.im.presenter.BasePresenter;
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory;
import com.fenrezo.acn.im.socket.listener.OnAPIListener;
import com.fenrezo.acn.im.socket.listener.OnConnectCallback;
import com.fenrezo.acn.im.socket.model.SocketDataPacket;

public class MessagePresenter extends BasePresenter<ImConfigView> implements ImConfigPresenter {


    public MessagePresenter(ImConfigView view) {
        super(view);
    }

    /**
     * Last settings reply; it is null until the first one arrives, which is how onSuccess tells
     * the first reply apart from later ones.
     */
    private MessageConfigModel messageConfig;


    private void loadContacts() {


        SimpleCallBack<ContactDataList> callBack = new SimpleCallBack<ContactDataList>() {
            @Override
            public void onSuccess(ContactDataList t) {
                // A null, missing or empty list is reported with a toast instead of being passed
                // to showContacts.
                if (t != null && t.getDataList() != null && t.getDataList().size() > 0) {
                    mView.showContacts(t.getDataList());
                } else {
                    mView.showToast("暂无聊天消息");
                }

            }

            @Override
            public void onError(ApiException e) {
                // Falls back to a fixed message when the exception carries no text.
                if (TextUtils.isEmpty(e.getMessage())) {
                    mView.showError("服务器采蘑菇去咯 T_T");
                } else {
                    mView.showError(e.getMessage());
                }
            }


        };
        addDispose(IMRepository.INSTANCE.getContactsList(callBack));
    }

    private void loadMessageConfig() {
        DialogCallback<MessageConfigModel> callback = new DialogCallback<MessageConfigModel>() {
            @Override
            public void onSuccess(MessageConfigModel messageConfig) {
                // Only the first reply updates the view and starts the token request, so calling
                // loadImConfig again does not start the socket a second time from here.
                if (MessagePresenter.this.messageConfig == null) {
                    mView.showImConfig(messageConfig);
                    if (messageConfig.imOpen) {
                        fetchImToken();
                    } else {
                        mView.showError(messageConfig.imStatusDesc);
                    }
                }
                MessagePresenter.this.messageConfig = messageConfig;
            }


            @Override
            public void onError(ApiException e) {
                mView.showError("服务器采蘑菇去咯 T_T");
            }
        };
        ImConfigApi.getInstance().queryImConfig(callback);

    }

    @Override
    public MessageConfigModel getImConfig() {
        return messageConfig;
    }

    @Override
    public void loadImConfig() {
        loadContacts();
        loadMessageConfig();
    }

    public void fetchImToken() {
        SimpleCallBack<String> callback = new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String token) {
                // The user is read when the token arrives rather than when the chain began.
                User user = UserManager.getInstance().user;
                startIm(token, user);
            }

            @Override
            public void onError(ApiException e) {
                mView.showError(e.getMessage());
            }
        };
        addDispose(IMRepository.INSTANCE.getImToken(callback));
    }

    private void startIm(final String token, final User user) {
        MsgUser chatUser = new MsgUser();
        // userId is parsed as a long, so a non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        chatUser.setUserId(Long.parseLong(user.userId));
        chatUser.setName(user.name);
        chatUser.setAvatar(user.photo);

        // A successful connection leads to login; the other two callbacks are left empty, so those
        // outcomes produce nothing on screen.
        IMNetworkAPIFactory.INSTANCE.start(mView.getContext(), token, chatUser, new OnConnectCallback() {
            @Override
            public void onSuccess() {
                loginIm();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onExist() {

            }
        });
    }

    private void loginIm() {
        OnAPIListener listener = new OnAPIListener<SocketDataPacket>() {
            @Override
            public void onSuccess(SocketDataPacket socketDataPacket) {
                // After login a heartbeat is sent and contacts are loaded again now that the
                // session is up.
                IMNetworkAPIFactory.INSTANCE.getCommonAPI().heartbeat();

                loadContacts();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        };
        IMNetworkAPIFactory.INSTANCE.getCommonAPI().login(listener);
    }

    @Override
    public void start() {
        // Only settings are loaded here; contacts follow the login or a call to loadImConfig.
        this.loadMessageConfig();
    }


}
