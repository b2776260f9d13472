/*
 * Glide target that, once a drawable has loaded, puts it at the right end of a
 * TextItemViewWithIcon title with a 4dp gap, using the fragment's context for the dp-to-pixel
 * conversion.
 */
package com.oblabex.partner.business.home.view.fragment;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.business.home.view.widget.TextItemViewWithIcon;

class TextIconTarget extends SimpleTarget<GlideDrawable> {
    final MineFragment fragment;
    final TextItemViewWithIcon icon;

    TextIconTarget(MineFragment mineFragment, TextItemViewWithIcon textItemViewWithIcon) {
        this.fragment = mineFragment;
        this.icon = textItemViewWithIcon;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        this.icon.getTvTitle().setCompoundDrawablePadding(DensityUtil.dpToPx(this.fragment.getContext(), 4.0f));
        // Intrinsic bounds size the drawable by its own dimensions, and the null slots clear any
        // left, top or bottom drawable the title had.
        this.icon.getTvTitle().setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
    }
}
