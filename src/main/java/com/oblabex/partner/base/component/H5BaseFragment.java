/*
 * Hosts an H5 page in a BridgeWebView that subclasses supply through getWebView, and wires native
 * behaviour to it over the JS bridge. Page setup registers bridge handlers, creates a
 * BridgerEventManager with the shared Gson, loads the URL and then pushes the user's function
 * codes to the page through the "authority" handler. The "showProgress" handler drives one loading
 * dialog that is created on first use. Separate helpers slide a toolbar and a content view
 * together and stretch the content height by the same offset.
 */
package com.oblabex.partner.base.component;

import android.animation.ValueAnimator;
import android.app.Dialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.model.UserFunction;
import com.oblabex.partner.base.model.net.ReqHead;

import java.lang.reflect.Modifier;
import java.util.List;

/**
 * android js bridge
 */
public abstract class H5BaseFragment extends BaseFragment {

    /**
     * Created by the first getLoadingDialog call and reused by every later open and close request
     * from the page.
     */
    Dialog loadingDialog;
    private Gson gson;


    /**
     * Does nothing when getWebView returns null; otherwise handlers are registered before loadUrl
     * and the function codes are pushed right after it.
     */
    public void loadPage(String url) {
        if (getWebView() != null) {
            registerProgressHandler();
            new BridgerEventManager(getContext(), getWebView(), getGson());
            getWebView().loadUrl(url);
            pushAuthority();
        }
    }

    /**
     * Unlike loadPage, a null manager view throws IllegalArgumentException, getWebView is not
     * null-checked, no progress handler is registered, and the URL is loaded through the manager
     * view.
     */
    public void setupBridgeView(final BridgeManagerView bridgeManagerView, String url) {
        if (bridgeManagerView == null) {
            throw new IllegalArgumentException("bridgeManagerView实例不能为空");
        }
        new BridgerEventManager(getActivity(), getWebView(), getGson());
        bridgeManagerView.loadUrl(url);
        getWebView().registerHandler("showErrView", new BridgeHandler() {
            @Override
            public void handle(String data, String param, ResponseCallback callback) {
                // Only the parameter "show" brings up the error view; any other value is ignored
                // and the callback is never answered.
                if (TextUtils.equals("show", param)) {
                    bridgeManagerView.showLoadError();
                }
            }
        });
        pushAuthority();
    }

    public abstract BridgeWebView getWebView();

    public Gson getGson() {
        if (gson == null) {
            // excludeFieldsWithModifiers replaces Gson's default exclusion of static and transient
            // fields, so transient fields are serialized and only static ones are skipped.
            gson = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.STATIC)
                    .create();
        }
        return gson;
    }

    protected String getReqHeadJson() {
        return getGson().toJson(new ReqHead());
    }

    protected Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = AlertDialogs.showLoadingDialog(getActivity());
        }
        return loadingDialog;
    }

    public void registerProgressHandler() {
        getWebView().registerHandler("showProgress", new BridgeHandler() {
            @Override
            public void handle(String data, String param, ResponseCallback callback) {
                if (TextUtils.equals(param, "open")) {
                    // The dialog is shown only while the activity exists, is not finishing and the
                    // dialog is not already showing, so repeated "open" calls show it once.
                    if (getActivity() != null && !getActivity().isFinishing() && !getLoadingDialog().isShowing()) {
                        VdsAgent.showDialog(getLoadingDialog());
                    }
                } else if (TextUtils.equals(param, "close")) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getLoadingDialog().dismiss();
                    }
                }
            }
        });
    }

    public void pushAuthority() {
        // Sent when getUserFunctions returns null or an empty list.
        String functionStr = "[\"auth-none\"]";
        List<UserFunction> userFunctions = getUserFunctions();
        if (userFunctions != null && userFunctions.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (UserFunction f : userFunctions) {
                // Each fcode is quoted and followed by a comma, and the last comma is swapped for
                // a closing bracket below, so codes A and B end up as the array ["A","B"].
                builder.append("\"").append(f.fcode).append("\"").append(",");
            }
            functionStr = builder.toString();
            functionStr = functionStr.substring(0, functionStr.length() - 1) + "]";
        }
        Logger.logDebug("functions", functionStr);
        // The string goes to the page's "authority" handler with no callback for a reply.
        getWebView().callHandler("authority", functionStr, null);
    }

    protected boolean isToolbarShown(Toolbar view) {
        // Exact float comparisons, so a toolbar stopped part way counts as neither shown nor
        // hidden.
        return view.getTranslationY() == 0;
    }

    protected boolean isToolbarHidden(Toolbar view) {
        return view.getTranslationY() == -view.getHeight();
    }

    protected void animateToolbarIn(final Toolbar toolbar, final View content, final int originHeight) {
        animateToolbarTo(toolbar, content, originHeight, 0f);
    }

    protected void animateToolbarOut(final Toolbar toolbar, final View content, final int originHeight) {
        animateToolbarTo(toolbar, content, originHeight, -toolbar.getHeight());
    }

    protected void animateToolbarTo(final Toolbar toolbar, final View content, final int originHeight, final float toTranslationY) {
        Logger.logDebug(mTag, "originHeight:" + originHeight);
        if (toolbar.getTranslationY() == toTranslationY) {
            return;
        }
        // Starts from the toolbar's current translation rather than from 0 or the hidden offset.
        final ValueAnimator animator = ValueAnimator.ofFloat(toolbar.getTranslationY(), toTranslationY)
                .setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float translationY = (float) animation.getAnimatedValue();
                toolbar.setTranslationY(translationY);
                content.setTranslationY(translationY);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                Logger.logDebug(H5BaseFragment.this.mTag, "translationY:" + translationY + "; lp_top:" + lp.topMargin + "; lp_bottom:" + lp.bottomMargin);
                // With originHeight 1000 and translationY -120 the content becomes 1120 tall,
                // filling the space the toolbar gave up.
                if (originHeight > 0) {
                    lp.height = (int) -translationY + originHeight;
                } else {
                    // Without an origin height, the height is derived from the window content root
                    // minus the content's top margin.
                    lp.height = (int) -translationY + getContentHeight() - lp.topMargin;
                }
                // Layout is requested only on the frames where the toolbar is exactly one toolbar
                // height off or back at zero. All other frames only change lp.height.
                if (Math.abs(translationY) == toolbar.getHeight() || translationY == 0) {
                    content.requestLayout();
                }
            }
        });
        animator.start();
    }

    /**
     * Needs an attached activity; the content root reports 0 before it has been laid out.
     */
    protected int getContentHeight() {
        return getActivity().findViewById(android.R.id.content).getHeight();
    }
}
