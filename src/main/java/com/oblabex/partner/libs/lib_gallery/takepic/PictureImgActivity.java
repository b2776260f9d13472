/*
 * Shows the picture forwarded by PicBridgeActivity inside an optional frame and turns the framed
 * region into a Bitmap. readIntentExtras takes the frame size, the picture type and either a file
 * path (camera) or a Uri (album); initViews inflates the layout and sizes the frame view. On the
 * first window focus, BitmapLoadTask decodes a downsampled Bitmap off the main thread and sizes
 * zoomImageView against the frame. On the first user interaction the frame and layout bounds
 * become zoomImageView's clip region. Submit asks zoomImageView for the bitmap, whose callback
 * builds a PictureEvent, deletes the camera temp file and finishes.
 */
package com.oblabex.partner.libs.lib_gallery.takepic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.oblabex.partner.libs.R;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 功能：本类是统一的camera功能的实现类，显示拍照或相册选取的图片
 * a）拍照 b) 相册选择 c) 框中选取
 */
public class PictureImgActivity extends Activity {
    /**
     * Values arriving in the "Picture_Type" extra; BitmapLoadTask reuses them as its sourceType.
     */
    static final int PICTURE_TYPE_CAMERA = 1000;
    static final int PICTURE_TYPE_ALBUM = 1001;
    /**
     * Upper bound on either side of a decoded Bitmap, enforced both through the sample size and by
     * a final thumbnail step.
     */
    private static final int MAX_PIXEL_SIDE = 4096;

    /**
     * 框和外层布局的位置，首次交互时记录，交给zoomImageView作为裁剪区域
     */
    private int parcelTop = -1;
    private int frameLeft = -1;
    private int frameViewWidth = -1;
    private int frameViewHeight = -1;
    private int frameRight = -1;
    private int parcelBottom = -1;
    /**
     * Ensures the image is loaded only on the first focus gain, not on every return to the window.
     */
    boolean loadStarted;

    private RelativeLayout contentLayout;
    private LinearLayout parcelLayout;
    private View upView;
    private View downView;
    private ImageView frameImageView;
    private FetchZoomImageView zoomImageView;
    private Button submitButton;
    private Button returnButton;
    private int screenWidth;
    private int screenHeight;
    private Context appContext;

    private int pictureType;//图片来自哪里
    private String imagePath;//图片路径
    private Uri imageUri;//图片Uri的类型
    private boolean isSetFrame;//是否设框
    private int frameWidth;//框宽
    private int frameHeight;//框高

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Extras are read before super.onCreate; getExtras is expected to be non-null, since this
        // activity is started with the bundle built in PicBridgeActivity.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        // API 19 is KitKat, where FLAG_TRANSLUCENT_STATUS first exists.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initViews();
        bindListeners();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        isSetFrame = bundle.getBoolean("is_set_frame");
        if (isSetFrame) {
            frameWidth = bundle.getInt("pic_width");
            frameHeight = bundle.getInt("pic_heigh");
        }

        pictureType = bundle.getInt("Picture_Type", -1);

