/*
 * First step of authorization. It tints the authorize button, and on a click it checks the
 * logged-in user and ZmxyState.isIdentityAllowed. If both pass and the user has an identity id,
 * ZmxyStepTwoFragment is pushed onto the back stack with the user's name and identity id;
 * otherwise a dialog shows the service phone from UserManager's app config. The help link opens
 * the same web page as the score screen. The fragment swaps happen in the host's
 * fragment_container.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.route.config.RouteConstants;
import com.oblabex.partner.base.utils.UserManager;
import com.oblabex.partner.common.logger.LogUtils;
import com.oblabex.partner.utils.DialogUtils;

/**
 * Describe: 芝麻信用授权第一步
 */

public class ZmxyStepOneFragment extends BaseFragment {
    @BindView(R.id.btn_authorize)
    AppCompatButton btnAuthorize;
    @BindColor(R.color.green_zmxy)
    int color;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zmxy_step_one, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        User user = UserManager.getInstance().user;
        LogUtils.debug(TAG, "clickAuthorize: -- " + (user != null ? user.zhimaIdentityId : null));
        // Three checks must pass: a user, an allowed identity and a non-empty identity id. Any
        // single failure falls through to the dialog, which explains that only mainland China ID
        // cards are supported.
        if (user != null && ZmxyState.isIdentityAllowed()) {
            if (!TextUtils.isEmpty(user.zhimaIdentityId)) {
                showFragment(ZmxyStepTwoFragment.newInstance(user.name, user.zhimaIdentityId));
                return;
            }
        }
        DialogUtils.showMessageDialog(getContext(), getString(R.string.app_name),
                String.format("当前仅支持中国大陆身份证注册房东授权。如有疑问请咨询客服电话 %s", UserManager.getInstance().appConfig.servicePhone),
                true, "确定", null);
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {
        Intent intent = new Intent(RouteConstants.ACTION_WEB);
        intent.putExtra("url", "user/zhima.html");
        intent.putExtra("title", "芝麻信用详情");
        startActivity(intent);
    }

    public void updateView() {
        // The button tint comes from the color bound from green_zmxy. updateView therefore has to
        // run after binding, which onCreateView does.
        btnAuthorize.setSupportBackgroundTintList(ColorStateList.valueOf(color));
    }

    private synchronized void showFragment(Fragment fragment) {
        // getFragmentManager returns the manager that holds this fragment. The container id
        // therefore refers to the host's fragment_container, where this fragment is itself
        // replaced.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.replace(R.id.fragment_container, fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // The swap goes on the back stack, so back returns to this step. ZhimaCreditActivity
            // closes instead when ZmxyState.authorized is set.
            transaction.addToBackStack((String) null);
            // A plain commit throws if the state has already been saved. Here it only runs from a
            // click while the fragment is on screen.
            transaction.commit();
        }
    }
}
