/*
 * Hosts one web page in an activity with a custom toolbar, a fake status bar, a progress bar, and
 * a right-side button and menu. onCreate wires the web view to the chrome and view clients, an
 * optional JavaScript bridge and a file chooser host. It then reads title, orientation, toolbar
 * visibility and URL from the launching intent and loads the page. The clients and bridge receive
 * this activity, whose WebActivityView methods update the toolbar, title, menus and orientation.
 * Lifecycle and activity-result events are forwarded to the bridge and chooser. Back presses go
 * through handleBack, which can route to a back URL supplied by the page.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.garmetor.hybrid.mgwebkit.model.NavBack;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.hybrid.mgwebkit.model.StatusStyle;
import com.garmetor.hybrid.mgwebkit.util.StatusBarUtils;

public class MGWebActivity extends AppCompatActivity implements WebActivityView {

    /**
     * Page URL and title, taken from intent extras in onCreate. title also records the last
     * explicit title, so setDefaultTitle can tell whether one was set.
     */
    String url;
    String title;
    /**
     * Orientation code: 0 is portrait, 1 landscape, 2 sensor. It stays null until set and is
     * reapplied in onResume.
     */
    Integer orientation;
    /**
     * 1 means the toolbar is hidden and 0 that it is shown.
     */
    int navHidden;
    /**
     * When non-empty, back presses are routed here through the bridge instead of navigating
     * history.
     */
    String backUrl;
    private MGWebView webView;
    private View toolbar;
    private TextView titleView;
    private TextView closeView;
    private View fakeStatusBar;
    private View rightButtonLayout;
    private ImageView rightButtonIcon;
    private TextView rightButtonText;
    private BadgeView rightButtonBadge;
    private ImageView menuIcon;
    private TextView menuText;
    private BadgeView menuBadge;
    private View rightMenuLayout;
    private ProgressBar progressBar;
    private ImageView backIcon;
    /**
     * Created by reflection in onCreate. It stays null when no bridge class is configured or
     * instantiation fails, so every use is null-checked.
     */
    private JsBridgeHandler bridge;
    private FileChooserHost chooser;

    @Override
    public void setProgressVisible(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setLoadingProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    @Override
    public void reloadPage() {
        webView.reload();
    }

    @Override
    public void setOrientation(Integer o) {
        // Null keeps the current orientation. Codes other than 0, 1 and 2 are stored but request
        // nothing. The comparisons skip setRequestedOrientation when the requested value already
        // matches.
        if (o == null) {
            return;
        }
        orientation = o;
        switch (o) {
            case 0:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case 1:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 2:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                break;
        }
    }

    @Override
    public void closeWindow() {
        finish();
    }

    @Override
    public void setNavVisible(boolean visible) {
        // Keeps navHidden in the same encoding that setNavHidden uses.
        navHidden = visible ? 0 : 1;
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMenu(final NavMenu menu) {
        // Null hides the whole menu area and clears its badge.
        if (menu == null) {
            rightMenuLayout.setVisibility(View.GONE);
            menuBadge.setBadge(null);
            return;
        }
        rightMenuLayout.setVisibility(View.VISIBLE);
        View.OnClickListener listener;
        // 有二级菜单
        if (menu.subMenu != null && menu.subMenu.size() > 0) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MenuPopup popup = new MenuPopup(MGWebActivity.this);
                    popup.addMenus(menu.subMenu);
                    popup.setOnMenuSelectListener(new MenuPopup.OnMenuSelectListener() {
                        @Override
                        public void onMenuSelected(MenuPopup.MenuItemView itemView) {
                            // This local menu is the selected sub-item and shadows the outer menu.
                            NavMenu menu = itemView.getMenu();
                            // Routing through the bridge and calling the item's own listener are
                            // independent, so when both are set, both run.
                            if (!TextUtils.isEmpty(menu.url) && bridge != null) {
                                bridge.onRoute(menu.url);
                            }
                            if (menu.onMenuItemListener != null) {
                                menu.onMenuItemListener.onMenuItemClick(webView, menu);
                            }
                        }
                    });
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popup.dismiss();
                        }
                    });
                    popup.showBelow(menuIcon);
                }
            };
        } else {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(menu.url) && bridge != null) {
                        bridge.onRoute(menu.url);
                    }
                    if (menu.onMenuItemListener != null) {
                        menu.onMenuItemListener.onMenuItemClick(webView, menu);
                    }
                }
            };
        }

        // An icon takes precedence over text. With neither, both views are hidden but the area and
        // badge still show. The listener goes only on the view that is shown.
        if (!TextUtils.isEmpty(menu.icon)) {
            menuText.setVisibility(View.GONE);
            menuIcon.setVisibility(View.VISIBLE);
            WebkitFacade.loadImage(this, menuIcon, menu.icon);
            menuIcon.setOnClickListener(listener);
        } else {
            menuIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(menu.text)) {
                menuText.setVisibility(View.VISIBLE);
                menuText.setText(menu.text);
                menuText.setOnClickListener(listener);
            } else {
                menuText.setVisibility(View.GONE);
            }
        }
        menuBadge.setBadge(menu.badge);
    }

    @Override
    public void setTitleText(String title) {
        this.title = title;
        titleView.setText(title);
    }

    @Override
    public void setBackMenu(NavBack back) {
        // Null changes nothing. A null visible leaves the back icon as it is, but url is always
        // overwritten, so a null url stops back routing.
        if (back == null) {
            return;
        }
        if (back.visible != null) {
            backIcon.setVisibility(back.visible ? View.VISIBLE : View.GONE);
        }
        backUrl = back.url;
    }

    /**
     * The close button appears only when the web view has a previous page to return to.
     */
    @Override
    public void updateBackButton() {
        //noinspection WrongConstant
        closeView.setVisibility(webView.canGoBackOrForward(-1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onWebUrlChange(String url) {
    }

    @Override
    public boolean handleBack() {
        // A back URL supplied by the page wins: it is handed to the bridge and false is returned.
        // Without a bridge or a back URL, the web view goes back a page, or the activity closes
        // when there is no history, and true is returned. onKeyDown passes this result on.
        if (!TextUtils.isEmpty(backUrl)) {
            if (bridge != null) {
                bridge.onRoute(backUrl);
                return false;
            }
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closeWindow();
        }
        return true;
    }

    @Override
    public void onWebTitleChange(String title) {
    }

    @Override
    public MGWebView getWebView() {
        return webView;
    }

    @Override
    public void setRightMenu(final NavMenu menu) {
        // Same layout rules as setMenu but without sub-items: null hides the button and its badge,
        // an icon beats text, and a click routes the URL and calls the item listener.
        if (menu == null) {
            rightButtonLayout.setVisibility(View.GONE);
            rightButtonBadge.setBadge(null);
            return;
        }
        rightButtonLayout.setVisibility(View.VISIBLE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(menu.url) && bridge != null) {
                    bridge.onRoute(menu.url);
                }
                if (menu.onMenuItemListener != null) {
                    menu.onMenuItemListener.onMenuItemClick(webView, menu);
                }
            }
        };
        if (!TextUtils.isEmpty(menu.icon)) {
            rightButtonText.setVisibility(View.GONE);
            rightButtonIcon.setVisibility(View.VISIBLE);
            WebkitFacade.loadImage(this, rightButtonIcon, menu.icon);
            rightButtonIcon.setOnClickListener(listener);
        } else {
            rightButtonIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(menu.text)) {
                rightButtonText.setVisibility(View.VISIBLE);
                rightButtonText.setText(menu.text);
                rightButtonText.setOnClickListener(listener);
            } else {
                rightButtonText.setVisibility(View.GONE);
            }
        }
        rightButtonBadge.setBadge(menu.badge);
    }

    @Override
    public void setTitleColor(int color) {
        // Icons are not tinted; only the title and the two text buttons take the color.
        titleView.setTextColor(color);
        rightButtonText.setTextColor(color);
        menuText.setTextColor(color);
    }

    @Override
    public JsBridgeHandler getBridge() {
        return bridge;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void applyStatusStyle(StatusStyle style) {
        // Nothing happens unless visible is given, and the color is applied only in that case.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (style.visible != null) {
            fakeStatusBar.setVisibility(style.visible ? View.VISIBLE : View.GONE);
            // 目前只设置背景颜色
            if (!TextUtils.isEmpty(style.color)) {
                int c = Color.parseColor(style.color);
                fakeStatusBar.setBackgroundColor(c);
            }
        }
    }

    @Override
    public void setResultWithIntent(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches both the bridge and the chooser, so each must pick out its own
        // request codes.
        super.onActivityResult(requestCode, resultCode, data);
        if (bridge != null) {
            bridge.onActivityResult(requestCode, resultCode, data);
        }
        if (chooser != null) {
            chooser.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mgwebkit_activity_web);
        StatusBarUtils.applyStatusBar(this, false, true);
        webView = (MGWebView) findViewById(R.id.webView);
        toolbar = findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvTitle);
        closeView = (TextView) findViewById(R.id.tvClose);
        rightButtonLayout = findViewById(R.id.rightButtonLayout);
        rightButtonIcon = (ImageView) findViewById(R.id.ivRightButton);
        rightButtonText = (TextView) findViewById(R.id.tvRightButton);
        rightButtonBadge = (BadgeView) findViewById(R.id.tvRightButtonBadge);
        menuIcon = (ImageView) findViewById(R.id.ivMenu);
        menuText = (TextView) findViewById(R.id.tvMenu);
        menuBadge = (BadgeView) findViewById(R.id.tvMenuBadge);
        rightMenuLayout = findViewById(R.id.rightMenuLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        fakeStatusBar = findViewById(R.id.mgwebkit_fake_status_bar);
        // The chooser must exist before the chrome client is set up, since it is passed in through
        // setFileChooserListener.
        chooser = WebkitFacade.getFileChooserListener(this);
        MGWebChromeClient chromeClient = new MGWebChromeClient(this);
        chromeClient.setFileChooserListener(chooser);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new MGWebViewClient(this));
        webView.setCallback(new MGWebView.Callback() {

        });

        // The first layout pass has not run yet, so editing the params in place sizes the fake
        // status bar to the real status bar's height.
        fakeStatusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);

        backIcon = (ImageView) findViewById(R.id.ivBack);
        backIcon.setImageDrawable(createBackIcon());
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWindow();
            }
        });
        // The bridge is registered under the name JSMessageDispatcher before the page loads, so
        // scripts see it from the first load. newInstance needs an accessible no-argument
        // constructor. A failure is printed and leaves bridge null.
        if (WebkitFacade.getBridgeClass() != null) {
            try {
                bridge = (JsBridgeHandler) WebkitFacade.getBridgeClass().newInstance();
                bridge.init(this);
                webView.addJavascriptInterface(bridge, "JSMessageDispatcher");
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("orientation")) {
                // hasExtra was already checked, so the fallback is used only when the extra is not
                // an int. The fallback is 0 here because orientation is still null.
                orientation = intent.getIntExtra("orientation", orientation != null ? orientation : 0);
                setOrientation(orientation);
            }
            if (intent.hasExtra("navHidden")) {
                navHidden = intent.getIntExtra("navHidden", navHidden);
                setNavHidden(navHidden);
            }
            if (intent.hasExtra("url")) {
                url = intent.getStringExtra("url");
            }
        }
        // An empty or missing title leaves the view for setDefaultTitle to fill later.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // The bridge is told first, and then the web view is destroyed.
        super.onDestroy();
        if (bridge != null) {
            bridge.onDestroy();
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bridge != null) {
            bridge.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored orientation each time the activity returns to the front.
        if (orientation != null) {
            setOrientation(orientation);
        }
        if (bridge != null) {
            bridge.onResume();
        }
    }

    @Override
    public void setDefaultTitle(String title) {
        // Fills the title only when no explicit one is recorded, so a title from the intent or
        // from setTitleText always wins.
        if (TextUtils.isEmpty(this.title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    /**
     * White arrow drawable at progress 1, which draws the back arrow rather than the menu bars.
     * Subclasses can override this to supply another icon.
     */
    protected DrawerArrowDrawable createBackIcon() {
        DrawerArrowDrawable drawable = new DrawerArrowDrawable(this);
        drawable.setColor(Color.WHITE);
        drawable.setProgress(1);
        return drawable;
    }

    public void setNavHidden(Integer hidden) {
        navHidden = hidden;
        // Only 1 hides the toolbar; any other value shows it.
        toolbar.setVisibility(navHidden == 1 ? View.GONE : View.VISIBLE);
    }
}
