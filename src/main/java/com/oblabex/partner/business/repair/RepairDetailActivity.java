/*
 * Shows one repair request to a partner and lets them reject it, accept it with or without an
 * expected date, or mark it as completed. The intent extra "repair_status" carries a
 * RespRepairContent. Its status draws the step indicator straight away, and its repairId is passed
 * to presenter.loadRepairDetail. The RepairView overrides setAdapter, showDetail and close are how
 * loaded results reach the screen. Action buttons and the call icon stay hidden until showDetail
 * gets a non-null detail. Accepting goes through the layoutSelectDate bottom sheet, whose radio
 * buttons and date picker fill selectedDate for processConfirm.
 */
package com.oblabex.partner.business.repair;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.business.repair.contract.detail.RepairPresenter;
import com.oblabex.partner.business.repair.contract.detail.RepairView;
import com.oblabex.partner.business.repair.presenter.RepairLoadPresenter;
import com.oblabex.partner.model.repair.RespRepairContent;
import com.oblabex.partner.model.repair.RespRepairDetail;
import com.oblabex.partner.utils.DialogUtils;

import java.io.Serializable;
import java.util.Calendar;

public class RepairDetailActivity extends BaseActivity implements RepairView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindString(R.string.title_activity_repair_detail)
    String title;
    @BindView(R.id.tv_room_addr)
    TextView tvRoomAddr;
    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.tv_repair_reason)
    TextView tvRepairReason;
    @BindView(R.id.btn_reject)
    TextView btnReject;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.img_step_one)
    ImageView imgStepOne;
    @BindView(R.id.line_step_one)
    View lineStepOne;
    @BindView(R.id.img_step_two)
    ImageView imgStepTwo;
    @BindView(R.id.line_step_two)
    View lineStepTwo;
    @BindView(R.id.img_step_three)
    ImageView imgStepThree;
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.iif)
    ImageInputForm iif;
    @BindView(R.id.list_msg)
    RecyclerView listMsg;
    @BindView(R.id.layout_step_normal)
    LinearLayout layoutStepNormal;
    @BindView(R.id.layout_step_other)
    LinearLayout layoutStepOther;
    @BindView(R.id.tv_step_other_two)
    TextView tvStepOtherTwo;
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;
    @BindView(R.id.btn_process)
    TextView btnProcess;
    @BindView(R.id.rb_select)
    RadioButton rbSelect;
    @BindView(R.id.rb_unselect)
    RadioButton rbUnselect;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.layout_selectDate)
    CardView layoutSelectDate;
    @BindView(R.id.btn_process_cancel)
    TextView btnProcessCancel;
    @BindView(R.id.btn_process_confirm)
    TextView btnProcessConfirm;
    @BindView(R.id.tv_process_date)
    TextView tvProcessDate;
    @BindView(R.id.layout_photos)
    LinearLayout layoutPhotos;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.img_call)
    ImageView ivCall;

    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.light_gray)
    int color;
    /**
     * Assigned only in setPresenter; every click handler and initView's load call dereference it.
     */
    RepairPresenter presenter;
    /**
     * Stays null when the intent has no "repair_status" extra; reject, done and processConfirm all
     * read repairContent.repairId.
     */
    RespRepairContent repairContent;
    /**
     * Status taken from the intent, kept so showDetail can skip redrawing the steps when the
     * loaded status matches it.
     */
    private int currentStatus;
    BottomSheetBehavior<CardView> bottomSheetBehavior;
    /**
     * Null until the picker reports a date; it survives switching to rb_unselect, and
     * processConfirm decides whether it is sent.
     */
    String selectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);
        initToolBar(title, toolbar);
        initView();
    }

    public void initView() {
        // Must run before loadRepairDetail below, because presenter is only set through
        // setPresenter.
        new RepairLoadPresenter(this).start();
        listMsg.setNestedScrollingEnabled(false);
        listMsg.setLayoutManager(new LinearLayoutManager(this));
        listMsg.a(new DividerItemDecoration(this));
        // Without this extra no steps are drawn and nothing is loaded, so the buttons hidden at
        // the end of this method stay hidden.
        Serializable tmp = getIntent().getSerializableExtra("repair_status");
        if (tmp != null) {
            repairContent = (RespRepairContent) tmp;
            currentStatus = repairContent.status;
            updateSteps(repairContent.status);
            presenter.loadRepairDetail(repairContent.repairId);
        }
        bottomSheetBehavior = BottomSheetBehavior.from(layoutSelectDate);
        bottomSheetBehavior.a(true);
        bottomSheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
        // The image form only displays the request's pictures here and takes no input.
        iif.setEnabled(false);
        // Reject, confirm and call stay hidden until showDetail receives a detail, so they cannot
        // act before data exists.
        btnConfirm.setVisibility(View.GONE);
        btnReject.setVisibility(View.GONE);
        ivCall.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(RepairPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.img_call)
    void call() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
        // without the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + presenter.getRenterPhone()));
        startActivity(intent);
    }

    @OnClick(R.id.btn_reject)
    void reject() {
        RepairInputDialog dialog = new RepairInputDialog(this,
                "填写拒绝理由", "", "可以输入100字",
                new RepairInputDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String reason) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request, and the typed reason goes to
                        // the presenter as entered.
                        presenter.rejectRepair(repairContent.repairId, reason);
                    }
                });
        dialog.show();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Confirm only opens the date sheet; acceptance itself is sent from processConfirm.
        bottomSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick(R.id.tv_select_date)
    void selectProcessDate() {
        DatePickerDialog2 dialog = new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String dateString) {
                // The date is shown as the hint, not the text, so selectedDate is the only record
                // of the choice.
                tvSelectDate.setHint(dateString);
                selectedDate = dateString;
            }
        }, Calendar.getInstance(), null);
        dialog.showPicker();
    }

    @OnCheckedChanged({R.id.rb_select, R.id.rb_unselect})
    void checkProcessDate(RadioButton rb) {
        // The listener fires for both buttons on check and on uncheck, so one tap gives two calls;
        // only the newly checked button passes this test.
        if (rb.isChecked()) {
            switch (rb.getId()) {
                case R.id.rb_select:
                    tvSelectDate.setClickable(true);
                    // Choosing rb_select with no date yet opens the picker at once.
                    if (TextUtils.isEmpty(selectedDate))
                        selectProcessDate();
                    break;
                case R.id.rb_unselect:
                    tvSelectDate.setClickable(false);
                    break;
            }
        }
    }

    @OnClick(R.id.btn_process)
    void done() {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("您是否已经处理完此条报修?\n").append("(注意：若未处理就标记完成，将可能受到租客投诉)");
        // The span starts at the length of the first sentence, including its newline, and ends
        // that many characters plus the note's length further on. Only the bracketed note is
        // therefore coloured colorPrimary. Both literals are repeated here, so editing either text
        // means editing its copy in these length expressions too.
        span.setSpan(new ForegroundColorSpan(colorPrimary), "您是否已经处理完此条报修?\n".length(), "您是否已经处理完此条报修?\n".length() + "(注意：若未处理就标记完成，将可能受到租客投诉)".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        DialogUtils.showConfirmDialog(RepairDetailActivity.this, "确认已处理完成", span, true, "确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                // Reports the click to VdsAgent before the dialog is handled.
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                presenter.completeRepair(repairContent.repairId);
            }
        });
    }

    @OnClick(R.id.btn_process_cancel)
    void processCancel() {
        if (bottomSheetBehavior.a() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @OnClick(R.id.btn_process_confirm)
    void processConfirm() {
        String date = selectedDate;
        // With rb_select checked and a date picked, that date is sent. With rb_select checked and
        // no date, the user is prompted and the sheet stays open. With rb_unselect checked, or
        // neither button checked, null is sent even if a date was picked earlier.
        if (rbSelect.isChecked()) {
            if (TextUtils.isEmpty(date)) {
                ToastUtils.show("请选择日期");
                selectProcessDate();
                return;
            }
        } else {
            date = null;
        }
        // The sheet is hidden before the request, so it does not stay over the screen while the
        // presenter works.
        if (bottomSheetBehavior.a() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
        }
        Log.d(TAG, "processConfirm: " + date);
        presenter.acceptRepair(repairContent.repairId, date);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open date sheet; only a second press leaves the activity.
        if (bottomSheetBehavior.a() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.b(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Maps the status to visible layouts. For example, status 2 shows the normal steps, hides the
     * accept/reject panel, shows the done button and highlights step two. Statuses 4 and 5 switch
     * to the alternate step layout.
     */
    private void updateSteps(int status) {
        switch (status) {
            case 1:
                layoutStepNormal.setVisibility(View.VISIBLE);
                layoutStepOther.setVisibility(View.GONE);
                layoutProcess.setVisibility(View.VISIBLE);
                btnProcess.setVisibility(View.GONE);
                showStep(1);
                break;
            case 2:
                layoutStepNormal.setVisibility(View.VISIBLE);
                layoutStepOther.setVisibility(View.GONE);
                layoutProcess.setVisibility(View.GONE);
                btnProcess.setVisibility(View.VISIBLE);
                showStep(2);
                break;
            case 3:
                layoutStepNormal.setVisibility(View.VISIBLE);
                layoutStepOther.setVisibility(View.GONE);
                layoutProcess.setVisibility(View.GONE);
                btnProcess.setVisibility(View.GONE);
                showStep(3);
                break;
            case 4:
                layoutStepNormal.setVisibility(View.GONE);
                layoutStepOther.setVisibility(View.VISIBLE);
                layoutProcess.setVisibility(View.GONE);
                btnProcess.setVisibility(View.GONE);
                showStep(4);
                break;
            case 5:
                layoutStepNormal.setVisibility(View.GONE);
                layoutStepOther.setVisibility(View.VISIBLE);
                layoutProcess.setVisibility(View.GONE);
                btnProcess.setVisibility(View.GONE);
                showStep(5);
                break;
            // Unknown statuses hide both step layouts but leave layoutProcess and btnProcess as
            // they were.
            default:
                layoutStepNormal.setVisibility(View.GONE);
                layoutStepOther.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only adds highlighting. Step 3 also colours step two and the connecting line, while steps 1
     * and 4 leave the layout as inflated.
     */
    public void showStep(int step) {
        switch (step) {
            case 2:
                imgStepTwo.setImageResource(R.drawable.tint_checked);
                tvStepTwo.setTextColor(colorPrimary);
                tintDrawable(imgStepTwo);
                break;
            case 3:
                imgStepTwo.setImageResource(R.drawable.tint_checked);
                tvStepTwo.setTextColor(colorPrimary);
                imgStepThree.setImageResource(R.drawable.tint_checked);
                tvStepThree.setTextColor(colorPrimary);
                lineStepTwo.setBackgroundColor(colorPrimary);
                tintDrawable(imgStepTwo);
                tintDrawable(imgStepThree);
                break;
            case 5:
                // Status 5 reuses the alternate layout and only swaps the second label's text.
                tvStepOtherTwo.setText("已撤销");
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setAdapter(BaseRecyclerAdapter adapter) {
        listMsg.setAdapter(adapter);
    }

    @Override
    public void showDetail(final RespRepairDetail detail) {
        // A null detail leaves the screen untouched, with the action buttons still hidden.
        if (detail != null) {
            btnConfirm.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.VISIBLE);
            listMsg.setVisibility(View.VISIBLE);
            tvRenterName.setText("承租人：" + detail.renterName);
            tvRoomAddr.setText(detail.address);
            tvRepairReason.setText(detail.repairReason);
            // The expected date appears only for status 2 with a non-empty predictDate; nothing
            // here hides it again.
            if (detail.status == 2 && !TextUtils.isEmpty(detail.predictDate)) {
                tvProcessDate.setVisibility(View.VISIBLE);
                tvProcessDate.setText("预计解决时间：" + detail.predictDate);
            }
            if (detail.pictures != null && detail.pictures.size() > 0) {
                tvPhoto.setVisibility(View.GONE);
                iif.setVisibility(View.VISIBLE);
                // Setting the images is posted to the UI message queue instead of being done
                // immediately, right after iif has been made visible.
                iif.post(new Runnable() {
                    @Override
                    public void run() {
                        iif.setImages(detail.pictures);
                    }
                });

            }
            // A status that differs from the intent's status redraws the steps from the loaded
            // data.
            if (currentStatus != detail.status) {
                updateSteps(detail.status);
            }
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * mutate() gives the wrapped drawable its own state, so tinting does not change other uses of
     * the same resource. An ImageView with no drawable is skipped.
     */
    void tintDrawable(ImageView iv) {
        Drawable d = iv.getDrawable();
        if (d != null) {
            d = DrawableCompat.wrap(d).mutate();
            DrawableCompat.setTint(d, colorPrimary);
            iv.setImageDrawable(d);
        }
    }
}
