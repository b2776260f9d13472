/*
 * Binds SetHeadPortraitActivity's toolbar, photo view and two buttons by id. Each button forwards
 * its clicks to target.onClick through ButterKnife's DebouncingOnClickListener, which filters
 * rapid repeat clicks. unbind reverses this: it nulls the fields and detaches both listeners, and
 * it can run only once.
 */
package com.oblabex.partner.component.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SetHeadPortraitActivity_ViewBinding implements Unbinder {
  private SetHeadPortraitActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set here.
   */
  private View btnCameraView;
  private View btnAlbumView;

  public SetHeadPortraitActivity_ViewBinding(final SetHeadPortraitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // One lookup serves both the field and the listener; the description names both, so a missing
    // view is reported for each use.
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", Button.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_album, "field 'btnAlbum' and method 'onClick'");
    target.btnAlbum = Utils.castView(view, R.id.btn_album, "field 'btnAlbum'", Button.class);
    btnAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetHeadPortraitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPhoto = null;
    target.btnCamera = null;
    target.btnAlbum = null;

    // Detaching the listeners stops the views from calling into an unbound activity.
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnAlbumView.setOnClickListener(null);
    btnAlbumView = null;
  }
}
