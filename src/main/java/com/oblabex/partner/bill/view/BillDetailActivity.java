/*
 * Shows one bill's details and lets the user act on it. On creation it checks a view permission,
 * builds a presenter that registers itself through setPresenter, and asks it to load the bill; the
 * presenter answers through showDetail, showMessage and showBanners. showDetail fills every
 * section and hides whatever the user lacks permission for, checking each part with hasFunction.
 * Action buttons, the child picker and the menu lead to handleAction or to the void flow:
 * checkNeedPassword, then onNeedPasswordChecked, showInvalidConfirm and deleteBill. The last
 * loaded bill is kept in billDetail, which several tap handlers read later.
 */
package com.oblabex.partner.bill.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgactionbuttons.BottomActionButtons;
import com.garmetor.widget.mgitem.TextItemView;
import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.dialog.ArrayPickerDialog;
import com.oblabex.partner.base.holder.BannerImageHolder;
import com.oblabex.partner.base.model.ActionVo;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.GlideLoadUtils;
import com.oblabex.partner.base.widget.DialogHelper;
import com.oblabex.partner.base.widget.TextViewWithBorder;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillDetailPresenter;
import com.oblabex.partner.bill.contract2.BillDetailView;
import com.oblabex.partner.bill.core.BillActionDispatcher;
import com.oblabex.partner.bill.core.BillPermissionCode;
import com.oblabex.partner.bill.data.model.BillDetailVo;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.bill.view.popup.PasswordDialogFragment;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Click handlers installed in showDetail mostly read billDetail when tapped, so they act on the
 * latest loaded bill. The lease order link and the action buttons use the object captured at bind
 * time.
 */
@Route("/bill/detail")
public class BillDetailActivity extends BaseActivity implements BillDetailView {
    /**
     * Stays null when the permission check in init fails; onDestroy and refresh test for that
     * before using it.
     */
    BillDetailPresenter presenter;
    ArrayPickerDialog listDialog;
    PasswordDialogFragment invalidDialog;
    /**
     * Null until onCreateOptionsMenu runs, so hideMenuItems and showMenuItems do nothing before
     * the menu exists.
     */
    private Menu optionsMenu;

    private BillDetailVo billDetail;
    Toolbar toolbar;
    ConvenientBanner banner;
    MGStatusLayout statusLayout;
    TextView addressText;
    TextView leaseOrderText;
    TextView billNameText;
    TextView billNameSubText;
    TextView billStatusText;
    ImageView billStatusIcon;
    LinearLayout priceDetailsLayout;
    TextView originalPriceText;
    TextView discountFreeText;
    TextView badDebitText;
    TextView unpaidText;
    TextView paidText;
    LinearLayout discountsRemarkLayout;
    TextView discountsRemarkText;
    TextView remarkText;
    TextItemView remarkItem;
    LinearLayout imagesLayout;
    ImageInputForm imagesForm;
    BottomActionButtons actionButtons;
    TextViewWithBorder realMonthPayFlag;

    /**
     * Passed to loadDetail on every load and retry, and put in the SMS intent; no method in this
     * class assigns it.
     */
    String billId;
    TextView billPriceText;

