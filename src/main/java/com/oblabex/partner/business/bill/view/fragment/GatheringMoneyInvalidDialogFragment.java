/*
 * Dialog that asks for a trade password of at least six characters and then sends an
 * invalidate-fee request to the bill API. The arguments carry the request object and whether to
 * show a tip line. show adds the fragment to the activity's fragment manager, onCreateDialog reads
 * the arguments, and the overridden getDialog builds the window. The password is written into the
 * stored request before it is sent, and on success the dialog closes and the InvalidatedCallback
 * is told.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.business.bill.data.api.BillApi;
import com.oblabex.partner.model.bill.ReqTrashFee;

public class GatheringMoneyInvalidDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.pswView)
    GridPasswordView pswView;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private ReqTrashFee trashFee;
    private Activity activity;

    private InvalidatedCallback callback;
    private boolean showTips;

    public static final GatheringMoneyInvalidDialogFragment newInstance(ReqTrashFee req, boolean isShowTips) {
        GatheringMoneyInvalidDialogFragment fragment = new GatheringMoneyInvalidDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("req", req);
        bundle.putBoolean("isShowTips", isShowTips);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Committed with state loss allowed, so showing the dialog after the activity has saved its
     * state does not throw.
     */
    public void show(Activity activity) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(this, "");
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Bundle bundle = getArguments();
        trashFee = (ReqTrashFee) bundle.getSerializable("req");
        showTips = bundle.getBoolean("isShowTips");
        // showTips is read before getDialog runs, because getDialog uses it to decide whether the
        // tip line is visible.
        return getDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taps the password grid programmatically 500 ms after resume; the null check skips the
        // tap if the grid was never bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pswView != null) {
                    pswView.performClick();
                }
            }
        }, 500);
    }

    /**
     * Each call inflates the layout again, builds a fresh Dialog in AlertDialogStyle and rebinds
     * this fragment's fields to it.
     */
    @Override
    public Dialog getDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_gathering_money_invalid, null);
        ButterKnife.bind(view);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog takes 90% of the screen width; for example, a 1080 px screen gives 972 px.
        params.width = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.9);
        dialog.getWindow().setAttributes(params);
        ButterKnife.bind(this, dialog);
        tvTips.setVisibility(showTips ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                submit();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void submit() {
        // An empty password, or a short one such as "1234" (4 < 6), shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(pswView.getPassWord())) {
            ToastUtils.showToast("交易密码不能为空");
        } else if (pswView.getPassWord().length() < 6) {
            ToastUtils.showToast("请输入完整的交易密码");
        } else {
            invalidate();
        }
    }

    private void invalidate() {
        // With no request in the arguments, nothing is sent and the dialog stays open.
        if (trashFee != null) {
            trashFee.password = pswView.getPassWord();
            ApiClient.getService(BillApi.class)
                    .invalidateFee(trashFee)
                    .map(new ErrorTransformer())
                    .compose(new SchedulerTransformer())
                    .subscribe(new RespBodyObserver<RespBody<Object>>(activity) {
                        @Override
                        public void onSuccess(RespBody<Object> result) {
                            ToastUtils.showToast("作废成功");
                            // Dismissed with state loss allowed, because the reply may arrive
                            // after the activity has saved its state.
                            GatheringMoneyInvalidDialogFragment.this.dismissAllowingStateLoss();
                            if (callback != null) {
                                callback.onInvalidated();
                            }
                        }
                    });
        }
    }

    /**
     * Must be set to hear about success; without a callback the dialog still closes, but nobody is
     * told.
     */
    public void setCallback(InvalidatedCallback callback) {
        this.callback = callback;
    }

    public interface InvalidatedCallback {
        void onInvalidated();
    }
}
