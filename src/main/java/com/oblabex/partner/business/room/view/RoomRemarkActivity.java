/*
 * Edits a room's free-text remark. init prefills the field from the "roomRemark" extra, and a text
 * watcher keeps an n/200 counter current. The save button validates the text before posting it
 * together with the "roomId" extra. After a successful save, the new remark goes back to the
 * caller as a RESULT_OK result under "roomRemark" and the screen closes.
 */
package com.oblabex.partner.business.room.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.model.room.req.ReqEditRoomRemark;

/**
 * Description: 房间备注
 */
public class RoomRemarkActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Taken from the "roomId" extra, or 0 if that is absent; it is sent with every save request.
     */
    private int roomId;

    /**
     * Remark passed in by the caller; it is only used to prefill the editor.
     */
    private String remark;

    @Override
    @OnClick(R.id.btn_save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                checkAndSave();
                break;
        }
    }

    private void saveRemark(String remark) {
        ReqEditRoomRemark req = new ReqEditRoomRemark();
        req.roomId = roomId;
        req.remark = remark;
        ApiClient.getService(RoomApi.class).editRoomRemark(req)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> item) {
                        ToastUtils.showToast("保存成功");
                        // Returns the text that was actually saved, taken from the method
                        // parameter rather than the field, so the caller sees the edited value.
                        RoomRemarkActivity.this.setResult(RESULT_OK, new Intent().putExtra("roomRemark", remark));
                        RoomRemarkActivity.this.finish();
                    }
                });

    }

    /**
     * Empty text and text over 200 characters are both rejected with a toast and never sent.
     * Exactly 200 characters passes.
     */
    private void checkAndSave() {
        String remark = etDescription.getText().toString();
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.showToast(getString(R.string.toast_inputremark));
            return;
        }
        if (remark.length() > 200) {
            ToastUtils.showToast(getString(R.string.toast_maxems_200));
            return;
        }
        saveRemark(remark);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_description);
        ButterKnife.bind(this);
        // init must run after ButterKnife.bind because it writes to the bound views.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void init() {
        setupToolbar(getString(R.string.title_activity_roomremark), toolbar);
        remark = getIntent().getStringExtra("roomRemark");
        roomId = getIntent().getIntExtra("roomId", 0);

        // With an empty or missing remark, the editor and counter keep their layout defaults until
        // the first edit.
        if (!TextUtils.isEmpty(remark)) {
            etDescription.setText(remark);
            tvNumber.setText(String.format("%d/200", remark.length()));
            etDescription.setSelection(remark.length());
        }
        // The listener is added after the prefill, so the setText above does not trigger the
        // watcher.
        etDescription.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String remark = etDescription.getText().toString();
        // The counter counts characters, so 205 characters shows "205/200". The toast only warns:
        // the text is kept until checkAndSave rejects it.
        tvNumber.setText(String.format("%d/200", remark.length()));
        if (remark.length() > 200) {
            ToastUtils.showToast(getString(R.string.toast_maxems_200));
        }
    }
}
