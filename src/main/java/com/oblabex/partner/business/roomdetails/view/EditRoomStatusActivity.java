/*
 * Lets the user change a room's rental state, its publish state and its renovation period.
 * onCreate binds the views, injects the launch extras, then runs init, which sets both switches
 * from isRented and publishType and loads the renovation record. A switch toggle passes through
 * checkRentStatus or checkShowOrHide into submitStatus, which posts a JSON body to
 * editSingleRoomStatus. On success that call records the new saved state and posts a RefreshEvent
 * one second later; on failure it flips the switch back. Tapping the renovation form opens a
 * start-date picker and then an end-date picker, and saveDecoration creates or edits the record
 * before reloading it.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.google.gson.JsonObject;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.TextFormatUtil;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.roomdetails.data.model.DecorationInfo;
import com.oblabex.partner.business.roomdetails.data.model.RentOtherBean;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailApi;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailRepository;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改房源状态
 */
@Route("/room/detail/status/edit")
public class EditRoomStatusActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_rent_status)
    SwitchCompat switchRentStatus;
    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tsf_renovate)
    TextSpinnerForm tsfRenovate;
    @BindView(R.id.switch_show_or_hide)
    SwitchCompat switchShowOrHide;
    @BindView(R.id.txt_renovate)
    TextView txtRenovate;
    /**
     * Holds the renovation fetch and save calls so onDestroy can cancel any that are still
     * pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These fields are filled from the launch extras by Router.inject in onCreate, before init
     * reads them.
     */
    int roomId;
    boolean isRented;
    boolean isDeco;
    int publishType;
    RentOtherBean info;

    /**
     * These values match the statusType numbers written into the request bodies, 1 for rent and 3
     * for show.
     */
    private static final int TYPE_RENT = 1;
    private static final int TYPE_DECORATION = 2;
    private static final int TYPE_SHOW = 3;

    /**
     * The last saved publish state. checkShowOrHide submits only when the switch differs from it.
     */
    private boolean showOrHideInitial;
    /**
     * Stays null until loadDecoration returns a record. Its presence decides whether
     * saveDecoration edits that record or creates a new one.
     */
    private DecorationInfo decorationInfo;

    private void submitStatus(final JsonObject obj, final int statusType) {
        ApiClient.getService(RoomDetailApi.class)
                .editSingleRoomStatus(obj)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> result) {
                        switch (statusType) {
                            case TYPE_RENT:
                                // The saved state is taken from the body that was sent, not from
                                // the switch. This keeps the guard in checkRentStatus comparing
                                // against what the server accepted.
                                isRented = obj.get("status").getAsBoolean();
                                ToastUtils.showToast("成功修改房源出租状态");
                                break;
                            case TYPE_DECORATION:
                                ToastUtils.showToast("成功修改房源装修状态");
                                break;
                            case TYPE_SHOW:
                                // This updates the baseline that checkShowOrHide compares against,
                                // so the switch's present position now counts as saved.
                                showOrHideInitial = obj.get("status").getAsBoolean();
                                ToastUtils.showToast("成功修改房源展示状态\n请确保房源真实可租且信息正确，否则将扣除您的保证金。");
                                break;
                        }
                        // The refresh event goes out 1000 ms after the toast rather than at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // revert the switch the user just toggled
                        switch (statusType) {
                            case TYPE_RENT:
                                // Flipping the switch fires checkRentStatus again. The switch then
                                // matches its last saved state, so the guard there skips a second
                                // request.
                                switchRentStatus.setChecked(!switchRentStatus.isChecked());
                                // The status panel is shown or hidden again to match the reverted
                                // switch.
                                layoutStatus.setVisibility(switchRentStatus.isChecked() ? View.VISIBLE : View.GONE);
                                break;
                            case TYPE_SHOW:
                                // The revert fires checkShowOrHide again, but the switch now
                                // equals showOrHideInitial, so no second request goes out.
                                switchShowOrHide.setChecked(!switchShowOrHide.isChecked());
                                break;
                        }
                    }
                });
    }

    private void loadDecoration() {
        disposables.add(RoomDetailRepository
                .getInstance()
                .fetchDecoration(String.valueOf(roomId), new DialogCallback<DecorationInfo>(false) {
                    @Override
                    public void onSuccess(DecorationInfo decorationInfo) {
                        EditRoomStatusActivity.this.decorationInfo = decorationInfo;
                        // A null record shows the "none" text and clears the form. decorationInfo
                        // also stays null, so the next save creates a record instead of editing
                        // one.
                        if (EditRoomStatusActivity.this.decorationInfo != null) {
                            tsfRenovate.setValue(decorationInfo.startTimeStr + " - " + decorationInfo.endTimeStr);
                            // Statuses 1, 2 and 3 each map to a text; any other value leaves
                            // txtRenovate as it was.
                            switch (decorationInfo.decorationStatus) {
                                case 1:
                                    txtRenovate.setText(TextFormatUtil.format(getString(R.string.room_renovate_none)));
                                    break;
                                case 2:
                                    txtRenovate.setText(TextFormatUtil.format(getString(R.string.room_renovate_doing_)));
                                    break;
                                case 3:
                                    txtRenovate.setText(TextFormatUtil.format(getString(R.string.room_renovate_done)));
                                    break;
                            }
                        } else {
                            txtRenovate.setText(TextFormatUtil.format(getString(R.string.room_renovate_none)));
                            tsfRenovate.setValue(null);
                        }
                    }

                    // On a failed fetch the screen shows "none", but decorationInfo keeps whatever
                    // value it had before.
                    @Override
                    public void onError(ApiException e) {
                        txtRenovate.setText(TextFormatUtil.format(getString(R.string.room_renovate_none)));
                        tsfRenovate.setValue(null);
                    }
                })
        );
    }

    private void saveDecoration(String startTime, String endTime) {
        // With a loaded record, the existing id is edited; otherwise a new record is saved. Both
        // paths reload on success, which stores the server record, so a second save takes the edit
        // path.
        if (decorationInfo != null) {
            disposables.add(RoomDetailRepository
                    .getInstance()
                    .editDecoration(String.valueOf(roomId), decorationInfo.id, startTime, endTime, new DialogCallback<DecorationInfo>() {
                        @Override
                        public void onSuccess(DecorationInfo decorationInfo) {
                            loadDecoration();
                        }
                    }));
        } else {
            disposables.add(RoomDetailRepository
                    .getInstance()
                    .saveDecoration(String.valueOf(roomId), startTime, endTime, new DialogCallback<DecorationInfo>() {

                        @Override
                        public void onSuccess(DecorationInfo decorationInfo) {
                            loadDecoration();
                        }
                    }));
        }
    }


    private void showEndDatePicker(final Calendar startCalendar) {
        Calendar c = Calendar.getInstance();
        // Only the year, month and day are copied into a fresh Calendar. The next line can then
        // add a day without changing startCalendar, which the listener formats later.
        c.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
        // The picker opens on the day after the start, and add rolls across month ends: a start of
        // March 31 opens on April 1.
        c.add(Calendar.DATE, 1);
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                Calendar c = Calendar.getInstance();
                // Calendar months are zero-based, as the picker reports them. The time of day
                // stays at the current time, but only yyyy-MM-dd is formatted.
                c.set(year, month, day);

                saveDecoration(ConvertUtil.formatCalendar(startCalendar, "yyyy-MM-dd"), ConvertUtil.formatCalendar(c, "yyyy-MM-dd"));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.vibrate(false);
        // The minimum is the start day itself, so the end may equal the start even though the
        // suggested day is the next one.
        dialog.setMinDate(startCalendar);
        dialog.setTitle("结束时间");
        dialog.show(getFragmentManager(), "");
    }

    private void showStartDatePicker() {
        // The start picker opens on today and has no minimum date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                Calendar c = Calendar.getInstance();
                c.set(year, month, day);
                // Choosing a start only opens the end picker; nothing is saved unless an end date
                // is chosen too.
                showEndDatePicker(c);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.vibrate(false);
        dialog.setTitle("开始时间");
        dialog.show(getFragmentManager(), "");
    }

    public void init() {
        setupToolbar("房源状态", toolbar);
        // The switch is on when the room is not rented. If this setChecked fires checkRentStatus,
        // isRented differs from the switch at that point, so no request is sent.
        switchRentStatus.setChecked(!isRented);
        // The baseline is set before the switch. The listener fired by the next line then finds
        // the two equal and sends nothing.
        showOrHideInitial = publishType == 1;
        switchShowOrHide.setChecked(publishType == 1);
        tsfRenovate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDatePicker();
            }
        });
        loadDecoration();
    }

    @OnCheckedChanged(R.id.switch_rent_status)
    void checkRentStatus(boolean checked) {
        // A request goes out only when the switch has moved away from its last saved state. status
        // is the inverse of the switch, mirroring how isRented was mapped onto it in init.
        if (isRented == switchRentStatus.isChecked()) {
            // Example: isRented is false and the switch is on. The user turns it off, isRented
            // (false) now equals the switch (false), and the body sends status true.
            JsonObject obj = new JsonObject();
            obj.addProperty("roomId", roomId);
            obj.addProperty("statusType", 1);
            obj.addProperty("status", !switchRentStatus.isChecked());
            submitStatus(obj, TYPE_RENT);
        }

        // The status panel follows the switch whether or not a request was sent.
        layoutStatus.setVisibility(switchRentStatus.isChecked() ? View.VISIBLE : View.GONE);
    }

    @OnCheckedChanged(R.id.switch_show_or_hide)
    void checkShowOrHide(boolean checked) {
        // A publish change is sent only while the rent switch is on and the switch differs from
        // its last saved state.
        if (switchRentStatus.isChecked() && showOrHideInitial != switchShowOrHide.isChecked()) {
            JsonObject obj = new JsonObject();
            obj.addProperty("roomId", roomId);
            obj.addProperty("statusType", 3);
            // Unlike the rent body, status here is the switch value itself and is not inverted.
            obj.addProperty("status", switchShowOrHide.isChecked());
            submitStatus(obj, TYPE_SHOW);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_room_status);

        // Views are bound before the extras are injected, and both happen before init, which uses
        // the switches and reads roomId, isRented and publishType.
        ButterKnife.bind(this);
        Router.inject(this);

        setFunctionViewsVisibility(View.GONE);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels only the renovation calls held in disposables.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
