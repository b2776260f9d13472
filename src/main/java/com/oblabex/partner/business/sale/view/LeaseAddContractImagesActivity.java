/*
 * Screen for adding contract images to a lease. It reads the order and contract ids, the image
 * limit and any existing images from the launching intent into an ImageInputForm, and adds photos
 * posted on the EventBus as a List<PhotoModel>. Tapping the toolbar save item sends the images to
 * the presenter with both ids. When the presenter calls returnImages, the current images go back
 * to the caller as the "images" result extra with RESULT_OK.
 */
package com.oblabex.partner.business.sale.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.business.sale.contract.ContractContract;
import com.oblabex.partner.business.sale.presenter.ContractImagesPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租约-合同图片添加
 */

public class LeaseAddContractImagesActivity extends BaseActivity implements ContractContract.ContractView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iif)
    ImageInputForm iifImages;

    ContractContract.ContractPresenter presenter;
    /**
     * Both ids default to 0 when the launching intent lacks them.
     */
    private int signOrderId;
    private int saleContractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_add_contract_images);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so picked photos reach onPicPickResult
        // only while this screen exists.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        initToolBar("上传合同", toolbar);
        // 租约signOrderId
        signOrderId = getIntent().getIntExtra("signOrderId", 0);
        saleContractId = getIntent().getIntExtra("saleContractId", 0);
        // 合同最多上传张数
        iifImages.setMaxImageCount(getIntent().getIntExtra("contractImageMaxCount", 6));
        // 初始已有合同图片
        iifImages.setImages((ArrayList) getIntent().getSerializableExtra("images"));
        // Kept in the field directly; a later setPresenter call would overwrite this reference.
        presenter = new ContractImagesPresenter(this);
    }

    @Override
    public void setPresenter(ContractContract.ContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so the form can be updated here;
     * the picked photos are appended to the images already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> data) {
        iifImages.addPhotos(data);
    }

    /**
     * 返回图片数据
     */
    @Override
    public void returnImages() {
        Intent intent = new Intent();
        intent.putExtra("images", iifImages.getImages());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem  menuItem = menu.findItem(R.id.action_operate);
        menuItem.setTitle("保存");
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Analytics hooks wrap the handling: the item is reported before dispatch and the handled
        // result afterwards.
        VdsAgent.onOptionsItemSelected(this, item);
        int i = item.getItemId();
        if (i == R.id.action_operate) {
            // The base class still gets the item afterwards, and its result is what this method
            // returns.
            saveImages();

        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * 保存图片
     */
    private void saveImages(){
        // With no images nothing is uploaded and the screen stays open, with no message shown.
        if (iifImages.getImages().size() > 0) {
            presenter.uploadContractImages(iifImages.getImages(), signOrderId, saleContractId);
        }
    }
}