        if (pictureType == PICTURE_TYPE_CAMERA) {
            imagePath = bundle.getString("ImageValue");
        } else if (pictureType == PICTURE_TYPE_ALBUM) {
            imageUri = (Uri) bundle.getParcelable("ImageValue");
        }
        // Extras are cleared after being copied into fields.
        bundle.clear();
    }


    /**
     * 初始化
     */
    private void initViews() {
        appContext = this.getApplicationContext();

        // Screen dimensions serve as the divisors when choosing a sample size in
        // decodeSampledBitmap.
        screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;

        setContentView(R.layout.utp_pictureimage_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.utp_pictureActivity_content_rl);
        returnButton = (Button) findViewById(R.id.utp_pictureActivity_return_BN);
        submitButton = (Button) findViewById(R.id.utp_pictureAcitivity_submit_BN);
        zoomImageView = (FetchZoomImageView) findViewById(R.id.utp_pictureActivity_zoom_img);
        frameImageView = (ImageView) findViewById(R.id.utp_pictureActivity_frame_img);
        upView = findViewById(R.id.utp_pictureActivity_up_V);
        downView = findViewById(R.id.utp_pictureActivity_down_V);
        parcelLayout = (LinearLayout) findViewById(R.id.utp_pictureActivity_parcel_lly);
        //设置框
        if (isSetFrame) {
            // The frame size is applied before the first layout pass, so showBitmap and
            // onUserInteraction later see the frame's laid-out size.
            LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) frameImageView.getLayoutParams();
            frameParams.width = frameWidth;
            frameParams.height = frameHeight;
        }
    }

    private void bindListeners() {
        zoomImageView.setOnFetchBitmapEvent(new FetchZoomImageView.OnFetchBitmapListener() {

            @Override
            public void onFetchBitmap(Bitmap bitmap) {
                com.oblabex.partner.libs.lib_gallery.takepic.PictureEvent pictureEvent = new com.oblabex.partner.libs.lib_gallery.takepic.PictureEvent();
                pictureEvent.bitmap = bitmap;
                pictureEvent.pictureType = pictureType;

                // The event carries the Bitmap rather than the path, so the temp file can be
                // deleted first; the event is then passed to that call after finish.
                deleteTempFile();
                finish();
                org.greenrobot.eventbus.c.a().c(pictureEvent);
            }
        });
        returnButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    /**
     * 为了避免OOM，在解码Bitmap的时候有一个最大像素设定
     */
    private Bitmap decodeSampledBitmap(String filePath) {
        //先不加载到内存，获取大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;

        // Example: a 4000x3000 image on a 1080x1920 screen gives 3000/1080 = 2 and 4000/1920 = 2,
        // so sampleSize = 2 and the decode is about 2000x1500.
        int sizeMax = Math.min(options.outWidth, options.outHeight);
        int sizeMin = Math.max(options.outWidth, options.outHeight);

        int widthRadio = sizeMax / screenWidth;
        int heightRadio = sizeMin / screenHeight;

        int sampleSize = Math.min(widthRadio, heightRadio);
        // Ratios of 0 occur when the image is smaller than the screen; 1 means full resolution.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }

        Bitmap bitmap;

        if (screenWidth == 0 || screenHeight == 0) {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } else {
            int maxPixelSide = MAX_PIXEL_SIDE;

            // Each side over 4096 adds one to the sample size. A 6000x4000 image on the same
            // screen starts at 3 and becomes 4 because its width exceeds the limit.
            if (options.outHeight > maxPixelSide) {
                sampleSize++;
            }

            if (options.outWidth > maxPixelSide) {
                sampleSize++;
            }
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        }

        // If a side is still over the limit, extractThumbnail scales and centre-crops to half of
        // each side; for instance 4200x3000 becomes 2100x1500.
        if (bitmap != null && (bitmap.getHeight() > MAX_PIXEL_SIDE || bitmap.getWidth() > MAX_PIXEL_SIDE)) {
            int midHeight = bitmap.getHeight() / 2;
            int midWidth = bitmap.getWidth() / 2;
            return ThumbnailUtils.extractThumbnail(bitmap, midWidth, midHeight);
        } else {
            return bitmap;
        }
    }

    /**
     * 异步添加图片到ImageView
     */
    private class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * A weak reference keeps the running task from holding a finished activity in memory.
         */
        private final WeakReference<PictureImgActivity> activityRef;
        private String filePath;
        private Uri uri;
        private int sourceType;

        public BitmapLoadTask(PictureImgActivity activity, String path) {
            activityRef = new WeakReference<PictureImgActivity>(activity);
            this.filePath = path;
            sourceType = PICTURE_TYPE_CAMERA;
        }

        public BitmapLoadTask(PictureImgActivity activity, Uri uri) {
            activityRef = new WeakReference<PictureImgActivity>(activity);
            this.uri = uri;
            sourceType = PICTURE_TYPE_ALBUM;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PictureImgActivity activity = activityRef.get();
            if (null != activity) {

            }
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            PictureImgActivity activity = activityRef.get();
            if (null != activity) {
                if (sourceType == PICTURE_TYPE_CAMERA) {
                    bitmap = activityRef.get().decodeSampledBitmap(filePath);
                } else if (sourceType == PICTURE_TYPE_ALBUM) {
                    bitmap = activityRef.get().decodeSampledBitmap(activityRef.get().getPathFromUri(uri));
                }
            }
            return bitmap;
        }

        /**
         * 替换Bitmap
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            PictureImgActivity activity = activityRef.get();
            if (null != activity) {

            }
            // showBitmap itself checks for a collected activity and a null bitmap.
            showBitmap(bitmap);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            PictureImgActivity activity = activityRef.get();
            if (null != activity) {

            }
        }

        /**
         * A landscape or square bitmap takes the frame's height and a proportional width. If that
         * is wider than contentLayout, the width becomes MATCH_PARENT and the height is scaled to
         * the content width: 2000x1500 with frame height 600 gives width 800, and a 720-wide
         * content gives ratio 1.11, so the height becomes 720*1500/2000 = 540. Portrait bitmaps
         * mirror this with width and height swapped.
         */
        protected void showBitmap(Bitmap bitmap) {
            PictureImgActivity activity = activityRef.get();
            if (null != activity && null != bitmap) {
                RelativeLayout.LayoutParams zoomImageParams = (RelativeLayout.LayoutParams) activity.zoomImageView.getLayoutParams();
                float ratio = 0;

                if (bitmap.getWidth() >= bitmap.getHeight()) {
                    zoomImageParams.height = activity.frameImageView.getHeight();
                    zoomImageParams.width = zoomImageParams.height * bitmap.getWidth() / bitmap.getHeight();
                    ratio = zoomImageParams.width / (float) activity.contentLayout.getWidth();

                    //如果存在和contentLayout比例不合适的问题。修改为contentLayout的长，或者高
                    if (ratio > 1) {
                        zoomImageParams.height = activity.contentLayout.getWidth() * bitmap.getHeight() / bitmap.getWidth();
                        zoomImageParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    }
                    activity.zoomImageView.setImageBitmap(bitmap);
                } else {
                    zoomImageParams.width = activity.frameImageView.getWidth();
                    zoomImageParams.height = zoomImageParams.width * bitmap.getHeight() / bitmap.getWidth();
                    ratio = zoomImageParams.height / (float) activity.contentLayout.getHeight();

                    //如果存在和contentLayout比例不合适的问题。修改为contentLayout的长，或者高
                    if (ratio > 1) {
                        zoomImageParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        zoomImageParams.width = activity.contentLayout.getHeight() * bitmap.getWidth() / bitmap.getHeight();
                    }
                    activity.zoomImageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    public String getPathFromUri(Uri imageUri) {
        return FilePathResolver.resolve(this, imageUri);
    }

    /**
     * 异步加载图片
     */
    private void loadImage() {
        // Only the two known picture types create a task.
        BitmapLoadTask loadTask = null;
        if (pictureType == PICTURE_TYPE_CAMERA) {
            loadTask = new BitmapLoadTask(this, imagePath);
        } else if (pictureType == PICTURE_TYPE_ALBUM) {
            loadTask = new BitmapLoadTask(this, imageUri);
        }
        loadTask.execute();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Loading waits for window focus because showBitmap needs the laid-out sizes of
        // frameImageView and contentLayout.
        if (hasFocus && !loadStarted) {
            loadImage();
            loadStarted = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == returnButton) {
                // Leaving with the return button discards the camera file.
                deleteTempFile();
                finish();
                setResult(Activity.RESULT_CANCELED);
            } else if (v == submitButton) {
                zoomImageView.fetchBitmap();
            }
        }
    };

    /**
     * Set after a successful delete so that the later calls from onFetchBitmap, the return button
     * and onDestroy do not repeat it.
     */
    boolean fileDeleted = false;

    private void deleteTempFile() {
        // Album pictures belong to the gallery, so only a camera file is deleted.
        if (pictureType != PICTURE_TYPE_ALBUM) {
            if (!fileDeleted) {
                File tempFile = new File(imagePath);
                if (tempFile.isFile()) {
                    tempFile.delete();
                    fileDeleted = true;
                }
            }
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The frame view's tag is a one-time flag. The bounds are captured at the first touch,
        // when layout has finished, and are not re-read afterwards.
        Boolean initedTag = (Boolean) frameImageView.getTag();

        if (null == initedTag)
            initedTag = false;

        if (!initedTag) {
            parcelTop = parcelLayout.getTop();
            frameLeft = frameImageView.getLeft();
            frameViewWidth = frameImageView.getWidth();
            frameViewHeight = frameImageView.getHeight();
            frameRight = frameImageView.getRight();
            parcelBottom = parcelLayout.getBottom();

            // The clip region combines the parcel layout's vertical bounds with the frame view's
            // horizontal bounds and size.
            zoomImageView.setClipRegion(parcelTop, frameLeft, frameViewWidth, frameViewHeight, frameRight, parcelBottom);

            initedTag = true;
        }
        frameImageView.setTag(initedTag);
    }

    @Override
    protected void onDestroy() {
        if (null != zoomImageView) {
            // The Bitmap is released from the view before the temp file is removed.
            zoomImageView.setImageBitmap(null);
        }
        deleteTempFile();
        super.onDestroy();
    }
}
