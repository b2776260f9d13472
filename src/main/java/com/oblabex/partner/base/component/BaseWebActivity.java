/*
 * Abstract activity that hosts a subclass-supplied BridgeWebView and drives it through the JS
 * bridge. It loads a page either from its URL or from a matching local file under the base path's
 * h5 folder. It pushes the user's function codes to the page's authority handler and registers
 * page handlers for the error view and, in the test environment, a loading dialog. The back key
 * walks the page history, and onDestroy tears down both web views and the dialog.
 */
package com.oblabex.partner.base.component;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.garmetor.partner.util.AppEnvironment;
import com.garmetor.partner.util.FileUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.ThreadUtils;
import com.oblabex.partner.base.model.UserFunction;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.AppUtils;

import java.io.File;
import java.util.List;

/**
 * 包含jsbridge封装
 */
public abstract class BaseWebActivity extends BaseActivity {

    /**
     * Kept so onDestroy can tear down its web view.
     */
    private BridgeManagerView mBridgeView;
    protected String mUrl;
    Dialog mLoadingDialog;

    /**
     * Looks under the base path's h5 folder for files named exactly zipName. Returns the first
     * hit, or null when none exists.
     */
    public File getLocalH5File(String zipName) {
        List<File> h5 = FileUtil.findFilesByExactNameInPath(AppUtils.getBasePath() + "h5", zipName);
        if (h5 != null && h5.size() > 0)
            return h5.get(0);
        return null;
    }

    protected Dialog getLoadingDialog() {
        // Created once and reused, so the page's open and close actions act on the same dialog.
        if (null == mLoadingDialog) {
            mLoadingDialog = AlertDialogs.showLoadingDialog(this);
        }
        return mLoadingDialog;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Must return the page's web view; onKeyDown and onResume call it without a null check.
     */
    public abstract BridgeWebView getBridgeWebView();

    /**
     * Sends the user's function codes to the page's authority handler as a JSON-style string
     * array. Codes a and b give ["a","b"]; a null or empty list sends ["auth-none"] instead.
     */
    public void syncAuthority() {
        List<UserFunction> finalFuns = getUserFunctions();
        String functions;
        if (finalFuns != null && finalFuns.size() > 0) {
            StringBuilder builder = new StringBuilder("[");
            for (UserFunction userFunction : finalFuns) {
                builder.append("\"");
                builder.append(userFunction.fcode);
                builder.append("\"");
                builder.append(",");
            }
            String temp = builder.toString();
            // Drops the comma after the last code before the array is closed.
            functions = temp.substring(0, temp.length() - 1);
            functions += "]";
        }
        else {
            functions = "[\"auth-none\"]";
        }
        Logger.logError("functions", functions);
        getBridgeWebView().callHandler("authority", functions, null);
    }

    /**
     * 绑定BridgeManagerView来和BridgeWebView交互。 弹框可以举例
     */
    public void bindBridgeView(final BridgeManagerView bridgeManagerView, String url) {
        if (bridgeManagerView == null) {
            throw new IllegalArgumentException("bridgeManagerView实例不能为空");
        }
        mBridgeView = bridgeManagerView;
        // The instance is not kept; only its construction with this web view and Gson matters
        // here.
        new BridgerEventManager(BaseWebActivity.this, getBridgeWebView(), getGson());
        bridgeManagerView.loadUrl(url);

        //js 请求显示错误视图
        getBridgeWebView().registerHandler("showErrView", new BridgeHandler() {
            @Override
            public void handle(String data, String action, ResponseCallback callback) {
                // Action show switches to the load-error view; any other action is shown as the
                // error message text.
                if (TextUtils.equals("show", action)) {
                    bridgeManagerView.showLoadError();
                }
                else {
                    bridgeManagerView.showErrorMessage(action);
                }
            }
        });

        // Pushed after the load has started and the handlers are registered.
        syncAuthority();
    }

    /**
     * Pulling the layout down reloads the page; the spinner stops at once.
     */
    public void bindSwipeRefresh(final SwipeRefreshLayout swipeRefresh, final BridgeWebView webView) {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reloadPage();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    protected boolean isToolbarShown(Toolbar toolbar) {
        // Compares exactly with the resting positions, so a toolbar still animating counts as
        // neither shown nor hidden.
        return toolbar.getTranslationY() == 0;
    }

    protected boolean isToolbarHidden(Toolbar toolbar) {
        return toolbar.getTranslationY() == -toolbar.getHeight();
    }

    /**
     * The toolbar and the content below it slide back down together.
     */
    protected void showToolbar(Toolbar toolbar, View content) {
        toolbar.animate().translationY(0).setDuration(200).start();
        content.animate().translationY(0).setDuration(200).start();
    }

    /**
     * The toolbar slides up out of sight and the content moves up by its height.
     */
    protected void hideToolbar(Toolbar toolbar, View content) {
        // Both move by the toolbar's height over 200 ms, so no gap opens above the content.
        toolbar.animate().translationY(-toolbar.getHeight()).setDuration(200).start();
        content.animate().translationY(-toolbar.getHeight()).setDuration(200).start();
    }

    /**
     * 本地文件加载h5.
     */
    public void loadH52(String url) {
        Logger.logDebug(tag, "loadH5() called with: url = [" + url + "]");
        if (getBridgeWebView() != null) {
            new BridgerEventManager(BaseWebActivity.this, getBridgeWebView(), getGson());
            // Takes the text after the last slash, so a/b/app.zip gives app.zip. With no slash,
            // lastIndexOf returns -1 and the whole url is used.
            String targetZip = url.substring(url.lastIndexOf("/") + 1, url.length());
            final File file = getLocalH5File(targetZip);
            // WebView calls must run on the UI thread. A local match is loaded as a file URL;
            // otherwise the original url is loaded.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (file != null) {
                        Logger.logDebug("zip", "file.getAbsolutePath()--->" + file.getAbsolutePath());
                        getBridgeWebView().loadUrl("file://" + file.getAbsolutePath());
                    }
                    else {
                        getBridgeWebView().loadUrl(url);
                    }
                }
            });

            syncAuthority();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Destroys the web views and dismisses the dialog so none outlives the activity.
        if (getBridgeWebView() != null) {
            getBridgeWebView().destroy();
        }
        if (mBridgeView != null) {
            mBridgeView.destroyWebView();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and only reaches the activity when the web
        // view cannot go back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && getBridgeWebView().canGoBack()) {
            getBridgeWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onResume() {
        super.onResume();
        // The showProgress handler is registered only in the test environment, and it is
        // registered again on every resume.
        if (AppEnvironment.isTestEnvironment(this)) {
            getBridgeWebView().registerHandler("showProgress", new BridgeHandler() {
                @Override
                public void handle(String data, String action, ResponseCallback callback) {
                    if (TextUtils.equals(action, "open")) {
                        // Skipped when finishing or already showing, so two open actions in a row
                        // still show one dialog.
                        if (!isFinishing() && !getLoadingDialog().isShowing()) {
                            getLoadingDialog().show();
                        }
                    }
                    else if (TextUtils.equals(action, "close")) {
                        if (!isFinishing()) {
                            getLoadingDialog().dismiss();
                        }
                    }
                }
            });
        }
    }
}
