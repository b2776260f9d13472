/*
 * Lets the user view and replace up to three ID photos for a renter, then hands the photo list to
 * a presenter and returns the renter data as the activity result. onCreate injects route extras,
 * so renterInfo may arrive set, then binds views and registers for EventBus before init. init puts
 * the three slots in a fixed order and fills them from the renter's card images. Tapping a slot
 * records its index and opens the photo selector. A picked photo arrives as an EventBus event and
 * replaces that slot's image. Saving rebuilds cardPhotoList from the slots and uploads it;
 * onPhotosUploaded then finishes with the result.
 */
package com.oblabex.partner.lease.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.gallery.picselector.util.ActivityLauncher;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.util.UrlUtils;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.R2;
import com.oblabex.partner.lease.base.contract.PhotoPreviewPresenter;
import com.oblabex.partner.lease.base.contract.PhotoPreviewView;
import com.oblabex.partner.lease.base.data.model.OrderRenterInfoBean;
import com.oblabex.partner.lease.base.data.model.PhotoBean;
import com.oblabex.partner.lease.base.presenter.ContractPhotoPresenter;
import com.oblabex.partner.lease.base.widget.ImageUploadLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/Order/renterInfo")
public class OrderRenterInfoActivity extends BaseActivity implements PhotoPreviewView, View.OnClickListener {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.iul_forward)
    ImageUploadLayout iulForward;
    @BindView(R2.id.iul_backward)
    ImageUploadLayout iulBackward;
    @BindView(R2.id.iul_group)
    ImageUploadLayout iulGroup;

    /**
     * Filled from the "orderRenterInfo" extra when one is passed, so it may be null.
     * saveCardPhotos creates it if needed, and finish returns it under "data".
     */
    OrderRenterInfoBean renterInfo;

    private PhotoPreviewPresenter presenter;

    /**
     * Slot order is the contract: index 0 forward, 1 backward, 2 group. It matches both
     * selectedIndex and the position in the card image list.
     */
    private List<ImageUploadLayout> imageLayouts;


    /**
     * The slot that the next picked photo goes into. It is set on each slot tap; it stays 0 until
     * the first tap.
     */
    private int selectedIndex = 0;


    @Override
    public void init() {
        setupToolbar("证件照片", toolbar);
        imageLayouts = new ArrayList<>();
        imageLayouts.add(iulForward);
        imageLayouts.add(iulBackward);
        imageLayouts.add(iulGroup);
        if (renterInfo != null) {
            showCardImages();
        }
        // The presenter is built with this view; the presenter field itself is assigned only
        // through setPresenter.
        new ContractPhotoPresenter(this);
    }

    /**
     * Fills at most the first three slots, in list order. For example, 5 images fill slots 0 to 2,
     * and 2 images fill slots 0 and 1 while slot 2 stays empty. An image with an empty URL leaves
     * its slot untouched.
     */
    private void showCardImages() {
        List<ImageVo> imageVos = renterInfo.getCardImageList();
        if (imageVos != null && imageVos.size() > 0) {
            int maxIndex = 3;
            if (imageVos.size() <= 3) {
                maxIndex = imageVos.size();
            }
            for (int i = 0; i < maxIndex; i++) {
                String imageUrl = imageVos.get(i).imageUrl;
                if (!TextUtils.isEmpty(imageUrl)) {
                    // A relative path gets the image base URL prepended. Full URLs, paths that
                    // already start with the base, and existing local files are kept as they are.
                    // For example, "a/b.jpg" becomes base + "a/b.jpg".
                    if (!UrlUtils.isUrl(imageUrl) && !imageUrl.startsWith(MetadataCache.getSetting().mogoImageUrl) && !new File(imageUrl).exists()) {
                        imageUrl = MetadataCache.getSetting().mogoImageUrl + imageUrl;
                    }
                    imageLayouts.get(i).setImageUrl(imageUrl);
                    // The tag holds the uploaded image's id, which saveCardPhotos uses to decide
                    // which uploaded photos are still shown.
                    imageLayouts.get(i).setTag(imageVos.get(i).imageId);
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so renterInfo is set before init runs. Binding must also precede
        // init, which reads the slot fields.
        Router.inject(this);
        setContentView(R.layout.activity_lease_order_renter_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later pick events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> photoList) {
        if (photoList == null || photoList.isEmpty()) return;
        String url = photoList.get(0).getOriginalPath();
        imageLayouts.get(selectedIndex).setImageUrl(url);
        // The slot no longer holds its uploaded photo, so its id must not be kept.
        imageLayouts.get(selectedIndex).setTag(null);
    }

    @OnClick({R2.id.iul_forward, R2.id.iul_backward, R2.id.iul_group, R2.id.btn_save})
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Any other bound view is one of the three slots. Each branch sets selectedIndex before
        // the selector opens, so the result goes to the tapped slot.
        if (viewId == R.id.btn_save) {
            saveCardPhotos();
        } else {
            if (v.getId() == R.id.iul_forward) {
                selectedIndex = 0;
            }
            if (v.getId() == R.id.iul_backward) {
                selectedIndex = 1;
            }
            if (v.getId() == R.id.iul_group) {
                selectedIndex = 2;
            }
            Intent intent = new Intent(this, PhotoSelectorActivity.class);
            // maxcount 1 lets only one photo be picked per slot; request code 0 is used.
            intent.putExtra("maxcount", 1);
            ActivityLauncher.startForResult(this, intent, 0);
        }

    }

    /**
     * For example, start with list [A id "1", B id "2", L with no id]. Slot 0 shows A with tag
     * "1", slot 1 now holds local file /x.jpg with a null tag, and slot 2 is empty. The first pass
     * drops L. The second adds an entry for /x.jpg. The third keeps A, because tag "1" matches,
     * and drops B, because no tag equals "2".
     */
    private void saveCardPhotos() {
        if (renterInfo == null) {
            renterInfo = new OrderRenterInfoBean();
        }
        if (renterInfo.cardPhotoList == null) {
            renterInfo.cardPhotoList = new ArrayList<>();
        }
        // local photos an earlier save left unuploaded are added again from the slots below
        for (int i = renterInfo.cardPhotoList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(renterInfo.cardPhotoList.get(i).id)) {
                renterInfo.cardPhotoList.remove(i);
            }
        }
        for (ImageUploadLayout imageUploadLayout : imageLayouts) {
            // Only paths that exist as files on the device are added. Remote URLs fail the exists
            // check, so those slots are represented by their existing id entries instead.
            if (!TextUtils.isEmpty(imageUploadLayout.getImageUrl()) && new File(imageUploadLayout.getImageUrl()).exists()) {
                PhotoBean photoBean = new PhotoBean(imageUploadLayout.getImageUrl());
                renterInfo.cardPhotoList.add(photoBean);
            }
        }

        // drop uploaded photos whose id is no longer held by any layout
        if (renterInfo.cardPhotoList != null) {
            for (int i = 0; i < renterInfo.cardPhotoList.size(); i++) {
                PhotoBean photoBean = renterInfo.cardPhotoList.get(i);
                if (!TextUtils.isEmpty(photoBean.id)) {
                    boolean isRemove = true;
                    for (ImageUploadLayout imageUploadLayout : imageLayouts) {
                        // String.valueOf turns a null tag into "null", so a slot that was cleared
                        // after a pick matches no real id.
                        if (TextUtils.equals(photoBean.id, String.valueOf(imageUploadLayout.getTag()))) {
                            isRemove = false;
                            break;
                        }
                    }
                    if (isRemove) {
                        renterInfo.cardPhotoList.remove(photoBean);
                        // Stepping back keeps the element that moved into index i from being
                        // skipped.
                        i--;
                    }
                }
            }
        }
        // The presenter reports back through onPhotosUploaded, which finishes the activity.
        presenter.uploadPhotos(renterInfo.cardPhotoList);
    }

    @Override
    public void setPresenter(PhotoPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotosUploaded() {
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including the back button, returns RESULT_OK with renterInfo. That value
        // is null if nothing was passed in and nothing was saved.
        Intent intent = new Intent();
        intent.putExtra("data", renterInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
