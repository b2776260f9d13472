/*
 * Connects MainFragment to its inflated layout. The constructor looks up each view by resource id
 * under the given root and assigns most of them to the fragment's fields. Ten of those views also
 * get click listeners that forward to the fragment's handler methods; two of them, the search row
 * and the old score row, are bound only for clicks and are never stored on the fragment. Each
 * clicked view is also kept in this object's own fields so that unbind can later detach its
 * listener. Unbind is meant to run once; a second call throws.
 */
package com.oblabex.partner.business.home.view.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.DrawableLeftCenterTextView;
import com.oblabex.partner.business.home.view.widget.CategoryView;
import com.oblabex.partner.business.home.view.widget.TodoGroupView;
import com.oblabex.partner.business.home.view.widget.TodoSummaryGroupView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null marks this binding as already cleared, which is
   * what unbind checks before doing anything.
   */
  private MainFragment target;

  /**
   * This and the following nine View fields each hold a view that received a click listener; they
   * exist only so unbind can remove that listener again.
   */
  private View mogoScoreNewView;

  private View mogoScore2View;

  private View trafficPerceptionView;

  private View reportLayoutView;

  private View orgView;

  private View tradeListView;

  private View qrCodeView;

  private View zuGGView;

  private View searchView;

  private View mogoScoreOldView;

  /**
   * Every lookup is a required one, so a layout that lacks any of these ids makes construction
   * throw an exception whose message uses the description string (e.g. "field 'banner'"), instead
   * of leaving a fragment field null.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found once, cast for the fragment field,
    // remembered for unbind, then given its listener.
    View view;
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.llTodoSummaryLayout = Utils.findRequiredViewAsType(source, R.id.llTodoSummaryLayout, "field 'llTodoSummaryLayout'", TodoSummaryGroupView.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.categoryView, "field 'categoryView'", CategoryView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.llMogoScore = Utils.findRequiredViewAsType(source, R.id.llMogoScore, "field 'llMogoScore'", LinearLayout.class);
    // The view is found as a plain View and then cast, so the same instance serves both the
    // fragment field and the listener; castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llMogoScoreNew, "field 'llMogoScoreNew' and method 'onMogoScoreUrl'");
    target.llMogoScoreNew = Utils.castView(view, R.id.llMogoScoreNew, "field 'llMogoScoreNew'", LinearLayout.class);
    mogoScoreNewView = view;
    // The debouncing listener ignores a click that arrives before its re-enable step has run, so a
    // quick double tap calls onMogoScoreUrl only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final target parameter, not this.target, so the listener
        // does not depend on this binding's state; unbind removes the listener instead.
        target.onMogoScoreUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMogoScore_2, "field 'llMogoScore2' and method 'onMogoScoreUrl2'");
    target.llMogoScore2 = Utils.castView(view, R.id.llMogoScore_2, "field 'llMogoScore2'", LinearLayout.class);
    mogoScore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMogoScoreUrl2();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTrafficPerception, "field 'llTrafficPerception' and method 'onTrafficPerception'");
    target.llTrafficPerception = Utils.castView(view, R.id.llTrafficPerception, "field 'llTrafficPerception'", LinearLayout.class);
    trafficPerceptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrafficPerception();
      }
    });
    view = Utils.findRequiredView(source, R.id.llReportLayout, "field 'llReportLayout' and method 'onReport'");
    target.llReportLayout = Utils.castView(view, R.id.llReportLayout, "field 'llReportLayout'", LinearLayout.class);
    reportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport();
      }
    });
    target.tvTrafficPerception = Utils.findRequiredViewAsType(source, R.id.tv_traffic_perception, "field 'tvTrafficPerception'", TextView.class);
    target.llReportItemLayout = Utils.findRequiredViewAsType(source, R.id.llReportItemLayout, "field 'llReportItemLayout'", LinearLayout.class);
    target.llTodoLayout = Utils.findRequiredViewAsType(source, R.id.llTodoLayout, "field 'llTodoLayout'", LinearLayout.class);
    target.todoGroupView = Utils.findRequiredViewAsType(source, R.id.todoGroupView, "field 'todoGroupView'", TodoGroupView.class);
    target.tvMogoScoreValue = Utils.findRequiredViewAsType(source, R.id.tvMogoScoreValue, "field 'tvMogoScoreValue'", TextView.class);
    target.tvMogoScoreValue2 = Utils.findRequiredViewAsType(source, R.id.tvMogoScoreValue2, "field 'tvMogoScoreValue2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onSwitchOrg'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    orgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchOrg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "field 'btnList' and method 'onTradeList'");
    // Cast to the app's DrawableLeftCenterTextView subclass, so the layout must use that exact
    // widget type at btn_list.
    target.btnList = Utils.castView(view, R.id.btn_list, "field 'btnList'", DrawableLeftCenterTextView.class);
    tradeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeList();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivQRCode' and method 'onQRCode'");
    target.ivQRCode = Utils.castView(view, R.id.iv_code, "field 'ivQRCode'", ImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRCode();
      }
    });
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
    view = Utils.findRequiredView(source, R.id.llZuGG, "field 'llZuGG' and method 'goToZGG'");
    target.llZuGG = Utils.castView(view, R.id.llZuGG, "field 'llZuGG'", LinearLayout.class);
    zuGGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToZGG();
      }
    });
    // No fragment field is assigned for llSearch; the description names only the method, and the
    // view is kept here solely for its listener.
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    // Same as the search row: llMogoScoreOld is bound only to route clicks to onMogoScore.
    view = Utils.findRequiredView(source, R.id.llMogoScoreOld, "method 'onMogoScore'");
    mogoScoreOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMogoScore();
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Checked before anything is cleared, so a second unbind fails at once instead of
    // dereferencing the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even though the rest of the method still has
    // work to do.
    this.target = null;

    // Nulling every view field on the fragment stops it holding on to the old view hierarchy once
    // that hierarchy is gone.
    target.mSwipeRefresh = null;
    target.llTodoSummaryLayout = null;
    target.categoryView = null;
    target.banner = null;
    target.llCategory = null;
    target.llMogoScore = null;
    target.llMogoScoreNew = null;
    target.llMogoScore2 = null;
    target.llTrafficPerception = null;
    target.llReportLayout = null;
    target.tvTrafficPerception = null;
    target.llReportItemLayout = null;
    target.llTodoLayout = null;
    target.todoGroupView = null;
    target.tvMogoScoreValue = null;
    target.tvMogoScoreValue2 = null;
    target.tvOrg = null;
    target.btnList = null;
    target.ivQRCode = null;
    target.statusView = null;
    target.llZuGG = null;

    // Each listener holds the fragment, so detaching it breaks the link from the view back to the
    // fragment. These fields cannot be null here: the constructor either assigned all ten or
    // threw.
    mogoScoreNewView.setOnClickListener(null);
    mogoScoreNewView = null;
    mogoScore2View.setOnClickListener(null);
    mogoScore2View = null;
    trafficPerceptionView.setOnClickListener(null);
    trafficPerceptionView = null;
    reportLayoutView.setOnClickListener(null);
    reportLayoutView = null;
    orgView.setOnClickListener(null);
    orgView = null;
    tradeListView.setOnClickListener(null);
    tradeListView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    zuGGView.setOnClickListener(null);
    zuGGView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    mogoScoreOldView.setOnClickListener(null);
    mogoScoreOldView = null;
  }
}
