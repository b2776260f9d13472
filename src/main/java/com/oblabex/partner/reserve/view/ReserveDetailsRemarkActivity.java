/*
 * Edits the landlord remark of a reservation order. The order id and current remark arrive as
 * routed extras, and the remark prefills the field. Save asks for confirmation, rejects text over
 * 200 characters and sends only non-empty text. On success it posts a ReqQueryReservationDetail
 * with the order id so the detail screen reloads, then closes. Pressing back while the field holds
 * any text asks before leaving.
 */
package com.oblabex.partner.reserve.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.reserve.R;
import com.oblabex.partner.reserve.R2;
import com.oblabex.partner.reserve.data.model.ReqQueryReservationDetail;
import com.oblabex.partner.reserve.network.ReserveApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 备注
 */
@Route(value = "/reserveOrder/detail/remark")
public class ReserveDetailsRemarkActivity extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.et_remark)
    EditText etRemark;
    @BindView(R2.id.btn_save)
    Button btnSave;

    String orderId;
    String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_details_remark);
        ButterKnife.bind(this);
        // Must run before setupViews, which reads remark for the prefill.
        Router.inject(this);
        setupViews();
    }

    private void setupViews() {
        setupToolbar("添加备注", toolbar);
        etRemark.setText(remark);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogs.showConfirmOrCancelDialog(ReserveDetailsRemarkActivity.this, "注意", "是否确认保存？", false, "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read when the user confirms, not when save is tapped.
                        String content = etRemark.getText().toString();
                        // Length counts Java chars: 200 passes, while 201 shows the toast and
                        // sends nothing.
                        if (content.length() > 200) {
                            ToastUtils.showToast("不能超过200个字符");
                            return;
                        }
                        // Empty text sends no request and shows no message.
                        if (!TextUtils.isEmpty(content)) {
                            saveRemark(etRemark.getText().toString());
                        }
                    }
                }, "取消", null);
            }
        });
    }

    private void saveRemark(String content) {
        ReserveApi.getInstance().editLandlordRemark(orderId, content, new DialogCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast("保存成功");
                ReqQueryReservationDetail queryReservationDetail = new ReqQueryReservationDetail();
                queryReservationDetail.reservationOrderId = orderId;
                // Posted before finish, while the detail screen is still registered, so it reloads
                // by this order id.
                EventBus.getDefault().post(queryReservationDetail);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Any text counts, including an unchanged prefilled remark, so leaving after opening an
        // existing remark always prompts.
        if (!TextUtils.isEmpty(etRemark.getText())) {
            AlertDialogs.showConfirmOrCancelDialog(this, "提示", "备注尚未保存，是否返回", false, "返回", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The qualified super call runs the default back handling and bypasses this
                    // override.
                    ReserveDetailsRemarkActivity.super.onBackPressed();
                }
            }, "取消", null);
        } else {
            super.onBackPressed();
        }
    }
}
