/*
 * Forwards a click on one renter row to the fragment's presenter, passing the entity and list
 * position captured when the listener was built.
 */
package com.oblabex.parnter.lease.view.fragment;

import android.view.View;

import com.oblabex.parnter.lease.data.model.RenterEntity;

/**
 * 将租客条目的点击交给 presenter 处理
 */
class RenterEntityClickListener implements View.OnClickListener {
  final RenterMangeFragment fragment;
  final RenterEntity entity;
  final int position;

  RenterEntityClickListener(RenterMangeFragment fragment, RenterEntity entity, int position) {
    this.fragment = fragment;
    this.entity = entity;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    fragment.presenter.onRenterClick(entity, position);
  }
}
