/*
 * Wires SignOrder_B_RenterInfoActivity to its layout. The constructor finds each required view by
 * id and assigns the activity's fields. It routes clicks from the identity-type spinner, the three
 * image slots and the save button to the activity's onClick, and loads the identity-number error
 * string from source's resources. unbind clears the fields and listeners and can be called only
 * once.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.lease.base.widget.TextSpinnerForm;
import com.oblabex.partner.lease.base.widget.ImageUploadLayout;

public class SignOrder_B_RenterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value means the binding has already
   * been cleared.
   */
  private SignOrder_B_RenterInfoActivity target;

  /**
   * Click views are kept only so unbind can detach their listeners. The save button is reachable
   * only through viewSave.
   */
  private View viewIdentityType;

  private View viewForward;

  private View viewBackward;

  private View viewGroup;

  private View viewSave;

  public SignOrder_B_RenterInfoActivity_ViewBinding(final SignOrder_B_RenterInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llLeaserIdentityInfo = Utils.findRequiredViewAsType(source, R.id.ll_leaser_identity_info, "field 'llLeaserIdentityInfo'", LinearLayout.class);
    // One lookup serves both the field and the click listener. The description names both, so a
    // missing id reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.tsf_leaser_identity_type, "field 'tsfLeaserIdentityType' and method 'onClick'");
    target.tsfLeaserIdentityType = Utils.castView(view, R.id.tsf_leaser_identity_type, "field 'tsfLeaserIdentityType'", TextSpinnerForm.class);
    viewIdentityType = view;
    // Repeat clicks in quick succession are debounced before reaching onClick, so a double tap on
    // a slot opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tifLeaserIdentityId = Utils.findRequiredViewAsType(source, R.id.tif_leaser_identity_id, "field 'tifLeaserIdentityId'", TextInputForm.class);
    view = Utils.findRequiredView(source, R.id.iul_forward, "field 'iulForward' and method 'onClick'");
    target.iulForward = Utils.castView(view, R.id.iul_forward, "field 'iulForward'", ImageUploadLayout.class);
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iul_backward, "field 'iulBackward' and method 'onClick'");
    target.iulBackward = Utils.castView(view, R.id.iul_backward, "field 'iulBackward'", ImageUploadLayout.class);
    viewBackward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iul_group, "field 'iulGroup' and method 'onClick'");
    target.iulGroup = Utils.castView(view, R.id.iul_group, "field 'iulGroup'", ImageUploadLayout.class);
    viewGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The error text is resolved once at bind time from source's context. It is a plain String
    // with no view or listener attached, so unbind leaves it set.
    Context context = source.getContext();
    target.strErrorIdentityId = context.getResources().getString(R.string.et_error_identityId);
  }

  @Override
  public void unbind() {
    SignOrder_B_RenterInfoActivity target = this.target;
    // Throws on a second unbind instead of dereferencing the listener views that were nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llLeaserIdentityInfo = null;
    target.tsfLeaserIdentityType = null;
    target.tifLeaserIdentityId = null;
    target.iulForward = null;
    target.iulBackward = null;
    target.iulGroup = null;

    // Detaching the listeners drops the anonymous listeners, which capture the activity through
    // target.
    viewIdentityType.setOnClickListener(null);
    viewIdentityType = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
    viewBackward.setOnClickListener(null);
    viewBackward = null;
    viewGroup.setOnClickListener(null);
    viewGroup = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
