/*
 * Edits a room's short advertising line, limited to 30 characters. The text starts from the
 * content extra, and showAdvertisement replaces it with any text it is given; the change button
 * asks the presenter to load one. The save button applies length checks before calling
 * saveSubTitle. A text watcher keeps the counter and the change button's label in step and marks
 * the screen as edited, which makes back press show a discard dialog. close clears that flag,
 * returns the text as the result and leaves.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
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

import com.garmetor.partner.util.EditTextUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.roomdetails.data.model.RespAdvertisement;
import com.oblabex.partner.roomdetails.contract.AdvertisementPresenter;
import com.oblabex.partner.roomdetails.contract.RoomIntroEditView;

/**
 * Opened through this route path; roomId and content are filled from the launching intent by
 * Router.inject in onCreate.
 */
@Route("/room/detail/resource/advertisement")
public class RoomAdvertisementActivity extends BaseActivity implements RoomIntroEditView {

    int roomId;
    /**
     * Initial text from the launching intent; null or empty means the editor starts blank.
     */
    String content;

    @BindView(R.id.et_advertisement)
    EditText etAdvertisement;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private AdvertisementPresenter presenter;
    /**
     * Set by any change that leaves the field non-empty; it stays true even if the text is later
     * erased, until close resets it.
     */
    private boolean edited;

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Sets the text, updates the counter and moves the cursor to the end; text must be non-null,
     * since its length is read.
     */
    private void setAdvertisementText(String text) {
        etAdvertisement.setText(text);
        int len = text.length();
        // For a 12-character text the counter reads "12/30". After init has registered the
        // watcher, setText also fires it, so non-empty text set here marks the screen edited.
        tvNumber.setText(String.format("%d/30", len));
        etAdvertisement.setSelection(len);
    }

    @Override
    public void showAdvertisement(RespAdvertisement respAdvertisement) {
        String text = respAdvertisement.subTitle;
        setAdvertisementText(text);
    }

    @Override
    public void setPresenter(AdvertisementPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * edited is cleared first so the onBackPressed call below finishes the activity instead of
     * showing the discard dialog.
     */
    @Override
    public void close() {
        edited = false;
        Intent intent = new Intent();
        String desc = EditTextUtil.getText(etAdvertisement);
        intent.putExtra("room_advertisement", desc);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void init() {
        setupToolbar("广告语", toolbar);

        // The presenter is assigned directly here, so onDestroy can release it even if
        // setPresenter is never called.
        presenter = new com.oblabex.partner.room.edit.AdvertisementPresenter(this);

        // Runs before the watcher is added, so prefilled content does not mark the screen edited.
        if (!TextUtils.isEmpty(content)) {
            setAdvertisementText(content);
            btnChange.setText("换一换");
        }

        etAdvertisement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label switches on whether the field is empty; edited is only ever set
                // here, never cleared.
                if (s.length() > 0) {
                    edited = true;
                    btnChange.setText("换一换");
                } else {
                    btnChange.setText("自动生成");
                }
                String text = etAdvertisement.getText().toString();
                int len = text.length();
                tvNumber.setText(String.format("%d/30", len));
                // Over-long text is allowed in the field; the toast repeats on each change past 30
                // characters, and save refuses such text.
                if (len > 30) {
                    ToastUtils.showToast("最多可输入30字！");
                }
            }
        });

        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAdvertisement(roomId);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = EditTextUtil.getText(etAdvertisement);
                int len = text.length();
                // Empty text passes the checks, 1 to 9 characters are rejected and 10 to 30 are
                // sent with roomId as a string. For example, 5 characters give the too-short toast
                // and 31 give the too-long one.
                if (len > 0 && len < 10) {
                    ToastUtils.showToast("不少于10字！");
                    return;
                }
                if (len > 30) {
                    ToastUtils.showToast("最多可输入30字！");
                    return;
                }
                //提交保存
                String content = text;
                presenter.saveSubTitle(String.valueOf(roomId), content);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, showDiscardEditDialog runs instead of leaving.
        if (edited) {
            showDiscardEditDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_advertisement);
        ButterKnife.bind(this);
        // Runs after bind and before init, so roomId and content are set when init reads content.
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
