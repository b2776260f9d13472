/*
 * Binds the views of an SMS-sending screen into an SMSActivity's fields and connects four of them
 * to its onClick handler. The constructor looks up each view by id in the source view and casts it
 * to the field's type. For the four clickable views it also keeps the view in a private field, so
 * that unbind can detach the listener later. unbind clears the target before anything else, so it
 * can succeed only once for each construction.
 */
package com.oblabex.partner.business.sms.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.MsgForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.base.widget.SegmentControl.SegmentControl;

public class SMSActivity_ViewBinding implements Unbinder {
  private SMSActivity target;

  /**
   * Stored only so unbind can remove this view's click listener; the same holds for the three View
   * fields below.
   */
  private View viewTsfCommunity;

  private View viewTsfSmsSign;

  private View viewTvTerms;

  private View viewBtnSend;

  public SMSActivity_ViewBinding(final SMSActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llSmsType = Utils.findRequiredViewAsType(source, R.id.ll_sms_type, "field 'llSmsType'", LinearLayout.class);
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_roomInfo, "field 'llRoomInfo'", LinearLayout.class);
    target.tsfSmsRoom = Utils.findRequiredViewAsType(source, R.id.tsf_sms_room, "field 'tsfSmsRoom'", TextSpinnerForm.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // findRequiredView throws if the layout has no view with this id. The message names both the
    // field and the method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tsf_community, "field 'tsfCommunity' and method 'onClick'");
    target.tsfCommunity = Utils.castView(view, R.id.tsf_community, "field 'tsfCommunity'", TextSpinnerForm.class);
    viewTsfCommunity = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching target.onClick, so
    // rapid repeat taps are collapsed; the other three clickable views are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSMSContent = Utils.findRequiredViewAsType(source, R.id.sms_content, "field 'etSMSContent'", MsgForm.class);
    view = Utils.findRequiredView(source, R.id.tsf_sms_sign, "field 'tsfSMSSign' and method 'onClick'");
    target.tsfSMSSign = Utils.castView(view, R.id.tsf_sms_sign, "field 'tsfSMSSign'", TextSpinnerForm.class);
    viewTsfSmsSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbSelectTest = Utils.findRequiredViewAsType(source, R.id.cb_select_test, "field 'cbSelectTest'", CheckBox.class);
    target.cbSelectAccept = Utils.findRequiredViewAsType(source, R.id.cb_select_accept, "field 'cbSelectAccept'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'onClick'");
    target.tvTerms = Utils.castView(view, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    viewTvTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalMsg = Utils.findRequiredViewAsType(source, R.id.tv_total_msg, "field 'tvTotalMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SMSActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llSmsType = null;
    target.llRoomInfo = null;
    target.tsfSmsRoom = null;
    target.segmentControl = null;
    target.tvTips = null;
    target.tsfCommunity = null;
    target.etSMSContent = null;
    target.tsfSMSSign = null;
    target.cbSelectTest = null;
    target.cbSelectAccept = null;
    target.tvTerms = null;
    target.tvTotalMsg = null;
    target.btnSend = null;

    // Listeners are removed through the saved views, because the target's matching fields were set
    // to null just above.
    viewTsfCommunity.setOnClickListener(null);
    viewTsfCommunity = null;
    viewTsfSmsSign.setOnClickListener(null);
    viewTsfSmsSign = null;
    viewTvTerms.setOnClickListener(null);
    viewTvTerms = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
