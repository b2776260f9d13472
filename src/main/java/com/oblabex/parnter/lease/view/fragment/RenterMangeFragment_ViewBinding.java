/*
 * Attaches RenterMangeFragment's view fields and its tv_right click handler to a root view, and
 * undoes this on unbind. The constructor looks up each required view by id and assigns it to the
 * fragment. unbind nulls those fields and the click listener, and it may be called only once.
 */
package com.oblabex.parnter.lease.view.fragment;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.parnter.lease.R;

public class RenterMangeFragment_ViewBinding implements Unbinder {
  private RenterMangeFragment target;

  private View tvRightView;

  public RenterMangeFragment_ViewBinding(final RenterMangeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RenterMangeFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchCompat = null;
    target.mRecyclerView = null;
    target.statusView = null;

    // Removing the listener keeps the view from holding a reference back to the fragment.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
