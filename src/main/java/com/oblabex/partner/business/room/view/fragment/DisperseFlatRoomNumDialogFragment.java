/*
 * A dialog for entering a room's building, unit, room number and alias. newInstance stores the
 * starting values as arguments. onCreateDialog reads them, and getDialog inflates the layout,
 * binds the views and prefills them. Confirm runs submit: it validates the input, builds
 * editRequest, and then either hands the request to an edit listener or sends it to the server, in
 * which case the save listener is told after a successful reply.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.model.room.req.ReqEditDisperseFlatRoomNum;

public class DisperseFlatRoomNumDialogFragment extends DialogFragment implements View.OnClickListener {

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
     * Set in onCreateDialog. It supplies the screen width when sizing the dialog and is the
     * context given to the request observer.
     */
    Activity activity;
    private RoomNumSaveListener saveListener;
    /**
     * When this listener is set, submit never calls the server, so the save listener is not
     * notified.
     */
    private RoomNumEditListener editListener;


    /**
     * The five fields below hold the starting values read from the arguments. fillViews reads them
     * to prefill the inputs.
     */
    private Integer roomId;
    private String building;
    private String unit;
    private String roomNum;
    private String roomAlias;

    /**
     * Built by submit and read again in requestSave's success callback. A later confirm replaces
     * it with a fresh request.
     */
    ReqEditDisperseFlatRoomNum editRequest;

    /**
     * Only building and unit get InputNameFilter; the room number and alias accept any text. A
     * null starting value shows as an empty field.
     */
    private void fillViews() {
        etBuilding.setText(building);
        etBuilding.setFilters(new InputFilter[]{new InputNameFilter()});
        etUnit.setText(unit);
        etUnit.setFilters(new InputFilter[]{new InputNameFilter()});
        etNum.setText(roomNum);
        etName.setText(roomAlias);
    }

    /**
     * Posts editRequest along with the app version name. Only onSuccess is overridden, so the
     * dialog dismisses itself only on success, and any other outcome is left to
     * DialogRequestObserver.
     */
    private void requestSave() {
        ApiClient.getService(RoomApi.class)
                .editDisperseFlatRoomNum(AppInfo.getInstance().getVersionName(), editRequest)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(activity) {
                    @Override
                    public void onSuccess(RespBody<Object> body) {
                        DisperseFlatRoomNumDialogFragment.this.dismiss();
                        if (saveListener != null)
                            saveListener.onRoomNumSaved(editRequest);
                    }
                });
    }

    private void submit() {
        if (validateInput()) {
            // Every value is stored trimmed. The unit and alias may be empty strings because
            // validateInput does not check them.
            editRequest = new ReqEditDisperseFlatRoomNum();
            editRequest.roomId = roomId;
            editRequest.building = getBuilding();
            editRequest.unit = getUnit();
            editRequest.roomNum = getRoomNum();
            editRequest.roomAlias = getRoomAlias();

            // an edit listener takes the values locally; otherwise they are saved on the server
            if (editListener != null) {
                // The dialog is dismissed before the listener runs, so the listener receives the
                // request after the dialog has closed.
                dismiss();
                editListener.onRoomNumEdit(editRequest);
            } else requestSave();

        }
    }

    /**
     * Only the building and the room number are required, and they are checked in that order, so
     * only the first failure shows a toast. A building of "  " trims to "" and fails.
     */
    private boolean validateInput() {
        //校验楼栋
        if (TextUtils.isEmpty(getBuilding())) {
            ToastUtils.showToast("栋/大楼不能为空");
            return false;
        }
        //校验房间号
        if (TextUtils.isEmpty(getRoomNum())) {
            ToastUtils.showToast("房间号不能为空");
            return false;
        }

        return true;
    }

    /**
     * These getters read the current text from the bound views, trimmed. They need the views to be
     * bound first, which getDialog does.
     */
    public String getBuilding() {
        return etBuilding.getText().toString().trim();
    }

    public String getRoomAlias() {
        return etName.getText().toString().trim();
    }

    public String getRoomNum() {
        return etNum.getText().toString().trim();
    }

    public String getUnit() {
        return etUnit.getText().toString().trim();
    }

    /**
     * Each call inflates a new layout and binds the fragment's fields and click handler to it. The
     * width is 90% of the screen, so a 1080 px screen gives 972. fillViews must come after the
     * bind because it writes into the bound EditTexts.
     */
    @Override
    public Dialog getDialog() {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_disperse_flat_room_num, null);
        ButterKnife.bind(dialogView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(lp);
        ButterKnife.bind(this, dialog);

        fillViews();
        return dialog;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    /**
     * getArguments must not be null, so create this fragment through newInstance. The argument
     * fields are set before getDialog, since fillViews reads them.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();

        Bundle args = getArguments();
        roomId = args.getInt("roomId");
        building = args.getString("building");
        unit = args.getString("unit");
        roomNum = args.getString("roomNum");
        roomAlias = args.getString("roomAlias");

        return getDialog();
    }


    /**
     * Null values are left out of the bundle; read back, a missing roomId is 0 and a missing
     * string null.
     */
    public static final DisperseFlatRoomNumDialogFragment newInstance(Integer roomId, String building,
                                                                      String unit, String roomNum, String roomAlias) {
        DisperseFlatRoomNumDialogFragment fragment = new DisperseFlatRoomNumDialogFragment();
        Bundle args = new Bundle();
        if (roomId != null) {
            args.putInt("roomId", roomId);
        }
        if (building != null) {
            args.putString("building", building);
        }
        if (unit != null) {
            args.putString("unit", unit);
        }
        if (roomNum != null) {
            args.putString("roomNum", roomNum);
        }
        if (roomAlias != null) {
            args.putString("roomAlias", roomAlias);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public void setSaveListener(RoomNumSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setEditListener(RoomNumEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Adds the fragment with an empty tag. commitAllowingStateLoss lets the commit go ahead even
     * after the activity has saved its state, at the cost that the change may be lost.
     */
    public void show(Activity activity) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(this, "");
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    /**
     * Receives the request only after the server reports success.
     */
    public interface RoomNumSaveListener {
        void onRoomNumSaved(ReqEditDisperseFlatRoomNum request);
    }

    /**
     * Receives the request in place of any server call.
     */
    public interface RoomNumEditListener {
        void onRoomNumEdit(ReqEditDisperseFlatRoomNum request);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
