/*
 * Shows a dialog with a single text field for changing a room's number and sends the trimmed entry
 * to RoomApi.editCenterFlatRoomNum. onCreateDialog reads roomId and roomNum from the arguments and
 * calls getDialog, which builds the dialog, binds the field and both buttons, and pre-fills the
 * field. Confirm validates and then submits. On success the dialog dismisses itself and passes the
 * sent request to the listener when one is set.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.app.Activity;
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

import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.model.room.req.ReqEditCenterFlatRoomNum;

public class CenterFlatRoomNumDialogFragment extends DialogFragment implements View.OnClickListener{

    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Holds this instance's activity. onCreateDialog
     * assigns it before getDialog reads it for the screen width.
     */
    Activity activity;

    private Integer roomId;
    /**
     * Kept as a field so the success callback hands the listener the exact request object that was
     * sent.
     */
    ReqEditCenterFlatRoomNum request;
	private String roomNum;
    private OnRoomNumEditListener listener;

    public interface OnRoomNumEditListener {
        void onRoomNumEdited(ReqEditCenterFlatRoomNum origRequest);
    }

    private void submitRoomNum() {
        request = new ReqEditCenterFlatRoomNum();
        request.roomId = roomId;
        request.roomNum = getInputRoomNum();
        // The call also sends the version name from AppInfo. The observer is given the activity
        // field, so onCreateDialog must have run before this.
        ApiClient.getService(RoomApi.class)
                .editCenterFlatRoomNum(AppInfo.getInstance().getVersionName(), request)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(activity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        CenterFlatRoomNumDialogFragment.this.dismiss();
                        if (listener != null) {
                            listener.onRoomNumEdited(request);
                        }
                    }
                });
    }

    private void onConfirm() {
        if (isInputValid()) {
            submitRoomNum();
        }
    }

    private boolean isInputValid() {
        // Whitespace-only input trims to empty, so the field is focused and a toast asks for a
        // room number instead of anything being sent.
        if (TextUtils.isEmpty(getInputRoomNum())) {
            etName.requestFocus();
            ToastUtils.showToast("请输入房间号");
            return false;
        }
        return true;
    }

    public String getInputRoomNum() {
        return etName.getText().toString().trim();
    }

    @Override
    public Dialog getDialog() {
        // Each call inflates and builds a new Dialog, which onCreateDialog returns to the
        // framework.
        View customDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_center_flat_room_num, null);
        ButterKnife.bind(customDialogView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(customDialogView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is 90% of the screen width, truncated: a 1081-pixel screen gives 972.9, which
        // is stored as 972.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(layoutParams);

        // Fills etName and wires both buttons from the dialog's views, so it must come before
        // setText.
        ButterKnife.bind(this, dialog);
        etName.setText(roomNum);

        return dialog;
    }
    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm:
                onConfirm();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = getActivity();
        Bundle arguments = getArguments();
        // Bundle.getInt yields 0 when the key is absent, so the request would then carry room id
        // 0.
        roomId = arguments.getInt("roomId");
        roomNum = arguments.getString("roomNum");
        return getDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
