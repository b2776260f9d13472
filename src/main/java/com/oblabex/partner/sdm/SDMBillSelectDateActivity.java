/*
 * Lets the user choose how the selected bills are dated, then submits them. Two switches, "custom
 * date" and "in-lease date", are kept opposite to each other. Turning the custom date on shows a
 * date row, and that row opens a picker that cannot go before today. On OK, the device type, a
 * date-type flag, the shown date text and the bill list go to the presenter. When the presenter
 * calls onWegBillsBuilt, the screen posts the bill count on EventBus and closes. deviceType and
 * bills come from intent extras through Router.inject, so onCreate must bind the views and inject
 * the extras before init runs.
 */
package com.oblabex.partner.sdm;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.sdm.contract.WegBillPresenter;
import com.oblabex.partner.sdm.contract.WegBillView;
import com.oblabex.partner.sdm.data.model.WegBillBean;
import com.oblabex.partner.sdm.holder.ValueHolder;
import com.oblabex.partner.sdm.presenter.BillSubmitPresenter;
import com.oblabex.partner.sdm.util.SDMUtils;
import com.oblabex.partner.sdm.util.ToolbarUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SDMBillSelectDateActivity extends BaseActivity implements WegBillView {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.switchCustomDate)
  SwitchCompat switchCustomDate;
  @BindView(R.id.tvDate)
  TextView tvDate;
  @BindView(R.id.llDate)
  LinearLayout llDate;
  @BindView(R.id.switchInLeaseDate)
  SwitchCompat switchInLeaseDate;
  @BindView(R.id.statusView)
  MGStatusLayout statusView;
  DatePickerDialog datePickerDialog;
  WegBillPresenter presenter;

  /**
   * Filled from the "deviceType" extra; stays 0 when that extra is absent.
   */
  int deviceType;

  /**
   * Filled from the "bills" extra; null when that extra is absent.
   */
  ArrayList<WegBillBean> bills;

  @Override
  public void setPresenter(WegBillPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onWegBillsBuilt() {
    // The posted count is the size of the list passed in at launch, not a value returned by the
    // presenter.
    EventBus.getDefault().post(new ValueHolder(bills.size()));
    finish();
  }

  @Override
  public void init() {
    // The toolbar's navigation click acts the same as the back key.
    ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // The date row starts at today's date in SDMUtils' format, and the picker later parses that
    // same text back.
    tvDate.setText(SDMUtils.getTodayDate());
    // Each setChecked here fires the other switch's listener, but that listener only sets this
    // switch to the state it already has, so the chain stops. For example, checking custom
    // unchecks in-lease, whose listener then sets custom to true, a value it already holds.
    switchCustomDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          llDate.setVisibility(View.VISIBLE);
          switchInLeaseDate.setChecked(false);
        } else {
          llDate.setVisibility(View.GONE);
          switchInLeaseDate.setChecked(true);
        }
      }
    });
    switchInLeaseDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          switchCustomDate.setChecked(false);
        } else {
          switchCustomDate.setChecked(true);
        }
      }
    });
    // onOK calls through this field, so init must run before any OK click.
    presenter = new BillSubmitPresenter(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sdm_activity_select_data);
    ButterKnife.bind(this);
    Router.inject(this);
    init();
  }

  @OnClick(R.id.llDate)
  void onSelectDate() {
    // The field is non-null only while a picker is showing, so extra taps do not open a second
    // picker; the dismiss listener clears it.
    if (datePickerDialog != null) {
      return;
    }

    // The picker opens on the date currently shown in tvDate.
    Calendar calendar = SDMUtils.parseDate(tvDate.getText().toString());
    datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePickerDialog d, int year, int month, int day) {
        // The picker's month counts from 0, as Calendar's does, so month 0 is written as 01.
        tvDate.setText(String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, day));
        d.dismiss();
      }
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        datePickerDialog = null;
      }
    });
    datePickerDialog.setMinDate(SDMUtils.parseDate(SDMUtils.getTodayDate()));
    datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
  }

  @OnClick(R.id.btnOK)
  void onOK() {
    // dateType is 0 when the custom date is on and 1 otherwise. payTime is sent either way: it is
    // today's date or the last date picked.
    int dateType = 0;
    if (!switchCustomDate.isChecked()) {
      dateType = 1;
    }
    String payTime = tvDate.getText().toString();
    presenter.buildWegBills(deviceType, dateType, payTime, bills);
  }

  @Override
  public Context getContext() {
    return this;
  }
}
