/*
 * A dialog for choosing the actual end date of a room's decoration and submitting it for that
 * room. newInstance stores the room id and the decoration start date. onCreateDialog reads them
 * and getDialog builds the dialog. Tapping the date form opens a date picker whose lower bound is
 * the start date, and the chosen date is written into the form. Confirm checks that a date was
 * chosen, posts it with the room id, and after a successful reply dismisses the dialog and passes
 * the date to the listener.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.model.room.req.ReqUnlockDecoStatus;

import java.util.Calendar;

public class RoomCancelFixDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.sf_fix_end_time)
    SpinnerForm sfFixEndTime;

    /**
     * Set in onCreateDialog. It supplies the screen width and is the context given to the request
     * observer.
     */
    Activity activity;
    private PriceSaveListener listener;
    private Integer roomId;
    /**
     * The decoration start date as text. It is parsed by ConvertUtil.parseCalendar to set the
     * picker's lower bound.
     */
    private String startDate;

    public static final RoomCancelFixDialogFragment newInstance(Integer roomId, String startDate) {
        RoomCancelFixDialogFragment fragment = new RoomCancelFixDialogFragment();
        Bundle args = new Bundle();
        // putInt unboxes roomId, so a null roomId throws a NullPointerException here.
        args.putInt("roomId", roomId);
        args.putString("startDate", startDate);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PriceSaveListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(this, "");
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    /**
     * Despite the parameter name, the value received is the chosen end date text from
     * sfFixEndTime, not a price.
     */
    public interface PriceSaveListener {
        void onSuccess(String price);
    }

    private void submitFix() {
        ReqUnlockDecoStatus request = new ReqUnlockDecoStatus();
        request.roomId = roomId;
        // This value is the date text last written by the picker callback, and validate has
        // already checked that it is not empty.
        request.decoEndTime = sfFixEndTime.getValue();
        ApiClient.getService(RoomApi.class)
                .unlockDecoStatus(AppInfo.getInstance().getVersionName(), request)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(activity) {
                    @Override
                    public void onSuccess(RespBody<Object> body) {
                        RoomCancelFixDialogFragment.this.dismiss();
                        if (listener != null)
                            listener.onSuccess(sfFixEndTime.getValue());
                    }
                });
    }

    private void confirm() {
        if (validate()) {
            submitFix();
        }
    }

    /**
     * The only check is that the form holds a non-empty value. An empty value shows a toast and
     * stops the submit.
     */
    private boolean validate() {
        String fixEndTime = sfFixEndTime.getValue();
        if (TextUtils.isEmpty(fixEndTime)) {
            ToastUtils.showToast("请选择装修实际结束时间");
            return false;
        }
        return true;
    }

    /**
     * Unlike the other dialogs here, nothing is prefilled. The end-date form starts with whatever
     * the layout gives it and is filled only through the picker.
     */
    @Override
    public Dialog getDialog() {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_cancel_fix, null);
        ButterKnife.bind(dialogView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(lp);
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.sf_fix_end_time})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.sf_fix_end_time:
                // dates range from the decoration start date up to today
                Calendar minDate = ConvertUtil.parseCalendar(startDate);
                // Calendar.getInstance() gives the current date and time, and this is passed to
                // the picker as its fourth argument.
                Calendar select = Calendar.getInstance();
                DateTimePickerHelper helper = new DateTimePickerHelper(getActivity(), new DateTimePickerHelper.DateCallback() {
                    @Override
                    public void onDateSelected(String date) {
                        sfFixEndTime.setValue(date);
                    }
                }, minDate, select);
                helper.show();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();

        Bundle args = getArguments();
        // getInt returns 0 if the key is absent, but newInstance always writes it.
        roomId = args.getInt("roomId");
        startDate = args.getString("startDate");

        return getDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
