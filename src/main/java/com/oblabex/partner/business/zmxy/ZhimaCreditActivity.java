/*
 * Queries the user's score once on create through ZhimaModel.findScore, passing itself as the
 * callback, and then fills fragment_container with one of two fragments. onQueryStart opens a
 * loading dialog, which onQuerySuccess and onQueryError dismiss. Shared static state in
 * ZhimaAuthState decides the outcome: onQueryIntercept marks the user unauthorized for result code
 * "2", and onQuerySuccess copies the response into that state before choosing ZmxyScoreFragment or
 * ZmxyStepOneFragment. Errors always show ZmxyStepOneFragment. Destroying the activity posts
 * RefreshEvent and releases CreditApp and the presenter.
 */
package com.oblabex.partner.business.zmxy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.zmxy.presenter.ZhimaModel;
import com.oblabex.partner.model.zmxy.ReqZhimaScore;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;

import org.greenrobot.eventbus.EventBus;

/**
 * 芝麻信用
 */
public class ZhimaCreditActivity extends BaseActivity implements ZhimaModel.ScoreQueryCallback<RespFindZhimaScore> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in the constructor, so it exists before onCreate; released in onDestroy.
     */
    ZhimaModel presenter;

    /**
     * Set by onQueryStart. It is dismissed on each query result and again in onDestroy if it is
     * still showing.
     */
    Dialog progressDialog;

    public ZhimaCreditActivity() {
        presenter = new ZhimaModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_credit);
        ButterKnife.bind(this);
        setupToolbar("芝麻信用", toolbar);
        // Runs after setContentView, so fragment_container exists when a result arrives.
        loadZhimaScore();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // RefreshEvent is posted on every destroy, whatever the query outcome, after
        // super.onDestroy has run.
        EventBus.getDefault().post(new RefreshEvent());
        CreditApp.destroy();
        presenter.destroy();
    }

    private void loadZhimaScore() {
        // ShowScore defaults to true when the extra is absent. The value is copied into the static
        // ZhimaAuthState.showScore, which outlives this activity.
        boolean showScore = getIntent().getBooleanExtra("ShowScore", true);
        if (showScore) {
            ZhimaAuthState.showScore = true;
        } else {
            ZhimaAuthState.showScore = false;
        }

        ReqZhimaScore req = new ReqZhimaScore();

        presenter
                .findScore(req, this);
    }

    @Override
    public void onBackPressed() {
        // finishOnBack is a one-shot flag: it is cleared before finishing, so the next back press
        // falls back to the default behaviour.
        if (ZhimaAuthState.finishOnBack) {
            ZhimaAuthState.finishOnBack = false;
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also forwarded to CreditApp after the normal handling.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

    // 是否已授权
    private boolean isZhimaAuthorized() {
        return ZhimaAuthState.isAuthorized();
    }

    // 显示Fragment
    private synchronized void showFragment(Fragment fragment) {
        // Replaces whatever the container holds. A null fragment skips the commit.
        // commitAllowingStateLoss lets a late callback commit even after state was saved, although
        // the change may then be lost on restore.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onQueryStart(ZhimaModel model) {
        progressDialog = AlertDialogs.showLoadingDialog(ZhimaCreditActivity.this);
        progressDialog.show();
    }

    @Override
    public boolean onQueryIntercept(ZhimaModel model, RespBody<RespFindZhimaScore> response) {
        // Only code "2" changes state; any other code leaves ZhimaAuthState as it was.
        if ("2".equals(response.result.resultCode)) {// 需要授权获取芝麻页面
            ZhimaAuthState.setAuthorized(false);
            ZhimaAuthState.setZhimaPage(response.content.zhimaPage);
        }
        return false;
    }

    // 查询成功
    @Override
    public void onQuerySuccess(ZhimaModel model, RespFindZhimaScore response) {
        progressDialog.dismiss();
        // isZhimaAuthorized reads ZhimaAuthState, so these copies and any setAuthorized call from
        // onQueryIntercept must run before the branch below.
        ZhimaAuthState.applyScore(response);
        ZhimaAuthState.applyZhimaPage(response);
        ZhimaAuthState.applyUpdateTime(response);
        ZhimaAuthState.applyDisplayStatus(response);
        if (isZhimaAuthorized()) { // 显示芝麻分
            showFragment(ZmxyScoreFragment.newInstance(response.score, response.updateTime, response.displayStatus));
        } else { // 显示授权
            showFragment(new ZmxyStepOneFragment());
        }
    }

    // 查询失败
    @Override
    public void onQueryError(ZhimaModel model, Throwable error) {
        progressDialog.dismiss();
        // An error shows the same ZmxyStepOneFragment as the unauthorized branch.
        showFragment(new ZmxyStepOneFragment());
    }

}