    @Override
    public void setPresenter(BillDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bill_detail);
        Router.inject(this);
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        // init needs the views of the layout set just above, so it must run after setContentView.
        this.init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.optionsMenu = menu;
        this.getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle("作废");
        // Items start hidden and disabled; showDetail reveals them only when the bill can be
        // deleted and the INVALID permission is held.
        this.hideMenuItems();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.presenter != null) {
            this.presenter.destroy();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            // Starts the void flow: the presenter decides whether a password is needed and replies
            // through onNeedPasswordChecked.
            this.presenter.checkNeedPassword();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Delivered on the main thread. Reloads when a RefreshEvent with isRefresh set arrives,
     * including the events this activity posts itself in onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event != null && event.isRefresh() && this.presenter != null) {
            this.presenter.loadDetail(this.billId);
        }

    }

    private void initViews() {
        this.toolbar = (Toolbar) this.findTypedView(R.id.toolbar);
        this.setupToolbar("账单详情", this.toolbar);
        this.banner = (ConvenientBanner) this.findTypedView(R.id.banner);
        this.statusLayout = (MGStatusLayout) this.findTypedView(R.id.statusLayout);
        this.addressText = (TextView) this.findTypedView(R.id.tv_address);
        this.leaseOrderText = (TextView) this.findTypedView(R.id.tv_lease_order);
        this.billNameText = (TextView) this.findTypedView(R.id.tv_bill_name);
        this.billNameSubText = (TextView) this.findTypedView(R.id.tv_bill_name_sub);
        this.billStatusText = (TextView) this.findTypedView(R.id.tv_bill_status);
        this.billStatusIcon = (ImageView) this.findTypedView(R.id.iv_bill_status);
        this.priceDetailsLayout = (LinearLayout) this.findTypedView(R.id.ll_price_details);
        this.billPriceText = (TextView) this.findTypedView(R.id.tv_bill_price);
        this.originalPriceText = (TextView) this.findTypedView(R.id.tv_bill_price_original);
        this.discountFreeText = (TextView) this.findTypedView(R.id.tv_price_discount_free);
        this.badDebitText = (TextView) this.findTypedView(R.id.tv_price_bad_debit);
        this.unpaidText = (TextView) this.findTypedView(R.id.tv_price_unpaid);
        this.paidText = (TextView) this.findTypedView(R.id.tv_price_paid);
        this.discountsRemarkLayout = (LinearLayout) this.findTypedView(R.id.ll_bill_discounts_remark);
        this.discountsRemarkText = (TextView) this.findTypedView(R.id.tv_bill_discounts_remark);
        this.remarkItem = (TextItemView) this.findTypedView(R.id.tiv_remark);
        this.remarkText = (TextView) this.findTypedView(R.id.tv_remark);
        this.imagesLayout = (LinearLayout) this.findTypedView(R.id.ll_images);
        this.imagesForm = (ImageInputForm) this.findTypedView(R.id.iif_images);
        this.actionButtons = (BottomActionButtons) this.findTypedView(R.id.action_buttons);
        this.realMonthPayFlag = (TextViewWithBorder) this.findTypedView(R.id.tv_real_month_pay_flag);
    }

    @Override
    public void init() {
        this.initViews();
        // Without this permission no presenter is made and nothing loads; a no-permission dialog
        // is shown instead.
        if (this.hasFunction("6100000")) {
            // the presenter registers itself through setPresenter
            new com.oblabex.partner.bill.presenter.BillDetailPresenter(this);
            this.presenter.loadDetail(this.billId);
            // The loading state remains until showDetail or showMessage replaces it.
            this.statusLayout.showLoading();
        } else {
            DialogHelper.showNoPermission(this);
        }
    }

    @Override
    public void showDetail(final BillDetailVo billDetailVo) {
        // Switches the status layout from loading or error to content before the fields are
        // filled.
        this.statusLayout.showContent();
        this.billDetail = billDetailVo;
        this.addressText.setText(billDetailVo.roomAddress);
        if (!this.hasFunction(BillPermissionCode.LEASE_BILLS)) {
            // The click listener below is still attached while the view is hidden.
            this.leaseOrderText.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each reload; it dispatches the signed order id of
        // the bill captured here.
        this.leaseOrderText.setOnClickListener(view -> {
            BillActionDispatcher.getInstance().dispatch(this, billDetailVo.signedOrderId);
        });
        this.billNameText.setText(billDetailVo.billName);
        // The range line needs both dates: start A and end B gives "(A-B)"; if either is empty,
        // the line is hidden.
        if (!TextUtils.isEmpty(billDetailVo.startDate) && !TextUtils.isEmpty(billDetailVo.endDate)) {
            this.billNameSubText.setText(String.format("(%s-%s)", billDetailVo.startDate, billDetailVo.endDate));
            this.billNameSubText.setVisibility(View.VISIBLE);
        } else {
            this.billNameSubText.setVisibility(View.GONE);
        }

        this.billStatusText.setText(billDetailVo.statusDesc);
        // An empty statusColor falls back to a dark grey; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        String statusColor = !TextUtils.isEmpty(billDetailVo.statusColor) ? billDetailVo.statusColor : "#4D4D4D";
        this.billStatusText.setTextColor(Color.parseColor(statusColor));
        // The status icon is loaded from its URL, with the empty image as placeholder until it
        // arrives.
        DrawableRequestBuilder<String> requestBuilder = Glide.with(this).load(billDetailVo.statusIcon);
        requestBuilder.placeholder(R.drawable.img_empty);
        requestBuilder.into(this.billStatusIcon);
        this.billPriceText.setText(billDetailVo.unpaidAmount);
        // An empty memo shows fixed placeholder text instead of a blank field.
        this.remarkText.setText(TextUtils.isEmpty(billDetailVo.billMemo) ? "无" : billDetailVo.billMemo);
        if (TextUtils.isEmpty(billDetailVo.discountMemo)) {
            this.discountsRemarkLayout.setVisibility(View.GONE);
        } else {
            this.discountsRemarkLayout.setVisibility(View.VISIBLE);
            this.discountsRemarkText.setText(billDetailVo.discountMemo);
        }

        // Remark editing needs both the bill's canOpenRemark flag and the EDIT_REMARK permission;
        // otherwise the item shows no spinner and an empty value.
        if (billDetailVo.canOpenRemark && this.hasFunction(BillPermissionCode.EDIT_REMARK)) {
            this.remarkItem.setSpinnerFlag(true);
            this.remarkItem.setValue("编辑备注");
            this.remarkItem.setEnabled(true);
            // With the edit text unfocusable, a tap reaches the click listener instead of starting
            // text entry.
            this.remarkItem.getEditText().setFocusable(false);
            this.remarkItem.getEditText().setOnClickListener(view -> {
                // Opens the operation screen with type 2 and the current remark and pictures, read
                // from billDetail and the form at tap time.
                BillDetailOperationActivity_Router.intent(this)
                        .setOperationType(2)
                        .setBillId(this.billDetail.billId)
                        .setSignedOrderId(this.billDetail.signedOrderId)
                        .setRemark(this.billDetail.billMemo)
                        .setPictures(this.imagesForm.getImages())
                        .navigate();
            });
        } else {
            this.remarkItem.setSpinnerFlag(false);
            this.remarkItem.setValue("");
        }

        List<ImageBean> imageList = billDetailVo.imageList;
        // Each ImageBean becomes an ImageVo carrying its cloud id and display URL; a null or empty
        // list hides the whole images section.
        if (imageList != null && imageList.size() != 0) {
            this.imagesLayout.setVisibility(View.VISIBLE);
            // The form is disabled so it shows the pictures without allowing changes here.
            this.imagesForm.setEnabled(false);
            ArrayList<ImageVo> list = new ArrayList<>();
            for (ImageBean image : billDetailVo.imageList) {
                ImageVo imageVo = new ImageVo();
                imageVo.imageId = image.cloudPicId;
                imageVo.imageUrl = image.showUrl;
                list.add(imageVo);
            }

            this.imagesForm.setImages(list);
        } else {
            this.imagesLayout.setVisibility(View.GONE);
        }

        // These helpers each rebuild their own section from scratch, so calling showDetail again
        // after a reload does not duplicate rows.
        this.bindPrices(billDetailVo);
        this.fillTagIcons(billDetailVo.billTagList);
        this.fillPaymentSplits(billDetailVo.billSplitList);
        this.fillGatheringFlows(billDetailVo.flowSimpleInfoList);
        this.fillBillInfo(billDetailVo.billInfoItem);
        this.bindActionButtons(billDetailVo);
        // The void menu appears only when the bill allows deletion and the INVALID permission is
        // held; otherwise it is hidden again, which matters after a reload.
        if (billDetailVo.canDelete && this.hasFunction(BillPermissionCode.INVALID)) {
            this.showMenuItems();
        } else {
            this.hideMenuItems();
        }

        if (billDetailVo.realMonthPayVisibleFlag) {
            this.realMonthPayFlag.setVisibility(View.VISIBLE);
        } else {
            this.realMonthPayFlag.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMessage(String message) {
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(message);
        config.setListener(() -> {
            this.presenter.loadDetail(this.billId);
        });
        this.statusLayout.showExceptionWith(config);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showBanners(final List<BannerData.BannerInfo> bannerInfos) {
        // A null or empty list hides the banner. Looping, dot indicators and auto-turning are
        // turned on only for two or more pages.
        if (bannerInfos != null && bannerInfos.size() > 0) {
            if (bannerInfos.size() > 1) {
                this.banner.setCanLoop(true);
                this.banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                this.banner.setPageIndicator(new int[]{R.drawable.banner_dot1, R.drawable.banner_dot2});
                this.banner.setPointViewVisible(true);
                // Pages turn every 5000 ms, that is, every five seconds.
                this.banner.startTurning(5000L);
            }

            this.banner.setVisibility(View.VISIBLE);
            this.banner.setPages(() -> {
                return new BannerImageHolder();
            }, bannerInfos);
            // A tap both navigates and reports the click, but only when the page has a redirect
            // URL; pages without one ignore taps.
            this.banner.setOnItemClickListener(position -> {
                BannerData.BannerInfo bannerInfo = bannerInfos.get(position);
                if (!TextUtils.isEmpty(bannerInfo.redirectUrl)) {
                    Router.getInstance().build(bannerInfo.redirectUrl).navigate(this.getContext());
                    this.presenter.reportBannerClick(bannerInfo.id);
                }

            });
        } else {
            this.banner.setVisibility(View.GONE);
        }

    }

    private void bindActionButtons(final BillDetailVo detailVo) {
        // Drops top-level actions whose funCode lacks permission, then trims each remaining child
        // list in place, so the detail object ends up holding the filtered lists. fromIterable
        // emits on the calling thread, so blockingGet returns at once.
        List<ActionVo> appActionVoList = Observable.fromIterable(detailVo.appActionVoList).filter(actionVo -> {
            return this.hasFunction(actionVo.funCode);
        }).map(actionVo -> {
            List<ActionVo> child = actionVo.childActionList;
            if (!CollectionUtils.isEmpty(child)) {
                int index = child.size();

                // drop child actions without permission, iterating backwards so removal is safe
                while (--index >= 0) {
                    if (!this.hasFunction(child.get(index).funCode)) {
                        child.remove(index);
                    }
                }
            }

            return actionVo;
        }).toList().blockingGet();
        // Cleared first so a reload replaces the old buttons instead of adding to them.
        this.actionButtons.clearButtons();
        if (appActionVoList != null && appActionVoList.size() > 0) {
            this.actionButtons.setVisibility(View.VISIBLE);
            List<BottomActionButtons.ActionItem> items = new ArrayList<>();
            for (ActionVo action : appActionVoList) {
                List<ActionVo> childActionList;
                // A button opens a picker when children remain after filtering, passes its
                // actionUrl to the item when it has one, and otherwise runs handleAction. A parent
                // whose children were all removed therefore falls through to the URL or id branch.
                if ((childActionList = action.childActionList) != null && childActionList.size() > 0) {
                    items.add(this.actionButtons.new ActionItem(action.title, action.style, null, view -> {
                        this.showChildActions(action.title, action.childActionList);
                    }));
                } else if (!TextUtils.isEmpty(action.actionUrl)) {
                    items.add(this.actionButtons.new ActionItem(action.title, action.style, action.actionUrl, null));
                } else {
                    items.add(this.actionButtons.new ActionItem(action.title, action.style, null, view -> {
                        this.handleAction(action.id, detailVo);
                    }));
                }
            }

            this.actionButtons.setButtons(items, true);
        } else {
            this.actionButtons.setVisibility(View.GONE);
        }

    }

    /**
     * Items are both hidden and disabled, so they cannot be triggered while invisible.
     */
    private void hideMenuItems() {
        if (this.optionsMenu != null) {
            int size = this.optionsMenu.size();

            for (int i = 0; i < size; ++i) {
                this.optionsMenu.getItem(i).setVisible(false);
                this.optionsMenu.getItem(i).setEnabled(false);
            }

        }
    }

    private void showMenuItems() {
        if (this.optionsMenu != null) {
            int size = this.optionsMenu.size();

            for (int i = 0; i < size; ++i) {
                this.optionsMenu.getItem(i).setVisible(true);
                this.optionsMenu.getItem(i).setEnabled(true);
            }

        }
    }

    /**
     * Shows one row per info item, each with a title, a value and an optional icon; a null or
     * empty list hides the section.
     */
    private void fillBillInfo(List<DetailVo.ItemVo> billInfoItemList) {
        View view = this.findTypedView(R.id.ll_bill_info);
        if (billInfoItemList != null && billInfoItemList.size() != 0) {
            view.setVisibility(View.VISIBLE);
            // The container is emptied first so a reload replaces rows instead of appending to
            // them.
            LinearLayout linearLayout;
            (linearLayout = (LinearLayout) this.findTypedView(R.id.ll_container_items_bill_info)).removeAllViews();
            Iterator iterator = billInfoItemList.iterator();

            while (iterator.hasNext()) {
                final DetailVo.ItemVo itemVo = (DetailVo.ItemVo) iterator.next();
                // Inflated with no parent, so the row's root layout parameters are not applied
                // until addView gives it the container's defaults.
                View billInfoItem = LayoutInflater.from(this).inflate(R.layout.layout_item_bill_info, null);
                TextView titleTv = (TextView) billInfoItem.findViewById(R.id.tv_title);
                TextView valueTv = (TextView) billInfoItem.findViewById(R.id.tv_value);
                ImageView iconIv = (ImageView) billInfoItem.findViewById(R.id.iv_icon);
                titleTv.setText(itemVo.itemName);
                valueTv.setText(itemVo.itemValue);
                if (TextUtils.isEmpty(itemVo.iconUrl)) {
                    iconIv.setVisibility(View.GONE);
                } else {
                    iconIv.setVisibility(View.VISIBLE);
                    GlideLoadUtils.getInstance().loadImage(this, itemVo.iconUrl, iconIv);
                }

                linearLayout.addView(billInfoItem);
                // item type 10 is the renter's phone: tapping it offers a call
                if (itemVo.itemType == 10) {
                    // The phone number is read from billDetail when the row is tapped, not when
                    // the row is built.
                    billInfoItem.setOnClickListener(v -> AlertDialogs.showCallDialog(this, null, this.billDetail.renterPhone));
                    // The call icon is used only when the server gave no icon of its own.
                    if (TextUtils.isEmpty(itemVo.iconUrl)) {
                        iconIv.setVisibility(View.VISIBLE);
                        iconIv.setImageResource(R.mipmap.icon_call_tag);
                    }
                }
            }

        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the payment flows with channel, amount and date; a null or empty list hides the
     * section, and null entries are skipped.
     */
    private void fillGatheringFlows(List<BillDetailVo.BillFlowItem> flowItems) {
        View gatheringSection = this.findTypedView(R.id.ll_bill_gathering);
        if (flowItems != null && flowItems.size() != 0) {
            gatheringSection.setVisibility(View.VISIBLE);
            LinearLayout container;
            (container = (LinearLayout) this.findTypedView(R.id.ll_container_items_bill_gathering)).removeAllViews();
            Iterator iterator = flowItems.iterator();

            while (iterator.hasNext()) {
                final BillDetailVo.BillFlowItem item = (BillDetailVo.BillFlowItem) iterator.next();
                if (item != null) {
                    View gatherItem = View.inflate(this, R.layout.layout_item_bill_gathering, null);
                    TextView nameTv = (TextView) gatherItem.findViewById(R.id.tv_name);
                    TextView amountTv = (TextView) gatherItem.findViewById(R.id.tv_amount);
                    TextView dateTv = (TextView) gatherItem.findViewById(R.id.tv_date);
                    nameTv.setText(item.channelName);
                    amountTv.setText(item.amount);
                    // The arrow hint appears only when the flow has more detail and the
                    // LEASE_BILLS permission is held.
                    Drawable drawable = item.hasMore && this.hasFunction(BillPermissionCode.LEASE_BILLS) ? ContextCompat.getDrawable(this, R.mipmap.ic_arrow_right) : null;
                    amountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    dateTv.setText(item.payDate);
                    // deleted flows are shown struck through
                    if (item.hasDelete) {
                        // setFlags replaces the paint's whole flag set rather than adding one, so
                        // both branches set the full value.
                        nameTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        amountTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        dateTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        nameTv.getPaint().setFlags(0);
                        amountTv.getPaint().setFlags(0);
                        dateTv.getPaint().setFlags(0);
                    }

                    // The tap listener is added whenever hasMore is set, but GATHERING_DETAIL is
                    // checked only at tap time; without it a toast is shown instead of opening the
                    // detail.
                    if (item.hasMore) {
                        gatherItem.setOnClickListener(v -> {
                            if (this.hasFunction(BillPermissionCode.GATHERING_DETAIL)) {
                                GatheringInfoActivity_Router.intent(this).setFlowId(item.flowId).navigate();
                            } else {
                                ToastUtils.showToast("没有权限查看收款明细");
                            }

                        });
                    }

                    container.addView(gatherItem);
                }
            }

        } else {
            gatheringSection.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the payment split stages; a null or empty list hides the container, and null entries
     * are skipped.
     */
    private void fillPaymentSplits(List<BillDetailVo.BillSplitItem> splitItems) {
        LinearLayout container;
        if (splitItems != null && splitItems.size() != 0) {
            (container = (LinearLayout) this.findTypedView(R.id.ll_container_items_bill_payment)).setVisibility(View.VISIBLE);
            container.removeAllViews();
            Iterator iterator = splitItems.iterator();

            while (iterator.hasNext()) {
                BillDetailVo.BillSplitItem item = (BillDetailVo.BillSplitItem) iterator.next();
                if (item != null) {
                    View paymentItem = View.inflate(this, R.layout.layout_item_bill_payment, null);
                    TextView nameTv = (TextView) paymentItem.findViewById(R.id.tv_name);
                    TextView amountTv = (TextView) paymentItem.findViewById(R.id.tv_amount);
                    ImageView iconIv = (ImageView) paymentItem.findViewById(R.id.iv_icon);
                    // A bullet and a space are put before each stage name.
                    nameTv.setText("\u2022 " + item.splitStageName);
                    amountTv.setText(item.amount);
                    // The icon shows paid or unpaid according to hasPaid.
                    int iconRes = !item.hasPaid ? R.mipmap.ic_order_unpay : R.mipmap.ic_order_pay;
                    iconIv.setImageResource(iconRes);
                    container.addView(paymentItem);
                }
            }

        } else {
            (container = (LinearLayout) this.findTypedView(R.id.ll_container_items_bill_payment)).setVisibility(View.GONE);
        }
    }

    /**
     * Adds one 16 dp square icon per non-empty URL, with 4 dp of right padding for spacing; empty
     * URLs are skipped, and a null or empty list hides the row.
     */
    private void fillTagIcons(List<String> urlList) {
        LinearLayout container = (LinearLayout) this.findTypedView(R.id.ll_container_tag_icons);
        if (urlList != null && urlList.size() != 0) {
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            Iterator iterator = urlList.iterator();

            while (iterator.hasNext()) {
                String url = (String) iterator.next();
                if (!TextUtils.isEmpty(url)) {
                    ImageView iconIv = new ImageView(this);
                    int paddingRight = DensityUtil.dpToPx(this, 4.0F);
                    int iconSize = DensityUtil.dpToPx(this, 16.0F);
                    iconIv.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                    iconIv.setPadding(0, 0, paddingRight, 0);
                    iconIv.setAdjustViewBounds(true);
                    DrawableRequestBuilder<String> request = Glide.with(this).load(url);
                    // The empty image stands in both while loading and when the load fails.
                    request.error(R.drawable.img_empty);
                    request.placeholder(R.drawable.img_empty);
                    request.into(iconIv);
                    container.addView(iconIv);
                }
            }

        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The headline shows amount after a currency sign, e.g. amount "1200" gives "￥1200".
     */
    private void bindPrices(BillDetailVo detailVo) {
        this.billPriceText.setText(String.format("￥%s", detailVo.amount));
        // The struck-through original price depends on discountAmount being present, but it shows
        // origBillAmount.
        if (!TextUtils.isEmpty(detailVo.discountAmount)) {
            this.originalPriceText.setVisibility(View.VISIBLE);
            this.originalPriceText.setText(String.format("￥%s", detailVo.origBillAmount));
            this.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            this.originalPriceText.setVisibility(View.GONE);
        }

        // Each of the four detail lines below appears only when its amount string is non-empty,
        // formatted through its own string resource.
        if (!TextUtils.isEmpty(detailVo.discountFreeAmount)) {
            this.discountFreeText.setVisibility(View.VISIBLE);
            this.discountFreeText.setText(String.format(this.getString(R.string.bill_price_discount_free), detailVo.discountFreeAmount));
        } else {
            this.discountFreeText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailVo.badDebitAmount)) {
            this.badDebitText.setVisibility(View.VISIBLE);
            this.badDebitText.setText(String.format(this.getString(R.string.bill_price_bad_debit), detailVo.badDebitAmount));
        } else {
            this.badDebitText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailVo.unpaidAmount)) {
            this.unpaidText.setVisibility(View.VISIBLE);
            this.unpaidText.setText(String.format(this.getString(R.string.bill_price_unpaid), detailVo.unpaidAmount));
        } else {
            this.unpaidText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailVo.paidAmount)) {
            this.paidText.setVisibility(View.VISIBLE);
            this.paidText.setText(String.format(this.getString(R.string.bill_price_paid), detailVo.paidAmount));
        } else {
            this.paidText.setVisibility(View.GONE);
        }

        // The detail block hides only when all four lines are hidden; the original price line is
        // not counted. For example, with only paidAmount "100" set, the paid line shows and so
        // does the block.
        if (this.discountFreeText.getVisibility() == View.GONE && this.badDebitText.getVisibility() == View.GONE && this.unpaidText.getVisibility() == View.GONE && this.paidText.getVisibility() == View.GONE) {
            this.priceDetailsLayout.setVisibility(View.GONE);
        } else {
            this.priceDetailsLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the gathering screen for this single bill, prefilled from billDetail; it does nothing
     * before a detail has loaded.
     */
    private void openAddGatheringMoney() {
        if (this.billDetail != null) {
            String amount;
            // The unpaid amount is preferred, e.g. unpaid "" and amount "1200.50" gives 1200.50.
            if (!TextUtils.isEmpty(this.billDetail.unpaidAmount)) {
                amount = this.billDetail.unpaidAmount;
            } else {
                amount = this.billDetail.amount;
            }

            // An empty result becomes zero; new BigDecimal throws NumberFormatException for a
            // string that is not a number.
            BigDecimal payAmount = TextUtils.isEmpty(amount) ? new BigDecimal(0.0D) : new BigDecimal(amount);
            ArrayList<String> items = new ArrayList<>();
            items.add(this.billDetail.billId);
            // Started with request code 0.
            AddGatheringMoneyActivity_Router.intent(this)
                    .withSignedOrderId(this.billDetail.signedOrderId)
                    .withBillIds(items)
                    .withBillAmount(payAmount)
                    .withBillStartDate(this.billDetail.saleContractBeginDate)
                    .withFinaChannel(this.billDetail.finaChannel)
                    .withFinaChannelName(this.billDetail.finaChannelName)
                    .startForResult(0);
        }

    }

    /**
     * Sends an SMS intent action carrying the bill id and room address; it does nothing before a
     * detail has loaded.
     */
    public void sendSms() {
        if (this.billDetail != null) {
            // The bill_id extra comes from the billId field, not from billDetail.
            Intent intent;
            (intent = new Intent("com.oblabex.partner.intent.action.SMS")).putExtra("bill_id", this.billId);
            intent.putExtra("roomInfo", String.format("%s", this.billDetail.roomAddress));
            this.startActivity(intent);
        }

    }

    /**
     * Maps action ids 1 to 5 to a screen or step; any other id does nothing. Only case 5 checks
     * billDetailVo for null.
     */
    private void handleAction(int actionId, BillDetailVo billDetailVo) {
        switch (actionId) {
            case 1:
                this.openAddGatheringMoney();
                break;
            // Id 2 opens the operation screen with type 1 and the original amount, discount value
            // and discount memo.
            case 2:
                BillDetailOperationActivity_Router.intent(this)
                        .setSignedOrderId(String.valueOf(billDetailVo.signedOrderId))
                        .setBillId(billDetailVo.billId)
                        .setOperationType(1)
                        .setBillAmount(billDetailVo.origBillAmount)
                        .setCouponValue(billDetailVo.discountAmount)
                        .setCouponReason(billDetailVo.discountMemo)
                        .navigate();
                break;
            // Id 3 opens the operation screen with type 0, the current amount and the minimum pay
            // amount.
            case 3:
                BillDetailOperationActivity_Router.intent(this)
                        .setOperationType(0)
                        .setBillId(billDetailVo.billId)
                        .setBillAmount(billDetailVo.amount)
                        .setSignedOrderId(String.valueOf(billDetailVo.signedOrderId))
                        .setMinPayAmount(billDetailVo.minPayAmount)
                        .navigate();

                break;
            case 4:
                this.sendSms();
                break;
            case 5:
                if (billDetailVo != null) {
                    BillPostponedActivity_Router.intent(this)
                            .setSignedOrderId(String.valueOf(billDetailVo.signedOrderId))
                            .setBillStartDate(billDetailVo.startDate)
                            .setBillEndDate(billDetailVo.endDate)
                            .setCanChangeStage(billDetailVo.canChangeStage)
                            .setBillDeadLine(billDetailVo.deadlineDate)
                            .setBillStartLine(billDetailVo.gatheringStartDate)
                            .setBillEndDateLine(billDetailVo.gatheringEndDate)
                            .setBillId(billDetailVo.billId)
                            .navigate();
                }
        }
    }

    /**
     * Shows a picker of the child action titles under the parent's title; the chosen title is
     * mapped back to its action.
     */
    public void showChildActions(String title, List<ActionVo> actions) {
        // The dialog is rebuilt on every call, so it always uses the title and actions passed.
        {
            String[] items = new String[actions.size()];

            for (int index = 0; index < actions.size(); ++index) {
                items[index] = actions.get(index).title;
            }

            // The first action whose title equals the choice wins, so of two children with the
            // same title, only the first can ever run; a title with no match does nothing.
            this.listDialog = new ArrayPickerDialog(this, title, selectedTitle -> {
                Iterator it = actions.iterator();

                while (true) {
                    ActionVo action;
                    do {
                        if (!it.hasNext()) {
                            return;
                        }

                        action = (ActionVo) it.next();
                    } while (!TextUtils.equals(selectedTitle, action.title));

                    // The matched action's URL takes priority; without one, its id goes to
                    // handleAction with the current billDetail.
                    if (!TextUtils.isEmpty(action.actionUrl)) {
                        Router.getInstance().build(action.actionUrl).navigate(this.getContext());
                    } else {
                        this.handleAction(action.id, this.billDetail);
                    }
                    break;
                }
            }, items);
        }

        this.listDialog.show();
    }

    /**
     * Dismisses the password dialog if one is held, then tells listeners to refresh.
     */
    @Override
    public void onRefresh() {
        if (this.invalidDialog != null) {
            this.invalidDialog.dismiss();
        }

        // The RefreshEvent also reaches this activity's own refresh method; the tab event is
        // posted with -1.
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new RefreshTabEvent(-1));
    }

    /**
     * With a password required, the confirm step waits for the dialog's input; otherwise it runs
     * at once with an empty string as the input.
     */
    @Override
    public void onNeedPasswordChecked(boolean needInput) {
        if (needInput) {
            PasswordDialogFragment dialog = PasswordDialogFragment.newInstance("作废账单", null);
            dialog.setListener((fragment, input) -> {
                fragment.dismiss();
                // Bills whose type equals the configured intermediary type get their own confirm
                // message; a null billDetail gets the general one.
                this.showInvalidConfirm(this.getString(this.billDetail != null && TextUtils.equals(this.billDetail.billType, MetadataCache.getSetting().billTypeIntermediary) ? R.string.tips_bill_invalid_intermediary : R.string.tips_bill_invalid), input);
            });
            dialog.show(this);
        } else {
            this.showInvalidConfirm(this.getString(this.billDetail != null && TextUtils.equals(this.billDetail.billType, MetadataCache.getSetting().billTypeIntermediary) ? R.string.tips_bill_invalid_intermediary : R.string.tips_bill_invalid), "");
        }

    }

    /**
     * Asks for confirmation and, on the sure button, asks the presenter to delete the bill with
     * the given password input.
     */
    private void showInvalidConfirm(String message, String input) {
        AlertDialogs.showConfirmOrCancelDialog(this,
                this.getString(R.string.dialog_title_tip),
                message,
                false,
                this.getString(R.string.sure),
                view -> {
                    // billDetail is read when the button is pressed, so the ids come from the
                    // latest loaded bill.
                    this.presenter.deleteBill(this.billDetail.billId, this.billDetail.signedOrderId, input);
                },
                this.getString(R.string.cancel),
                null);
    }
}
