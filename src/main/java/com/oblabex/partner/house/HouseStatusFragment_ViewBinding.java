/*
 * Binds HouseStatusFragment's views and routes its clicks. The constructor looks up each view in
 * the inflated layout and stores it in the fragment's fields. For the nine clickable views, it
 * attaches a listener that forwards to the fragment's onClick. Those nine views are also kept here
 * so that unbind can detach their listeners after clearing the fragment's fields.
 */
package com.oblabex.partner.house;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HouseStatusFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private HouseStatusFragment target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View titleView;
  private View btnHelpView;
  private View btnSearchView;
  private View btnShareView;
  private View tvKeywordView;
  private View tvCancelView;
  private View btnAddView;
  private View tvRoomInsertView;
  private View grayLayoutView;

  public HouseStatusFragment_ViewBinding(final HouseStatusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw IllegalStateException, naming the field, when
    // the id is missing from the layout. castView throws when the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one has just been handled.
    // For example, a double tap on search does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", ImageButton.class);
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keyword, "field 'tvKeyword' and method 'onClick'");
    target.tvKeyword = Utils.castView(view, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
    tvKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // The empty-room layout is bound as a plain View, with no cast and no listener.
    target.llEmptyAddRoom = Utils.findRequiredView(source, R.id.ll_empty_add_room, "field 'llEmptyAddRoom'");
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_insert, "field 'tvRoomInsert' and method 'onClick'");
    target.tvRoomInsert = Utils.castView(view, R.id.tv_room_insert, "field 'tvRoomInsert'", TextView.class);
    tvRoomInsertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gray overlay is also a plain View, but it gets a click listener, so a tap on it reaches
    // onClick and closes the type menu.
    view = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout' and method 'onClick'");
    target.mGrayLayout = view;
    grayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseStatusFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, so the fragment holds no stale views after its view is destroyed.
    target.toolbar = null;
    target.title = null;
    target.btnHelp = null;
    target.btnSearch = null;
    target.btnShare = null;
    target.tvKeyword = null;
    target.tvCancel = null;
    target.llSearch = null;
    target.fragmentContainer = null;
    target.llEmptyAddRoom = null;
    target.btnAdd = null;
    target.tvRoomInsert = null;
    target.mGrayLayout = null;

    // Then each stored view loses its listener, which drops the anonymous listener's reference to
    // the fragment.
    titleView.setOnClickListener(null);
    titleView = null;
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    tvKeywordView.setOnClickListener(null);
    tvKeywordView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvRoomInsertView.setOnClickListener(null);
    tvRoomInsertView = null;
    grayLayoutView.setOnClickListener(null);
    grayLayoutView = null;
  }
}
