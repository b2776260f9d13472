/*
 * Collects contract images for a lease and hands them back to the caller. Launch extras supply two
 * ids, an image limit and any starting images, and photos picked elsewhere arrive as EventBus
 * events that are appended to the form. The toolbar's action_operate item sends the images and
 * both ids to the presenter. finishWithImages returns the form's current images with RESULT_OK.
 */
package com.oblabex.partner.component.activity.sale;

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
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.contract.lease.ContractImagesContract;
import com.oblabex.partner.libs.lib_gallery.picselector.model.PhotoModel;
import com.oblabex.partner.presenter.lease.ContractImagesPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaseAddContractImagesActivity extends BaseActivity implements ContractImagesContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iif)
    ImageInputForm iifImages;

    /**
     * Both ids default to 0 when the launching intent lacks them. They are only passed through to
     * the presenter on save.
     */
    private int signOrderId;
    private int saleContractId;

    ContractImagesContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_add_contract_images);
        // Views must be bound before initData, which uses the toolbar and the image form. The bus
        // registration made here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        initToolBar("上传合同", toolbar);
        signOrderId = getIntent().getIntExtra("signOrderId", 0);
        saleContractId = getIntent().getIntExtra("saleContractId", 0);

        // The limit falls back to 6 when the caller sets no contractImageMaxCount extra.
        iifImages.setMaxImageCount(getIntent().getIntExtra("contractImageMaxCount", 6));
        iifImages.setImages((ArrayList) getIntent().getSerializableExtra("images"));
        presenter = new ContractImagesPresenter(this);
    }

    @Override
    public void setPresenter(ContractImagesContract.Presenter presenter) {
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
     * While this screen is registered, any List posted on the default bus reaches this method. It
     * runs on the main thread because it changes the image form, and its photos are added after
     * those already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> images) {
        iifImages.addImages(images);
    }

    @Override
    public void finishWithImages() {
        // Returns the form's images under the same images key that the caller used to pass the
        // starting set.
        Intent intent = new Intent();
        intent.putExtra("images", iifImages.getImages());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle("保存");
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {
            submitImages();
        }
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    private void submitImages() {
        // Saving with an empty form sends nothing to the presenter.
        if (iifImages.getImages().size() > 0) {
            presenter.saveContractImages(iifImages.getImages(), signOrderId, saleContractId);
        }
    }
}
