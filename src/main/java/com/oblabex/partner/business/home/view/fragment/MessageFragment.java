package com.oblabex.partner.business.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.H5BaseFragment;
import com.oblabex.partner.business.home.data.model.event.MessageUnreadCountEvent;
import com.oblabex.partner.business.user.view.MessageListActivity;
import com.oblabex.partner.business.user.view.MessageSettingActivity_Router;

import org.greenrobot.eventbus.EventBus;

/**
 * This message tab hosts a local HTML page in a bridge web view. The page calls back into native
 * code through the handlers registered in onCreateView.
 */
public class MessageFragment extends H5BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BridgeManagerView mBridgeManagerView;

    private boolean firstResume = true;

    /**
     * pagerIndex is read back in onCreateView and becomes mIndex.
     */
    public static MessageFragment newInstance(int pagerIndex) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pagerIndex", pagerIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This falls back to 0 when the argument is absent.
        mIndex = getArguments().getInt("pagerIndex", 0);

        View view = inflater.inflate(R.layout.bridge_webviewmanager, container, false);
        ButterKnife.bind(this, view);
        initToolbar("消息", toolbar);

        loadPage("file:///android_asset/build/user/message.html");

        getWebView().setReqHeadJson(getReqHeadJson());
        // This opens MessageListActivity, passing the value sent by the page, after
        // DateUtils.convert, as the bizType extra.
        getWebView().registerHandler("bizType", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callback) {
                Intent intent = new Intent(getContext(), MessageListActivity.class);
                intent.putExtra("bizType", DateUtils.convert(data));
                startActivity(intent);
            }
        });
        // This relays the page's value, converted the same way, to the default EventBus as a
        // MessageUnreadCountEvent.
        getWebView().registerHandler("refreshMessageUnreadCount", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callback) {
                EventBus.getDefault().post(new MessageUnreadCountEvent(DateUtils.convert(data)));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload the page on every resume except the first one
        if (!firstResume) {
            getWebView().reloadPage();
        }
        // The first resume follows onCreateView, which has just loaded the page, so refreshing
        // then would load it twice.
        firstResume = false;
    }

    @OnClick(R.id.tvSettings)
    void onSettings() {
        MessageSettingActivity_Router.intent(getContext()).navigate();
    }

    @Override
    public BridgeWebView getWebView() {
        // This is looked up through the manager on every call, so handlers and refreshes always
        // reach its current web view.
        return mBridgeManagerView.getCurrentWebView();
    }
}
