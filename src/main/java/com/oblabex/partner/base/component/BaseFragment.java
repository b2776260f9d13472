/*
 * Base fragment that logs each lifecycle step under a per-subclass tag, turns on the options menu,
 * and offers helpers for toolbar setup and for showing views according to the current user's
 * function codes. The codes come from UserManager through getUserFunctions;
 * applyFunctionVisibility matches them against view tags, and hasFunction checks a single code.
 * The toolbar helpers cast mActivity, which onAttach stores, to AppCompatActivity, so they need
 * the fragment attached to such an activity.
 */
package com.oblabex.partner.base.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.ViewCollector;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.model.UserFunction;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.LoadingPager;

import java.util.List;

public class BaseFragment extends Fragment {
    protected int mIndex;
    protected String mTag;
    private boolean mLoadingEnabled;
    protected Activity mActivity;

    public BaseFragment() {
        // getClass() gives the runtime subclass even inside this constructor, so each subclass
        // logs under its own tag. For example, a subclass named HomeFragment logs as
        // Custom_Tag_HomeFragment.
        mTag = "Custom_Tag_" + getClass().getSimpleName();
        mLoadingEnabled = false;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Stored only when the context is an Activity; the toolbar helpers read this field, so
            // it stays null until attach.
            mActivity = (Activity)context;
            mActivity.getClass().getSimpleName();
        }

        Logger.logDebug(mTag, "onAttach");
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug(mTag, "onCreate");

        setHasOptionsMenu(true);
        if (mLoadingEnabled) {
            new LoadingPager(getContext(), R.layout.loadpage_loading, R.layout.view_status_exception, R.layout.view_status_empty_view);
        }
    }

    @Override public void onPause() {
        super.onPause();
        Logger.logDebug(mTag, "onPause");
    }

    @Override public void onResume() {
        super.onResume();
        Logger.logDebug(mTag, "onResume");
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        Logger.logDebug(mTag, "onDestroyView");
    }

    @Override public void onDetach() {
        super.onDetach();
        Logger.logDebug(mTag, "onDetach");
    }

    protected <T extends View> T findView(@IdRes int id) {
        // Searches the host activity's whole view tree, not only this fragment's view. The result
        // type T is inferred from the assignment target.
        return getActivity().findViewById(id);
    }

    public void setViewsVisibility(View parent, int visibility) {
        // Same as applyFunctionVisibility with no views excluded.
        applyFunctionVisibility(parent, visibility, null);
    }

    protected List<UserFunction> getUserFunctions() {
        return UserManager.getInstance().getFunctionList(null);
    }

    /**
     * Sets up the fragment's views; fragments that need it override this and call it themselves.
     */
    public void init() {
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Each view collected from parent gets the given visibility, then is forced VISIBLE if its tag
     * equals any of the user's function codes. For example, with visibility GONE and codes {x}, a
     * view tagged x ends VISIBLE and every other collected view ends GONE. Views in removeViews
     * are skipped and keep their state.
     */
    public void applyFunctionVisibility(View parent, int visibility, List<View> removeViews) {

        List<View> collectViews = ViewCollector.collectViews(parent);
        if (null == collectViews || collectViews.size() < 1) {
            return;
        }
        List<UserFunction> finalFuns = getUserFunctions();
        // Nothing changes when the user has no function list.
        if (finalFuns == null) return;
        for (View view : collectViews) {
            if (removeViews != null && removeViews.size() > 0 && removeViews.contains(view)) {
                continue;
            }
            view.setVisibility(visibility);
            for (UserFunction userFunction : finalFuns) {
                if (userFunction.fcode.equals(view.getTag())) {
                    view.setVisibility(View.VISIBLE);
                }
                // This check sits inside the function loop after the match, so GONE overrides
                // VISIBLE for the account-protect tag. When the function list is empty the loop
                // never runs, and such a view keeps the passed visibility.
                if (view.getTag().equals(getString(R.string.fcode_account_protect))) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void initToolbar(String titleText, Toolbar toolbar) {
        initToolbarWithBack(titleText, toolbar, false);
    }

    protected void initToolbarWithBack(String titleText, Toolbar toolbar, boolean connectBackListener) {
        // Without a toolbar there is nothing to set up; a null title becomes an empty string.
        if (toolbar == null) {
            return;
        }
        if (titleText == null) {
            titleText = "";
        }
        ((AppCompatActivity)mActivity).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity)mActivity).getSupportActionBar();

        if (actionBar != null) {
            // A title view with id title inside the toolbar takes the text and the built-in title
            // is hidden; otherwise the action bar's own title shows it.
            TextView titleTextView = toolbar.findViewById(R.id.title);
            if (titleTextView != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                titleTextView.setText(titleText);
            }
            else {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(titleText);
            }
            actionBar.setDisplayHomeAsUpEnabled(connectBackListener);
            if (connectBackListener) {
                DrawerArrowDrawable upArrow = new DrawerArrowDrawable(getContext());
                upArrow.setColor(Color.WHITE);
                // Progress 1.0 draws the drawable in its full arrow shape.
                upArrow.setProgress(1.0f);
                actionBar.setHomeAsUpIndicator(upArrow);
                // The up arrow acts like the system back button.
                toolbar.setNavigationOnClickListener(v -> mActivity.onBackPressed());
            }
        }
    }

    /**
     * Does a linear exact-string search of the user's function codes. Returns false when the list
     * is null or nothing matches.
     */
    public boolean hasFunction(String fcode) {
        boolean has = false;
        List<UserFunction> finalFuns = getUserFunctions();
        if (finalFuns != null) {
            for (UserFunction userFunction : finalFuns) {
                if (fcode.equals(userFunction.fcode)) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }
}
