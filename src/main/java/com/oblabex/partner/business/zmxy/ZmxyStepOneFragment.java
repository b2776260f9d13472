/*
 * First step of the authorization flow. Tapping authorize reads the logged-in user from
 * UserManager. If that user has verified identity data, this step replaces the shared container
 * with ZmxyStepTwoFragment, prefilled with the stored name and ID number. Otherwise it shows a tip
 * dialog with the service phone number. The help link opens the same details page as the score
 * screen, and the Unbinder kept from onCreateView is released in onDestroyView.
 */
package com.oblabex.partner.business.zmxy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.util.AlertDialogs;

public class ZmxyStepOneFragment extends BaseFragment {
    @BindView(R.id.btn_authorize)
    AppCompatButton btnAuthorize;
    /**
     * Filled in by the binding class from R.color.green_zmxy when the view is bound, and read in
     * init.
     */
    @BindColor(R.color.green_zmxy)
    int color;
    private Unbinder unbinder;

    public ZmxyStepOneFragment() {
    }

    /**
     * Does nothing when given null. The new fragment replaces the container's contents and is
     * added to the back stack, so Back returns to this step. commit() throws if it runs after the
     * activity has saved its state.
     */
    private synchronized void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.replace(R.id.fragment_container, fragment);
            transaction.setTransition(4099);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        // The user may be null; the log line and the check below both handle that case.
        User user = UserManager.getInstance().user;
        Logger.logDebug(mTag, "clickAuthorize: -- " + (user != null ? user.zhimaIdentityId : null));
        // All three conditions must hold: a user exists, ZhimaAuthState reports the identity as
        // verified, and zhimaIdentityId is not empty. If any one fails, the tip dialog appears
        // instead.
        if (user != null && ZhimaAuthState.hasIdentityVerified() && !TextUtils.isEmpty(user.zhimaIdentityId)) {
            showFragment(ZmxyStepTwoFragment.newInstance(user.zhimaName, user.zhimaIdentityId));// 进入下一步授权
        } else {
            // %s is replaced with servicePhone from the cached settings.
            AlertDialogs.showConfirmDialog(getContext(), getString(R.string.dialog_title_tip),
                    String.format("当前仅支持中国大陆身份证注册房东授权。如有疑问请咨询客服电话 %s", MetadataCache.getSetting().servicePhone), true, "确定", null);
        }
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {
        Intent intent = new Intent("com.oblabex.partner.intent.action.browser.zmxy");
        intent.putExtra("url", "user/zhima.html");
        intent.putExtra("title", "芝麻信用详情");
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zmxy_step_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void init() {
        // Uses the support tint API with a single-color list, so the button has the same
        // background color in every state.
        btnAuthorize.setSupportBackgroundTintList(ColorStateList.valueOf(color));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check, together with clearing the field, makes unbind run at most once for each
        // view that was bound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
