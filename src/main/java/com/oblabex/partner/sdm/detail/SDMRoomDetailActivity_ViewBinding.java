/*
 * Connects the room detail activity's fields and handlers to its layout. The constructor finds
 * each required view, casts it into the matching activity field and attaches text, focus, touch
 * and click listeners that call the activity's annotated methods. References to each view that has
 * a listener, and to its watcher, are kept so unbind can detach exactly those listeners and null
 * the activity's view fields. unbind works once; a second call throws.
 */
package com.oblabex.partner.sdm.detail;

import android.annotation.SuppressLint;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;

public class SDMRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which is how a repeated unbind is detected.
   */
  private SDMRoomDetailActivity target;

  private View edtLastValueView;

  private TextWatcher edtLastValueTextWatcher;

  private View edtThisValueView;

  private TextWatcher edtThisValueTextWatcher;

  private View edtAmountView;

  private TextWatcher edtAmountTextWatcher;

  private View edtReceiptDateView;

  private View btnSaveView;

  @SuppressLint("ClickableViewAccessibility")
  public SDMRoomDetailActivity_ViewBinding(final SDMRoomDetailActivity target, View source) {
    this.target = target;

    // Holds each view that needs a listener as well as a field assignment.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // The description string names the field and the handler methods; it is used in the error
    // raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.edtLastValue, "field 'edtLastValue', method 'onInputLastOrThisValueTextChanged', and method 'onLastValOrThisValChange'");
    target.edtLastValue = Utils.castView(view, R.id.edtLastValue, "field 'edtLastValue'", EditText.class);
    // Both value fields use the same pattern: onTextChanged calls the input handler first and the
    // recalculation second, while the before and after callbacks do nothing.
    edtLastValueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputLastOrThisValueTextChanged((Editable) Utils.castParam(s, "onTextChanged", 0, "onInputLastOrThisValueTextChanged", 0, Editable.class));
        target.onLastValOrThisValChange((Editable) Utils.castParam(s, "onTextChanged", 0, "onLastValOrThisValChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtLastValueTextWatcher);
    // Kept so unbind can remove this exact watcher from this view.
    edtLastValueView = view;
    view = Utils.findRequiredView(source, R.id.edtThisValue, "field 'edtThisValue', method 'onInputLastOrThisValueTextChanged', and method 'onLastValOrThisValChange'");
    target.edtThisValue = Utils.castView(view, R.id.edtThisValue, "field 'edtThisValue'", EditText.class);
    edtThisValueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputLastOrThisValueTextChanged((Editable) Utils.castParam(s, "onTextChanged", 0, "onInputLastOrThisValueTextChanged", 0, Editable.class));
        target.onLastValOrThisValChange((Editable) Utils.castParam(s, "onTextChanged", 0, "onLastValOrThisValChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtThisValueTextWatcher);
    edtThisValueView = view;
    // The amount field gets a focus listener and its own watcher, and that watcher calls only
    // onInputAmountTextChanged.
    view = Utils.findRequiredView(source, R.id.edtAmount, "field 'edtAmount', method 'onFocusChanged', and method 'onInputAmountTextChanged'");
    target.edtAmount = Utils.castView(view, R.id.edtAmount, "field 'edtAmount'", EditText.class);
    edtAmountView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    edtAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputAmountTextChanged((Editable) Utils.castParam(s, "onTextChanged", 0, "onInputAmountTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtAmountTextWatcher);
    view = Utils.findRequiredView(source, R.id.edtReceiptDate, "field 'edtReceiptDate' and method 'onTouch'");
    target.edtReceiptDate = Utils.castView(view, R.id.edtReceiptDate, "field 'edtReceiptDate'", EditText.class);
    edtReceiptDateView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value is passed through; it returns false, so the touch is not
        // consumed.
        return target.onTouch((EditText) Utils.castParam(v, "onTouch", 0, "onTouch", 0, EditText.class), event);
      }
    });
    target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tvRenter, "field 'tvRenter'", TextView.class);
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tvRenterName, "field 'tvRenterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so quick taps do
    // not each reach onSave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    SDMRoomDetailActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled first; listeners are then removed through the stored view
    // references rather than through these now-null fields, which is why the constructor kept
    // those references.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvType = null;
    target.edtLastValue = null;
    target.edtThisValue = null;
    target.edtAmount = null;
    target.edtReceiptDate = null;
    target.tvRenter = null;
    target.tvRenterName = null;
    target.btnSave = null;

    ((TextView) edtLastValueView).removeTextChangedListener(edtLastValueTextWatcher);
    edtLastValueTextWatcher = null;
    edtLastValueView = null;
    ((TextView) edtThisValueView).removeTextChangedListener(edtThisValueTextWatcher);
    edtThisValueTextWatcher = null;
    edtThisValueView = null;
    edtAmountView.setOnFocusChangeListener(null);
    ((TextView) edtAmountView).removeTextChangedListener(edtAmountTextWatcher);
    edtAmountTextWatcher = null;
    edtAmountView = null;
    edtReceiptDateView.setOnTouchListener(null);
    edtReceiptDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
