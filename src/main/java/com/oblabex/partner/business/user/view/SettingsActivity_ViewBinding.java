/*
 * ButterKnife binding for SettingsActivity. The constructor looks up three views into the
 * activity's fields and attaches a debouncing click listener to ten more, each forwarding to one
 * handler method on the activity. Every clicked view is also kept in a field here so that unbind
 * can later remove its listener. unbind clears the activity fields and these references, and it
 * may run only once.
 */
package com.oblabex.partner.business.user.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private SettingsActivity target;

  private View serviceProtocolView;

  private View privacyPolicyView;

  private View configsView;

  private View safetyCenterView;

  private View messageSettingsView;

  private View aboutView;

  private View checkUpgradeView;

  private View logoutView;

  private View mainView;

  private View feedbackView;

  /**
   * Each lookup throws if the id is missing from source, and the quoted description names the
   * field or method in the resulting message. Lookups run in a fixed order, so a layout lacking
   * any id fails binding at that point.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // One local reused for each click target before it is copied into its own field.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvServiceProtocol, "method 'onGoServiceProtocol'");
    serviceProtocolView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // being dispatched, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoServiceProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onGoPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfigs, "method 'onConfigs'");
    configsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfigs();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSafetyCenter, "method 'onSafetyCenter'");
    safetyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSafetyCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessageSettings, "method 'onMessageSettings'");
    messageSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "method 'onAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCheckUpgrade, "method 'onCheckVersion'");
    checkUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout();
      }
    });
    // Every tap on the main layout reaches onDebug through this listener, where the activity
    // counts quick taps.
    view = Utils.findRequiredView(source, R.id.llMain, "method 'onDebug'");
    mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDebug();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvfeedback, "method 'onFeedBack'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedBack();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.tvVersion = null;

    // Removing each listener breaks the link from the view back to target held by the anonymous
    // listener, and the field is then cleared too.
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    configsView.setOnClickListener(null);
    configsView = null;
    safetyCenterView.setOnClickListener(null);
    safetyCenterView = null;
    messageSettingsView.setOnClickListener(null);
    messageSettingsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    checkUpgradeView.setOnClickListener(null);
    checkUpgradeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    mainView.setOnClickListener(null);
    mainView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
