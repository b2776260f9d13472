/*
 * Collects a landlord's name and ID card number and hands the request to a presenter, then shows
 * the resulting credit score. The inputs are prefilled from fragment arguments. When the authorize
 * button is pressed, the inputs are validated and the presenter's authorize is called. The
 * presenter can call back through the view methods to show loading, open an authorization page or
 * close the page. The authorization page's result comes back in onActivityResult. On success it
 * updates ZmxyManager, swaps in a score fragment and posts a RefreshEvent. The presenter field is
 * assigned only through setPresenter, and both clickAuthorize and onDestroyView rely on it being
 * set.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.router.constant.RouteConstants;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.component.activity.zmxy.contract.authorize.ZmxyPresenter;
import com.oblabex.partner.component.activity.zmxy.contract.authorize.ZmxyView;
import com.oblabex.partner.component.activity.zmxy.impl.ZmxyModel;
import com.oblabex.partner.component.activity.zmxy.impl.ZmxyPresenterImpl;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;

import java.io.Serializable;

public class ZmxyStepTwoFragment extends BaseFragment implements ZmxyView {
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
    ZmxyPresenter presenter;
    /**
     * Created together with the fragment and released in onDestroyView, alongside the presenter.
     */
    ZmxyModel model = new ZmxyModel();
    Dialog loadingDialog;
    /**
     * Passed to startActivityForResult in openUrl and compared again in onActivityResult, so both
     * must use this same value.
     */
    private final int zmxyRequestCode = 70;
    private String userName;
    private String idCard;

    /**
     * The argument keys "userName" and "id" must match the keys read back in onCreate. Either
     * value may be null, which leaves that input unfilled.
     */
    public static ZmxyStepTwoFragment newInstance(String name, String idCard) {
        ZmxyStepTwoFragment fragment = new ZmxyStepTwoFragment();
        Bundle args = new Bundle();
        args.putString("userName", name);
        args.putString("id", idCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            idCard = getArguments().getString("id");
        }
        // The new presenter is not stored here. This fragment's presenter field is filled only
        // when setPresenter is called with it.
        new ZmxyPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zmxy_step_two, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnAuthorize.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        // This must run after ButterKnife.bind in onCreateView, because it writes into the bound
        // EditText fields.
        fillInputs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This throws a NullPointerException if setPresenter was never called.
        presenter.destroy();
        model.destroy();
    }

    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        // Both checks always run, so an empty name and a failed ID check are reported together
        // rather than stopping at the first one.
        boolean next = true;
        String name = getInputName();
        if (TextUtils.isEmpty(name)) {
            tilName.setError("请输入姓名");
            next = false;
        }
        String idcard = getInputIdcard();
        // The check does not look at the format of the entered number; it also requires the stored
        // user's identity type to pass. Any failure here shows a dialog with the service phone
        // instead of an error on tilIdcard.
        if (TextUtils.isEmpty(idcard) || !isIdentityVerified()) {
            String msg = String.format("当前仅支持中国大陆身份证注册房东授权。如有疑问请咨询客服电话 %s", UserManager.getInstance().config.servicePhone);
            DialogUtils.showMessageDialog(getContext(), getString(R.string.app_name), msg, true, "确定", null);
            next = false;
        }

        if (next) {
            // Errors from a previous failed attempt are cleared only once both checks pass.
            tilName.setErrorEnabled(false);
            tilIdcard.setErrorEnabled(false);

            presenter.authorize();
        }
    }

    /**
     * Returns true only when the user's identityType is non-empty and, after trimming, contains
     * the ID card marker text. For example, a padded value containing that text passes, and an
     * empty value fails. The user object is dereferenced without a null check.
     */
    private boolean isIdentityVerified() {
        User user = UserManager.getInstance().user;
        return !TextUtils.isEmpty(user.identityType) && user.identityType.trim().contains("身份证");
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {
        // Opens the shared web page route with a relative page path and a title.
        Intent it = new Intent(RouteConstants.WEB_PAGE);
        it.putExtra("url", "user/zhima.html");
        it.putExtra("title", "芝麻信用详情");
        startActivity(it);
    }

    @Override
    public void setPresenter(ZmxyPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty arguments leave the fields untouched instead of clearing them.
     */
    public void fillInputs() {
        if (!TextUtils.isEmpty(userName)) {
            etName.setText(userName);
        }

        if (!TextUtils.isEmpty(idCard)) {
            etIdcard.setText(idCard);
        }
    }

    @Override
    public String getInputName() {
        return etName.getText().toString();
    }

    @Override
    public String getInputIdcard() {
        return etIdcard.getText().toString();
    }

    @Override
    public void showLoading(String msg) {
        // Each call creates a new dialog and replaces the reference, so hideLoading dismisses only
        // the most recent one.
        loadingDialog = DialogUtils.createLoadingDialog(getContext());
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showScore(RespFindZhimaScore result) {
        replaceFragment(ZmxyScoreFragment.newInstance(result.score, result.updateTime, result.displayStatus));
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void openUrl(String url) {
        // The request code routes the authorization page's result back to onActivityResult.
        Intent intent = new Intent(RouteConstants.ZMXY_AUTHORIZE_WEB);
        intent.putExtra("url", url);
        startActivityForResult(intent, zmxyRequestCode);
    }

    /**
     * A null fragment leaves the begun transaction uncommitted, so nothing changes. Otherwise the
     * replacement is added to the back stack, so Back returns to this step.
     */
    private synchronized void replaceFragment(Fragment fragment) {
        FragmentTransaction t = getFragmentManager().beginTransaction();
        if (fragment != null) {
            t.replace(R.id.fragment_container, fragment);
            t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            t.addToBackStack(null);
            t.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == zmxyRequestCode) {
            if (data != null) {
                // The result is accepted only when this extra is a RespFindZhimaScore; any other
                // type or a missing extra is ignored.
                Serializable s = data.getSerializableExtra("ZmxyAuthorizeString");
                if (s != null && s instanceof RespFindZhimaScore) {
                    RespFindZhimaScore result = (RespFindZhimaScore) s;
                    // The toast is shown whatever the outcome; only info == 1 counts as success.
                    ToastUtils.show(result.errorMessage);
                    if (result.info == 1) {
                        // The authorized flag and score are saved before the score fragment is
                        // shown and before listeners are told to refresh.
                        ZmxyManager.setAuthorized(true);
                        ZmxyManager.saveScore(result);
                        showScore(result);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
                    }
                }
            }
        }
    }
}
