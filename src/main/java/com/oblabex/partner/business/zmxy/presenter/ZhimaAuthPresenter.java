/*
 * Runs Zhima authorization. start shows a loading message and requests authorization params using
 * the view's user id and mobile, and the returned URL is loaded in the view. The credit SDK
 * reports back through the ICreditListener methods. On completion, its params and sign are posted
 * to the server, and the resulting score updates ZhimaAuthState. After that the presenter either
 * shows the score, or posts an event and closes. Cancel, SDK errors and failed requests hide the
 * loading indicator.
 */
package com.oblabex.partner.business.zmxy.presenter;

import android.os.Bundle;
import android.widget.Toast;

import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.garmetor.partner.AppAuthHelper;
import com.oblabex.partner.business.zmxy.ZhimaAuthState;
import com.oblabex.partner.business.zmxy.contract.ZhimaPresenter;
import com.oblabex.partner.business.zmxy.contract.ZhimaView;
import com.oblabex.partner.model.event.ZhimaAuthorizeEvent;
import com.oblabex.partner.model.zmxy.ReqZhimaParams;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;
import com.oblabex.partner.model.zmxy.RespZhimaParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 芝麻授权 presenter
 */
public class ZhimaAuthPresenter implements ZhimaPresenter, ZhimaModel.ParamsCallback<RespZhimaParams>, ICreditListener, ZhimaModel.ScoreCallback<RespFindZhimaScore> {

    ZhimaModel model = new ZhimaModel();
    ZhimaView view;

    public ZhimaAuthPresenter(ZhimaView view) {
        this.view = view;
        // The view gets this presenter during construction, so it already holds one before start
        // is called.
        view.setPresenter(this);
    }

    @Override
    public void destroy() {
        model.destroy();
    }

    @Override
    public void onCancel() {
        Toast.makeText(AppAuthHelper.getContext(), "认证取消!", Toast.LENGTH_SHORT).show();
        view.hideLoading();
    }

    @Override
    public void onComplete(Bundle bundle) {
        // A null bundle ends here without hiding loading or notifying the view.
        if (bundle != null) {//授权成功，获取认证结果
            RespZhimaParams params = new RespZhimaParams();
            params.params = bundle.getString("params");
            params.sign = bundle.getString("sign");
            model.processCallback(params, this);
        }
    }

    @Override
    public void onError(Bundle bundle) {
        Toast.makeText(AppAuthHelper.getContext(), "认证失败!", Toast.LENGTH_SHORT).show();
        view.hideLoading();
    }

    @Override
    public void onScoreStart(ZhimaModel model) {
        view.hideLoading();
    }

    @Override
    public void onScoreError(ZhimaModel model, Throwable e) {
        view.hideLoading();
    }

    public void requestAuth() {
        ReqZhimaParams params = new ReqZhimaParams(view.getUserId(), view.getMobile());
        model.grantAuthority(params, this);
    }

    @Override
    public void onParamsStart(ZhimaModel model) {
    }

    @Override
    public void onParamsSuccess(ZhimaModel model, RespZhimaParams response) {
        view.hideLoading();
        view.loadUrl(response.url);
    }

    @Override
    public void onParamsError(ZhimaModel model, Throwable e) {
        view.hideLoading();
    }

    @Override
    public void start() {
        view.showLoading("授权处理中...");
        requestAuth();
    }

    @Override
    public void onScoreSuccess(ZhimaModel model, RespFindZhimaScore response) {
        view.hideLoading();
        // setAuthorized(true) stores status 1, and applyScore may then replace it: a score of -1
        // moves it to 2, while the public authorized flag stays true.
        ZhimaAuthState.setAuthorized(true);
        ZhimaAuthState.authorized = true;
        ZhimaAuthState.applyScore(response);
        // When showScore is false, a ZhimaAuthorizeEvent(true) goes out on the default EventBus
        // before the view closes, so subscribers hear of the result after this screen is gone.
        if (ZhimaAuthState.showScore)
            view.showScore(response);
        else {
            EventBus.getDefault().post(new ZhimaAuthorizeEvent(true));
            view.close();
        }
    }
}
