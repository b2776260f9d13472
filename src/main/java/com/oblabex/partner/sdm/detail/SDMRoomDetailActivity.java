/*
 * Shows one room's bill entry for viewing and editing: a previous and a current value, an amount,
 * a receipt date and the renter. Launch data arrives as JSON under "params" and is parsed into the
 * params field before bindData fills the views. Edits to either value recompute the amount as
 * their difference times the unit price, and Save is enabled only when current is not below
 * previous and the amount is nonzero. Saving either hands the edited params back to the caller
 * when from is 1, or posts a ReqEditRoom through RoomApi and closes on success. Every edit
 * listener and the date picker set amountEdited, which makes the toolbar back action show the exit
 * dialog instead of leaving.
 */
package com.oblabex.partner.sdm.detail;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.route.core.RouteHelper;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.sdm.R;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.sdm.util.PriceUtils;
import com.oblabex.partner.sdm.util.ToolbarHelper;
import com.oblabex.partner.sdm.detail.contract.SDMRoomDetailPresenter;
import com.oblabex.partner.sdm.detail.contract.SDMRoomDetailView;
import com.oblabex.partner.sdm.history.SDMHistoryActivity;
import com.oblabex.partner.sdm.model.params.SDMHistoryParams;
import com.oblabex.partner.sdm.model.params.SDMRoomDetailParams;
import com.oblabex.partner.sdm.model.req.ReqEditRoom;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public class SDMRoomDetailActivity extends BaseActivity implements SDMRoomDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Filled by the route binder from the launch bundle's JSON; bindData, the history menu and
     * onSave read it, and onSave writes the edited values back into it.
     */
    SDMRoomDetailParams params;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvType)
    TextView tvType;

    @BindView(R.id.edtLastValue)
    EditText edtLastValue;

    @BindView(R.id.edtThisValue)
    EditText edtThisValue;

    @BindView(R.id.edtAmount)
    EditText edtAmount;

    @BindView(R.id.edtReceiptDate)
    EditText edtReceiptDate;

    @BindView(R.id.tvRenter)
    TextView tvRenter;

    @BindView(R.id.tvRenterName)
    TextView tvRenterName;

    @BindView(R.id.btnSave)
    Button btnSave;

    SDMRoomDetailPresenter presenter;

    /**
     * US-locale formatter set up in bindData; showAmount is its only user.
     */
    NumberFormat amountFormat;
    /**
     * Set true by every text listener and by a date pick, and reset to false at the end of
     * bindData's view setup; the toolbar back click checks it.
     */
    boolean amountEdited;

    /**
     * Non-null from creation until the picker is dismissed; the dismiss listener clears it so the
     * next touch builds a fresh picker.
     */
    DatePickerDialog datePickerDialog;

    @Override
    public void setPresenter(SDMRoomDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Serializes params to JSON under "params", the same key the route binder parses back into the
     * params field.
     */
    public static Intent createIntent(Context context, SDMRoomDetailParams params) {
        Intent intent = new Intent(context, SDMRoomDetailActivity.class);
        intent.putExtra("params", params.toJson());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_activity_room_detail);
        // Views must be bound before bindData uses them, and RouteHelper.bind must fill params
        // before bindData dereferences params.from.
        ButterKnife.bind(this);
        RouteHelper.bind(this);
        bindData();
    }

    public void bindData() {
        // from == 1 keeps both values editable; any other value disables them, so only the amount
        // and date can be changed.
        if (this.params.from == 1){
            this.btnSave.setText("确认修改");
        }else {
            this.edtLastValue.setEnabled(false);
            this.edtThisValue.setEnabled(false);
            this.btnSave.setText("保存");
        }

        // The US number format may add grouping separators, so every place that parses the
        // amount strips "," first. With at most two fraction digits, 3.14159 shows as "3.14".
        this.amountFormat = DecimalFormat.getNumberInstance(Locale.US);
        this.amountFormat.setMaximumFractionDigits(2);

        String title = this.params.title;
        tvTitle.setText(title);

        int type = this.params.type;
        tvType.setText(PriceUtils.getTypeName(this, type));

        // Each setText here fires both value watchers, which recompute and overwrite the amount;
        // the amount set below runs afterwards and so takes precedence.
        this.edtLastValue.setText(this.params.lastValue);
        this.edtThisValue.setText(this.params.thisValue);

        // A stored amount is shown as is; without one, the amount is computed from the two values
        // and the price by PriceUtils.
        if (TextUtils.isEmpty(this.params.amount)) {
            double amount = PriceUtils.calculateAmount(this.params.lastValue, this.params.thisValue, this.params.price);
            this.showAmount(amount);
        } else {
            this.showAmount(Double.parseDouble(this.params.amount));
        }

        if (TextUtils.isEmpty(this.params.receiptDate)) {
            this.edtReceiptDate.setText(PriceUtils.getToday());
        } else this.edtReceiptDate.setText(this.params.receiptDate);
        // TYPE_NULL keeps the soft keyboard from opening, so the date changes only through the
        // picker opened in onTouch.
        this.edtReceiptDate.setInputType(InputType.TYPE_NULL);

        this.tvRenterName.setText(this.params.renter);
        // Reset after all setText calls, because those calls fired the watchers that set the flag;
        // without this an untouched screen would ask before leaving.
        amountEdited = false;
        ToolbarHelper.setup(this, this.toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Records the click with VdsAgent, then either shows the exit dialog or goes back
                // normally.
                VdsAgent.onClick(this, v);
                if (amountEdited) {
                    showExitDialog();
                } else {
                    onBackPressed();
                }
            }
        });

        // The presenter is created here directly, replacing any one passed through setPresenter;
        // onDestroy later destroys it.
        presenter = new SDMRoomDetailPresenterImpl();
        presenter.start();
    }

    @OnTextChanged({R.id.edtThisValue, R.id.edtLastValue})
    public void onInputLastOrThisValueTextChanged(Editable text) {
        // Runs for both value fields before onLastValOrThisValChange, in the order the view
        // binding calls them.
        PriceUtils.limitValue(text, 999999.99);
        amountEdited = true;
    }

    @OnTextChanged(R.id.edtAmount)
    public void onInputAmountTextChanged(Editable text) {
        PriceUtils.limitAmount(text);
        amountEdited = true;
    }

    @OnFocusChange(R.id.edtAmount)
    void onFocusChanged(boolean hasFocused) {
        // Only on losing focus: commas from earlier formatting are stripped before parsing and the
        // value is redisplayed, so typing 1234.567 becomes 1,234.57; an empty field is left as it
        // is.
        if (!hasFocused) {
            String value = this.edtAmount.getText().toString();
            value = value.replace(",", "");

            if (!TextUtils.isEmpty(value))
                this.showAmount(Double.parseDouble(value));
        }
    }

    @OnTouch(R.id.edtReceiptDate)
    public boolean onTouch(final EditText edt, MotionEvent event) {
        // Prevents repeated touch events from creating a second picker while one is already open.
        if (datePickerDialog == null) {
            // The picker opens on the date currently in the field, as parsed by
            // PriceUtils.parseDate.
            Calendar now = PriceUtils.parseDate(edt.getText().toString());
            datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based like Calendar.MONTH, hence the + 1; month 0 and
                    // day 7 print as .01.07 after the year.
                    SDMRoomDetailActivity.this.edtReceiptDate.setText(String.format(Locale.getDefault(), "%d.%02d.%02d", year, monthOfYear + 1, dayOfMonth));
                    view.dismiss();
                    amountEdited = true;
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    datePickerDialog = null;
                }
            });
            FragmentManager fragmentManager = getFragmentManager();
            // Dialog fragments are shown through VdsAgent.showDialogFragment; anything else uses
            // the picker's own show.
            if (!(datePickerDialog instanceof DialogFragment)) {
                datePickerDialog.show(fragmentManager, "Datepickerdialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) datePickerDialog, fragmentManager, "Datepickerdialog");
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it.
        return false;
    }

    @OnTextChanged({R.id.edtThisValue, R.id.edtLastValue})
    protected void onLastValOrThisValChange(Editable text) {
        String lastVal = this.edtLastValue.getText().toString();
        String thisVal = this.edtThisValue.getText().toString();
        // Worked case: previous 100, current 112.5, price 0.5 gives (112.5 - 100) * 0.5 = 6.25,
        // shown as 6.25 with Save enabled. An empty current value disables Save; an empty previous
        // value leaves Save unchanged. In both cases, and when current is below previous, the
        // amount shown is 0.
        double amount = 0;
        if (TextUtils.isEmpty(thisVal)) {
            btnSave.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(lastVal)) {
                double thisPoint = Double.parseDouble(thisVal);
                double lastPoint = Double.parseDouble(lastVal);
                // A current value below the previous one turns red (only while editable) and keeps
                // Save disabled.
                if (thisPoint < lastPoint) {
                    if (edtThisValue.isEnabled())
                        edtThisValue.setTextColor(getResources().getColor(R.color.sdm_color_ff001d));
                    btnSave.setEnabled(false);
                } else {
                    amount = (thisPoint - lastPoint) * this.params.price;
                    if (edtThisValue.isEnabled())
                        edtThisValue.setTextColor(getResources().getColor(R.color.sdm_color_333333));
                    // A zero result, such as equal values or a price of 0, also keeps Save
                    // disabled.
                    if (amount != 0)
                        btnSave.setEnabled(true);
                    else btnSave.setEnabled(false);
                }
            }
        }
        amountEdited = true;

        // showAmount writes edtAmount, which also fires onInputAmountTextChanged.
        this.showAmount(amount);
    }

    private void showAmount(double amount) {
        this.edtAmount.setText(amountFormat.format(amount));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sdm_menu_history, menu);

        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Opens the history screen for this room's id; the item is still passed to the superclass,
        // whose result is reported to VdsAgent and returned.
        if(item.getItemId() == R.id.miHistory){
            startActivity(SDMHistoryActivity.createIntent(this, new SDMHistoryParams.Builder()
                    .roomId(this.params.roomId)
                    .build()));
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because presenter is assigned only in bindData or setPresenter.
        if (presenter != null)
            presenter.destroy();
    }

    @OnClick(R.id.btnSave)
    void onSave() {
        if (this.params != null) {
            this.params.lastValue = edtLastValue.getText().toString();
            this.params.thisValue = edtThisValue.getText().toString();
            // Commas from the display format are removed, so the stored amount is a plain number
            // string.
            this.params.amount = edtAmount.getText().toString().replace(",", "");
            this.params.receiptDate = edtReceiptDate.getText().toString();

            // Both values must parse as floats here; a current value below the previous one
            // returns without saving.
            if (!TextUtils.isEmpty(params.thisValue) && !TextUtils.isEmpty(params.lastValue)) {
                Float lastValue = Float.valueOf(params.lastValue);
                Float thisValue = Float.valueOf(params.thisValue);
                if (thisValue < lastValue) return;
            }
            // When from is 1, the edited params go back to the caller under "result"; otherwise
            // the change is sent to the server through submitEdit.
            if (this.params.from == 1) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("result", params));
                finish();
            } else {
                ReqEditRoom reqEditRoom = new ReqEditRoom();
                reqEditRoom.wegBillId = this.params.wegBillId;
                reqEditRoom.amount = this.params.amount;
                reqEditRoom.date = this.params.receiptDate;
                reqEditRoom.lastValue = this.params.lastValue;
                reqEditRoom.thisValue = this.params.thisValue;
                submitEdit(reqEditRoom);
            }
        }
    }

    private void submitEdit(ReqEditRoom editRoom) {
        RoomApi roomApi = ApiClient.getService(RoomApi.class);
        // The response passes through RequestTransformer and ResponseTransformer; the
        // ActivitySubscriber is tied to this activity, and only its success path is overridden,
        // setting RESULT_OK and closing the screen.
        roomApi.editRoom(editRoom)
                .map(new RequestTransformer())
                .compose(new ResponseTransformer())
                .subscribe(new ActivitySubscriber<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
