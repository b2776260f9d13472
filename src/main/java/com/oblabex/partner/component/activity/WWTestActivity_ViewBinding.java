/*
 * Connects WWTestActivity to its inflated views and releases those links again. The constructor
 * assigns the activity's amountView and etPrice fields from the source view and attaches a
 * debounced click listener to each of the fourteen dialog buttons, every one of which forwards to
 * the activity's onClick. Each button is also kept in a field so unbind can later detach its
 * listener. unbind clears the target first, then the activity fields, then each button's listener
 * and reference, and may run only once.
 */
package com.oblabex.partner.component.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.AmountView;

public class WWTestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private WWTestActivity target;

  /**
   * Each button field keeps its view only so unbind can remove the listener it was given.
   */
  private View btnShowDialog1;

  private View btnShowDialog2;

  private View btnShowDialog3;

  private View btnShowDialog4;

  private View btnShowDialog5;

  private View btnShowDialog6;

  private View btnShowDialog7;

  private View btnShowDialog8;

  private View btnShowDialog9;

  private View btnShowDialog10;

  private View btnShowDialog11;

  private View btnShowDialog12;

  private View btnShowDialog13;

  private View btnShowDialog14;

  public WWTestActivity_ViewBinding(WWTestActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not of the given type; the quoted
    // text names the field in that error.
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    View view;
    // The local view is reused for each button in turn, so the per-button field is what keeps each
    // view after view is reassigned.
    view = Utils.findRequiredView(source, R.id.btn_show_dialog1, "method 'onClick'");
    btnShowDialog1 = view;
    // The debouncing listener drops repeat clicks that arrive before the next frame, so a fast
    // double tap does not run onClick twice; accepted clicks go to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen buttons land in the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog2, "method 'onClick'");
    btnShowDialog2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog3, "method 'onClick'");
    btnShowDialog3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog4, "method 'onClick'");
    btnShowDialog4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog5, "method 'onClick'");
    btnShowDialog5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog6, "method 'onClick'");
    btnShowDialog6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog7, "method 'onClick'");
    btnShowDialog7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog8, "method 'onClick'");
    btnShowDialog8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog9, "method 'onClick'");
    btnShowDialog9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog10, "method 'onClick'");
    btnShowDialog10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog11, "method 'onClick'");
    btnShowDialog11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog12, "method 'onClick'");
    btnShowDialog12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog13, "method 'onClick'");
    btnShowDialog13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog14, "method 'onClick'");
    btnShowDialog14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any cleanup, so a second call
    // hits the null check and throws instead of clearing twice.
    WWTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they no longer point into the released layout.
    target.amountView = null;
    target.etPrice = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity through this binding.
    btnShowDialog1.setOnClickListener(null);
    btnShowDialog1 = null;
    btnShowDialog2.setOnClickListener(null);
    btnShowDialog2 = null;
    btnShowDialog3.setOnClickListener(null);
    btnShowDialog3 = null;
    btnShowDialog4.setOnClickListener(null);
    btnShowDialog4 = null;
    btnShowDialog5.setOnClickListener(null);
    btnShowDialog5 = null;
    btnShowDialog6.setOnClickListener(null);
    btnShowDialog6 = null;
    btnShowDialog7.setOnClickListener(null);
    btnShowDialog7 = null;
    btnShowDialog8.setOnClickListener(null);
    btnShowDialog8 = null;
    btnShowDialog9.setOnClickListener(null);
    btnShowDialog9 = null;
    btnShowDialog10.setOnClickListener(null);
    btnShowDialog10 = null;
    btnShowDialog11.setOnClickListener(null);
    btnShowDialog11 = null;
    btnShowDialog12.setOnClickListener(null);
    btnShowDialog12 = null;
    btnShowDialog13.setOnClickListener(null);
    btnShowDialog13 = null;
    btnShowDialog14.setOnClickListener(null);
    btnShowDialog14 = null;
  }
}
