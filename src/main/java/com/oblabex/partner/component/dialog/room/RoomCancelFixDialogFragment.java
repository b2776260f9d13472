/*
 * Shows a dialog that records when a room's repair actually ended. The room id and a start date
 * arrive as arguments; onCreateDialog reads them and then builds the window through getDialog.
 * Tapping the end-time form opens a date picker, and the chosen date is written into the form.
 * Confirm requires the form to be non-empty and sends the room id with that value. A successful
 * response dismisses the dialog and hands the same value to the optional FixEndTimeListener.
 */
package com.oblabex.partner.component.dialog.room;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.handler.ActivitySubscriber;
import com.oblabex.partner.base.net.handler.ApiResultFilter;
import com.oblabex.partner.base.net.handler.ResponseTransformer;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.common.util.ScreenUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.api.room.RoomApi;
import com.oblabex.partner.model.room.req.ReqUnlockDecoStatus;

import java.util.Calendar;

/**
 * 房源 取消维修 弹出框
 */
public class RoomCancelFixDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the activity this dialog was created on, and is used for the width and the request
     * subscriber.
     */
    Activity hostActivity;

    @BindView(R.id.sf_fix_end_time)
    SpinnerForm sfFixEndTime;

    private Integer roomId;
    /**
     * Stays a raw string until the picker opens, when DateUtils.stringToCalendar parses it;
     * nothing checks it earlier.
     */
    private String startDate;

    private FixEndTimeListener listener;

    /**
     * putInt unboxes roomId, so a null id throws NullPointerException.
     */
    public static final RoomCancelFixDialogFragment newInstance(Integer roomId, String startDate) {
        RoomCancelFixDialogFragment fragment = new RoomCancelFixDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putString("startDate", startDate);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The add is committed even after the activity has saved its state, so it may be lost on
     * restore; the tag is empty.
     */
    public void show(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, "");
        fragmentTransaction.commitAllowingStateLoss();
        fragmentTransaction.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set first because getDialog reads it for the window width.
        hostActivity = getActivity();

        Bundle bundle = getArguments();
        roomId = bundle.getInt("roomId");
        startDate = bundle.getString("startDate");

        return getDialog();
    }

    @Override
    public Dialog getDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cancel_fix, null);
        ButterKnife.bind(view);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
        // Takes 90% of the screen width, truncated, so a 1080 px screen gives 972 px.
        WMLP.width = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.9);
        dialog.getWindow().setAttributes(WMLP);

        ButterKnife.bind(this, dialog);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel, R.id.sf_fix_end_time})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.sf_fix_end_time:
                // A new picker is built on every tap. The parsed start date and the current time
                // take the same argument positions as the lower and upper bounds in
                // RoomRentStateDialogFragment's picker.
                Calendar date = DateUtils.stringToCalendar(startDate);
                Calendar minDate = Calendar.getInstance();
                DatePickerDialog2 dialog2 = new DatePickerDialog2(getActivity(), new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // This is the only place in this class that fills the form, so an empty
                        // value at confirm means no date was picked.
                        sfFixEndTime.setValue(date);
                    }
                }, date, minDate);
                dialog2.showPicker();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        if (isInputValid()) {
            submitCancelFix();
        }
    }

    private boolean isInputValid() {
        // Only checks that a value is present; the picker supplies its format.
        if (TextUtils.isEmpty(sfFixEndTime.getValue())) {
            ToastUtils.show("请选择装修实际结束时间");
            return false;
        } else {
            return true;
        }
    }

    private void submitCancelFix() {
        ReqUnlockDecoStatus reqUnlockDecoStatus = new ReqUnlockDecoStatus();
        reqUnlockDecoStatus.roomId = roomId;
        // The same string is read again and passed to the listener on success.
        reqUnlockDecoStatus.decoEndTime = sfFixEndTime.getValue();

        ApiClient.create(RoomApi.class).unlockDecoStatus(reqUnlockDecoStatus).d(new ApiResultFilter()).a(new ResponseTransformer()).b(new ActivitySubscriber<RespBody<Object>>(hostActivity) {
            @Override
            public void onSuccess(RespBody<Object> resp) {
                // The dialog is dismissed before the listener runs, and the form value is read
                // once more at that point.
                dismiss();
                if (listener != null) {
                    listener.onFixEndTimeSaved(sfFixEndTime.getValue());
                }
            }
        });
    }

    public void setListener(FixEndTimeListener listener) {
        this.listener = listener;
    }

    public interface FixEndTimeListener {
        void onFixEndTimeSaved(String endTime);
    }
}
