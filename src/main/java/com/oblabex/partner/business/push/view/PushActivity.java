/*
 * Shows a one-key push web page inside a bridge web view and connects its JavaScript calls to
 * native sharing and avatar editing. Three JS handlers registered at startup feed the flow: one
 * stores share models for the toolbar share button, one shares immediately, and one opens the
 * avatar editor. A successful edit reloads the page. The presenter that performs sharing arrives
 * through setPresenter and is destroyed with the activity. On resume, a one-time notice dialog may
 * be shown.
 */
package com.oblabex.partner.business.push.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.business.contract.push.PushPresenter;
import com.oblabex.partner.business.contract.push.PushView;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.model.room.ShareModel;
import com.oblabex.partner.presenter.push.PushPresenterImpl;

import java.util.List;
import java.util.Map;

/**
 * Hosts the one-key push H5 page in a bridge web view. Share data and the edit-avatar flow come
 * from JS handlers.
 */
public class PushActivity extends BaseWebActivity implements View.OnClickListener, PushView {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BridgeManagerView mBridgeManagerView;
    /**
     * Assigned only in setPresenter. Both sharing paths call it without a null check, while
     * onDestroy checks it.
     */
    PushPresenter presenter;
    /**
     * Stays null until pushShareDetail receives non-empty data. Each later call replaces it. If
     * the payload lacks a shareModel entry, Gson parses null and this field goes back to null.
     */
    private List<ShareModel> shareModels;
    /**
     * The activity itself, kept so the delayed Runnable in onResume can hand it to the dialog.
     */
    private Context context;

    @Override
    public BridgeWebView getBridgeWebView() {
        return getCurrentWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before initView. initView
        // reads toolbar and mBridgeManagerView, which are null until bound.
        setContentView(R.layout.activity_push);
        context = this;
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the push helper flag is still set (it is consumed here), the notice dialog is
        // posted 100 ms after the resume.
        if (AppPreferences.takeGuideFlag(4)) {
            // A Handler created with no arguments uses the calling thread's looper. Here that is
            // the main thread, so the dialog is built on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String msg = getResources().getString(R.string.push_msg);
                    String push_msg = MetadataCache.getLanguage().oneKeyPushMsg;
                    // Uses the server's oneKeyPushMsg when it is non-empty, otherwise the bundled
                    // push_msg string.
                    if (!TextUtils.isEmpty(push_msg)) {
                        msg = push_msg;
                    }
                    AlertDialogs.showTipDialog(context, getString(R.string.title_activity_push),
                            msg, getString(R.string.dialog_text_know), null, false);
                }
            }, 100L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where setPresenter was never called, so there is nothing to destroy.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public void initView() {
        setupToolbar(getString(R.string.title_activity_push), toolbar);
        bindJsHandlers();
        // The created instance is not stored here. The presenter field is filled only through
        // setPresenter.
        new PushPresenterImpl(this);
    }

    private void bindJsHandlers() {
        // The bridge view loads the push page first. The handlers below are registered on
        // whichever web view getCurrentWebView returns after this call.
        bindBridgeView(mBridgeManagerView, "https://h5.app.example/minisite/onepush/bpush.html");
        getCurrentWebView().setDefaultHandler(new DefaultBridgeHandler());
        getCurrentWebView().registerHandler("pushShareDetail", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                if (!TextUtils.isEmpty(data)) {
                    // shareModel is a JSON string nested inside the payload and parsed separately
                    // into a ShareModel list. The result is kept for the share button.
                    Map map = JsonUtils.toMap(data);
                    // A cast of the map value to String. A non-string shareModel entry would throw
                    // ClassCastException inside the handler.
                    shareModels = getGson().fromJson((String) map.get("shareModel"), new TypeToken<List<ShareModel>>() {
                    }.getType());
                }
            }
        }).registerHandler("editHeadImg", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                // The payload is only checked for being non-empty. Its contents are not read. The
                // avatar editor gets the current user's photo instead.
                if (!TextUtils.isEmpty(data)) {
                    Intent intent = new Intent(RouteConstants.EDIT_HEAD_IMG);
                    intent.putExtra("image_url", UserManager.getInstance().user.photo);
                    // Request code 1 must match the check in onActivityResult, which reloads the
                    // page after a successful edit.
                    startActivityForResult(intent, 1);
                }
            }
        }).registerHandler("shareInfo", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                if (!TextUtils.isEmpty(data)) {
                    Map map = JsonUtils.toMap(data);
                    // Same parsing as pushShareDetail. This result is shared at once and not kept,
                    // so it does not change what the share button sends.
                    List<ShareModel> shareModelList = getGson().fromJson((String) map.get("shareModel"),
                            new TypeToken<List<ShareModel>>() {
                            }.getType());
                    // A missing or null shareModel entry gives a null list, and nothing is shared.
                    if (shareModelList != null) {
                        presenter.shareContent(shareModelList);
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(PushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        // Returns the activity, so the presenter's UI work runs against this window.
        return this;
    }

    public ObservableWebView getCurrentWebView() {
        return mBridgeManagerView.getCurrentWebView();
    }

    @OnClick(R.id.btn_share)
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Does nothing until pushShareDetail has delivered share models.
        if (shareModels != null)
            presenter.shareContent(shareModels);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit returns a different result code and leaves the page as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getCurrentWebView().reloadPage();
        }
    }
}
