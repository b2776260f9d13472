/*
 * Shows one repair request: address, renter, reason, photos, follow-up messages, responsible
 * person, repair type, a progress stepper and banners, with call, reject, confirm and
 * mark-finished actions. onCreate binds views, hides the actions, then asks the presenter for the
 * detail and the banners, which come back through showRepairDetail and showBanners. The detail's
 * repairStatus picks which step row and buttons show and which steps are coloured. Reject and
 * finish go to the presenter directly, while confirm opens RepairConfirmActivity with request code
 * 1, and this screen closes when that returns RESULT_OK.
 */
package com.oblabex.partner.repair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.holder.BannerImageHolder;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.SpaceItemDecoration;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.repair.model.RepairDetail;
import com.oblabex.partner.repair.presenter.RepairDetailPresenterImpl;
import com.oblabex.partner.repair.adapter.FollowUpAdapter;
import com.oblabex.partner.repair.contract.RepairDetailPresenter;
import com.oblabex.partner.repair.contract.RepairDetailView;

import java.util.ArrayList;
import java.util.List;

@Route("/repair/detail")
public class RepairDetailActivity extends BaseActivity implements RepairDetailView {
    Toolbar toolbar;
    TextView tvRoomAddr;
    TextView tvRenterName;
    TextView tvRepairReason;
    TextView btnReject;
    TextView btnConfirm;
    ImageView imgStepTwo;
    View lineStepTwo;
    ImageView imgStepThree;
    TextView tvStepTwo;
    TextView tvStepThree;
    ImageInputForm imageInputForm;
    RecyclerView messageList;
    LinearLayout layoutStepNormal;
    LinearLayout layoutStepOther;
    TextView tvStepOtherTwo;
    LinearLayout layoutProcess;

    /**
     * Filled from the launch Bundle by RepairDetailActivity_Router.bind; without that extra it
     * stays null and is passed as null to each presenter call that uses it.
     */
    Integer repairId;
    TextView btnProcess;
    TextView tvProcessDate;
    TextView tvPhoto;
    ImageView imgCall;
    TextInputForm principalForm;
    TextInputForm repairTypeForm;
    View principalRepairTypeDivider;

    /**
     * Last detail delivered; null before loading or after the presenter delivers null, in which
     * case callRepairPhone does nothing.
     */
    RepairDetail detail;
    RepairDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        Router.inject(this);

        getResources().getColor(R.color.light_gray);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvRoomAddr = (TextView) findViewById(R.id.tv_room_addr);
        tvRenterName = (TextView) findViewById(R.id.tv_renter_name);
        tvRepairReason = (TextView) findViewById(R.id.tv_repair_reason);
        btnReject = (TextView) findViewById(R.id.btn_reject);
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        ImageView imgStepOne = (ImageView) findViewById(R.id.img_step_one);
        View lineStepOne = findViewById(R.id.line_step_one);
        imgStepTwo = (ImageView) findViewById(R.id.img_step_two);
        lineStepTwo = findViewById(R.id.line_step_two);
        imgStepThree = (ImageView) findViewById(R.id.img_step_three);
        TextView tvStepOne = (TextView) findViewById(R.id.tv_step_one);
        tvStepTwo = (TextView) findViewById(R.id.tv_step_two);
        tvStepThree = (TextView) findViewById(R.id.tv_step_three);
        imageInputForm = (ImageInputForm) findViewById(R.id.iif);
        messageList = (RecyclerView) findViewById(R.id.list_msg);
        layoutStepNormal = (LinearLayout) findViewById(R.id.layout_step_normal);
        layoutStepOther = (LinearLayout) findViewById(R.id.layout_step_other);
        tvStepOtherTwo = (TextView) findViewById(R.id.tv_step_other_two);
        layoutProcess = (LinearLayout) findViewById(R.id.layout_process);
        btnProcess = (TextView) findViewById(R.id.btn_process);
        tvProcessDate = (TextView) findViewById(R.id.tv_process_date);
        LinearLayout layoutPhotos = (LinearLayout) findViewById(R.id.layout_photos);
        tvPhoto = (TextView) findViewById(R.id.tv_photo);
        imgCall = (ImageView) findViewById(R.id.img_call);
        principalForm = (TextInputForm) findViewById(R.id.tvPrincipal);
        repairTypeForm = (TextInputForm) findViewById(R.id.tvRepairType);
        principalRepairTypeDivider = findViewById(R.id.principal2repairtype_divider);

