/*
 * Shows a credit score on a ring widget and lets the user switch whether that score is displayed.
 * newInstance packs score, time and status into arguments, onCreate reads them back, and
 * onViewCreated calls init once ButterKnife has bound the views. Turning the switch sends the new
 * state through ZhimaModel with this fragment as the callback. onStatusSuccess reports the state
 * to ZhimaAuthState, and onStatusError moves the switch back.
 */
package com.oblabex.partner.business.zmxy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.zmxy.presenter.ZhimaModel;
import com.oblabex.partner.model.zmxy.ReqZhimaStatus;
import com.oblabex.partner.widget.RingView;

/**
 * Implements both the switch listener and the ZhimaModel callback, so a toggle and the result of
 * its request both come back to this same instance.
 */
public class ZmxyScoreFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, ZhimaModel.StatusCallback<Object> {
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
    /**
     * Created along with the fragment and destroyed in onDestroyView, so a recreated view keeps
     * using the same instance.
     */
    ZhimaModel presenter = new ZhimaModel();
    private int score;
    /**
     * 0 means the switch starts unchecked and 1 means it starts checked; any other value leaves
     * the switch and label colors as the layout sets them.
     */
    private int status;
    private String time;

    /**
     * The bundle keys must match the ones onCreate reads back.
     */
    public static ZmxyScoreFragment newInstance(int score, String time, int status) {
        ZmxyScoreFragment fragment = new ZmxyScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("score", score);
        bundle.putInt("status", status);
        bundle.putString("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, score stays 0, so init hides the switch, and time stays null.
        if (getArguments() != null) {
            score = getArguments().getInt("score");
            status = getArguments().getInt("status");
            time = getArguments().getString("time");
        }
    }

    @OnClick(R.id.btn_zm_benefit)
    void click() {
        Intent intent = new Intent("com.oblabex.partner.intent.action.browser.zmxy");
        intent.putExtra("url", "user/zhima.html");
        intent.putExtra("title", "芝麻信用详情");
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhima_score, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void init() {
        tvLevelInfo.setText(panel.getRatingMessage(score));
        panel.setEvaluateTime(time);
        panel.setScore(score);
        panel.setGradient(true);
        // The no-argument Handler posts to the looper of the calling thread, which is the main
        // thread in onViewCreated. Each color the ring reports while it animates is copied to the
        // benefit button's text, so the two change together.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                panel.animateScore(parentPanel, new RingView.OnColorChangeListener() {
                    @Override
                    public void onColorChanged(int colorInt) {
                        btnZmBenefit.setTextColor(colorInt);
                    }
                });
            }
        }, 300);
        // A score of 0 or less hides the switch, since there is nothing to show or hide; any
        // positive score shows it.
        if (score > 0) {
            switchDisplay.setVisibility(View.VISIBLE);
            if (status == 0) {
                switchDisplay.setChecked(false);
                tvSwitchHide.setTextColor(Color.WHITE);
                tvSwitchShow.setTextColor(Color.LTGRAY);
            } else if (status == 1) {
                switchDisplay.setChecked(true);
                tvSwitchHide.setTextColor(Color.LTGRAY);
                tvSwitchShow.setTextColor(Color.WHITE);
            }
            // The listener is attached only after the initial setChecked, so restoring the saved
            // state does not send an update request.
            switchDisplay.setOnCheckedChangeListener(this);
        } else {
            switchDisplay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends "1" and unchecked sends "0", matching the status values read in init. The
        // label colors change at once, before the request finishes.
        if (isChecked) {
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
    public void onStatusStart(ZhimaModel target) {

    }

    @Override
    public void onStatusSuccess(ZhimaModel target, Object data) {
        ToastUtils.showToast("更改成功");
        // The current switch position gives the same 1 or 0 that onCheckedChanged just sent.
        ZhimaAuthState.onStatusChanged(switchDisplay.isChecked() ? 1 : 0);
    }

    /**
     * A failed update puts the switch and labels back to the previous position without sending
     * another request. The request observer has already shown the error.
     */
    @Override
    public void onStatusError(ZhimaModel target, Throwable e) {
        boolean checked = !switchDisplay.isChecked();
        switchDisplay.setOnCheckedChangeListener(null);
        switchDisplay.setChecked(checked);
        switchDisplay.setOnCheckedChangeListener(this);
        // The colors follow the same mapping as onCheckedChanged: when checked, the "show" label
        // is white and the "hide" label is gray.
        tvSwitchHide.setTextColor(checked ? Color.LTGRAY : Color.WHITE);
        tvSwitchShow.setTextColor(checked ? Color.WHITE : Color.LTGRAY);
    }
}
