/*
 * Lets the user pick an avatar from the album or camera, shows it, Base64-encodes it on a
 * background thread and uploads it through the presenter. The chosen image arrives as a
 * BitmapEvent over EventBus on the main thread, and each new bitmap cancels any encode still
 * running, so only the latest image is sent. The presenter is not assigned here; constructing
 * ImagePresenterImpl in onCreate is expected to call setPresenter. When the upload reports back,
 * the screen returns RESULT_OK and finishes. Any existing avatar URL passed as "image_url" is
 * shown on entry.
 */
package com.oblabex.partner.business.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.garmetor.partner.gallery.takepic.BitmapEvent;
import com.garmetor.partner.gallery.takepic.PicLauncher;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.util.BitmapBase64Encoder;
import com.oblabex.partner.account.contract.ImagePresenter;
import com.oblabex.partner.account.contract.ImageUploadView;
import com.oblabex.partner.account.presenter.ImagePresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:设置头像
 */
public class SetHeadPortraitActivity extends BaseActivity implements ImageUploadView, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.btn_camera)
    Button btnCamera;
    @BindView(R.id.btn_album)
    Button btnAlbum;

    /**
     * Set only through setPresenter; onDestroy and onPostExecute dereference it without a null
     * check.
     */
    private ImagePresenter presenter;
    /**
     * Crop size comes from onCreate: width is the screen width minus the pixel size of 30dp,
     * height is the pixel size of 300dp; on a 1080px screen where 30dp is 90px, the width is 990.
     */
    private int cropWidth;
    private int cropHeight;
    private PicLauncher pictureHelper;
    private String imageUrl;
    private BitmapEncodeTask encodeTask;


    private void initAvatar() {
        setupToolbar("个人头像", toolbar);
        // Glide loads only for a non-empty URL; otherwise the image view keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(imageUrl)) {

            DrawableRequestBuilder<String> glideRequest = Glide.with(this).load(imageUrl);
            int defaultMemberImageId = R.mipmap.ic_head_default;
            // The default head image is shown until the remote image has loaded.
            glideRequest.placeholder(defaultMemberImageId);
            glideRequest.into(ivPhoto);
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void setPresenter(ImagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onImageUploaded(String url) {
        // The result intent carries no data; the uploaded URL is not passed back to the caller.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.btn_album, R.id.btn_camera})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_album://访问相册
                // Album and camera launches share the same crop size; only the second argument
                // differs.
                pictureHelper.launch(this, 0,
                        cropWidth, cropHeight);
                break;

            case R.id.btn_camera://拍照
                pictureHelper.launch(this, 1,
                        cropWidth, cropHeight);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_head);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so bitmap events are received only while
        // the activity exists.
        EventBus.getDefault().register(this);
        cropWidth = ScreenUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 30.0F);
        cropHeight = DensityUtil.dpToPx(this, 300.0F);
        pictureHelper = PicLauncher.getInstance();
        // Missing extra yields null, which initAvatar's emptiness check handles.
        imageUrl = getIntent().getStringExtra("image_url");
        // the presenter registers itself through setPresenter
        new ImagePresenterImpl(this);
        initAvatar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.destroy();
        if (null != encodeTask) {
            // Cancelling keeps onPostExecute from running after the activity is gone, so the
            // presenter is not called once it has been destroyed.
            encodeTask.cancel(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BitmapEvent bitmapEvent) {
        // The image is set even for a null bitmap, which clears it, but encoding starts only for a
        // non-null one.
        ivPhoto.setImageBitmap(bitmapEvent.bitmap);
        if (null != bitmapEvent.bitmap) {
            // Cancels the earlier encode so a slower previous task cannot upload an older image
            // after the new one.
            if (null != encodeTask) {
                encodeTask.cancel(true);
            }
            encodeTask = new BitmapEncodeTask(bitmapEvent.bitmap);
            encodeTask.execute();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A non-static inner task keeps a reference to the activity; the cancel in onDestroy stops it
     * from reaching the presenter afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    class BitmapEncodeTask extends AsyncTask<Void, Void, String> {

        Bitmap bitmap;

        BitmapEncodeTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Encoding runs on the background thread, keeping large bitmaps off the main thread.
            return new BitmapBase64Encoder().encode(bitmap);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread once encoding has finished, and only if the task was not
            // cancelled.
            presenter.addImage(new ImageVo(s));
        }
    }
}
