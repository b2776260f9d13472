/*
 * Screen operations that a web page host exposes: toolbar, title, menus, progress, orientation,
 * status bar, back handling and activity results. MGWebActivity implements it and hands itself to
 * its web clients and bridge.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.content.Intent;

import com.garmetor.hybrid.mgwebkit.model.NavBack;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.hybrid.mgwebkit.model.StatusStyle;

public interface WebActivityView {

    void setProgressVisible(int visibility);

    void setLoadingProgress(int progress);

    void setToolbarColor(int color);

    void reloadPage();

    void setOrientation(Integer o);

    void closeWindow();

    void setNavVisible(boolean visible);

    void setMenu(NavMenu menu);

    void setTitleText(String title);

    void setBackMenu(NavBack back);

    void updateBackButton();

    /**
     * Returns true when back was handled locally. MGWebActivity returns false only after routing a
     * back URL through the bridge.
     */
    boolean handleBack();

    void onWebUrlChange(String url);

    MGWebView getWebView();

    void setRightMenu(NavMenu menu);

    void setTitleColor(int argb);

    JsBridgeHandler getBridge();

    Context getContext();

    void onWebTitleChange(String title);

    void applyStatusStyle(StatusStyle style);

    void setResultWithIntent(int resultCode, Intent data);

    void setDefaultTitle(String title);

    void setResultCode(int code);
}
