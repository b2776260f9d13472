/*
 * Connects RepairDetailActivity to its inflated layout. The constructor finds each view by id in
 * source and assigns it to the activity's fields. It installs listeners that forward clicks and
 * check changes to the matching activity methods, and it resolves the bound colours and title
 * string. unbind reverses this: it nulls the activity's fields and removes every listener it
 * installed. It may run only once per binding, and a second call throws.
 */
package com.oblabex.partner.business.repair;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ImageInputForm;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private RepairDetailActivity target;

  /**
   * Views that got listeners are kept separately, because unbind nulls the activity's fields
   * before it removes their listeners.
   */
  private View viewReject;
  private View viewConfirm;
  private View viewProcess;
  private View viewRbSelect;
  private View viewRbUnselect;
  private View viewSelectDate;
  private View viewProcessCancel;
  private View viewProcessConfirm;
  private View viewCall;

  /**
   * Runs when ButterKnife.bind is called in onCreate, so every field and the title are filled
   * before initToolBar and initView read them. A missing id makes the required lookups throw,
   * quoting the description string.
   */
  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRoomAddr = Utils.findRequiredViewAsType(source, R.id.tv_room_addr, "field 'tvRoomAddr'", TextView.class);
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
    target.tvRepairReason = Utils.findRequiredViewAsType(source, R.id.tv_repair_reason, "field 'tvRepairReason'", TextView.class);
    // One lookup serves both the field and the click method, and the cast then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'reject'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", TextView.class);
    viewReject = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a click that arrives right
    // after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reject();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.imgStepOne = Utils.findRequiredViewAsType(source, R.id.img_step_one, "field 'imgStepOne'", ImageView.class);
    target.lineStepOne = Utils.findRequiredView(source, R.id.line_step_one, "field 'lineStepOne'");
    target.imgStepTwo = Utils.findRequiredViewAsType(source, R.id.img_step_two, "field 'imgStepTwo'", ImageView.class);
    target.lineStepTwo = Utils.findRequiredView(source, R.id.line_step_two, "field 'lineStepTwo'");
    target.imgStepThree = Utils.findRequiredViewAsType(source, R.id.img_step_three, "field 'imgStepThree'", ImageView.class);
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.iif = Utils.findRequiredViewAsType(source, R.id.iif, "field 'iif'", ImageInputForm.class);
    target.listMsg = Utils.findRequiredViewAsType(source, R.id.list_msg, "field 'listMsg'", RecyclerView.class);
    target.layoutStepNormal = Utils.findRequiredViewAsType(source, R.id.layout_step_normal, "field 'layoutStepNormal'", LinearLayout.class);
    target.layoutStepOther = Utils.findRequiredViewAsType(source, R.id.layout_step_other, "field 'layoutStepOther'", LinearLayout.class);
    target.tvStepOtherTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_other_two, "field 'tvStepOtherTwo'", TextView.class);
    target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_process, "field 'btnProcess' and method 'done'");
    target.btnProcess = Utils.castView(view, R.id.btn_process, "field 'btnProcess'", TextView.class);
    viewProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_select, "field 'rbSelect' and method 'checkProcessDate'");
    target.rbSelect = Utils.castView(view, R.id.rb_select, "field 'rbSelect'", RadioButton.class);
    // Both radio buttons get their own listener that forwards to the same checkProcessDate. That
    // method must therefore tell them apart by id and ignore the uncheck event.
    viewRbSelect = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // The CompoundButton is cast to RadioButton to match checkProcessDate's parameter type.
        target.checkProcessDate(Utils.<RadioButton>castParam(buttonView, "onCheckedChanged", 0, "checkProcessDate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_unselect, "field 'rbUnselect' and method 'checkProcessDate'");
    target.rbUnselect = Utils.castView(view, R.id.rb_unselect, "field 'rbUnselect'", RadioButton.class);
    viewRbUnselect = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        target.checkProcessDate(Utils.<RadioButton>castParam(buttonView, "onCheckedChanged", 0, "checkProcessDate", 0));
      }
    });
    // The same view is the date field and the picker trigger. checkProcessDate toggles its
    // clickability, and clicks are only handled while it is clickable.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'selectProcessDate'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProcessDate();
      }
    });
    target.layoutSelectDate = Utils.findRequiredViewAsType(source, R.id.layout_selectDate, "field 'layoutSelectDate'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_process_cancel, "field 'btnProcessCancel' and method 'processCancel'");
    target.btnProcessCancel = Utils.castView(view, R.id.btn_process_cancel, "field 'btnProcessCancel'", TextView.class);
    viewProcessCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_process_confirm, "field 'btnProcessConfirm' and method 'processConfirm'");
    target.btnProcessConfirm = Utils.castView(view, R.id.btn_process_confirm, "field 'btnProcessConfirm'", TextView.class);
    viewProcessConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processConfirm();
      }
    });
    target.tvProcessDate = Utils.findRequiredViewAsType(source, R.id.tv_process_date, "field 'tvProcessDate'", TextView.class);
    target.layoutPhotos = Utils.findRequiredViewAsType(source, R.id.layout_photos, "field 'layoutPhotos'", LinearLayout.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_call, "field 'ivCall' and method 'call'");
    target.ivCall = Utils.castView(view, R.id.img_call, "field 'ivCall'", ImageView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
    // Resources come from source's context, which is the activity itself because the binding is
    // created in onCreate.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.color = ContextCompat.getColor(context, R.color.light_gray);
    target.title = res.getString(R.string.title_activity_repair_detail);
  }

  @Override
  public void unbind() {
    RepairDetailActivity target = this.target;
    // A second unbind fails loudly instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, so this object no longer points at the activity.
    this.target = null;

    // Every view field is nulled so the activity stops referencing the layout, including views
    // that only had a field and no listener.
    target.toolbar = null;
    target.tvRoomAddr = null;
    target.tvRenterName = null;
    target.tvRepairReason = null;
    target.btnReject = null;
    target.btnConfirm = null;
    target.imgStepOne = null;
    target.lineStepOne = null;
    target.imgStepTwo = null;
    target.lineStepTwo = null;
    target.imgStepThree = null;
    target.tvStepOne = null;
    target.tvStepTwo = null;
    target.tvStepThree = null;
    target.iif = null;
    target.listMsg = null;
    target.layoutStepNormal = null;
    target.layoutStepOther = null;
    target.tvStepOtherTwo = null;
    target.layoutProcess = null;
    target.btnProcess = null;
    target.rbSelect = null;
    target.rbUnselect = null;
    target.tvSelectDate = null;
    target.layoutSelectDate = null;
    target.btnProcessCancel = null;
    target.btnProcessConfirm = null;
    target.tvProcessDate = null;
    target.layoutPhotos = null;
    target.tvPhoto = null;
    target.ivCall = null;

    // Listeners are removed through the saved view references, because the activity's fields were
    // nulled just above. Setting the listener to null also drops each anonymous listener's hold on
    // the activity.
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewProcess.setOnClickListener(null);
    viewProcess = null;
    ((CompoundButton) viewRbSelect).setOnCheckedChangeListener(null);
    viewRbSelect = null;
    ((CompoundButton) viewRbUnselect).setOnCheckedChangeListener(null);
    viewRbUnselect = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewProcessCancel.setOnClickListener(null);
    viewProcessCancel = null;
    viewProcessConfirm.setOnClickListener(null);
    viewProcessConfirm = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