        // The banner field is declared further down, next to showBanners.
        banner = (ConvenientBanner) findTypedView(R.id.banner);

        // These look up the same ids as the fields above, so they attach to the same views.
        findTypedView(R.id.img_call).setOnClickListener(v -> callRepairPhone());
        findTypedView(R.id.btn_reject).setOnClickListener(v -> showRejectDialog());
        findTypedView(R.id.btn_confirm).setOnClickListener(v -> openConfirmActivity());
        btnProcess.setOnClickListener(v -> showProcessedDialog());

        setupToolbar(getString(R.string.title_activity_repair_detail), toolbar);
        // Turned off so the list scrolls with its parent container instead of on its own.
        messageList.setNestedScrollingEnabled(false);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.addItemDecoration(new SpaceItemDecoration(this));

        imageInputForm.setEnabled(false);
        // Actions stay hidden until showRepairDetail receives a non-null detail, so none can be
        // used on a repair that has not loaded.
        btnConfirm.setVisibility(View.GONE);// init hide
        btnReject.setVisibility(View.GONE);
        imgCall.setVisibility(View.GONE);

        // Starts with an empty list so the empty text shows until follow-ups arrive.
        messageAdapter = new FollowUpAdapter(this);
        messageAdapter.setEmptyText("暂无消息");
        messageAdapter.setData(new ArrayList<>());
        setMessageAdapter(messageAdapter);
        // Both loads start only after injection, so they see the injected repairId.
        presenter = new RepairDetailPresenterImpl(this);
        presenter.loadRepairDetail(repairId);
        presenter.loadBanners();
    }


    void showProcessedDialog() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("您是否已经处理完此条报修?\n")
                .append("(注意：若未处理就标记完成，将可能受到租客投诉)");

        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources()
                .getColor(R.color.colorPrimary));
        // The span covers exactly the second line: the first line is 13 characters plus the
        // newline (indexes 0 to 13), and the second is 24 characters (14 to 37), so changing
        // either text means moving these offsets.
        spannable.setSpan(span2, 14, 38, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Confirming this dialog calls presenter.finishRepair through showConfirmDialog.
        showConfirmDialog(RepairDetailActivity.this, "确认已处理完成", spannable, true, "确定");
    }

    void showRejectDialog() {
        new InputDialog(this, "填写拒绝理由", "", "可以输入100字", new InputDialog
                .OnConfirmListener() {

            @Override
            public void onConfirm(Dialog dialog, String input) {
                // An empty reason keeps the dialog open with a prompt; only non-empty input
                // dismisses it and is sent to refuseRepair.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showToast("请输入拒绝理由");
                } else {
                    dialog.dismiss();
                    presenter.refuseRepair(repairId, input);
                }
            }
        }).show();
    }

    void callRepairPhone() {
        if (detail != null)
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.repairPhone)));
    }

    void openConfirmActivity() {
        // Request code 1 here must match the check in onActivityResult.
        RepairConfirmActivity_Router.intent(this)
                .setRepairId(repairId)
                .startForResult(1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The confirm screen returns RESULT_OK only after the repair has been disposed, and then
        // this screen closes as well; a cancel or any other request code leaves it open.
        if (1 == requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void showRepairDetail(RepairDetail detail) {
        this.detail = detail;
        // A null detail clears the field but leaves the views showing whatever they showed before.
        if (detail == null) {
            return;
        }
        messageAdapter.setData(detail.followUps);
        btnConfirm.setVisibility(View.VISIBLE);
        btnReject.setVisibility(View.VISIBLE);
        imgCall.setVisibility(View.VISIBLE);
        messageList.setVisibility(View.VISIBLE);

        tvRenterName.setText("承租人：" + detail.repairName);
        tvRoomAddr.setText(detail.roomInfoDesc);
        tvRepairReason.setText(detail.content);
        // The plan date appears only for status 2 with a non-empty description; nothing here hides
        // it again, so a later reload with another status keeps it visible.
        if (detail.repairStatus == 2 && !TextUtils.isEmpty(detail.planTimeDesc)) {
            tvProcessDate.setVisibility(View.VISIBLE);
            tvProcessDate.setText("预计解决时间：" + detail.planTimeDesc);
        }

        // Photos replace the no-photo label only for a non-empty list; setImages is posted so that
        // it runs on a later main-thread pass, after the form has been made visible.
        if (detail.imgList != null && detail.imgList.size() > 0) {
            tvPhoto.setVisibility(View.GONE);
            imageInputForm.setVisibility(View.VISIBLE);
            imageInputForm.post(new Runnable() {
                @Override
                public void run() {
                    imageInputForm.setImages(detail.imgList);
                }
            });
        }
        updateStepLayout(detail.repairStatus);
        // Each form is hidden when its text is empty, which the divider check below relies on.
        if (TextUtils.isEmpty(detail.ownerName)) {
            principalForm.setVisibility(View.GONE);
        } else {
            principalForm.setVisibility(View.VISIBLE);
            principalForm.setValue(detail.ownerName);
        }

        if (TextUtils.isEmpty(detail.repairCatalog)) {
            repairTypeForm.setVisibility(View.GONE);
        } else {
            repairTypeForm.setVisibility(View.VISIBLE);
            repairTypeForm.setValue(detail.repairCatalog);
        }

        // The divider sits between the two forms, so it shows only when both are visible. Example:
        // an owner name with an empty repair type hides the type form and the divider.
        if (principalForm.getVisibility() == View.VISIBLE && repairTypeForm.getVisibility() == View.VISIBLE) {
            principalRepairTypeDivider.setVisibility(View.VISIBLE);
        } else {
            principalRepairTypeDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Status 0 shows the normal steps with the process section, 1 the normal steps with the
     * mark-finished button, 2 the normal steps alone, 3 and 4 the alternative step row; any other
     * value hides both step rows and leaves the process section and button as they were.
     */
    private void updateStepLayout(int status) {
        switch (status) {
            case 0:
                layoutStepNormal.setVisibility(View.VISIBLE);
                layoutStepOther.setVisibility(View.GONE);
                layoutProcess.setVisibility(View.VISIBLE);
                btnProcess.setVisibility(View.GONE);
                break;
            case 1:
                layoutStepNormal.setVisibility(View.VISIBLE);
                layoutStepOther.setVisibility(View.GONE);
                layoutProcess.setVisibility(View.GONE);
                btnProcess.setVisibility(View.VISIBLE);
                break;
            case 2:
                layoutStepNormal.setVisibility(View.VISIBLE);
                layoutStepOther.setVisibility(View.GONE);
                layoutProcess.setVisibility(View.GONE);
                btnProcess.setVisibility(View.GONE);
                break;
            case 3:
                layoutStepNormal.setVisibility(View.GONE);
                layoutStepOther.setVisibility(View.VISIBLE);
                layoutProcess.setVisibility(View.GONE);
                btnProcess.setVisibility(View.GONE);
                break;
            case 4:
                layoutStepNormal.setVisibility(View.GONE);
                layoutStepOther.setVisibility(View.VISIBLE);
                layoutProcess.setVisibility(View.GONE);
                btnProcess.setVisibility(View.GONE);
                break;
            default:
                layoutStepNormal.setVisibility(View.GONE);
                layoutStepOther.setVisibility(View.GONE);
                break;
        }
        // Runs for every status, including unknown ones, where it changes nothing.
        updateStepViews(status);
    }

    private FollowUpAdapter messageAdapter;

    public void setMessageAdapter(BaseRecyclerAdapter adapter) {
        this.messageList.setAdapter(adapter);
    }

    /**
     * Only ever highlights: 1 colours step two, 2 colours steps two and three and the line between
     * them, 3 relabels the alternative row's second step. Nothing resets these views, so a reload
     * with a lower status keeps the earlier highlights.
     */
    public void updateStepViews(int status) {
        switch (status) {
            case 1:
                imgStepTwo.setImageResource(R.drawable.tint_checked);
                tvStepTwo.setTextColor(getResources().getColor(R.color.colorPrimary));
                tintImage(imgStepTwo);
                break;
            case 2:
                imgStepTwo.setImageResource(R.drawable.tint_checked);
                tvStepTwo.setTextColor(getResources().getColor(R.color.colorPrimary));
                imgStepThree.setImageResource(R.drawable.tint_checked);
                tvStepThree.setTextColor(getResources().getColor(R.color.colorPrimary));
                lineStepTwo.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tintImage(imgStepTwo);
                tintImage(imgStepThree);
                break;
            case 3:
                tvStepOtherTwo.setText("已撤销");
                break;
        }
    }

    /**
     * wrap and mutate give this view its own drawable state, so the tint does not spread to other
     * views sharing the resource; a view without a drawable is left unchanged.
     */
    void tintImage(ImageView imageView) {
        Drawable mDrawable = imageView.getDrawable();
        if (mDrawable != null) {
            mDrawable =
                    DrawableCompat.wrap(mDrawable).mutate();
            DrawableCompat.setTint(mDrawable, getResources().getColor(R.color.colorPrimary));
            imageView.setImageDrawable(mDrawable);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setPresenter(RepairDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 显示 确认对话框
     */
    public void showConfirmDialog(Context context, CharSequence title, CharSequence msg,
                                  boolean isCancelable, String confirmText) {
        // Whatever title and text are passed, the confirm button calls finishRepair for this
        // screen's repairId, so the dialog only suits that action.
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_confirm_or_cancel, null);
        TextView txtTitle = view.findViewById(R.id.tv_title);
        txtTitle.setText(title);
        TextView txtMsg = view.findViewById(R.id.tv_msg);
        txtMsg.setText(msg);
        // Text longer than 20 characters is left-aligned; the mark-finished message is 38
        // characters, so it is always left-aligned.
        if (msg.length() > 20) {
            txtMsg.setGravity(Gravity.LEFT);
        }
        Button doctionConfirm = view
                .findViewById(R.id.btn_confirm);
        doctionConfirm.setText(confirmText);
        doctionConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
            presenter.finishRepair(repairId);
        });
        Button doctionCancel = view
                .findViewById(R.id.btn_cancel);
        doctionCancel.setText("取消");
        doctionCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        // When false, the back key and outside taps cannot dismiss the dialog, leaving only its
        // two buttons.
        dialog.setCancelable(isCancelable);
        dialog.show();
    }

    ConvenientBanner banner;

    @Override
    public void showBanners(List<BannerData.BannerInfo> bannerInfoList) {
        // A null or empty list hides the banner. Looping, the dot indicator and auto-turning every
        // 5000 ms are turned on only for two or more banners, so a single banner stays still.
        if (bannerInfoList != null && bannerInfoList.size() > 0) {
            if (bannerInfoList.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.setPageIndicator(new int[]{R.drawable.banner_dot1,
                        R.drawable.banner_dot2});
                banner.setPointViewVisible(true);
                banner.startTurning(5000L);
            }

            banner.setVisibility(View.VISIBLE);
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolder();
                }
            }, bannerInfoList);
            banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions index the same list given to setPages; a banner without a
                    // redirectUrl does nothing and its click is not reported.
                    BannerData.BannerInfo bannerInfo = bannerInfoList.get(position);
                    if (!TextUtils.isEmpty(bannerInfo.redirectUrl)) {
                        // Navigation starts first, then the click is reported with the banner's
                        // id.
                        Router.getInstance().build(bannerInfo.redirectUrl).navigate(getContext());
                        presenter.reportBannerClick(bannerInfo.id);
                    }
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }
}
