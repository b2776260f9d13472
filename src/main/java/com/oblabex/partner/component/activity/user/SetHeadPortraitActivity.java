/*
 * Lets the user replace their avatar. The current image, taken from the "image_url" extra, is
 * shown, and the camera or album button asks PhotoPicker for a picture at a size derived from the
 * screen. The picked bitmap comes back as a PictureEvent on the main thread through EventBus. It
 * is displayed at once, then shrunk and encoded to a string on an AsyncTask, then uploaded. On a
 * successful response the new photo URL is stored through UserManager and returned to the caller
 * as "image_url" with RESULT_OK, and the screen finishes.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.user.UserApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.reactive.LifecycleSubscriber;
import com.oblabex.partner.base.net.reactive.RequestTransformer;
import com.oblabex.partner.base.net.reactive.ResponseTransformer;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.common.util.DensityUtils;
import com.oblabex.partner.common.util.ImageEncoder;
import com.oblabex.partner.common.util.ScreenUtils;
import com.oblabex.partner.libs.lib_gallery.takepic.PhotoPicker;
import com.oblabex.partner.libs.lib_gallery.takepic.PictureEvent;
import com.oblabex.partner.model.user.ReqSetHeadPortrait;
import com.oblabex.partner.model.user.RespSetHeadPortrait;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetHeadPortraitActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.btn_camera)
    Button btnCamera;
    @BindView(R.id.btn_album)
    Button btnAlbum;

    /**
     * A null or empty value skips the Glide load, leaving whatever the layout shows.
     */
    private String imageUrl;
    /**
     * Target width for the picker is the screen width less 30 dp of margin; for example, a 1080 px
     * screen with 30 dp at 90 px gives 990.
     */
    private int imageWidth;
    /**
     * A fixed 300 dp, independent of the width.
     */
    private int imageHeight;

    private PhotoPicker photoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_head);
        ButterKnife.bind(this);
        // Registered after binding so that events can reach ivPhoto. The matching unregister is in
        // onDestroy, and after it no PictureEvent is delivered here.
        EventBus.getDefault().register(this);
        imageWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 30);
        imageHeight = DensityUtils.dp2px(this, 300);

        photoPicker = PhotoPicker.getInstance();

        imageUrl = getIntent().getStringExtra("image_url");

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupViews() {
        initToolbar("个人头像", toolbar);

        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(this)
                    .load(imageUrl)
                    .b(R.mipmap.ic_head_default)
                    .into(ivPhoto);

    }

    @Override
    @OnClick({R.id.btn_camera, R.id.btn_album})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_camera:
                // Both buttons make the same pick call and differ only in the second argument: 1
                // here, 0 for the album.
                photoPicker.pick(this, 1, imageWidth, imageHeight);
                break;
            case R.id.btn_album:
                photoPicker.pick(this, 0, imageWidth, imageHeight);
                break;
            default:
                break;
        }
    }


    /**
     * The bitmap is shown before the null check, so a null bitmap clears the image and triggers no
     * upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PictureEvent event) {
        ivPhoto.setImageBitmap(event.bitmap);

        if (event.bitmap != null) {
            // Encoding runs in doInBackground off the main thread; onPostExecute brings the string
            // back to the main thread for the network call.
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... params) {
                    return encodeThumbnail(params);
                }

                @Override
                protected void onPostExecute(String thumbnail) {
                    uploadThumbnail(thumbnail);
                }

                // extractThumbnail scales and centre-crops to a 100 dp square, so the upload size
                // does not depend on the size of the picked image.
                protected String encodeThumbnail(Void... value) {
                    //把图片转换为缩略图
                    Bitmap thumbnail = ThumbnailUtils.extractThumbnail(
                            event.bitmap, DensityUtils.dp2px(SetHeadPortraitActivity.this, 100),
                            DensityUtils.dp2px(SetHeadPortraitActivity.this, 100));

                    //把缩略图编码为字符串
                    return ImageEncoder.encodeBitmap(thumbnail);
                }

                protected void uploadThumbnail(String thumbnail) {
                    super.onPostExecute(thumbnail);

                    uploadHeadPortrait(thumbnail);
                }


            };
            task.execute();
        }
    }

    /**
     * Sends the encoded thumbnail as the request's baseImage, with the response handled by a
     * LifecycleSubscriber tied to this activity.
     */
    private void uploadHeadPortrait(String thumbnail) {
        ReqSetHeadPortrait reqSetHeadPortrait = new ReqSetHeadPortrait();
        reqSetHeadPortrait.baseImage = thumbnail;
        ApiClient
                .create(UserApi.class)
                .setHeadPortrait(reqSetHeadPortrait)
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new LifecycleSubscriber<RespSetHeadPortrait>(this) {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onResponse(RespSetHeadPortrait respBody) {
                        // A fresh User carrying only the returned photo is passed to updateUser.
                        User user = new User();
                        user.photo = respBody.photo;
                        UserManager.getInstance().updateUser(user);

                        //返回结果
                        Intent intent = new Intent();
                        // Uses the same key the caller passed in, so the caller can read the new
                        // URL back from the result.
                        intent.putExtra("image_url", respBody.photo);
                        setResult(RESULT_OK, intent);

                        finish();
                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    // On failure the activity stays open with the picked image on screen.
                    @Override
                    public void onFailure(Throwable e) {

                    }

            });
    }
}
