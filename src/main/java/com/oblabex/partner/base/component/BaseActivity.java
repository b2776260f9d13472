/*
 * Base screen that the other activities extend. It hooks Session and MobclickAgent into pause and
 * resume, can create a LoadingPager in onCreate, and offers helpers for toolbars, full-screen
 * mode, confirmation dialogs and JSON. Permission checks compare requested function codes against
 * the list that getUserFunctions takes from UserManager; hasFunction and
 * setFunctionViewsVisibility both build on that list. A subclass that wants the loading pager must
 * call setLoadingEnabled2(true) before super.onCreate, because the flag is read only there.
 */
package com.oblabex.partner.base.component;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import cn.magicwindow.Session;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.ViewCollector;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.model.UserFunction;
import com.oblabex.partner.base.model.net.ReqHead;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.LoadingPager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个拥有基本功能的基类，初始化了日志输出及Umeng的功能，
 * 该类提供了一些常用的功能，如 设置window，弹出信息等
 *
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Log tag for each concrete subclass, because getClass() returns the runtime class; for
     * ResultActivity it reads "Custom_Tag_ResultActivity".
     */
    protected String tag = "Custom_Tag_" + this.getClass().getSimpleName();
    /**
     * Built lazily by getGson and then reused.
     */
    private Gson gson;

    protected LoadingPager loadingPager;
    /**
     * Read once, in onCreate; changing it later neither creates nor removes loadingPager.
     */
    private boolean loadingEnabled = false;

    /**
     * Returns true only if every code in childFuncIds matches the fcode of some function from
     * getUserFunctions. A null request list passes without checking, while a null function list
     * fails even an empty request list. Example: requesting ["a","b"] against functions with codes
     * "a" and "c" finds "a", misses "b" and returns false.
     */
    public boolean hasAllFunctions(ArrayList<String> childFuncIds) {
        if (childFuncIds == null) {
            return true;
        }
        boolean b = false;
        List<UserFunction> functions = getUserFunctions();
        if (functions == null) {
            return false;
        }
        for (String childId : childFuncIds) {
            // Reset for each requested code so that a match for an earlier code cannot carry over.
            b = false;
            for (UserFunction f : functions) {
                if (childId.equals(f.fcode)) {
                    b = true;
                    break;
                }
            }
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies visibility to every view under the decor view, then makes visible each view whose
     * tag equals the fcode of a user function. With GONE, only views tagged with a granted code
     * stay shown.
     */
    protected void setFunctionViewsVisibility(int visibility) {
        View decorView = getWindow().getDecorView();
        List<View> views = ViewCollector.collectViews(decorView);
        if (views == null || views.size() < 1) {
            return;
        }
        List<UserFunction> userFunctions = getUserFunctions();
        // This pass runs before the null check on the function list, so views take the given
        // visibility even when no functions are known.
        for (View v : views) {
            v.setVisibility(visibility);
        }
        if (userFunctions == null) {
            return;
        }
        for (View v : views) {
            for (UserFunction f : userFunctions) {
                // fcode is compared with the tag object, so only String tags can match.
                if (f.fcode.equals(v.getTag())) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void setupToolbar(String title, Toolbar toolbar) {
        setupToolbarWithListener(title, toolbar, true, null);
    }

    protected void setupToolbarWithIcon(String title, Toolbar toolbar, int navIcon) {
        setupToolbarFull(title, toolbar, true, navIcon, null);
    }

    protected void setupToolbarWithBack(String title, Toolbar toolbar, boolean navigationIconEnabled) {
        setupToolbarWithListener(title, toolbar, navigationIconEnabled, null);
    }

    /**
     * Shared setup that the other toolbar variants delegate to. A navIcon of 0 selects a white
     * back arrow, and a null listener makes the navigation button call onBackPressed.
     */
    protected void setupToolbarFull(String title, Toolbar toolbar, boolean navigationIconEnabled, int navIcon, View.OnClickListener listener) {
        if (toolbar == null) {
            return;
        }

        // A null title is shown as empty text.
        if (title == null) {
            title = "";
        }
        // getSupportActionBar below returns the action bar backed by this toolbar only after this
        // call.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // A layout with its own R.id.title TextView gets the text there and the built-in title is
        // hidden; otherwise the action bar's title is used.
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.title);
        if (tvTitle != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            tvTitle.setText(title);
        } else {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(navigationIconEnabled);

        if (navigationIconEnabled) {
            // 0 means no custom icon, since it is not a valid resource id.
            if (navIcon != 0) {
                actionBar.setHomeAsUpIndicator(navIcon);
            } else {
                DrawerArrowDrawable backArrowDrawable = new DrawerArrowDrawable(this);
                backArrowDrawable.setColor(Color.WHITE);
                // Progress 1 draws the drawable fully in its arrow shape rather than as three
                // bars.
                backArrowDrawable.setProgress(1f);
                actionBar.setHomeAsUpIndicator(backArrowDrawable);
            }

            if (listener != null) {
                toolbar.setNavigationOnClickListener(listener);
            } else {
                toolbar.setNavigationOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        BaseActivity.this.onBackPressed();
                    }
                });
            }
        }
    }

    protected void setupToolbarWithListener(String title, Toolbar toolbar, boolean navigationIconEnabled, View.OnClickListener listener) {
        setupToolbarFull(title, toolbar, navigationIconEnabled, 0, listener);
    }

    /**
     * Sets or clears only the FLAG_FULLSCREEN bit, keeps the other window flags, and writes the
     * attributes back so the change takes effect.
     */
    protected void setFullScreen(boolean fullScreen) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (fullScreen)
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        else
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);

        window.setAttributes(params);
    }

    /**
     * Takes effect only if called before this class's onCreate runs.
     */
    public void setLoadingEnabled2(boolean enable) {
        loadingEnabled = enable;
    }

    /**
     * Choosing the discard button calls AppCompatActivity's onBackPressed directly and skips any
     * subclass override. A subclass that overrides back to show this dialog therefore does not
     * reopen it.
     */
    public void showDiscardEditDialog() {
        AlertDialogs.showConfirmOrCancelDialog(this,
                "提示", "是否要放弃编辑？<br/>若放弃，已输入内容不会被保存",
                true, "继续编辑", null, "放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.super.onBackPressed();
                    }
                });
    }

    /**
     * The confirm button runs l; the cancel button gets no listener.
     */
    protected void showConfirmDialog(CharSequence message, View.OnClickListener l) {
        AlertDialogs.showConfirmOrCancelDialog(this,
                null, message,
                true, "确定", l, "取消", null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loadingEnabled) {
            // 开启LoadingPager
            loadingPager = new LoadingPager(this,
                    R.layout.loadpage_loading,
                    R.layout.view_status_exception,
                    R.layout.view_status_empty_view);
        }
        // The intent's action may be null, and it is logged as is.
        String action = getIntent().getAction();
        Logger.logDebug("onCreate", tag);
        Logger.logDebug("action", tag + "：" + action);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent calls see the newest one, not the one
        // that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        Session.onPause(this);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        Session.onResume(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unchecked cast: T is not verified here, so a wrong type throws ClassCastException where the
     * result is assigned.
     */
    protected <T extends View> T findTypedView(int id) {
        return (T) findViewById(id);
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    protected void onInitialize() {
        
    }

    /**
     * Sets up the screen's views; screens that need it override this and call it themselves.
     */
    public void init() {
    }

    /**
     * Excluding only static fields replaces Gson's default of skipping static and transient
     * fields, so transient fields are serialized too.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.STATIC)
                    .create();
        }
        return gson;
    }

    /**
     * Serializes a new ReqHead, so the JSON holds whatever its constructor sets at call time.
     */
    protected String getReqHeadJson() {
        return getGson().toJson(new ReqHead());
    }

    protected List<UserFunction> getUserFunctions() {
        // The result may be null; hasAllFunctions and setFunctionViewsVisibility treat null as
        // having no functions.
        List<UserFunction> functionList = UserManager.getInstance().getFunctionList(null);
        return functionList;
    }

    /**
     * A null or empty code counts as granted. Any other code is checked alone through
     * hasAllFunctions, so a null function list returns false.
     */
    public boolean hasFunction(String fcode) {
        if (TextUtils.isEmpty(fcode)) {
            return true;
        }
        // Anonymous ArrayList subclass filled by an instance initializer; it keeps a reference to
        // this activity.
        return hasAllFunctions(new ArrayList<String>() {{
            add(fcode);
        }});
    }
}
