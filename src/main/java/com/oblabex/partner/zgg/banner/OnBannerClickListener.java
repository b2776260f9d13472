/*
 * Callbacks through which BannerView reports taps and long presses by grid position.
 */
package com.oblabex.partner.zgg.banner;

public interface OnBannerClickListener<T> {

    void onBannerClick(int position);

    void onBannerLongClick(int position);
}
