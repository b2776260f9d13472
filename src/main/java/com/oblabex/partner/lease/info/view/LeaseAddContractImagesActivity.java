/*
 * Lets the user add contract images, upload the new ones and then save them together with the
 * images already on the contract, returning the form's images to the caller. Photos picked
 * elsewhere arrive over EventBus and are added to the form. The toolbar's save item starts a chain
 * through the presenter: uploadPics, then the onPicsUploaded callback, which builds and sends the
 * save request, then onPicsSaved, which returns the result and closes the screen. Order ids, the
 * image limit and the starting images come from the intent extras read in init.
 */
package com.oblabex.partner.lease.info.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.view2.ContractPicPresenter;
import com.oblabex.partner.lease.info.view2.ContractPicView;
import com.oblabex.partner.lease.info.data.model.ReqSaveContractPic;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaseAddContractImagesActivity extends BaseActivity implements ContractPicView {
    ContractPicPresenter presenter;

    private ImageInputForm imageForm;
    private Toolbar toolbar;
    private int signOrderId;
    private int saleContractId;
    /**
     * Images already stored for the contract, read from the "original_images" extra; may be null,
     * in which case nothing is appended to the save request.
     */
    private ArrayList<ImageBean> originalImages;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageForm = (ImageInputForm) findViewById(R.id.iif);
    }

    /**
     * An empty form is ignored, so tapping save with no images neither uploads nor closes the
     * screen.
     */
    private void submitImages() {
        if (imageForm.getImages().size() > 0) {
            presenter.uploadPics(imageForm.getImages());
        }
    }

    @Override
    public void setPresenter(ContractPicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPicsSaved() {
        Intent intent = new Intent();
        intent.putExtra("images", imageForm.getImages());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPicsUploaded(List<ImageBean> picListStr) {
        ReqSaveContractPic reqSaveContractPic = new ReqSaveContractPic();
        reqSaveContractPic.contractId = saleContractId;
        reqSaveContractPic.signedOrderId = signOrderId;
        reqSaveContractPic.imageType = 1;
        if (originalImages != null && originalImages.size() > 0) {
            picListStr.addAll(originalImages);
        }
        reqSaveContractPic.picListStr = picListStr;
        presenter.savePics(reqSaveContractPic);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void init() {
        setupToolbar("上传合同", toolbar);
        // Both ids fall back to 0 when the extra is absent.
        signOrderId = getIntent().getIntExtra("signOrderId", 0);
        saleContractId = getIntent().getIntExtra("saleContractId", 0);
        // With no "contractImageMaxCount" extra the form allows up to 6 images.
        imageForm.setMaxImageCount(getIntent().getIntExtra("contractImageMaxCount", 6));
        imageForm.setImages((ArrayList<ImageVo>) getIntent().getSerializableExtra("images"));
        originalImages = (ArrayList<ImageBean>) getIntent().getSerializableExtra("original_images");
        presenter = new com.oblabex.partner.lease.info.presenter.ContractPicPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lease_add_contract_images);
        // Registration here is paired with the unregister in onDestroy; without it onPicPickResult
        // would never be called.
        EventBus.getDefault().register(this);

        initViews();
        // init must run after initViews because it uses toolbar and imageForm, which are still
        // null before that.
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem typeItem = menu.findItem(R.id.action_operate);
        typeItem.setTitle("保存");
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            submitImages();
        }

        return super.onOptionsItemSelected(item);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> modelList) {
        imageForm.addPhotos(modelList);
    }
}
