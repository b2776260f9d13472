/*
 * ButterKnife binding for SetBrokerInfoActivity. The constructor looks up the required views,
 * assigns them to the activity's fields, and routes clicks on the commission form and the save
 * button to the activity's onClick. unbind clears those fields and listeners and may run only
 * once.
 */
package com.oblabex.partner.zgg.view.house;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.widget.mgitem.MsgForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.zgg.R;

public class SetBrokerInfoActivity_ViewBinding implements Unbinder {
  private SetBrokerInfoActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View tsfTypeView;

  private View btnSaveView;

  public SetBrokerInfoActivity_ViewBinding(final SetBrokerInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired* calls fail if the view is absent from the layout, and the quoted text
    // describes the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tsf_type, "field 'tsfType' and method 'onClick'");
    target.tsfType = Utils.castView(view, R.id.tsf_type, "field 'tsfType'", TextSpinnerForm.class);
    tsfTypeView = view;
    // The debouncing listener drops rapid repeat taps before it forwards to onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.msgRemark = Utils.findRequiredViewAsType(source, R.id.msg_remark, "field 'msgRemark'", MsgForm.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetBrokerInfoActivity target = this.target;
    // Throws on a second call, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tsfType = null;
    target.msgRemark = null;
    target.tvNotice = null;
    target.btnSave = null;

    // Detaching the listeners releases their references to the activity through the anonymous
    // classes.
    tsfTypeView.setOnClickListener(null);
    tsfTypeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
