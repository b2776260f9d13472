/*
 * Connects SelectFilterPopupWindow to the views of its inflated layout. The constructor finds each
 * view by id and casts it into the matching field of the target. For the eight clickable views it
 * installs a listener that forwards each click to target.onClick. It keeps its own reference to
 * each clickable view so that unbind can later remove those listeners and null the target's
 * fields, cutting the links between the views and the popup.
 */
package com.oblabex.partner.reserve.view.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.reserve.R;

public class SelectFilterPopupWindow_ViewBinding implements Unbinder {
  private SelectFilterPopupWindow target;

  private View rbAllView;
  private View rbTodayView;
  private View rbTomorrowView;
  private View sfCommunityView;
  private View dsfStartEarliestView;
  private View dsfStartLatestView;
  private View btnResetView;
  private View btnConfirmView;

  public SelectFilterPopupWindow_ViewBinding(final SelectFilterPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // the description string.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onClick'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    rbAllView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it by posting to the main thread. Further clicks on any bound view are ignored until that
    // post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_today, "field 'rbToday' and method 'onClick'");
    target.rbToday = Utils.castView(view, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    rbTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tomorrow, "field 'rbTomorrow' and method 'onClick'");
    target.rbTomorrow = Utils.castView(view, R.id.rb_tomorrow, "field 'rbTomorrow'", RadioButton.class);
    rbTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
    target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
    sfCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field takes no clicks, so it is only found and cast, with no stored view or
    // listener.
    target.etRenterName = Utils.findRequiredViewAsType(source, R.id.et_renter_name, "field 'etRenterName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dsf_start_earliest, "field 'dsfStartEarliest' and method 'onClick'");
    target.dsfStartEarliest = Utils.castView(view, R.id.dsf_start_earliest, "field 'dsfStartEarliest'", DateSpinnerForm.class);
    dsfStartEarliestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_start_latest, "field 'dsfStartLatest' and method 'onClick'");
    target.dsfStartLatest = Utils.castView(view, R.id.dsf_start_latest, "field 'dsfStartLatest'", DateSpinnerForm.class);
    dsfStartLatestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectFilterPopupWindow target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the popup's view fields are null and must not be used.
    target.rbAll = null;
    target.rbToday = null;
    target.rbTomorrow = null;
    target.sfCommunity = null;
    target.etRenterName = null;
    target.dsfStartEarliest = null;
    target.dsfStartLatest = null;
    target.btnReset = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous classes that hold the target.
    rbAllView.setOnClickListener(null);
    rbAllView = null;
    rbTodayView.setOnClickListener(null);
    rbTodayView = null;
    rbTomorrowView.setOnClickListener(null);
    rbTomorrowView = null;
    sfCommunityView.setOnClickListener(null);
    sfCommunityView = null;
    dsfStartEarliestView.setOnClickListener(null);
    dsfStartEarliestView = null;
    dsfStartLatestView.setOnClickListener(null);
    dsfStartLatestView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
