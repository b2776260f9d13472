/*
 * Shows the details of one gathering flow and lets a user with the right function code void it.
 * onCreate injects flowId from the launch bundle. It then calls init, which creates a
 * BillFlowPresenter, requests the detail and shows a loading state. The presenter hands itself
 * back through setPresenter and later calls showDetail to fill the views. Voiding is a chain of
 * steps: the menu item, an optional joinFeeDesc confirm, checkNeedPassword, onNeedPasswordChecked
 * with an optional password dialog, and a final confirm before trashFeeFlow. onRefresh reloads the
 * detail and posts refresh events.
 */
package com.oblabex.partner.bill.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillFlowDetailPresenter;
import com.oblabex.partner.bill.contract2.BillFlowDetailView;
import com.oblabex.partner.bill.data.model.BillFlowDetailVo;
import com.oblabex.partner.bill.presenter.BillFlowPresenter;
import com.oblabex.partner.bill.view.popup.PasswordDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route("/gathering/detail")
public class GatheringInfoActivity extends BaseActivity implements BillFlowDetailView {

    /**
     * Filled by GatheringInfoActivity_Router.bind during Router.inject. It stays null if the
     * bundle has no "flowId" key.
     */
    String flowId;

    Toolbar toolbar;
    MGStatusLayout statusLayout;
    TextView infoMsgView;
    TextView callView;
    LinearLayout itemsContainer;
    TextView emptyImagesView;
    ImageInputForm imagesForm;
    EditText remarkEdit;

    /**
     * Assigned only in onCreateOptionsMenu, so it can still be null when showDetail runs; that is
     * why showDetail keeps canTrash as a fallback.
     */
    private MenuItem operateMenuItem;

    /**
     * Only ever assigned in setPresenter(), so it stays null until the presenter hands itself back.
     */
    BillFlowDetailPresenter presenter;
    /**
     * Null until showDetail runs. The void flow reads its feeId, signedOrderId, billId, flowCount
     * and joinFeeDesc, so it relies on a loaded detail.
     */
    BillFlowDetailVo flowDetail;
    /**
     * Holds the visibility that showDetail decided before the menu existed, so onCreateOptionsMenu
     * can apply it.
     */
    boolean canTrash;
    /**
     * Kept so that onRefresh can dismiss the password dialog if it is still open.
     */
    PasswordDialogFragment dialog;

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Receives the answer to checkNeedPassword. If a password is needed, it shows a
     * PasswordDialogFragment whose listener dismisses the dialog and passes the entered remark on
     * to showCancelConfirm. Otherwise it goes straight to the final confirm with an empty remark.
     */
    @Override
    public void onNeedPasswordChecked(boolean needInput) {
        if (needInput) {
            dialog = PasswordDialogFragment.newInstance("作废收款",
                    flowDetail.flowCount > 0 ? "*该收款对应流水含其他账单收款，将同时作废" : null);
            dialog.setListener((fragment, remark) -> {
                        fragment.dismiss();
                        showCancelConfirm(remark);
                    }
            );

            dialog.show(this);
        } else
            showCancelConfirm("");


    }

    /**
     * Fills the page from the loaded detail: the address and renter go into the info message, the
     * renter's name and phone into the call dialog, then the remark, the pictures, the menu
     * visibility and the item rows.
     */
    @Override
    public void showDetail(BillFlowDetailVo flowInfoVo) {
        statusLayout.showContent();
        this.flowDetail = flowInfoVo;
        String msg = String.format(getString(R.string.gathering_info_msg), flowInfoVo.roomAdress, flowInfoVo.renterName);
        infoMsgView.setText(msg);
        callView.setOnClickListener(v -> AlertDialogs.showCallDialog(this, flowInfoVo.renterName, flowInfoVo.renterPhone));
        // An empty remark leaves the edit text untouched rather than clearing it.
        if (!TextUtils.isEmpty(flowInfoVo.remark)) {
            remarkEdit.setText(flowInfoVo.remark);
        }
        List<String> imgs = flowInfoVo.pictures;
        // A null or empty picture list shows the empty-text view in place of the image form.
        // Otherwise the form shows the pictures with editing turned off.
        if (imgs == null || imgs.size() == 0) {
            emptyImagesView.setVisibility(View.VISIBLE);
            imagesForm.setVisibility(View.GONE);
        } else {
            emptyImagesView.setVisibility(View.GONE);
            imagesForm.setVisibility(View.VISIBLE);
            imagesForm.setImages(flowInfoVo.pictures);
            imagesForm.setEnabled(false);
        }

        // Both branches give the same result: the void item is visible only when the detail's
        // canTrash is true and fcode_6150002 is held. For example, canTrash true without the
        // function gives false in the first branch and hidden in the second.
        if (operateMenuItem == null) {
            canTrash = flowInfoVo.canTrash && hasFunction(getString(R.string.fcode_6150002));
        } else {
            if (hasFunction(getString(R.string.fcode_6150002)))
                operateMenuItem.setVisible(flowInfoVo.canTrash);
            else
                operateMenuItem.setVisible(false);
        }

        // trashed only decides whether the first row shows the invalid badge.
        renderItems(flowInfoVo.flowInfoItem, flowInfoVo.trashed);
    }

