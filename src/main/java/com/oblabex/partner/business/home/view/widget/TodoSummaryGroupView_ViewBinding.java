package com.oblabex.partner.business.home.view.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

/**
 * Binds the four summary views. A missing id or wrong type throws during binding.
 */
public class TodoSummaryGroupView_ViewBinding implements Unbinder {
  private TodoSummaryGroupView target;

  public TodoSummaryGroupView_ViewBinding(TodoSummaryGroupView target, View source) {
    this.target = target;

    target.llTodoSummary = Utils.findRequiredViewAsType(source, R.id.ll_todo_summary, "field 'llTodoSummary'", LinearLayout.class);
    target.llTodoFirst = Utils.findRequiredViewAsType(source, R.id.ll_todo_first, "field 'llTodoFirst'", LinearLayout.class);
    target.llTodoSecond = Utils.findRequiredViewAsType(source, R.id.ll_todo_second, "field 'llTodoSecond'", LinearLayout.class);
    target.layoutTodoSecond = Utils.findRequiredView(source, R.id.layout_todo_second, "field 'layoutTodoSecond'");
  }

  @Override
  public void unbind() {
    TodoSummaryGroupView target = this.target;
    // unbind clears the fields once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTodoSummary = null;
    target.llTodoFirst = null;
    target.llTodoSecond = null;
    target.layoutTodoSecond = null;
  }
}
