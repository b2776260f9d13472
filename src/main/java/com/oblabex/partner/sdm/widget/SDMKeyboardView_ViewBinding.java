/*
 * Connects SDMKeyboardView's annotated fields and handler methods to the views found under source;
 * ButterKnife.bind(this) in SDMKeyboardView.initView creates it. The constructor assigns fields
 * and installs focus, text, touch and click listeners, and keeps each listened view so unbind can
 * detach them. unbind nulls the fields, removes every listener and may run only once.
 */
package com.oblabex.partner.sdm.widget;

import android.annotation.SuppressLint;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;

public class SDMKeyboardView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SDMKeyboardView target;

  /**
   * The views and the watcher are kept only so unbind can detach the exact listeners installed
   * here.
   */
  private View edtInputTextView;

  private TextWatcher inputTextWatcher;

  private View flashlightView;

  private View hideKeyboardView;

  private View previousView;

  private View nextView;

  @SuppressLint("ClickableViewAccessibility")
  public SDMKeyboardView_ViewBinding(final SDMKeyboardView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvFlashlight = Utils.findRequiredViewAsType(source, R.id.tvFlashlight, "field 'tvFlashlight'", TextView.class);
    // One lookup serves the field and three handlers, so the error text lists all of them.
    view = Utils.findRequiredView(source, R.id.edtInputText, "field 'edtInputText', method 'onFocusChanged', method 'onInputTextChanged', and method 'onTouch'");
    target.edtInputText = Utils.castView(view, R.id.edtInputText, "field 'edtInputText'", EditText.class);
    edtInputTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p1);
      }
    });
    // Only onTextChanged forwards; castParam hands the CharSequence over as an Editable, which is
    // what an EditText's text is.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged(
            Utils.<Editable>castParam(s, "onTextChanged", 0, "onInputTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The target's return value is passed back, so returning false lets the EditText keep
        // handling the touch.
        return target.onTouch(
            Utils.<EditText>castParam(p0, "onTouch", 0, "onTouch", 0, EditText.class), p1);
      }
    });
    target.kbView = Utils.findRequiredViewAsType(source, R.id.kbView, "field 'kbView'", KeyboardView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.flFlashlight, "method 'onFlashlight'");
    flashlightView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap on these buttons fires one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHideKeyboard, "method 'onHideKeyboard'");
    hideKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrevious, "method 'onPrevious'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.llNext, "method 'onNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    SDMKeyboardView target = this.target;
    // A second unbind throws, and the target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlashlight = null;
    target.edtInputText = null;
    target.kbView = null;
    target.surfaceView = null;

    edtInputTextView.setOnFocusChangeListener(null);
    ((TextView) edtInputTextView).removeTextChangedListener(inputTextWatcher);
    inputTextWatcher = null;
    edtInputTextView.setOnTouchListener(null);
    edtInputTextView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
