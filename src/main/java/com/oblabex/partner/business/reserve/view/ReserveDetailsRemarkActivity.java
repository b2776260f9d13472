/*
 * Edits one reservation's remark. The order id and any current remark arrive in the intent, and
 * save sends the text to the server after a confirmation dialog. On success it posts a
 * ReqQueryReservationDetail with the same id on the default EventBus, which the details screen's
 * refresh uses to reload, and then it closes. Back asks for confirmation whenever the box holds
 * text.
 */
package com.oblabex.partner.business.reserve.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.reserve.ReservationApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.model.reserve.ReqEditReservationRemark;
import com.oblabex.partner.model.reserve.ReqQueryReservationDetail;
import com.oblabex.partner.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class ReserveDetailsRemarkActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Comes from the intent and is sent both with the save and in the refresh event. It stays null
     * if the extra is absent.
     */
    private String reservationOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_details_remark);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar("添加备注", toolbar);

        Intent intent = getIntent();

        if (intent != null) {
            reservationOrderId = intent.getStringExtra("reservation_order_id");
            String remark = intent.getStringExtra("remark");

            // An empty or missing remark leaves the text box as laid out.
            if (!TextUtils.isEmpty(remark)) {
                etRemark.setText(remark);
            }
        }


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                DialogUtils.showDialog(ReserveDetailsRemarkActivity.this, "注意", "是否确认保存？", false, "确认", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);

                        // Checked only after the user confirms. More than 200 characters shows a
                        // toast and sends nothing, and an empty box does nothing. Anything from 1
                        // to 200 characters, for example a 50-character note, is saved.
                        String remark = etRemark.getText().toString();

                        if (remark.length() > 200) {
                            ToastUtils.show("不能超过200个字符");
                        } else if (!TextUtils.isEmpty(remark)) {
                            saveRemark(etRemark.getText().toString());
                        }

                    }
                }, "取消", null);
            }
        });
    }

    /**
     * The request carries the id from the intent and the new text. Only success is handled here:
     * it shows a toast, posts the refresh event for the details screen and finishes this screen,
     * in that order.
     */
    private void saveRemark(String remark) {

        ReqEditReservationRemark req = new ReqEditReservationRemark();
        req.reservationOrderId = reservationOrderId;
        req.remark = remark;

        ApiClient.create(ReservationApi.class)
                .editReservationRemark(req)
                .d(new ErrorTransformer<>())
                .a(new SchedulerTransformer<>())
                .b(new RespBodyObserver<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> objectRespBody) {
                        ToastUtils.show("保存成功");

                        // 刷新界面
                        ReqQueryReservationDetail refresh = new ReqQueryReservationDetail();
                        refresh.reservationOrderId = reservationOrderId;
                        EventBus.getDefault().post(refresh);

                        finish();

                    }
                });
    }


    @Override
    public void onBackPressed() {

        // Any text triggers the prompt, including a remark loaded unchanged from the intent. An
        // empty box goes back at once.
        if (!TextUtils.isEmpty(etRemark.getText())) {
            DialogUtils.showDialog(this, "提示", "备注尚未保存，是否返回", false, "返回", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The qualified super call runs the default back handling directly. Calling
                    // onBackPressed here would show this prompt again.
                    ReserveDetailsRemarkActivity.super.onBackPressed();
                }
            }, "取消", null);
        } else {
            super.onBackPressed();
        }
    }

}
