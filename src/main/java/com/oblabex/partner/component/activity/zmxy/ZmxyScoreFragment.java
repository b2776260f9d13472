/*
 * Shows a score on a RingView together with its update time and level text, plus a switch for
 * hiding or showing the score. newInstance stores score, status and time in the arguments;
 * onCreate reads them and onViewCreated draws them through updateView. Flipping the switch sends
 * the new display status through this fragment's own presenter, which answers through
 * StatusCallback. Success writes the status to ZmxyState, and failure turns the switch back. The
 * benefit button opens a web page about the score.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.route.config.RouteConstants;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.component.activity.zmxy.presenter.ZhimaCreditPresenter;
import com.oblabex.partner.model.zmxy.ReqZhimaStatus;
import com.oblabex.partner.widget.RingView;

/**
 * Describe: 芝麻信用分数显示页
 */

public class ZmxyScoreFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, ZhimaCreditPresenter.StatusCallback<Object> {
    @BindView(R.id.panel)
    RingView panel;
    @BindView(R.id.parentPanel)
    FrameLayout parentPanel;
    @BindView(R.id.tv_levelInfo)
    TextView tvLevelInfo;
    @BindView(R.id.btn_zm_benefit)
    Button btnZmBenefit;

    @BindView(R.id.switch_display)
    SwitchCompat switchDisplay;
    @BindView(R.id.tv_switch_hide)
    TextView tvSwitchHide;
    @BindView(R.id.tv_switch_show)
    TextView tvSwitchShow;
    ZhimaCreditPresenter presenter = new ZhimaCreditPresenter();

    private int score;
    private String time;
    /**
     * This is the display status from the arguments. Values other than 0 or 1 leave the switch and
     * labels as the layout set them.
     */
    private int status;

    public static ZmxyScoreFragment newInstance(int score, String updateTime, int displayStatus) {
        ZmxyScoreFragment fragment = new ZmxyScoreFragment();
        Bundle args = new Bundle();
        args.putInt("score", score);
        args.putInt("status", displayStatus);
        args.putString("time", updateTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, score stays 0 and time stays null, so updateView hides the switch.
        if (getArguments() != null) {
            score = getArguments().getInt("score");
            status = getArguments().getInt("status");
            time = getArguments().getString("time");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhima_score, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    public void updateView() {
        tvLevelInfo.setText(panel.getLevelInfo(score));
        panel.setUpdateTime(time).setScore(score).setAnimationEnabled(true);
        // The panel color is applied 300 ms later through a Handler on the thread that runs
        // onViewCreated. Each color change is copied onto the benefit button's text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                panel.applyColor(parentPanel, new RingView.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int value) {
                        btnZmBenefit.setTextColor(value);
                    }
                });

            }
        }, 300);

        // A score of 0 or less hides the switch completely and never attaches the listener. For
        // example, score 0 leaves no way to change the display status.
        if (score > 0) {
            switchDisplay.setVisibility(View.VISIBLE);
            // 0: 隐藏, 1: 显示
            if (status == 0) {
                switchDisplay.setChecked(false);
                tvSwitchHide.setTextColor(Color.WHITE);
                tvSwitchShow.setTextColor(Color.LTGRAY);
            } else if (status == 1) {
                switchDisplay.setChecked(true);
                tvSwitchHide.setTextColor(Color.LTGRAY);
                tvSwitchShow.setTextColor(Color.WHITE);
            }
            // The listener is attached only after the initial setChecked, so drawing the saved
            // status does not send an update request.
            switchDisplay.setOnCheckedChangeListener(this);
        } else {
            switchDisplay.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_zm_benefit)
    void click() {
        Intent intent = new Intent(RouteConstants.ACTION_WEB);
        intent.putExtra("url", "user/zhima.html");
        intent.putExtra("title", "芝麻信用详情");
        startActivity(intent);
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Labels change at once without waiting for the request; the failure callback turns the
        // switch and labels back.
        if (isChecked) {
            // The request sends the strings "1" for show and "0" for hide, the same codes the
            // status field uses.
            presenter.updateDisplayStatus(new ReqZhimaStatus("1"), this);
            tvSwitchHide.setTextColor(Color.LTGRAY);
            tvSwitchShow.setTextColor(Color.WHITE);
        } else {
            presenter.updateDisplayStatus(new ReqZhimaStatus("0"), this);
            tvSwitchHide.setTextColor(Color.WHITE);
            tvSwitchShow.setTextColor(Color.LTGRAY);
        }
    }

    @Override
    public void onChangeStarted(ZhimaCreditPresenter presenter) {

    }

    @Override
    public void onChangeSucceeded(ZhimaCreditPresenter presenter, Object item) {
        ToastUtils.show("更改成功");
        // The stored status comes from the switch as it is now, not from the request. For example,
        // a success after checking the switch stores 1.
        ZmxyState.setDisplayStatus(switchDisplay.isChecked() ? 1 : 0);
    }

    @Override
    public void onChangeFailed(ZhimaCreditPresenter presenter, Throwable e) {
        ToastUtils.show("更改失败");
        // The listener is removed during the revert so that setChecked does not fire
        // onCheckedChanged and send a second request. It is attached again at the end.
        switchDisplay.setOnCheckedChangeListener(null);
        // The switch is flipped from its current state. For example, a failed request to show,
        // sent while checked, returns to unchecked and makes the hide label white.
        boolean checked = !switchDisplay.isChecked();
        switchDisplay.setChecked(checked);
        tvSwitchHide.setTextColor(checked ? Color.LTGRAY : Color.WHITE);
        tvSwitchShow.setTextColor(checked ? Color.WHITE : Color.LTGRAY);
        switchDisplay.setOnCheckedChangeListener(this);
    }
}
