/*
 * Shows a dialog for adding one room to a flat: the user enters an alias, sets a rent status
 * switch and types a price, and confirming validates the price and posts the room to
 * ShareRoomApi.addDisperseShareRoom. onCreateDialog reads the arguments packed by newInstance,
 * works out the display name and passes the flat id to createDialog, which builds, sizes and binds
 * the view. After a successful response the dialog dismisses itself. If a RoomAddedListener is
 * set, it then receives a ShareRoomUnitVo that merges the server reply with the submitted values.
 */
package com.oblabex.partner.business.sale.view.fragment;

import android.app.Activity;
import com.garmetor.partner.util.ScreenUtil;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.FormValidator;
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.data.api.ShareRoomApi;
import com.oblabex.partner.model.room.ShareRoomUnitVo;
import com.oblabex.partner.model.room.req.ReqAddDisperseShareRoom;
import com.oblabex.partner.model.room.resp.RespAddDisperseShareRoom;

public class AddRoomDialogFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_roomName)
    TextView tvRoomName;
    @BindView(R.id.sc_room_status)
    SwitchCompat scRoomStatus;
    @BindView(R.id.et_room_name)
    EditText etRoomAlias;
    @BindView(R.id.et_money)
    EditText etRoomPrice;

    private Activity activity;
    /**
     * Parsed from the flatsId string argument in createDialog and sent with each add request, so
     * createDialog must run before submitRoom.
     */
    private int flatsId;
    /**
     * Name from the arguments, or a letter worked out from the room count when none was given;
     * used in the title and copied into the listener's result.
     */
    private String roomName;

    /**
     * Optional; while null, a successful save only dismisses the dialog.
     */
    private RoomAddedListener roomAddedListener;

    /**
     * Stores both values as Strings, so onCreateDialog reads them back with getString.
     */
    public static final AddRoomDialogFragment newInstance(String roomName, String flastId) {
        AddRoomDialogFragment dialogFragment = new AddRoomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomName", roomName);
        bundle.putSerializable("flatsId", flastId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Adds the fragment under an empty tag; commitAllowingStateLoss commits even after the
     * activity has saved its state, but the transaction is then not kept if the state is restored.
     */
    public void show(Activity activity) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(this, "");
        transaction.commitAllowingStateLoss();
        transaction.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        activity = getActivity();
        Bundle bundle = getArguments();
        roomName = bundle.getString("roomName");
        // No name given: getInt returns 0 when the key is absent, and the letter index is the
        // count plus one, so a count of 3 gives index 4.
        if (TextUtils.isEmpty(roomName)) {
            roomName = String.valueOf(ConvertUtil.indexToLetter(bundle.getInt("flatsRoomCount") + 1));
        }
        String strFlatsId = bundle.getString("flatsId");
        dialog = createDialog(strFlatsId);

        return dialog;
    }

    public Dialog createDialog(String strFlatsId) {
        flatsId = DateUtils.toInt(strFlatsId);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_room, null);
        ButterKnife.bind(view);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Dialog width is 90% of the screen width, e.g. 1080 px gives 972 px after the int cast
        // truncates.
        params.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(params);
        // Tapping outside does not close the dialog, so typed input stays until cancel, back or a
        // successful save.
        dialog.setCanceledOnTouchOutside(false);

        // Binds the annotated fields to views inside the dialog; must follow setContentView and
        // come before any use of tvRoomName or etRoomPrice below.
        ButterKnife.bind(this, dialog);

        //init view
        if (!TextUtils.isEmpty(roomName)) {
            tvRoomName.setText("Room-" + roomName);
        }

        // keep at most two digits after the decimal point
        etRoomPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = 2;
                String tempStr = s.toString();
                int posDot = tempStr.indexOf(".");
                // posDot > 0 skips a leading dot, so ".123" is left alone. For "12.345", posDot is
                // 2 and there are three decimals, so delete(5, 6) removes the final 5 and leaves
                // "12.34". Editing inside afterTextChanged fires the watcher again, so pasted
                // "1.2345" loses one character per pass until two decimals remain.
                if (posDot > 0) {
                    if (tempStr.length() - posDot - 1 > num) {
                        s.delete(posDot + num + 1, posDot + num + 2);
                    }
                }
            }
        });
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
        // Confirm submits only after validation; cancel closes without sending a request.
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
            submitRoom();
        }
    }

    /**
     * An empty price shows a toast and fails. Otherwise the trimmed text is converted with
     * DateUtils.toNumber and checked by FormValidator.isValid, and a failure shows a toast from a
     * string resource.
     */
    private boolean isInputValid() {
        boolean result = true;
        if (TextUtils.isEmpty(etRoomPrice.getText())) {
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u623f\u95f4\u79df\u91d1");
            result = false;
        } else {
            if (!FormValidator.isValid(DateUtils.toNumber(etRoomPrice.getText().toString().trim()))) {
                ToastUtils.showToast(getActivity().getResources().getString(R.string.toast_tip_saleprice_input_err));
                result = false;
            }
        }
        return result;
    }


    private void submitRoom() {

        final ReqAddDisperseShareRoom req = new ReqAddDisperseShareRoom();
        req.alias = etRoomAlias.getText().toString().trim();
        // A checked switch sends rent status 2; an unchecked one sends 1.
        req.rentStatus = scRoomStatus.isChecked() ? 2 : 1;
        // salePrice stays unset when the trimmed price text is empty.
        if (!TextUtils.isEmpty(etRoomPrice.getText().toString().trim())) {
            req.salePrice = DateUtils.toNumber(etRoomPrice.getText().toString().trim());
        }
        req.flatsId = flatsId;

        // ResultTransformer maps the response and SchedulerTransformer sets the threads; the
        // RespBodyObserver bound to the activity receives the body, and only onSuccess is
        // overridden here.
        ApiClient.getService(ShareRoomApi.class)
                .addDisperseShareRoom(req)
                .map(new ResultTransformer())
                .compose(new SchedulerTransformer())
                .subscribe(new RespBodyObserver<RespAddDisperseShareRoom>(getActivity()) {
                    @Override
                    public void onSuccess(RespAddDisperseShareRoom respAddDisperseShareRoom) {
                        onRoomSaved(respAddDisperseShareRoom);
                    }

                    public void onRoomSaved(RespAddDisperseShareRoom vo) {
                        // Dismisses before notifying, so the listener runs after the dialog has
                        // started closing.
                        AddRoomDialogFragment.this.dismiss();
                        if (roomAddedListener != null) {
                            // The server supplies roomId, building, unit and flatsRoomNum; alias,
                            // price and status come from the request, and name comes from
                            // roomName.
                            ShareRoomUnitVo unitVo = new ShareRoomUnitVo();
                            unitVo.roomId = vo.roomId;
                            unitVo.alias = req.alias;
                            unitVo.salePrice = req.salePrice;
                            unitVo.rentStatus = req.rentStatus;
                            unitVo.name = roomName;
                            unitVo.building = vo.building;
                            unitVo.unit = vo.unit;
                            unitVo.flatsRoomNum = vo.flatsRoomNum;
                            roomAddedListener.onRoomAdded(unitVo);
                        }
                    }
                });
    }

    public void setRoomAddedListener(RoomAddedListener listener) {
        this.roomAddedListener = listener;
    }

    /**
     * Implemented by the caller to receive the newly added room.
     */
    public interface RoomAddedListener {
        void onRoomAdded(ShareRoomUnitVo vo);
    }

}
