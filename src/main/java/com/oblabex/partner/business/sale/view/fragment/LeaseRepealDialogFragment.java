/*
 * Shows a dialog for entering a remark and sending it with BillApi.updateBillRemark. The
 * RepealListener comes from the hosting activity when that activity implements the interface, and
 * this is checked each time onCreateDialog runs. createDialog builds the view and prefills the
 * remark from the arguments. Confirm requires non-blank text, and a successful response shows the
 * server message, dismisses the dialog and calls onRepealed.
 */
package com.oblabex.partner.business.sale.view.fragment;

import android.app.Activity;
import com.garmetor.partner.util.ScreenUtil;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.business.bill.data.api.BillApi;
import com.oblabex.partner.model.bill.ReqUpdateBillRemark;

public class LeaseRepealDialogFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Assigned in onCreateDialog only when the activity implements RepealListener; otherwise it
     * stays null and success just dismisses.
     */
    private RepealListener repealListener;

    private Activity activity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        activity = getActivity();
        if (activity instanceof RepealListener) {
            repealListener = (RepealListener) activity;
        }
        // Arguments must be set before showing; a missing remark key gives null and no prefill.
        Bundle bundle = getArguments();
        String remark = bundle.getString("remark");
        dialog = createDialog(remark);
        return dialog;
    }

    public Dialog createDialog(String remark) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_lease_repeal, null);
        ButterKnife.bind(view);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 90% of the screen, measured with the activity captured above.
        params.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(params);

        // Binds etRemark; must run after setContentView and before the prefill.
        ButterKnife.bind(this, dialog);
        if (!TextUtils.isEmpty(remark)) {
            etRemark.setText(remark);
        }

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                trySubmit();
                break;

            case R.id.btn_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

    private void trySubmit() {
        if (isInputValid()) {
            submitRepeal();
        }
    }

    private boolean isInputValid() {
        boolean result = true;
        // The text is trimmed, so a remark of only spaces is rejected; focus goes to the field and
        // a toast is shown.
        if (TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            etRemark.requestFocus();
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u5907\u6ce8\u4fe1\u606f");
            result = false;
        }
        return result;
    }

    private String getRemarkText() {
        return etRemark.getText().toString().trim();
    }

    private void submitRepeal() {
        // The request is filled with the trimmed remark text.
        ReqUpdateBillRemark req = new ReqUpdateBillRemark();
        req.remark = getRemarkText();

        // The response passes through ErrorTransformer and SchedulerTransformer to an observer
        // bound to the activity.
        ApiClient.getService(BillApi.class)
                .updateBillRemark(req)
                .map(new ErrorTransformer())
                .compose(new SchedulerTransformer())
                .subscribe(new RespBodyObserver<RespBody<Object>>(activity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        // Server message first, then dismiss, then the activity callback if there
                        // is one.
                        ToastUtils.showToast(respBody.result.resultMsg);
                        LeaseRepealDialogFragment.this.dismiss();
                        if(repealListener != null){
                            repealListener.onRepealed();
                        }
                    }
                });
    }

    public interface RepealListener {
        void onRepealed();
    }
}
