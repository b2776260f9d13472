/*
 * Click listener that consumes taps without acting; its constructor ignores the fragment it
 * receives.
 */
package com.oblabex.parnter.lease.view.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
  EmptyClickListener(RenterMangeFragment fragment) {
  }

  @Override
  public void onClick(View view) {
    // 仅消费点击，不做处理
  }
}
