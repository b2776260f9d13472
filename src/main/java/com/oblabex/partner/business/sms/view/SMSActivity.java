/*
 * Screen for composing and sending a bulk SMS to renters. initViews wires the listeners, creates
 * the presenter and asks it to load SMS info for the optional bill id. The presenter answers
 * through the SmsView callbacks, and showSmsInfo fills the community picker, the signature and the
 * template for the chosen send type. The fields sendType, msgCount and communitySelected are
 * shared by the listeners, the community dialog and the send path, which recompute the recipient
 * and message totals and the send button look whenever one of them changes. Sending validates
 * input, builds a ReqSendMsg for the presenter, and onSendSuccess opens a result screen and closes
 * this one.
 */
package com.oblabex.partner.business.sms.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.account.contract.SmsPresenter;
import com.oblabex.partner.account.contract.SmsView;
import com.oblabex.partner.account.presenter.SmsPresenterImpl;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.ResultActivity;
import com.oblabex.partner.base.component.dialog.MultiChoiceDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.model.params.ResultParams;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.base.widget.form.MsgForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.model.user.ReqSendMsg;
import com.oblabex.partner.model.user.SmsCommunity;
import com.oblabex.partner.model.user.SmsInfoVo;
import com.oblabex.partner.base.widget.SegmentControl.SegmentControl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SMSActivity extends BaseActivity implements View.OnClickListener, SmsView {

    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_total_msg)
    TextView tvTotalMsg;
    @BindView(R.id.tsf_community)
    TextSpinnerForm tsfCommunity;
    @BindView(R.id.sms_content)
    MsgForm etSMSContent;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tsf_sms_sign)
    TextSpinnerForm tsfSMSSign;
    @BindView(R.id.tsf_sms_room)
    TextSpinnerForm tsfSmsRoom;
    @BindView(R.id.cb_select_test)
    CheckBox cbSelectTest;
    @BindView(R.id.cb_select_accept)
    CheckBox cbSelectAccept;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_sms_type)
    LinearLayout llSmsType;
    @BindView(R.id.ll_roomInfo)
    LinearLayout llRoomInfo;

    /**
     * Send type sent as ReqSendMsg.type and matched against template types: 1 to 3 come from
     * segments 0 to 2, and 4 is used only when a bill id was passed in.
     */
    int sendType = 1;

    /**
     * Filled only when there are two or more communities; it stays null otherwise, which keeps the
     * picker dialog from opening.
     */
    private CharSequence[] communityNames;
    /**
     * Selection flags parallel to presenter.getCommunities(), indexed the same way, and null until
     * showSmsInfo finds at least one community. The community dialog works on this same array.
     */
    private boolean[] communitySelected;
    private MultiChoiceDialog communityDialog;

    /**
     * Number of recipients shown in the total, including the user's own phone when the test box is
     * checked.
     */
    int msgCount;
    SmsPresenter presenter;
    String billId;
    String roomInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // The toolbar's single right-hand action is relabelled here and opens the notice page in
        // onOptionsItemSelected.
        menu.findItem(R.id.action_operate).setTitle("须知");
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        if (id == R.id.action_operate) {
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra("url", "https://h5.sms-portal.example/minisite/appdoc/messageKnow.html");
            intent.putExtra("title", "短信群发须知");
            startActivity(intent);
        }
        // Falls through to the base class even after opening the page, so the returned handled
        // flag comes from super.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    public void initViews() {
        // bill_id is optional: when it is empty or missing, showSmsInfo uses segment mode;
        // otherwise it uses single-room mode with sendType 4.
        billId = getIntent().getStringExtra("bill_id");
        roomInfo = getIntent().getStringExtra("roomInfo");
        setupToolbar("短信群发", toolbar);
        // The test box label shows the signed-in user's phone, and checking it adds that one
        // number to msgCount.
        cbSelectTest.setText(String.format(getString(R.string.sms_send_mine_msg), UserManager.getInstance().user.phone));
        cbSelectTest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    msgCount++;
                } else {
                    msgCount--;
                }
                refreshMsgCount();
            }
        });
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentClickListener() {
            @Override
            public void onSegmentClick(int index) {
                // Maps segment position to send type; an index outside 0 to 2 keeps the previous
                // sendType and just reapplies its template.
                switch (index) {
                    case 0:
                        sendType = 1;
                        break;
                    case 1:
                        sendType = 2;
                        break;
                    case 2:
                        sendType = 3;
                        break;
                }
                applyTemplate(sendType);
            }
        });
        cbSelectAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                updateSendButton();
            }
        });
        // the presenter hands itself back through setPresenter
        new SmsPresenterImpl(this);
        // presenter is non-null here only because the SmsPresenterImpl constructor above has already
        // called setPresenter.
        presenter.start();
        // Retry on the error page repeats the same loading sequence as below.
        loadingPager.attachTo(findViewById(R.id.ll_container), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                presenter.loadSmsInfo(billId);
            }
        });
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
        presenter.loadSmsInfo(billId);
    }

    @Override
    public void showError() {
        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
    }

    @Override
    public void hideLoading() {
        loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
    }

    @Override
    public void onSendSuccess() {
        // The result screen has one button whose link closes the page; RefreshEvent is posted so
        // subscribers reload before this screen finishes.
        ResultParams.Builder builder = new ResultParams.Builder();
        builder.setTitle(getString(R.string.sms_send_result_title));
        builder.setMessage(getString(R.string.sms_send_result_msg));
        builder.setDefaultBtnIndex(0);
        builder.addItem(new ResultParams.Item(1, getString(R.string.sms_send_result_finish), "mogopartner:///page/close"));
        builder.isBack(false);
        builder.title("发送反馈");
        startActivity(ResultActivity.createIntent(getContext(), builder.create()));
        EventBus.getDefault().post(new RefreshEvent());
        finish();
    }

    @Override
    public void setPresenter(SmsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 短信基本信息
     */
    @Override
    public void showSmsInfo(SmsInfoVo smsInfoVo) {
        // Called after loadSmsInfo succeeds. The presenter keeps the loaded data, so later code
        // reads communities and templates through it rather than from smsInfoVo.
        setupToolbar(String.format("短信群发(剩余%d条)", smsInfoVo.enableCount), toolbar);
        //短信签名
        showSmsSign(smsInfoVo.sign);
        if (presenter.getCommunities() != null) {
            int count = presenter.getCommunities().size();
            // Zero communities leaves communitySelected null, so type 1 sending stops at
            // validateInput.
            if (count == 0) {
                tsfCommunity.setValue("暂无有效租客，请先租客登记");
                tsfCommunity.setEnabled(false);
            } else if (count == 1) {
                tsfCommunity.setValue(presenter.getCommunities().get(0).communityName);
                tsfCommunity.setEnabled(false);
                communitySelected = new boolean[1];
                communitySelected[0] = true;
            } else {
                // Two or more communities all start selected and are shown with the all label.
                tsfCommunity.setValue("全部");
                communityNames = new CharSequence[count];
                communitySelected = new boolean[count];
                for (int i = 0; i < count; i++) {
                    communityNames[i] = presenter.getCommunities().get(i).communityName;
                    communitySelected[i] = true;
                }
            }
        } else {
            tsfCommunity.setValue("暂无有效租客，请先租客登记");
            tsfCommunity.setEnabled(false);
        }
        etSMSContent.setOnTextChangeListener(new MsgForm.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                refreshMsgCount();
                updateSendButton();
            }
        });
        // Totals start at zero; applyTemplate below sets msgCount for the chosen type.
        tvTotalMsg.setText(String.format(getString(R.string.sms_total_msg), 0, 0));
        // Without a bill, the segment bar is shown and type 1 is applied. With a bill, the room
        // row replaces the bar and type 4 targets one recipient.
        if (TextUtils.isEmpty(billId)) {
            llSmsType.setVisibility(View.VISIBLE);
            llRoomInfo.setVisibility(View.GONE);
            applyTemplate(1);
        } else {
            sendType = 4;
            llSmsType.setVisibility(View.GONE);
            llRoomInfo.setVisibility(View.VISIBLE);
            tsfSmsRoom.setValue(roomInfo);
            tsfSmsRoom.setEnabled(false);
            applyTemplate(sendType);
        }
    }

    /**
     * Built once on the first tap and reused, so it keeps the arrays that were in the fields at
     * that moment. On the positive button it reads the flags back from communitySelected, relabels
     * the field and recomputes msgCount; every button dismisses the dialog.
     */
    private MultiChoiceDialog getCommunityDialog() {
        if (communityDialog == null) {
            communityDialog = new MultiChoiceDialog(this, communityNames, communitySelected, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        int selectedCount = 0;
                        int index = 0;
                        // index ends as the last selected position, which is the one shown when
                        // exactly one community is selected.
                        for (int i = 0, len = communitySelected.length; i < len; i++) {
                            if (communitySelected[i]) {
                                selectedCount++;
                                index = i;
                            }
                        }
                        if (selectedCount == 0) {
                            tsfCommunity.setValue(null);
                        } else if (selectedCount == 1) {
                            tsfCommunity.setValue(presenter.getCommunities().get(index).communityName);
                        } else if (selectedCount == communitySelected.length) {
                            tsfCommunity.setValue("全部");
                        } else {
                            tsfCommunity.setValue(String.format("已选中%d个小区或公寓", selectedCount));
                        }
                        // Replaces msgCount outright, so the test recipient is folded back in by
                        // the isChecked term.
                        msgCount = countRenters() + (cbSelectTest.isChecked() ? 1 : 0);
                        refreshMsgCount();
                        updateSendButton();
                    }
                    dialog.dismiss();
                }
            }, true);
        }
        return communityDialog;
    }

    /**
     * Counts distinct renter ids across the selected communities. Example: selected A has renters
     * 1 and 2, and selected B has 2 and 3; the set holds 1, 2 and 3, so the result is 3. Returns 0
     * when there are no communities.
     */
    private int countRenters() {
        int renters = 0;
        if (presenter.getCommunities() != null && presenter.getCommunities().size() > 0) {
            Set<Integer> renterIds = new HashSet<>();
            for (int i = 0, size = presenter.getCommunities().size(); i < size; i++) {
                SmsCommunity smsCommunity = presenter.getCommunities().get(i);
                // Assumes communitySelected has at least as many entries as there are communities.
                if (communitySelected[i]) {
                    if (smsCommunity.renterList != null && smsCommunity.renterList.size() > 0) {
                        for (Integer renterId : smsCommunity.renterList) {
                            renterIds.add(renterId);
                        }
                    }
                }
            }
            renters = renterIds.size();
        }
        return renters;
    }

    /**
     * Splits the text into 68-character messages and multiplies by the number of recipients.
     * Example: 100 characters gives ceil(100/68) = 2 per recipient, so 5 recipients show 5 and 10;
     * empty text gives 0 messages.
     */
    private void refreshMsgCount() {
        int charCount = TextUtils.isEmpty(etSMSContent.getValue()) ? 0 : etSMSContent.getValue().length();
        int msgPerRenter = (int) Math.ceil(charCount / 68.0f);
        tvTotalMsg.setText(String.format(getString(R.string.sms_total_msg), msgCount, msgCount * msgPerRenter));
    }

    /**
     * Returns null when no flags exist; otherwise returns the ids of the checked communities in
     * list order, which may be an empty list.
     */
    private ArrayList<Integer> getSelectedCommunityIds() {
        ArrayList<Integer> communityIds = null;
        if (communitySelected != null) {
            communityIds = new ArrayList<>();
            for (int i = 0, len = presenter.getCommunities().size(); i < len; i++) {
                if (communitySelected[i]) {
                    communityIds.add(presenter.getCommunities().get(i).communityId);
                }
            }
        }
        return communityIds;
    }

    /**
     * A non-empty signature from the server is shown and locked. An empty one leaves the field
     * open, so the user can pick a signature through SMSSignActivity.
     */
    private void showSmsSign(String smsSign) {
        if (!TextUtils.isEmpty(smsSign)) {
            tsfSMSSign.setValue(smsSign);
            tsfSMSSign.setEnabled(false);
        }
    }

    /**
     * Applies the first template whose type equals type; if none matches or no templates were
     * loaded, nothing changes. Type 1 counts renters from the selected communities, types 2 and 3
     * take the server's renterCount, and type 4 targets one recipient.
     */
    private void applyTemplate(int type) {
        if (presenter.getSmsInfo() != null && presenter.getSmsInfo().templates != null && presenter.getSmsInfo().templates.size() > 0) {
            for (SmsInfoVo.Template template : presenter.getSmsInfo().templates) {
                if (type == template.type) {
                    // Unchecking first lets the box's listener adjust msgCount before the switch
                    // overwrites it, so the test recipient never carries into the new type.
                    cbSelectTest.setChecked(false);
                    switch (template.type) {
                        case 1:
                            msgCount = countRenters();
                            tsfCommunity.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            msgCount = template.renterCount;
                            tsfCommunity.setVisibility(View.GONE);
                            break;
                        case 3:
                            msgCount = template.renterCount;
                            tsfCommunity.setVisibility(View.GONE);
                            break;
                        case 4:
                            msgCount = 1;
                            tsfCommunity.setVisibility(View.GONE);
                            break;
                    }
                    tvTips.setText(template.tips);
                    etSMSContent.setValue(template.msg);
                    etSMSContent.setEnabled(template.canEdit);
                    // Agreement is reset on each template change, and its listener then refreshes
                    // the send button.
                    cbSelectAccept.setChecked(false);
                    break;
                }
            }
        }
    }

    @Override
    @OnClick({R.id.tsf_community, R.id.tsf_sms_sign, R.id.tv_terms, R.id.btn_send})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tsf_community:
                // The guard keeps the dialog closed for zero or one community, where
                // communityNames is null.
                if (communityNames != null && communityNames.length > 0) {
                    getCommunityDialog().show();
                }
                break;
            case R.id.tsf_sms_sign:
                Intent intent = new Intent(this, SMSSignActivity.class);
                // Uses request code 0; onActivityResult accepts any OK result as a signature,
                // whatever the code.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_terms:
                Intent intent2 = new Intent(this, WebPageActivity.class);
                intent2.putExtra("url", "https://h5.sms-portal.example/minisite/appdoc/messageItem.html");
                intent2.putExtra("title", "短信群发条款");
                startActivity(intent2);
                break;
            case R.id.btn_send:
                if (validateInput()) {
                    ArrayList<Integer> communityIds = null;
                    // Only type 1 needs a community list; other types send communityIds as null.
                    if (sendType == 1) {
                        communityIds = getSelectedCommunityIds();
                        if (communityIds == null || communityIds.size() < 1) {
                            ToastUtils.showToast("请选择群发范围");
                            return;
                        }
                    }
                    ReqSendMsg params = new ReqSendMsg();
                    params.billId = billId;
                    params.checkFlag = cbSelectTest.isChecked();
                    params.msg = etSMSContent.getValue();
                    params.type = sendType;
                    // Ids are sent as comma-joined text, so for example 3 and 7 become 3,7.
                    params.communityIds = communityIds == null ? null : TextUtils.join(",", communityIds);
                    presenter.sendSms(params);
                }
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown as a toast: communities for type 1,
     * then text, then signature, then agreement.
     */
    private boolean validateInput() {
        boolean pass = false;

        if (sendType == 1 && (presenter.getCommunities() == null || presenter.getCommunities().size() == 0)) {
            ToastUtils.showToast("暂无有效租客，请先租客登记");
        } else if (TextUtils.isEmpty(etSMSContent.getValue())) {
            ToastUtils.showToast("请输入发送内容");
        } else if (TextUtils.isEmpty(tsfSMSSign.getValue())) {
            ToastUtils.showToast("请设置短信签名");
        } else if (!cbSelectAccept.isChecked()) {
            ToastUtils.showToast("请阅读并同意《短信群发条款》");
        } else {
            pass = true;
        }

        return pass;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Expects data to be non-null whenever the result is RESULT_OK.
            String sign = data.getStringExtra("sms_sign");
            tsfSMSSign.setValue(sign);
            tsfSMSSign.setEnabled(false);
            updateSendButton();
        }
    }

    /**
     * Only switches the button background between its enabled and disabled looks; the button still
     * receives clicks, and validateInput decides whether to send. The conditions mirror
     * validateInput, plus the non-empty community selection for type 1.
     */
    private void updateSendButton() {
        if (TextUtils.isEmpty(etSMSContent.getValue()) || TextUtils.isEmpty(tsfSMSSign.getValue())
                || !cbSelectAccept.isChecked()) {
            btnSend.setBackgroundResource(R.drawable.selector_bg_button_common_rect_unable);
        } else if (sendType == 1) {
            ArrayList<Integer> communityIds = getSelectedCommunityIds();
            if (communityIds == null || communityIds.size() < 1) {
                btnSend.setBackgroundResource(R.drawable.selector_bg_button_common_rect_unable);
            } else {
                btnSend.setBackgroundResource(R.drawable.selector_bg_button_common_rect);
            }
        } else {
            btnSend.setBackgroundResource(R.drawable.selector_bg_button_common_rect);
        }
    }
}
