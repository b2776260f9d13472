/*
 * Assigns SetHeadPortraitActivity's four view fields and routes clicks on the camera and album
 * buttons to the activity's onClick. The two button views are also kept so unbind can detach their
 * listeners as well as clear the fields.
 */
package com.oblabex.partner.business.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SetHeadPortraitActivity_ViewBinding implements Unbinder {
  private SetHeadPortraitActivity target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View viewBtnCamera;

  private View viewBtnAlbum;

  /**
   * The target parameter is final because the anonymous listeners below capture it.
   */
  public SetHeadPortraitActivity_ViewBinding(final SetHeadPortraitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // The lookup description names both the field and the method, so a missing button is reported
    // for both at bind time.
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", Button.class);
    viewBtnCamera = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not launch the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_album, "field 'btnAlbum' and method 'onClick'");
    target.btnAlbum = Utils.castView(view, R.id.btn_album, "field 'btnAlbum'", Button.class);
    viewBtnAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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

    // Detaching the listeners drops their hold on the activity, since each listener captured the
    // target.
    viewBtnCamera.setOnClickListener(null);
    viewBtnCamera = null;
    viewBtnAlbum.setOnClickListener(null);
    viewBtnAlbum = null;
  }
}
