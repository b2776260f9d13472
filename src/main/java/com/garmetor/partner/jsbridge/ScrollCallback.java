package com.garmetor.partner.jsbridge;

public interface ScrollCallback {

    public void onScrollStop();

    public void onScrollStateChanged(ScrollState ss);

    /**
     * 页面滚动
     * @param dxDirection x方向位移
     * @param isScrollDown 是否向下滚动
     * @param onTouched 是否发生于手指点击滚动
     */
    public void onScrolled(int dxDirection, boolean isScrollDown, boolean onTouched);
}
