/*
 * Second step of the authorization flow: the user confirms a name and an ID number, then the flow
 * opens an authorization web page and handles its result. onCreate reads the prefill arguments and
 * builds a ZhimaAuthPresenter with this fragment as its view; the presenter field is set only
 * through setPresenter. clickAuthorize checks the input and calls presenter.start. The view
 * methods here give the presenter the entered text, a loading dialog and loadUrl, which opens the
 * web page with request code 70. onActivityResult reads the returned score, and on success it
 * updates ZhimaAuthState, posts a RefreshEvent and replaces this step with ZmxyScoreFragment.
 */
package com.oblabex.partner.business.zmxy;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.zmxy.contract.ZhimaPresenter;
import com.oblabex.partner.business.zmxy.contract.ZhimaView;
import com.oblabex.partner.business.zmxy.presenter.ZhimaAuthPresenter;
import com.oblabex.partner.business.zmxy.presenter.ZhimaModel;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ZmxyStepTwoFragment extends BaseFragment implements ZhimaView {
    @BindView(R.id.btn_authorize)
    AppCompatButton btnAuthorize;
    @BindColor(R.color.green_zmxy)
    int color;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.til_name)
    TextInputLayout tilName;
    @BindView(R.id.til_idcard)
    TextInputLayout tilIdcard;
    /**
     * Each showLoading replaces this with a new dialog, so hideLoading dismisses only the most
     * recent one.
     */
    Dialog loadingDialog;
    ZhimaPresenter presenter;
    /**
     * Destroyed in onDestroyView together with presenter.
     */
    ZhimaModel zhimaPresenter = new ZhimaModel();
    private String userName;
    private String idCard;
    private Unbinder unbinder;

    public ZmxyStepTwoFragment() {

    }

    /**
     * Uses commitAllowingStateLoss because this can run from onActivityResult; it does not throw
     * after the state is saved, but the change may then be lost on restore.
     */
    private synchronized void showFragment(Fragment fragment) {
        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
        if (fragment != null) {
            fragmentManager.replace(R.id.fragment_container, fragment);
            fragmentManager.setTransition(4099);
            fragmentManager.addToBackStack(null);
            fragmentManager.commitAllowingStateLoss();
        }
    }

    /**
     * Passes only when the user's identityType, once trimmed, contains "身份证". For example, "居民身份证"
     * passes, while an empty value or "护照" fails.
     */
    private boolean hasIdCard() {
        User user = UserManager.getInstance().user;
        return !TextUtils.isEmpty(user.identityType) && user.identityType.trim().contains("身份证");
    }

    /**
     * The keys "userName" and "id" must match the ones onCreate reads.
     */
    public static ZmxyStepTwoFragment newInstance(String name, String idCard) {
        ZmxyStepTwoFragment fragment = new ZmxyStepTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userName", name);
        bundle.putString("id", idCard);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            idCard = getArguments().getString("id");
        }
        // The constructed presenter is not stored here; clickAuthorize and onDestroyView use
        // whatever setPresenter assigned.
        new ZhimaAuthPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zmxy_step_two, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only non-empty values are filled in, so otherwise the fields keep whatever the layout gives
     * them.
     */
    @Override
    public void init() {
        if (!TextUtils.isEmpty(userName)) {
            etName.setText(userName);
        }
        if (!TextUtils.isEmpty(idCard)) {
            etIdcard.setText(idCard);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tint is set before init fills in the fields.
        btnAuthorize.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters are destroyed before the view bindings are released.
        presenter.destroy();
        zhimaPresenter.destroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setPresenter(ZhimaPresenter zhimaPresenter) {
        this.presenter = zhimaPresenter;
    }

    /**
     * Creates and shows a new dialog on every call.
     */
    @Override
    public void showLoading(String msg) {
        loadingDialog = AlertDialogs.showLoadingDialog(getContext());
        loadingDialog.show();

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns the ID-number field's text; clickAuthorize checks it for emptiness under this name.
     */
    @Override
    public String getMobile() {
        return etIdcard.getText().toString();
    }

    /**
     * Returns the name field's text, despite the method's name.
     */
    @Override
    public String getUserId() {
        return etName.getText().toString();
    }

    @Override
    public void loadUrl(String url) {
        Intent intent = new Intent("com.oblabex.partner.intent.action.web.zmxyAuthorize");
        intent.putExtra("url", url);
        // Request code 70 must match the check in onActivityResult.
        startActivityForResult(intent, 70);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 70) {
            if (data != null) {
                // The result arrives under the extra "ZmxyAuthorizeString"; anything that is not a
                // RespFindZhimaScore is ignored.
                Serializable serializable = data.getSerializableExtra("ZmxyAuthorizeString");
                if (serializable != null && serializable instanceof RespFindZhimaScore) {
                    RespFindZhimaScore score = (RespFindZhimaScore) serializable;
                    // errorMessage is shown as a toast whatever the outcome; only info == 1 counts
                    // as success.
                    ToastUtils.showToast(score.errorMessage);
                    if (score.info == 1) {
                        // The authorization state and score are recorded before the score screen
                        // opens and before RefreshEvent is posted.
                        ZhimaAuthState.setAuthorized(true);
                        ZhimaAuthState.applyScore(score);
                        showScore(score);
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                }
            }
        }
    }

    @Override
    public void showScore(RespFindZhimaScore score) {
        // Passes updateTime as the time and displayStatus as the switch state, which
        // ZmxyScoreFragment reads as 0 or 1.
        showFragment(ZmxyScoreFragment.newInstance(score.score, score.updateTime, score.displayStatus));
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        // Both checks always run, so an empty name and an empty ID number together set the name
        // error and also show the dialog.
        boolean submit = true;

        if (TextUtils.isEmpty(getUserId())) {
            submit = false;
            tilName.setError("请输入姓名");
        }

        // Fails when the ID-number field is empty or when the stored identityType is not an ID
        // card, whatever was typed.
        if (TextUtils.isEmpty(getMobile()) || !hasIdCard()) {
            submit = false;
            AlertDialogs.showConfirmDialog(getContext(), getString(R.string.dialog_title_tip),
                    String.format("当前仅支持中国大陆身份证注册房东授权。如有疑问请咨询客服电话 %s", MetadataCache.getSetting().servicePhone), true, "确定", null);
        }

        if (submit) {
            // Errors are cleared only when the check passes, so a failed attempt keeps the earlier
            // name error on screen.
            tilName.setErrorEnabled(false);
            tilIdcard.setErrorEnabled(false);
            presenter.start();
        }
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {
        Intent intent = new Intent("com.oblabex.partner.intent.action.browser.zmxy");
        intent.putExtra("url", "user/zhima.html");
        intent.putExtra("title", "芝麻信用详情");
        startActivity(intent);
    }

}
