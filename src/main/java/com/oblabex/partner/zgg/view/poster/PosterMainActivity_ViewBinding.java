/*
 * Connects the change button of PosterMainActivity to its onViewClicked handler and undoes this on
 * unbind. The constructor looks up the required view and installs a debouncing click listener that
 * forwards to the activity. unbind may run only once, throwing on a second call, and clears the
 * listener and both references.
 */
package com.oblabex.partner.zgg.view.poster;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.zgg.R;

public class PosterMainActivity_ViewBinding implements Unbinder {
  private PosterMainActivity activity;
  private View changeView;

  public PosterMainActivity_ViewBinding(PosterMainActivity activity, View view) {
    this.activity = activity;
    View changeButton;
    // findRequiredView fails when the layout has no change view; the description string names the
    // bound method in that error.
    changeButton = Utils.findRequiredView(view, R.id.change, "method 'onViewClicked'");
    changeView = changeButton;
    changeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    changeView.setOnClickListener(null);
    changeView = null;
  }
}
