/*
 * Loads the credit score and shows the matching screen. On creation it stores the "ShowScore"
 * extra in ZmxyState and asks ZhimaCreditPresenter for the score. The presenter reports back
 * through the ScoreCallback methods of this activity. If ZmxyState counts the user as authorized,
 * the score lands in ZmxyScoreFragment; otherwise ZmxyStepOneFragment goes into
 * fragment_container. onScoreLoaded and onScoreLoadFailed dismiss the dialog that showLoading
 * created, so they rely on showLoading having run before them. CreditApp gets every activity
 * result and is destroyed together with the presenter.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.component.activity.zmxy.presenter.ZhimaCreditPresenter;
import com.oblabex.partner.model.zmxy.ReqZhimaScore;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;
import com.oblabex.partner.utils.DialogUtils;

/**
 * Describe: 芝麻信用
 */

public class ZhimaCreditActivity extends BaseActivity implements ZhimaCreditPresenter.ScoreCallback<RespFindZhimaScore> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ZhimaCreditPresenter presenter = new ZhimaCreditPresenter();
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_credit);
        ButterKnife.bind(this);
        initToolBar("芝麻信用", toolbar);
        loadScore();
    }

    private void loadScore() {
        // The extra defaults to true when the caller leaves it out. The value is copied into the
        // static ZmxyState.showScore, so it is still there after this activity is gone.
        boolean showScore = getIntent().getBooleanExtra("ShowScore", true);
        if (showScore) {
            ZmxyState.showScore = true;
        } else {
            ZmxyState.showScore = false;
        }

        ReqZhimaScore reqZhimaScore = new ReqZhimaScore();
        // This activity is the callback, so the response comes back through showLoading,
        // onScoreResult and onScoreLoaded or onScoreLoadFailed.
        presenter.findZhimaScore(reqZhimaScore, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to CreditApp untouched, so screens that CreditApp starts can deliver
        // their answers. This activity acts on none of them itself.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CreditApp.destroy();
        presenter.destroy();
    }

    @Override
    public void onBackPressed() {
        // ZmxyStepOneFragment puts the step-two screen on the back stack. When
        // ZmxyState.authorized is set, back skips that stack and closes the whole screen. It also
        // clears the flag, so the next visit starts with back behaving normally.
        if (ZmxyState.authorized) {
            ZmxyState.authorized = false;
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isZhimaAuthorized() {
        return ZmxyState.isAuthorized();
    }

    private synchronized void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.replace(R.id.fragment_container, fragment);
            // The presenter callback can arrive after the activity state is saved, and a plain
            // commit would then throw. Committing while allowing state loss avoids that, but the
            // swap may not survive a restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showLoading(ZhimaCreditPresenter presenter) {
        dialog = DialogUtils.createLoadingDialog(this);
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    @Override
    public void onScoreLoaded(ZhimaCreditPresenter presenter, RespFindZhimaScore item) {
        dialog.dismiss();
        // The four fields are written to ZmxyState before the fragment is chosen, so the state
        // matches the response being shown.
        ZmxyState.saveScore(item);
        ZmxyState.saveUpdateTime(item);
        ZmxyState.saveDisplayStatus(item);
        ZmxyState.saveScoreDetail(item);

        // onScoreResult may already have set authorization to false when the result code was "2".
        // In that case this branch shows the authorize step.
        if (isZhimaAuthorized()) {
            showFragment(ZmxyScoreFragment.newInstance(item.score, item.updateTime, item.displayStatus));
        } else {// 没有授权
            showFragment(new ZmxyStepOneFragment());
        }
    }

    @Override
    public void onScoreLoadFailed(ZhimaCreditPresenter presenter, Throwable e) {
        dialog.dismiss();
        // Any load failure falls back to the authorize step and never shows a score.
        showFragment(new ZmxyStepOneFragment());
    }

    @Override
    public boolean onScoreResult(ZhimaCreditPresenter presenter, RespBody<RespFindZhimaScore> body) {
        // Result code "2" marks the user as not authorized. The page value from the body is kept
        // in ZmxyState.
        if ("2".equals(body.result.resultCode)) {
            ZmxyState.setAuthorized(false);
            ZmxyState.saveZhimaPage(body.content.zhimaPage);
        }
        return false;
    }

}
