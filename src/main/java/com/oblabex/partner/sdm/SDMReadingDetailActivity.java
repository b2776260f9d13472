/*
 * Shows one room's readings for a device type for editing, keeps the consumption figure current as
 * either reading changes, and hands the edited pair back to the caller when the user leaves.
 * onCreate binds the views, then fills the plain fields from the launch intent, then calls init,
 * which needs both. Leaving through back or the toolbar arrow goes through onBackPressed. The menu
 * opens the reading history for the same room and device type.
 */
package com.oblabex.partner.sdm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.sdm.contract.SimplePresenter;
import com.oblabex.partner.sdm.presenter.NoOpPresenter;
import com.oblabex.partner.sdm.util.SDMUtils;
import com.oblabex.partner.sdm.util.ToolbarUtils;

import java.util.Locale;

@Route("/sdm/reading/detail")
public class SDMReadingDetailActivity extends BaseActivity implements DataView {
    /**
     * The router's bind writes these plain fields directly from intent extras, so they must stay
     * visible within the package.
     */
    String lastValue;
    String renter;
    int roomId;
    SimplePresenter presenter;
    @BindView(2889)
    EditText edtLastValue;
    @BindView(2891)
    EditText edtThisValue;
    String thisValue;
    String title;
    @BindView(3356)
    Toolbar toolbar;
    @BindView(3391)
    TextView tvRenterName;
    @BindView(3397)
    TextView tvRoomValue;
    @BindView(3403)
    TextView tvTitle;
    @BindView(3407)
    TextView tvType;
    int wegTypeId;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(Object obj) {
        // Throws ClassCastException when given anything other than a SimplePresenter.
        setPresenter((SimplePresenter) obj);
    }

    public void setPresenter(SimplePresenter simplePresenter) {
        this.presenter = simplePresenter;
    }

    @Override
    public void init() {
        this.tvTitle.setText(this.title);
        this.tvType.setText(SDMUtils.getDeviceTypeName(this, this.wegTypeId));
        this.edtLastValue.setText(this.lastValue);
        // The text watchers are already attached, so each setText here runs
        // onLastValOrThisValChange; for example, last "100" and this "112.5" show "12.50" as the
        // consumption.
        this.edtThisValue.setText(this.thisValue);
        this.tvRenterName.setText(this.renter);
        ToolbarUtils.setupToolbar(this, this.toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDMReadingDetailActivity.this.onBackPressed();
            }
        });
        // This replaces any presenter set earlier through setPresenter, so start() always runs on a
        // NoOpPresenter.
        this.presenter = new NoOpPresenter();
        this.presenter.start();
    }

    // The readings are only handed back when this value is not below the last one.
    @Override
    public void onBackPressed() {
        // Reads the boxes rather than the injected values, so the result carries what the user
        // typed.
        this.lastValue = this.edtLastValue.getText().toString();
        this.thisValue = this.edtThisValue.getText().toString();
        // When either box is empty the else branch runs, so the result can carry an empty string;
        // last "100" with this "90" leaves without setting any result.
        if (!TextUtils.isEmpty(this.thisValue) && !TextUtils.isEmpty(this.lastValue) && Float.valueOf(this.thisValue) < Float.valueOf(this.lastValue)) {
            super.onBackPressed();
        } else {
            // The caller reads the pair under the router's extra keys.
            setResult(RESULT_OK, new Intent().putExtra(SDMReadingDetailActivity_Router.EXTRA_LASTVALUE, this.lastValue).putExtra(SDMReadingDetailActivity_Router.EXTRA_THISVALUE, this.thisValue));
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sdm_activity_reading_detail);
        // Binding first attaches the text watchers that init relies on, and inject must come
        // before init because init reads the injected fields.
        ButterKnife.bind(this);
        Router.inject(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sdm_menu_history, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Presenter presenter = this.presenter;
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Runs after either box changes. When both boxes hold text, it parses them and shows this
     * minus last, to two decimals in the default locale, as the consumption. A negative difference
     * shows "0.00" instead and turns the this-value text red. An empty box also shows "0.00" but
     * leaves the colour as it was. Colours change only while the this-value box is enabled.
     */
    @OnTextChanged(value = {2889, 2891}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onLastValOrThisValChange(Editable editable) {
        SDMUtils.limitDecimalMax(editable, 999999.99d);
        String lastText = this.edtLastValue.getText().toString();
        String thisText = this.edtThisValue.getText().toString();
        if (!TextUtils.isEmpty(thisText) && !TextUtils.isEmpty(lastText)) {
            double thisReading = Double.parseDouble(thisText);
            double lastReading = Double.parseDouble(lastText);
            if (thisReading >= lastReading) {
                if (this.edtThisValue.isEnabled()) {
                    this.edtThisValue.setTextColor(getResources().getColor(R.color.sdm_color_333333));
                }
                // For example, last 250.5 and this 263.25 give "12.75"; because the format uses
                // the device locale, the separator may be a comma.
                this.tvRoomValue.setText(String.format(Locale.getDefault(), "%.2f", thisReading - lastReading));
                return;
            }
            if (this.edtThisValue.isEnabled()) {
                this.edtThisValue.setTextColor(getResources().getColor(R.color.sdm_color_ff001d));
            }
            this.tvRoomValue.setText("0.00");
            return;
        }
        this.tvRoomValue.setText("0.00");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.miHistory) {
            // Passes the same room and device type so the history opens on the matching tab.
            SDMReadingHistoryActivity_Router.intent(this).withRoomId(this.roomId).withWegTypeId(this.wegTypeId).navigate();
        }
        // Returns the superclass's answer even for the handled history item.
        return super.onOptionsItemSelected(menuItem);
    }
}