    /**
     * 渲染条目
     */
    private void renderItems(List<DetailVo.ItemVo> items, boolean trashed) {
        // A null or empty list hides the container and returns before removeAllViews.
        if (items == null || items.size() == 0) {
            itemsContainer.setVisibility(View.GONE);
            return;
        }

        // Clears rows from an earlier render so that a reload does not add them a second time.
        itemsContainer.removeAllViews();

        int count = items.size();
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_item_gathering_info, null);
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            TextView valueView = (TextView) view.findViewById(R.id.tv_value);
            ImageView ivInvalid = (ImageView) view.findViewById(R.id.iv_invalid);
            // Only row 0 gets the badge. For example, three items of a trashed flow show the badge
            // on row 0 and hide it on rows 1 and 2.
            if (trashed && i == 0) {
                ivInvalid.setVisibility(View.VISIBLE);
            } else {
                ivInvalid.setVisibility(View.GONE);
            }
            titleView.setText(items.get(i).itemName);
            valueView.setText(items.get(i).itemValue);
            itemsContainer.addView(view);
        }
    }

    /**
     * Called back by the BillFlowPresenter constructor in init; this is the only place presenter
     * is set.
     */
    @Override
    public void setPresenter(BillFlowDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        // presenter is only set via setPresenter(), so this constructor must call it before the next
        // line uses presenter.
        new BillFlowPresenter(this);
        presenter.loadDetail(flowId);
        // statusLayout is assigned only inside initViews, so showLoading has to come after it.
        initViews();
        statusLayout.showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering_info);
        // Fills flowId through GatheringInfoActivity_Router.bind, so it must run before init
        // passes flowId to loadDetail.
        Router.inject(this);
        init();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // Applies canTrash if showDetail ran first. Otherwise canTrash is still false, and
        // showDetail sets the visibility directly once the detail arrives.
        operateMenuItem = menu.findItem(R.id.action_operate).setTitle("作废");
        operateMenuItem.setVisible(canTrash);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before setPresenter was ever called.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_operate) {
            // A non-empty joinFeeDesc is shown in a confirm dialog first. checkNeedPassword() only runs
            // if the user accepts it.
            if (!TextUtils.isEmpty(flowDetail.joinFeeDesc)) {
                AlertDialogs.showConfirmOrCancelSvDialog(this, "作废收款",
                        flowDetail.joinFeeDesc, false, getString(R.string.button_text_sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.checkNeedPassword();
                            }
                        },
                        getString(R.string.button_text_cancel), null, false);
                // Returns right after showing the dialog; checkNeedPassword then runs only from
                // the dialog's sure button.
                return super.onOptionsItemSelected(item);
            } else {
                presenter.checkNeedPassword();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        // Assigns toolbar inline while handing it to setupToolbar together with the page title.
        setupToolbar("收款详情", toolbar = (Toolbar) findTypedView(R.id.toolbar));
        statusLayout = (MGStatusLayout) findTypedView(R.id.statusLayout);
        infoMsgView = (TextView) findTypedView(R.id.tv_info_msg);
        callView = (TextView) findTypedView(R.id.tv_call);
        itemsContainer = (LinearLayout) findTypedView(R.id.ll_container_info_items);
        emptyImagesView = (TextView) findTypedView(R.id.tv_empty_images);
        imagesForm = (ImageInputForm) findTypedView(R.id.iif_images);
        remarkEdit = (EditText) findTypedView(R.id.et_remark);
    }

    /**
     * remark goes unchanged to trashFeeFlow together with feeId, signedOrderId and billId from
     * flowDetail. It is empty when no password dialog was shown.
     */
    private void showCancelConfirm(String remark) {
        // This is the final confirmation; trashFeeFlow() is only sent when the user presses sure.
        AlertDialogs.showConfirmOrCancelDialog(this, getString(R.string.dialog_title_tip), "作废收款将不可恢复，是否确定此操作？", false,
                getString(R.string.sure), v -> presenter.trashFeeFlow(flowDetail.feeId, flowDetail.signedOrderId, remark, flowDetail.billId)
                , getString(R.string.cancel), null);
    }

    /**
     * Dismisses any open password dialog and hides the void item until a fresh showDetail decides
     * its visibility again. It then reloads the same flowId and posts RefreshEvent and
     * RefreshTabEvent(-1) to EventBus subscribers.
     */
    @Override
    public void onRefresh() {
        if (dialog != null)
            dialog.dismiss();
        operateMenuItem.setVisible(false);
        if (presenter != null)
            presenter.loadDetail(flowId);
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new RefreshTabEvent(-1));
    }
}
