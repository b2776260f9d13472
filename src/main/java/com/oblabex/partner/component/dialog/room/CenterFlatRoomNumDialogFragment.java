/*
 * Shows a dialog that edits one room's number. newInstance packs the room id and current number
 * into the arguments, and onCreateDialog unpacks them and builds the dialog through getDialog. The
 * confirm button validates the input and then sends the edit request; on success the dialog closes
 * and the listener receives the request that was sent. The static hostActivity is set when the
 * dialog is created and cleared in onDestroyView. It supplies the screen width and the activity
 * given to the response subscriber.
 */
package com.oblabex.partner.component.dialog.room;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.room.RoomApi;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiFactory;
import com.oblabex.partner.base.net.handler.RespMapper;
import com.oblabex.partner.base.net.handler.RespSubscriber;
import com.oblabex.partner.base.net.handler.SchedulerTransformer;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.common.utils.ScreenUtils;
import com.oblabex.partner.model.room.req.ReqEditCenterFlatRoomNum;

/**
 * 设置集中式房源的房间号
 */
public class CenterFlatRoomNumDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so every instance of this class shares it; it holds the activity of the most
     * recently created dialog.
     */
    static Activity hostActivity;

    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Kept as a field so the success callback can hand the listener the exact request object that
     * was sent.
     */
    ReqEditCenterFlatRoomNum request;
    private Integer roomId;
    private OnRoomNumEditedListener listener;
    private String roomNum;

    public interface OnRoomNumEditedListener {
        void onEdited(ReqEditCenterFlatRoomNum request);
    }

    /**
     * putInt unboxes roomId, so a null id throws a NullPointerException here; a null roomNum is
     * stored and later shows as an empty field.
     */
    public static final CenterFlatRoomNumDialogFragment newInstance(Integer roomId,
                                                                    String roomNum) {
        CenterFlatRoomNumDialogFragment fragment = new CenterFlatRoomNumDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("roomId", roomId);
        arguments.putString("roomNum", roomNum);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Adds the fragment with an empty tag and commits allowing state loss, so the commit does not
     * throw if the activity has already saved its state.
     */
    public void show(Activity activity) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(this, "");
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be set before getDialog runs, because getDialog reads it for the screen width.
        hostActivity = getActivity();
        Bundle arguments = getArguments();
        roomId = arguments.getInt("roomId");
        roomNum = arguments.getString("roomNum");
        return getDialog();
    }

    @Override
    public Dialog getDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_center_flat_room_num, null);
        ButterKnife.bind(contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(contentView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 90% of the screen, truncated to an int: a 1080-pixel-wide screen gives 972.
        params.width = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.9);
        dialog.getWindow().setAttributes(params);
        // Binding against the dialog fills etName, so it has to come after setContentView and
        // before etName is used.
        ButterKnife.bind(this, dialog);

        etName.setText(roomNum);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared field only while it still points at this fragment's activity, so a
        // dialog created later for another activity keeps its value.
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Ids other than the two buttons fall through with no action.
        switch (v.getId()) {
            case R.id.btn_confirm:
                trySubmit();
                break;

            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void trySubmit() {
        if (isValid()) {
            submitRequest();
        }
    }

    private boolean isValid() {
        // The input is trimmed first, so whitespace-only text counts as empty; the field then
        // takes focus and a toast asks for a room number.
        if (TextUtils.isEmpty(getRoomNumInput())) {
            etName.requestFocus();
            ToastUtils.show("请输入房间号");
            return false;
        }

        return true;
    }

    public String getRoomNumInput() {
        return etName.getText().toString().trim();
    }

    private void submitRequest() {
        request = new ReqEditCenterFlatRoomNum();
        request.roomId = roomId;
        // Holds the trimmed text, which isValid has already checked is non-empty.
        request.roomNum = getRoomNumInput();

        ApiFactory.create(RoomApi.class).editCenterFlatRoomNum(request).d(new RespMapper()).a(new SchedulerTransformer())
                .b(new RespSubscriber<RespBody<Object>>(hostActivity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        // Dismisses first and then passes the request built above to the listener;
                        // a null listener is skipped.
                        CenterFlatRoomNumDialogFragment.this.dismiss();

                        if (listener != null) {
                            listener.onEdited(request);
                        }
                    }
                });
    }

    public void setListener(OnRoomNumEditedListener listener) {
        this.listener = listener;
    }
}
