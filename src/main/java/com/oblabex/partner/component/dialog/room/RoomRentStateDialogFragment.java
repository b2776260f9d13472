/*
 * Shows a dialog that sets a room's rent status to 1, 2 or 3, and requires an expected end date
 * for 3. onCreateDialog reads the room id and current status before getDialog builds the window
 * and preselects the matching radio button. Choosing the third state, by its row or its button,
 * opens a cached date picker that stores the date in decoEndTime and writes it into the details
 * text. Confirm maps the checked button to a status and sends the request. A successful response
 * dismisses the dialog and passes the same request object to the optional RentStatusListener.
 */
package com.oblabex.partner.component.dialog.room;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.oblabex.partner.common.util.ScreenUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.api.room.RoomApi;
import com.oblabex.partner.model.room.req.ReqEditRoomRentStatus;
import com.oblabex.partner.widget.CompoundRadioGroup;

import java.util.Calendar;

public class RoomRentStateDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateDialog before getDialog, which reads it for the window width; the request
     * subscriber is also bound to it.
     */
    Activity hostActivity;

    @BindView(R.id.radio_group)
    CompoundRadioGroup radioGroup;

    @BindView(R.id.rb_room_state_not_rent)
    RadioButton    rbRoomStateNotRent;
    @BindView(R.id.rb_room_state_rent)
    RadioButton    rbRoomStateRent;
    @BindView(R.id.rb_room_state_fix)
    RadioButton    rbRoomStateFix;
    @BindView(R.id.tv_room_state_fix_details)
    TextView       tvRoomStateFixDetails;
    /**
     * Created on the first call to showFixDatePicker and reused after that.
     */
    DatePickerDialog2 dateDialog;

    private Integer           roomId;
    /**
     * The values 1, 2 and 3 click rb_room_state_not_rent, rb_room_state_rent and rb_room_state_fix
     * in restoreRadioState; any other value clicks none.
     */
    private Integer           rentStatus;
    private RentStatusListener listener;
    /**
     * Set only by the picker callback and sent only when rb_room_state_fix is checked.
     */
    private String decoEndTime;

    /**
     * putInt unboxes roomId, so a null id throws NullPointerException.
     */
    public static final RoomRentStateDialogFragment newInstance(Integer roomId, int rentStatus) {
        RoomRentStateDialogFragment fragment = new RoomRentStateDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putInt("rentStatus", rentStatus);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void show(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, "");
        fragmentTransaction.commitAllowingStateLoss();
        fragmentTransaction.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        hostActivity = getActivity();

        Bundle bundle = getArguments();
        roomId = bundle.getInt("roomId");
        rentStatus = bundle.getInt("rentStatus");

        return getDialog();
    }

    @Override
    public Dialog getDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_room_rent_state, null);

        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
        // Takes 90% of the screen width, truncated.
        WMLP.width = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.9);
        dialog.getWindow().setAttributes(WMLP);

        ButterKnife.bind(this, dialog);

        // Must run after binding, because it clicks the bound buttons.
        restoreRadioState();
        return dialog;
    }

    private void restoreRadioState() {
        // Zero or negative values skip the switch, and values above 3 reach default, so no button
        // is clicked in either case.
        if (rentStatus > 0) {
            switch (rentStatus) {
                case 1:
                    rbRoomStateNotRent.performClick();
                    break;
                case 2:
                    rbRoomStateRent.performClick();
                    break;
                case 3:
                    // performClick runs the click handling as if tapped, and rb_room_state_fix has
                    // a bound listener to onClick, so restoring status 3 also reaches
                    // showFixDatePicker.
                    rbRoomStateFix.performClick();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel, R.id.layout_room_state_not_rent, R.id.layout_room_state_rent,
        R.id.layout_room_state_fix, R.id.rb_room_state_fix})
    @Override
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
            case R.id.layout_room_state_not_rent:
                // Each row forwards to its radio button, so tapping the row selects that state.
                rbRoomStateNotRent.performClick();
                break;
            case R.id.layout_room_state_rent:
                rbRoomStateRent.performClick();
                break;
            case R.id.layout_room_state_fix:
                rbRoomStateFix.performClick();
                showFixDatePicker();
                break;
            case R.id.rb_room_state_fix:
                showFixDatePicker();
                break;
            default:
                break;
        }
    }

    private void submit() {
        ReqEditRoomRentStatus body = new ReqEditRoomRentStatus();
        body.roomId = roomId;

        // A checked id outside the three buttons, including none, falls to default, and the
        // request is still sent without a rentStatus assigned here.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_room_state_not_rent:
                body.rentStatus = 1;
                break;
            case R.id.rb_room_state_rent:
                body.rentStatus = 2;
                break;
            case R.id.rb_room_state_fix:
                // In this class the details text is set only in the picker callback, together with
                // decoEndTime, so non-empty text means a date was picked.
                if (TextUtils.isEmpty(tvRoomStateFixDetails.getText())) {
                    ToastUtils.show("请选择预计装修结束时间");
                    // Returns without sending anything and leaves the dialog open.
                    return;
                } else {
                    body.rentStatus = 3;
                    body.decoEndTime = decoEndTime;
                    break;
                }
            default:
                break;
        }

        sendRentStatus(body);
    }

    /**
     * body is final so the callback can hand the listener the exact object that was sent.
     */
    private void sendRentStatus(final ReqEditRoomRentStatus body) {
        ApiClient.create(RoomApi.class).editRoomRentStatus(body).d(new ApiResultFilter()).a(new ResponseTransformer()).b(new ActivitySubscriber<RespBody<Object>>(hostActivity) {
            @Override
            public void onSuccess(RespBody<Object> bizDataRespBody) {
                dismiss();
                if (listener != null) {
                    listener.onRentStatusSaved(body);
                }
            }
        });
    }

    private void showFixDatePicker() {
        // Bounds are computed only when the picker is first created, so a dialog kept open past
        // midnight keeps the earlier range.
        if (dateDialog == null) {
            // the expected end date can be picked from tomorrow up to 45 days ahead
            Calendar minDate = Calendar.getInstance();
            minDate.add(Calendar.DATE, 1);
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.DATE, 45);

            dateDialog = new DatePickerDialog2(getActivity(), new DatePickerDialog2.DateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    decoEndTime = date;
                    String rawStr = getActivity().getResources().getString(R.string.dialog_text_room_state_fix_details);
                    // The resource string is a format pattern that takes the date as its argument,
                    // and the result is rendered as HTML.
                    String str = String.format(rawStr, date);

                    // API 24 added the Html.fromHtml overload with flags and deprecated the
                    // one-argument form, which older devices still use.
                    if (Build.VERSION.SDK_INT >= 24) {
                        tvRoomStateFixDetails.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tvRoomStateFixDetails.setText(Html.fromHtml(str));
                    }
                }
            }, minDate, maxDate);
        }
        dateDialog.showPicker();
    }

    public void setListener(RentStatusListener listener) {
        this.listener = listener;
    }

    public interface RentStatusListener {
        void onRentStatusSaved(ReqEditRoomRentStatus body);
    }
}
