/*
 * Shows a dialog that edits a dispersed flat's room number as building, unit, number and alias.
 * newInstance stores only the non-null values, and getDialog pre-fills the four fields from them.
 * Confirm requires a building and a room number, then builds a request. If an edit listener is
 * set, the request goes straight to it with no network call. Otherwise the request is sent to the
 * server, and the saved listener is notified on success. The static hostActivity is shared across
 * instances as in the sibling dialogs.
 */
package com.oblabex.partner.component.dialog.room;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.oblabex.partner.base.widget.form.EmojiInputFilter;
import com.oblabex.partner.common.utils.ScreenUtils;
import com.oblabex.partner.model.room.req.ReqEditDisperseFlatRoomNum;

public class DisperseFlatRoomNumDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static and shared: set in onCreateDialog and cleared in onDestroyView only while it matches
     * this fragment's activity.
     */
    static Activity hostActivity;

    @BindView(R.id.et_building)
    EditText etBuilding;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * submit builds this, and submitRequest and its success callback read it, so it must be filled
     * before submitRequest runs.
     */
    ReqEditDisperseFlatRoomNum request;
    private Integer roomId;
    private String building;
    private String unit;
    private String roomNum;
    private String roomAlias;
    private OnFlatRoomNumSavedListener savedListener;
    /**
     * Which listener is set picks the path in submit: when editListener is non-null, no request is
     * sent and savedListener is never called.
     */
    private OnFlatRoomNumEditedListener editListener;

    public interface OnFlatRoomNumSavedListener {
        void onSaved(ReqEditDisperseFlatRoomNum request);
    }

    public interface OnFlatRoomNumEditedListener {
        void onEdited(ReqEditDisperseFlatRoomNum request);
    }

    public static final DisperseFlatRoomNumDialogFragment newInstance(Integer roomId, String building,
                                                                      String unit, String roomNum, String roomName) {
        DisperseFlatRoomNumDialogFragment fragment = new DisperseFlatRoomNumDialogFragment();
        Bundle arguments = new Bundle();
        // Null values are left out of the bundle, so a missing roomId reads back as 0 in
        // onCreateDialog and missing strings read back as null.
        if (roomId != null) {
            arguments.putInt("roomId", roomId);
        }
        if (building != null) {
            arguments.putString("building", building);
        }

        if (unit != null) {
            arguments.putString("unit", unit);
        }

        if (roomNum != null) {
            arguments.putString("roomNum", roomNum);
        }

        if (roomName != null) {
            // The roomName parameter is stored under "roomAlias", the key onCreateDialog reads.
            arguments.putString("roomAlias", roomName);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    public void show(Activity activity) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(this, "");
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        hostActivity = getActivity();
        Bundle arguments = getArguments();
        // getInt returns 0 when newInstance received a null room id, so roomId becomes 0 rather
        // than null.
        roomId = arguments.getInt("roomId");
        building = arguments.getString("building");
        unit = arguments.getString("unit");
        roomNum = arguments.getString("roomNum");
        roomAlias = arguments.getString("roomAlias");

        return getDialog();
    }

    @Override
    public Dialog getDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_disperse_flat_room_num, null);
        ButterKnife.bind(contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(contentView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 90% of the screen, truncated: a 720-pixel-wide screen gives 648.
        params.width = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.9);
        dialog.getWindow().setAttributes(params);
        // Binds the fields before fillFields uses them.
        ButterKnife.bind(this, dialog);

        fillFields();
        return dialog;
    }

    private void fillFields() {
        etBuilding.setText(building);
        // setFilters replaces the field's whole filter array, so any filter the layout gave the
        // building and unit fields is dropped; the number and alias fields keep theirs.
        etBuilding.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etUnit.setText(unit);
        etUnit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etNum.setText(roomNum);
        // Strings missing from the arguments are null here, and setText(null) leaves the field
        // empty.
        etName.setText(roomAlias);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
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
        if (isValid()) {
            request = new ReqEditDisperseFlatRoomNum();
            request.roomId = roomId;
            request.building = getBuilding();
            request.unit = getUnit();
            request.roomNum = getRoomNum();
            request.roomAlias = getRoomAlias();

            // On the edit path the dialog is dismissed before the callback, and the request built
            // above is passed on without being sent.
            if (editListener != null) {
                dismiss();
                editListener.onEdited(request);
            } else {
                submitRequest();
            }
        }
    }

    public String getBuilding() {
        return etBuilding.getText().toString().trim();
    }

    public String getUnit() {
        return etUnit.getText().toString().trim();
    }

    public String getRoomNum() {
        return etNum.getText().toString().trim();
    }

    public String getRoomAlias() {
        return etName.getText().toString().trim();
    }

    private boolean isValid() {
        // Both checks use trimmed text, so spaces alone fail; unit and alias may be empty and are
        // sent as empty strings. Unlike the other room dialogs, no field takes focus on failure.
        if (TextUtils.isEmpty(getBuilding())) {
            ToastUtils.show("栋/大楼不能为空");
            return false;
        }

        if (TextUtils.isEmpty(getRoomNum())) {
            ToastUtils.show("房间号不能为空");
            return false;
        }

        return true;
    }

    private void submitRequest() {
        // Sends the request built in submit; onSuccess dismisses the dialog and then passes that
        // same request to savedListener if one is set.
        ApiFactory.create(RoomApi.class).editDisperseFlatRoomNum(request).d(new RespMapper()).a(new SchedulerTransformer())
                .b(new RespSubscriber<RespBody<Object>>(hostActivity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        DisperseFlatRoomNumDialogFragment.this.dismiss();

                        if (savedListener != null) {
                            savedListener.onSaved(request);
                        }
                    }
                });
    }

    public void setSavedListener(OnFlatRoomNumSavedListener savedListener) {
        this.savedListener = savedListener;
    }

    public void setEditListener(OnFlatRoomNumEditedListener editListener) {
        this.editListener = editListener;
    }
}
