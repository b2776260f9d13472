/*
 * Screen operations the Zhima presenter calls: user id and mobile for the request, URL loading,
 * loading indicators, closing, and score display.
 */
package com.oblabex.partner.business.zmxy.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;

public interface ZhimaView extends DataView<ZhimaPresenter> {

    String getUserId();

    String getMobile();

    void loadUrl(String url);

    void close();

    void showLoading(String msg);

    void hideLoading();

    void showScore(RespFindZhimaScore response);

}
