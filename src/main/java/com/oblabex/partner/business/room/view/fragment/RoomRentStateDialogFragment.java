/*
 * Dialog that sets a room's rent state to not rented (1), rented (2) or renovation (3) and sends
 * the choice to the server. newInstance packs the room id and current state into arguments.
 * onCreateDialog reads them back and builds the dialog with the current state pre-selected.
 * Choosing renovation opens a date picker whose choice fills a details line. Confirm turns the
 * checked button into a request and posts it; on success the dialog is dismissed and the request
 * goes to the registered listener. The static activity is shared by all instances, set in
 * onCreateDialog and cleared in onDestroyView.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.model.room.req.ReqEditRoomRentStatus;
import com.oblabex.partner.widget.CompoundRadioGroup;

import java.util.Calendar;

/**
 * 更改房源状态弹框
 */

public class RoomRentStateDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so every instance shares it. It sizes the dialog width and hosts the request
     * observer.
     */
    static Activity activity;
    /**
     * Set only by the date picker callback, and sent as the renovation end date when state 3 is
     * confirmed.
     */
    private String decoEndTime;

    @BindView(R.id.rb_room_state_not_rent)
    RadioButton rbRoomStateNotRent;
    @BindView(R.id.rb_room_state_rent)
    RadioButton rbRoomStateRent;
    @BindView(R.id.rb_room_state_fix)
    RadioButton rbRoomStateFix;
    @BindView(R.id.tv_room_state_fix_details)
    TextView tvRoomStateFixDetails;
    @BindView(R.id.radio_group)
    CompoundRadioGroup radioGroup;

    /**
     * Current state from the arguments: 1 not rented, 2 rented, 3 renovation. It is 0 when the
     * argument is absent.
     */
    private Integer rentStatus;
    private Integer roomId;
    /**
     * Built on the first picker request and reused, so its date limits stay those computed at that
     * first opening.
     */
    DateTimePickerHelper endTimePicker;


    private OnRentStatusSavedListener rentStateListener;

    /**
     * 选择当前的状态
     */
    private void selectCurrentRentState() {
        // Zero leaves every button unchecked, and values above 3 match no case either.
        if (rentStatus > 0) {
            switch (rentStatus) {
                case 1:
                    // performClick checks the radio button the way a tap would.
                    rbRoomStateNotRent.performClick();
                    break;
                case 2:
                    rbRoomStateRent.performClick();
                    break;
                case 3:
                    // Checked directly so that restoring state 3 does not go through the bound
                    // onClick and open the end time picker while the dialog is built.
                    rbRoomStateFix.setChecked(true);
                    break;
            }
        }
    }

    private void submitRentStatus(final ReqEditRoomRentStatus rentStatus) {
        // Only the success path is handled here; other outcomes are left to DialogRequestObserver.
        ApiClient.getService(RoomApi.class).editRoomRentStatus(rentStatus)
                .map(new RespBodyMapper<>()).compose(new IoMainTransformer<RespBody<Object>>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(activity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        // Dismisses before notifying, and passes the listener the same request
                        // object that was sent.
                        RoomRentStateDialogFragment.this.dismiss();
                        if (rentStateListener != null) {
                            rentStateListener.onSaved(rentStatus);
                        }
                    }
                });

    }

    private void showEndTimePicker() {

        if (endTimePicker == null) {
            // The picker allows one to 45 days after now. Opened on day 10 of a 30-day month, it
            // allows day 11 through day 25 of the next month.
            Calendar min = Calendar.getInstance();
            min.add(Calendar.DAY_OF_MONTH, 1);
            Calendar max = Calendar.getInstance();
            max.add(Calendar.DAY_OF_MONTH, 45);


            endTimePicker = new DateTimePickerHelper(getActivity(), new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String time) {
                    decoEndTime = time;

                    // The resource string is a format that takes the chosen time; the result is
                    // parsed as HTML for the details line.
                    String details = String.format(getActivity().getResources().getString(R.string.dialog_text_room_state_fix_details), time);

                    // The flags overload of Html.fromHtml exists from API 24. Older devices use
                    // the one-argument form, which behaves like FROM_HTML_MODE_LEGACY.
                    if (Build.VERSION.SDK_INT >= 24) {
                        tvRoomStateFixDetails.setText(Html.fromHtml(details, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tvRoomStateFixDetails.setText(Html.fromHtml(details));
                    }
                }
            }, min, max);
        }


        endTimePicker.show();
    }

    private void confirmRentState() {
        ReqEditRoomRentStatus rentStatus = new ReqEditRoomRentStatus();
        rentStatus.roomId = roomId;
        // Maps the checked radio id back to a state code. Any other id leaves rentStatus unset,
        // and the request still goes out with only roomId.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_room_state_not_rent:
                rentStatus.rentStatus = 1;
                break;
            case R.id.rb_room_state_rent:
                rentStatus.rentStatus = 2;
                break;
            case R.id.rb_room_state_fix:
                // Only the picker callback fills this text, so empty text means no end date was
                // chosen. The toast asks for one and nothing is sent.
                if (TextUtils.isEmpty(tvRoomStateFixDetails.getText())) {
                    ToastUtils.showToast("请选择预计装修结束时间");
                    return;
                }
                rentStatus.rentStatus = 3;
                rentStatus.decoEndTime = decoEndTime;
                break;
        }
        submitRentStatus(rentStatus);
    }

    @Override
    public Dialog getDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_room_rent_state, null);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(layoutParams);
        ButterKnife.bind(this, dialog);
        selectCurrentRentState();
        return dialog;
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.layout_room_state_not_rent, R.id.layout_room_state_rent, R.id.layout_room_state_fix, R.id.rb_room_state_fix})
    public void onClick(View view) {
        // A tap on a whole row is forwarded to its radio button, so the row acts as one target.
        // The renovation row also opens the end-date picker.
        switch (view.getId()) {
            case R.id.layout_room_state_not_rent:
                rbRoomStateNotRent.performClick();
                break;
            case R.id.layout_room_state_rent:
                rbRoomStateRent.performClick();
                break;
            case R.id.rb_room_state_fix:
                showEndTimePicker();
                break;
            case R.id.layout_room_state_fix:
                rbRoomStateFix.performClick();
                showEndTimePicker();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                confirmRentState();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Bundle arguments = getArguments();
        // Needs the arguments set by newInstance; without them getArguments gives nothing to read.
        roomId = arguments.getInt("roomId");
        rentStatus = arguments.getInt("rentStatus");
        return getDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared static only while it still points to this fragment's activity, so a
        // newer instance's activity is kept.
        if (activity == getActivity()) {
            activity = null;
        }
    }

    public static final RoomRentStateDialogFragment newInstance(Integer roomId, int rentStatus) {
        RoomRentStateDialogFragment fragment = new RoomRentStateDialogFragment();
        Bundle args = new Bundle();
        // roomId is unboxed here, so a null id throws NullPointerException.
        args.putInt("roomId", roomId);
        args.putInt("rentStatus", rentStatus);
        fragment.setArguments(args);
        return fragment;
    }

    public void setRentStateListener(OnRentStatusSavedListener rentStateListener) {
        this.rentStateListener = rentStateListener;
    }

    public void show(Activity activity) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(this, "");
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, but the add is lost if that state is later restored.
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    /**
     * Called once per successful save with the request that was sent.
     */
    public interface OnRentStatusSavedListener {
        void onSaved(ReqEditRoomRentStatus rentStatus);
    }

}
