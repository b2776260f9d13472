/*
 * Lets the user edit the auto-reply settings passed in as the "ImConfigInfo" intent extra. A tap
 * on the time row opens a begin-time picker that chains into an end-time picker. A tap on the
 * content row opens a list of reply choices taken from the presenter. The confirm button checks
 * the fields and sends them through updateConfig. Every picker writes straight into the shared
 * config object, each dialog is built on first use and then reused, and the activity closes once
 * the presenter reports a successful update.
 */
package com.oblabex.partner.business.im.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.im.data.model.AutoReplyModel;
import com.oblabex.partner.business.im.data.model.MessageConfigModel;
import com.oblabex.partner.business.im.presenter.MessageConfigPresenter;
import com.oblabex.partner.contract.im.AutoReplyPresenter;
import com.oblabex.partner.contract.im.AutoReplyView;

import java.util.List;

public class MessageConfigActivity extends BaseActivity implements AutoReplyView, View.OnClickListener {

    private AutoReplyPresenter presenter;

    TextSpinnerForm timeSpinner;
    TextView timeText;
    TextSpinnerForm contentSpinner;
    TextView contentText;
    AsyncButton sureButton;

    /**
     * Taken from the intent in onCreate; the pickers write their choices into this same object,
     * which is then sent whole.
     */
    private MessageConfigModel config;
    /**
     * Built once, so it keeps the choices the presenter had cached when it was first opened.
     */
    private ListPickerDialog<AutoReplyModel> contentPicker;
    DoubleWheelPickerDialog beginTimePicker;
    DoubleWheelPickerDialog endTimePicker;

    private void showAutoReplyPicker() {
        if (contentPicker == null) {

            // Takes the list the presenter has cached at this moment; the dialog gets it
            // serialised to JSON and labels each row by its "autoReplyContent" field.
            final List items = presenter.getAutoReplyList();
            contentPicker = new ListPickerDialog<>(this, "自动回复内容选择", getGson().toJson(items), "autoReplyContent", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int index, Object data) {
                    // The picked index maps back into the same list, so dialog rows and list
                    // entries must share order.
                    AutoReplyModel model = (AutoReplyModel) items.get(index);
                    contentText.setText(model.autoReplyContent);
                    config.autoReplyContent = model.autoReplyContent;
                    config.autoReplyContentId = model.autoReplyContentId;
                }

            });
        }
        contentPicker.show();
    }

    private void showEndTimePicker() {
        if (endTimePicker == null) {
            // Zero-padded labels: hour 7 becomes "07", so picking hour 7 and minute 5 stores
            // "07:05".
            final String[] hours = new String[24];
            for (int i = 0; i < hours.length; i++) {
                if (i < 10) {
                    hours[i] = "0" + i;
                } else {
                    hours[i] = String.valueOf(i);
                }
            }

            final String[] minutes = new String[60];
            for (int i = 0; i < minutes.length; i++) {
                if (i < 10) {
                    minutes[i] = "0" + i;
                } else {
                    minutes[i] = String.valueOf(i);
                }
            }

            endTimePicker = new DoubleWheelPickerDialog(this, "结束时间", "时", "分", hours, minutes, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int index1, int index2) {
                    // The label reads "begin - end", e.g. "09:00 - 18:00", and is refreshed only
                    // at this point.
                    config.endTimeStr = hours[index1] + ":" + minutes[index2];
                    timeText.setText(String.format("%s - %s", config.beginTimeStr, config.endTimeStr));
                }
            });
        }
        endTimePicker.show();
    }

    private void showBeginTimePicker() {
        if (beginTimePicker == null) {

            // Each dialog builds its own copy of the same hour and minute labels.
            final String[] hours = new String[24];
            for (int i = 0; i < hours.length; i++) {
                if (i < 10) {
                    hours[i] = "0" + i;
                } else {
                    hours[i] = String.valueOf(i);
                }
            }

            final String[] minutes = new String[60];
            for (int i = 0; i < minutes.length; i++) {
                if (i < 10) {
                    minutes[i] = "0" + i;
                } else {
                    minutes[i] = String.valueOf(i);
                }
            }

            beginTimePicker = new DoubleWheelPickerDialog(this, "开始时间", "时", "分", hours, minutes, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int index1, int index2) {
                    // Only the begin time is stored here before the end picker opens; if the end
                    // picker is never confirmed, beginTimeStr already holds the new value while
                    // the label still shows the old range.
                    config.beginTimeStr = hours[index1] + ":" + minutes[index2];
                    showEndTimePicker();
                }
            });
        }

        beginTimePicker.show();
    }

    public void init() {
        setupToolbar("聊天消息设置", (Toolbar) findViewById(R.id.toolbar));


        timeSpinner = findViewById(R.id.tsf_auto_replay_time);
        timeSpinner.setOnClickListener(this);
        timeText = findViewById(R.id.tv_auto_replay_time);
        contentSpinner = findViewById(R.id.tsf_auto_replay_content);
        contentSpinner.setOnClickListener(this);
        contentText = findViewById(R.id.tv_auto_replay_content);

        sureButton = findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);


        // Existing values are shown only when both times are present; the reply text is filled in
        // under the same condition.
        if (config != null && !TextUtils.isEmpty(config.beginTimeStr) && !TextUtils.isEmpty(config.endTimeStr)) {
            timeText.setText(String.format("%s - %s", config.beginTimeStr, config.endTimeStr));
            contentText.setText(config.autoReplyContent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_config);

        // Read before init, which fills the labels from it.
        this.config = (MessageConfigModel) getIntent().getSerializableExtra("ImConfigInfo");

        init();
        // The presenter is created after the views, and start begins fetching the reply list
        // before the first picker is opened.
        presenter = new MessageConfigPresenter(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigUpdated() {
        // Called by the presenter after the save request succeeds.
        this.finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onBackPressed() {


        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The presenter is created in onCreate, so this setter does nothing.
     */
    @Override
    public void setPresenter(AutoReplyPresenter Presenter) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tsf_auto_replay_time:
                showBeginTimePicker();
                break;
            case R.id.tsf_auto_replay_content:
                showAutoReplyPicker();
                break;
            case R.id.btn_sure:
                // Both times and a reply id are required; each missing part gets its own toast and
                // nothing is sent.
                if (!TextUtils.isEmpty(config.beginTimeStr) && !TextUtils.isEmpty(config.endTimeStr)){
                    if (config.autoReplyContentId == null){
                        ToastUtils.showToast("请选择自动回复内容");
                    }
                    else {
                        presenter.updateConfig(config);
                    }
                }
                else {
                    ToastUtils.showToast("请选择在线时间");
                }
                break;
        }
    }
}
