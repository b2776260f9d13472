/*
 * Edits the remark of one reservation. It fills the editor from intent extras, asks for
 * confirmation, checks the length and sends the text. After a response it posts a
 * ReqQueryReservationDetail with the order id, so ReserveDetailsActivity.refresh reloads that
 * order, and then finishes. Pressing back while the editor has text asks before leaving.
 */
package com.oblabex.partner.component.activity.reserve;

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
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.model.reserve.ReqEditReservationRemark;
import com.oblabex.partner.model.reserve.ReqQueryReservationDetail;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约备注
 */
public class ReserveDetailsRemarkActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Taken from the intent and sent unchecked with the save; if the extra was missing, the
     * request carries null.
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
            // An empty or missing remark leaves the editor with its layout default.
            if (!TextUtils.isEmpty(remark)) {
                etRemark.setText(remark);
            }
        }

        // The confirmation comes first, and the length and emptiness checks run only after 确认 is
        // pressed.
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DialogUtils.showDialog(ReserveDetailsRemarkActivity.this, "注意", "是否确认保存？",
                        false, "确认",
                        new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                String remarkString = etRemark.getText().toString();
                                // Counts Java chars: 200 passes, 201 shows the toast and sends
                                // nothing.
                                if (remarkString.length() > 200) {
                                    ToastUtils.show("不能超过200个字符");
                                } else {
                                    // Empty text sends nothing and shows no message.
                                    if (!TextUtils.isEmpty(remarkString)) {
                                        saveRemark(etRemark.getText().toString());
                                    }
                                }
                            }
                        }, "取消", null);
            }
        });
    }

    private void saveRemark(String remark) {
        ReqEditReservationRemark reqEditReservationRemark = new ReqEditReservationRemark();
        reqEditReservationRemark.reservationOrderId = reservationOrderId;
        reqEditReservationRemark.remark = remark;

        // The toast, the event and finish all happen in onNext, so the screen stays open unless a
        // response is delivered there.
        ApiClient.create(ReservationApi.class).editReservationRemark(reqEditReservationRemark).d(new ApiResultFilter()).a(new ResponseTransformer()).b(new ActivitySubscriber<RespBody<Object>>(this) {
            @Override
            public void onNext(RespBody<Object> data) {
                ToastUtils.show("保存成功");
                ReqQueryReservationDetail eventData = new ReqQueryReservationDetail();
                eventData.reservationOrderId = reservationOrderId;
                // The request class doubles as the refresh message; the order id must be set,
                // because refresh ignores events whose id is null.
                EventBus.a().c(eventData);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Any text triggers the prompt, including a prefilled remark left unchanged; for example,
        // opening with "abc" and pressing back still asks.
        if (!TextUtils.isEmpty(etRemark.getText())) {
            DialogUtils.showDialog(ReserveDetailsRemarkActivity.this, "提示", "备注尚未保存，是否返回", false, "返回",
                    new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Calls the superclass directly; calling onBackPressed here would run
                            // this override again and reopen the prompt.
                            ReserveDetailsRemarkActivity.super.onBackPressed();
                        }
                    }, "取消", null);
        } else {
            super.onBackPressed();
        }
    }
}
