/*
 * Shows three image slots for a renter's ID photos and fills them from an injected image list. The
 * user can replace any slot through the photo selector, and on save the three URLs go to a
 * presenter. A slot click stores its index in currentPosition and starts the selector. The picked
 * photo arrives later as an EventBus post and is written into the remembered slot. The presenter
 * closes the screen through finishWithImages, which returns the list under resultKey, and with
 * onlyShow set the save button is hidden and the slots cannot be edited.
 */
package com.oblabex.parnter.lease.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.garmetor.partner.gallery.picselector.util.ActivityLauncher;
import com.garmetor.router.core.Router;
import com.oblabex.parnter.lease.R;
import com.oblabex.parnter.lease.R2;
import com.oblabex.parnter.lease.contract.ImagePickContract;
import com.oblabex.parnter.lease.contract.ImagePickView;
import com.oblabex.parnter.lease.presenter.ImagePickPresenter;
import com.oblabex.parnter.lease.widget.LeaseImageUploadLayout;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenterIdPhotoActivity extends BaseActivity implements ImagePickView {
    /**
     * Intent extra key under which finishWithImages returns the image list to the caller.
     */
    public static String resultKey = "RenterIdPhotoActivity_Key";
    /**
     * Filled by Router.inject from the launching intent; it stays null when the extra is absent.
     */
    ArrayList<ImageVo> imageList;
    boolean onlyShow;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.iul_forward)
    LeaseImageUploadLayout iulForward;
    @BindView(R2.id.iul_backward)
    LeaseImageUploadLayout iulBackward;
    @BindView(R2.id.iul_group)
    LeaseImageUploadLayout iulGroup;
    @BindView(R2.id.btn_save)
    Button btnSave;
    /**
     * Slot order is fixed: index 0 is iulForward, 1 is iulBackward and 2 is iulGroup, matching the
     * position strings "0", "1", "2" and the values of currentPosition.
     */
    private List<LeaseImageUploadLayout> uploadLayouts;

    ImagePickContract presenter;


    @Override
    public void setPresenter(ImagePickContract presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idphoto_renter);
        // Views are bound and extras injected before init, because init reads onlyShow, imageList
        // and the bound layouts.
        ButterKnife.bind(this);
        Router.inject(this);
        // Registered here so that onPicPickResult receives selector results; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void init() {
        setupToolbar("证件照片", toolbar);
        // the presenter hands itself to this view through setPresenter
        new ImagePickPresenter(this, imageList);


        this.presenter.start();
        if (onlyShow) {
            btnSave.setVisibility(View.GONE);
        }
        uploadLayouts = new ArrayList<>();
        uploadLayouts.add(iulForward);
        uploadLayouts.add(iulBackward);
        uploadLayouts.add(iulGroup);
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                // Each image is placed by its position string, so an item with position "2" goes
                // to iulGroup wherever it sits in the list. Any other position falls back to the
                // slot at the item's list index.
                if (imageList.get(i).position.equals("0")) {
                    uploadLayouts.get(0).setImageUrl(imageList.get(i).imageUrl);
                } else if (imageList.get(i).position.equals("1")) {
                    uploadLayouts.get(1).setImageUrl(imageList.get(i).imageUrl);
                } else if (imageList.get(i).position.equals("2")) {
                    uploadLayouts.get(2).setImageUrl(imageList.get(i).imageUrl);
                } else
                    uploadLayouts.get(i).setImageUrl(imageList.get(i).imageUrl);
            }
        }
        if (onlyShow) {
            iulForward.setEnable(!onlyShow);
            iulBackward.setEnable(!onlyShow);
            iulGroup.setEnable(!onlyShow);
        }
    }


    /**
     * Slot index waiting for a pick result. onClick sets it before the selector starts, and
     * onPicPickResult reads it.
     */
    private int currentPosition = 0;

    @OnClick({R2.id.iul_forward, R2.id.iul_backward, R2.id.iul_group, R2.id.btn_save})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_save) {
            // Sends the three slots' current URLs to the presenter in slot order.
            presenter.setImagePaths(uploadLayouts.get(0).getImageUrl(),
                    uploadLayouts.get(1).getImageUrl(),
                    uploadLayouts.get(2).getImageUrl());
        } else {
            if (view.getId() == R.id.iul_forward) {
                currentPosition = 0;
            } else if (view.getId() == R.id.iul_backward) {
                currentPosition = 1;
            } else if (view.getId() == R.id.iul_group) {
                currentPosition = 2;
            }
            // In show-only mode the click still changes currentPosition but opens no selector.
            if (!onlyShow) {
                Intent intent = new Intent(this, PhotoSelectorActivity.class);
                intent.putExtra("maxcount", 1);
                ActivityLauncher.startForResult(this, intent, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> photos) {
        if (photos != null && !photos.isEmpty()) {
            uploadLayouts.get(currentPosition).setImageUrl(photos.get(0).getOriginalPath());
        }
    }

    @Override
    public void finishWithImages(List<ImageVo> imageVos) {
        // A null list closes the screen without setting a result; otherwise the list is returned
        // with RESULT_OK.
        if (imageVos == null) {
            super.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra(resultKey, (Serializable) imageVos);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
