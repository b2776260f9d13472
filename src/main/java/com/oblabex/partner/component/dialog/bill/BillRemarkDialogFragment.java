/*
 * Lets the user edit the remark on one bill and saves it to the server. newInstance stores the
 * bill id and the current remark. onCreateDialog reads them, builds a dialog 90% of the screen
 * width wide and prefills the remark field when the stored remark is non-empty. Confirm rejects a
 * blank remark and otherwise sends the bill id with the trimmed remark. On success, the server's
 * message is shown, the dialog is dismissed and the listener, if set, is called.
 */
package com.oblabex.partner.component.dialog.bill;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.common.utils.ScreenUtils;
import com.oblabex.partner.data.api.ApiService;
import com.oblabex.partner.model.bill.ReqUpdateBillRemark;

public class BillRemarkDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateDialog before createDialog needs it for the screen width. It is also the
     * activity the request subscriber is built on.
     */
    private Activity hostActivity;
    private SuccessListener listener;

    @BindView(R.id.et_remark)
    EditText etRemark;
    private String billId;

    /**
     * remark may be null or empty, in which case the field keeps its layout content.
     */
    public static final BillRemarkDialogFragment newInstance(String billId, String remark) {
        BillRemarkDialogFragment fragment = new BillRemarkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        bundle.putString("remark", remark);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void show(Activity activity) {

        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();

        transaction.add(this, "");
        transaction.commitAllowingStateLoss();

        transaction.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        hostActivity = getActivity();

        Bundle bundle = getArguments();
        billId = bundle.getString("billId");
        String remark = bundle.getString("remark");
        Dialog dialog = createDialog(remark);
        return dialog;
    }

    public Dialog createDialog(String remark) {
        View myView = getActivity().getLayoutInflater().inflate(R.layout.dialog_remark, null);
        ButterKnife.bind(myView);

        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(myView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The cast truncates: a 720-pixel-wide screen gives a 648-pixel dialog.
        lp.width = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.9);
        dialogWindow.setAttributes(lp);

        // The ButterKnife binding sets etRemark here, so this must come before the prefill below.
        ButterKnife.bind(this, dialog);

        if (!TextUtils.isEmpty(remark)) {
            etRemark.setText(remark);
        }
        return dialog;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }


    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both buttons arrive through the binding's listeners. Other ids are ignored.
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void confirm() {
        if (validateRemark()) {
            submitRemark();
        }
    }

    private String getRemark() {
        return etRemark.getText().toString().trim();
    }

    private boolean validateRemark() {
        boolean result = true;
        // Whitespace-only text such as three spaces trims to empty, so it is rejected and focus
        // moves to the field.
        if (TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            etRemark.requestFocus();
            ToastUtils.show("请输入备注信息");
            return false;
        }
        return result;
    }

    private void submitRemark() {
        ReqUpdateBillRemark bill = new ReqUpdateBillRemark();
        bill.billId = billId;
        // The remark is trimmed again here, so leading and trailing spaces are never sent.
        bill.remark = getRemark();
        // Only the success path is handled here. The message is shown, the dismiss is requested
        // and then the listener, if set, is called.
        ApiClient.create(ApiService.class).updateBillRemark(bill)
                .map(new ApiResultFilter())
                .compose(new ResponseTransformer())
                .subscribe(new ActivitySubscriber<RespBody<Object>>(hostActivity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        ToastUtils.show(respBody.result.resultMsg);
                        BillRemarkDialogFragment.this.dismiss();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * The listener is held only in this field, not in the arguments, so it is lost if the system
     * recreates the fragment.
     */
    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    public interface SuccessListener {
        void onSuccess();
    }
}
