/*
 * Shows one deal's details, fetched by recId and orgId. onCreate binds views and injects the
 * extras, then init sets the toolbar and the "show detail" click, shows the loading state and asks
 * the presenter for the detail. showDealDetail fills the header and adds one row per detail item
 * through a delayed Rx stream on the main thread; when the stream completes, it slides in the link
 * to the bill list. It also sets up the remark and image card and, for status 2, overlays a
 * cancelled stamp. The stored detail, the related records and the stream's Disposable are shared
 * across callbacks and onDestroy.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.DetailItemView;
import com.oblabex.partner.bill.contract.DealDetailPresenter;
import com.oblabex.partner.bill.contract.DealDetailView;
import com.oblabex.partner.business.bill.data.model.DetailDealItem;
import com.oblabex.partner.business.bill.data.model.DetailReleativeDealRecord;
import com.oblabex.partner.business.bill.data.model.resp.RespDealDetail;
import com.oblabex.partner.business.bill.view.adapter.DealDetailImgAdapter;
import com.oblabex.partner.business.bill.view.widget.RelativeBillDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DealDetailActivity extends BaseActivity implements DealDetailView {


    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_deal_amount)
    TextView txtDealAmout;
    @BindView(R.id.txt_ver_status)
    TextView txtVerStatus;
    @BindView(R.id.layout_show_detail)
    LinearLayout layoutShowDetail;
    @BindView(R.id.layout_deal_detail)
    LinearLayout layoutDealDetail;
    @BindView(R.id.statusView)
    MGStatusLayout statusView;
    @BindView(R.id.layout_cardview)
    CardView layoutCardView;
    @BindView(R.id.layout_scrolll_view)
    NestedScrollView layoutScrollView;
    @BindView(R.id.img_icon)
    ImageView imgIcon;

    @BindView(R.id.bottom_cardview)
    CardView bottomCardView;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.divide_line)
    View divideLine;


    /**
     * Filled by route injection from the "recId" and "orgId" extras; recId keeps 0 if its extra is
     * absent.
     */
    int recId;
    String orgId;
    private DealDetailPresenter presenter;
    /**
     * Starts empty so the related-records dialog never receives null, even when the response has
     * no records.
     */
    private List<DetailReleativeDealRecord> relatedRecords = new ArrayList<>();
    /**
     * Created on the first tap of a related-records row, then reused for later taps.
     */
    private RelativeBillDialog relatedRecordDialog;
    private io.reactivex.disposables.Disposable detailRowsDisposable;

    @Override
    public Context getContext() {
        return this;
    }

    private RespDealDetail detail;

    @Override
    public void setPresenter(DealDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        presenter = new com.oblabex.partner.bill.presenter2.DealDetailPresenter(this);
        initViews();
        statusView.showLoading();
        presenter.loadDealDetail(recId, orgId);
    }

    @Override
    public void showDealDetail(final RespDealDetail detail) {
        // Content is shown before the null check, so a null detail still ends the loading state.
        statusView.showContent();
        if (detail == null) return;
        txtName.setText(detail.billTypeName);
        txtType.setText(detail.fundChannel);
        txtDealAmout.setText(detail.feeAmount);
        txtVerStatus.setText(detail.verifiedDesc);
        // Stored before the row stream starts, because showDetailLayout and the "show detail"
        // click read it later.
        this.detail = detail;
        List<DetailReleativeDealRecord> relatedRecords = detail.releativeRecord;
        if (relatedRecords != null) {
            this.relatedRecords = relatedRecords;
        }
        if (detail.billIcon != null) {
            Glide.with(getContext()).load(detail.billIcon).into(imgIcon);
        }

        if (detail.detailList != null && detail.detailList.size() > 0) {
            // Each item is delayed by 100 ms and delivered on the main thread, because
            // addDetailItem creates and adds views; rows keep the order of detailList.
            detailRowsDisposable = Observable.fromIterable(detail.detailList).delay(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<DetailDealItem>() {
                        @Override
                        public void onNext(DetailDealItem item) {
                            addDetailItem(item);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            // Runs only after every row has been added, so the link appears below
                            // the full list.
                            showDetailLayout();
                        }
                    });
        }
        // The bottom card is hidden only when there is neither a remark nor any certificate image;
        // otherwise each part is shown or hidden on its own.
        if (TextUtils.isEmpty(detail.remark)
                && (detail.certiImgList == null || detail.certiImgList.size() <= 0)) {
            bottomCardView.setVisibility(View.GONE);
        } else {
            bottomCardView.setVisibility(View.VISIBLE);
            if (detail.certiImgList != null && detail.certiImgList.size() > 0) {
                gridView.setVisibility(View.VISIBLE);
                DealDetailImgAdapter adapter = new DealDetailImgAdapter(this, detail.certiImgList);
                gridView.setAdapter(adapter);
            } else {
                gridView.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(detail.remark)){
                llRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(detail.remark);
            }else {
                llRemark.setVisibility(View.GONE);
            }
        }

        // Status 2 shows the cancelled stamp; the null check avoids unboxing a missing status.
        if (detail.status != null && detail.status == 2) {
            // Posting defers this until after layout, so getTop returns the measured position of
            // the amount text.
            txtDealAmout.post(() -> {
                float canceld_y = txtDealAmout.getTop();
                //添加已取消图片
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.mipmap.ic_billl_canceled);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                        , FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.RIGHT;
                // Example: with the amount text 300 px from the top at density 2, the stamp's top
                // margin is 300 - 90 = 210 px and its right margin is 72 px.
                layoutParams.setMargins(0, (int) canceld_y - dpToPx(getContext(), 45)
                        , dpToPx(getContext(), 36), 0);
                imageView.setLayoutParams(layoutParams);
                layoutCardView.addView(imageView);
            });
        }
    }

    private void initViews() {
        setupToolbar("交易详情", toolBar);
        layoutShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads detail when tapped, so it relies on showDealDetail having stored a detail
                // with a route URL.
                Router.getInstance().build(detail.billListUrl).navigate(getContext());
            }
        });
    }

    private void showDetailLayout() {
        if (detail != null && !TextUtils.isEmpty(detail.billListUrl)) {
            layoutShowDetail.setVisibility(View.VISIBLE);
            // Starts 56 dp below its final place and animates up to 0.
            layoutShowDetail.setTranslationY(dpToPx(getContext(), 56));
            layoutShowDetail.animate().translationY(0)
                    .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).start();
        }
    }

    /**
     * Rounds half away from zero: 56 dp at density 3 gives 168 + 0.5, which truncates to 168, and
     * -10 dp at density 2 gives -20 - 0.5, which truncates to -20. A null context returns -1.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return -1;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp > 0 ? dp * scale + 0.5f : dp * scale - 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        ButterKnife.bind(this);
        // Injection must finish before init, which passes recId and orgId to the presenter.
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any rows that are still pending from being added to a destroyed
        // activity.
        if (detailRowsDisposable != null) {
            detailRowsDisposable.dispose();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Uses the same "recId" and "orgId" keys that route injection reads back into the fields.
     */
    public static Intent createIntent(Context context, int recId, String orgId) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        intent.putExtra("recId", recId);
        intent.putExtra("orgId", orgId);
        return intent;
    }

    private void addDetailItem(DetailDealItem detailItem) {
        DetailItemView dealItem = new DetailItemView(getContext());
        dealItem.setLeftText(detailItem.detailName);
        dealItem.setRightText(detailItem.detailValue);
        // Type 1 rows show a phone icon and open a call dialog for the value; type 2 rows open the
        // related-records dialog; any other type is a plain label and value row.
        switch (detailItem.type) {
            case 1:
                //手机号码类型
                dealItem.setRightTextColor(ContextCompat.getColor(this, R.color.TextImagephone_blue));
                dealItem.setImg(R.mipmap.ic_phone);
                dealItem.showImg();
                dealItem.setOnClickListener(view -> AlertDialogs.showCallDialog(getContext(), "拨打电话", detailItem.detailValue));
                break;
            case 2:
                //关联记录类型
                dealItem.setImg(R.drawable.ic_navigate_next_black_24dp);
                dealItem.setOnClickListener(view -> {
                    //弹出对话框显示
                    if (relatedRecordDialog == null) {
                        // The dialog is built with whichever relatedRecords list is current at the
                        // first tap.
                        relatedRecordDialog = new RelativeBillDialog(getContext(), "关联记录", relatedRecords);
                        relatedRecordDialog.show();
                    } else {
                        relatedRecordDialog.show();
                    }
                });
                break;
        }
        layoutDealDetail.addView(dealItem);
    }
}
