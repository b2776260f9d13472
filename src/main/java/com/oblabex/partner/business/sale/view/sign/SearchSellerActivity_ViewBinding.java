/*
 * Wires SearchSellerActivity's view fields and click handling to a view tree, and undoes that
 * wiring. The constructor looks up each required view by id and assigns it to the matching field.
 * It also sends clicks on iv_delete and cancel to the activity's OnClick. unbind clears those
 * fields and listeners, and it may be called only once.
 */
package com.oblabex.partner.business.sale.view.sign;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SearchSellerActivity_ViewBinding implements Unbinder {
  private SearchSellerActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view, and the same goes for
   * viewCancel.
   */
  private View viewIvDelete;

  private View viewCancel;

  public SearchSellerActivity_ViewBinding(final SearchSellerActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // findRequiredView throws with the quoted description when the id is missing from the tree, so
    // every id used here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'OnClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so rapid taps
    // reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_notFound = Utils.findRequiredViewAsType(source, R.id.tv_notFound, "field 'tv_notFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchSellerActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.ivDelete = null;
    target.recyclerView = null;
    target.tv_notFound = null;

    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
