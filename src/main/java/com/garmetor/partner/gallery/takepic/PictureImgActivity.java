/*
 * Preview and crop screen for one image, taken from a camera file path or a gallery uri, with an
 * optional crop frame size. It reads the extras and sizes the frame first. On the first window
 * focus it decodes a screen-sized bitmap on a background task and fits the zoom view to the frame
 * and content area. The first user interaction records the frame bounds into the zoom view. Submit
 * asks the zoom view for a bitmap, and its callback deletes the camera temp file, finishes, and
 * posts a BitmapEvent; Return deletes the temp file and closes.
 */
package com.garmetor.partner.gallery.takepic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garmetor.partner.gallery.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;

public class PictureImgActivity extends Activity {
	public static final String IMAGE_VALUE = "ImageValue";
	public static final String PICTURE_TYPE = "Picture_Type";
	// 相机
	public static final int PICTURE_TYPE_CAMERA = 1000;
	// 相册
	public static final int PICTURE_TYPE_GALLERY = 1001;
	private Button returnButton;
	private Button submitButton;
	private ImageView frameImageView;
	private RelativeLayout contentLayout;
    private LinearLayout parcelLayout;
	private FetchZoomImageView zoomImageView;
	private Context appContext;
	private int parcelTop = -1;
	private int frameLeft = -1;
	private int frameWidthPx = -1;
	private int frameHeightPx = -1;
	private int frameRight = -1;
	private int parcelBottom = -1;
	// 对应的参数key
	private static final String IS_SET_FRAME = "is_set_frame";
	private static final String PICX = "pic_width";
	private static final String PICY = "pic_heigh";
	// 大图的地址
	private String imagePath;
	private boolean setFrame;
	// 图片裁剪框的宽，高
	private int requestedWidth;
	private int requestedHeight;
	// 图片的类型
	private int pictureType;
	private Uri imageUri;
	private int screenHeight;
	private int screenWidth;
	/**
	 * Guards startLoading so the image is decoded only on the first focus gain.
	 */
	boolean loadStarted;

	private View.OnClickListener compilePanels = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == returnButton) {
				// Return discards a camera temp file before closing.
				deleteTempFile();
				finish();
				setResult(Activity.RESULT_CANCELED);
			} else if (v == submitButton) {
				// The result of this call is handled by the callback set in bindListeners.
				zoomImageView.fetchBitmap();
			}
		}
	};
	public String resolveUriPath(Uri uri) {
        return UriFileResolver.resolvePath(this, uri);
    }

	/**
	 * Decodes off the main thread and sizes the zoom view on completion; the activity is held
	 * weakly so a pending task does not keep a closed screen reachable.
	 */
	private class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {

		private final WeakReference<PictureImgActivity> activityReference;

		private Uri imageUri;
		private String imagePath;
		private int pictureType;

		public BitmapLoadTask(PictureImgActivity activity, String imagePath) {
			activityReference = new WeakReference<PictureImgActivity>(activity);
			this.imagePath = imagePath;
			// The two constructors fix the source: a path means camera (1000), a uri means gallery
			// (1001).
			pictureType = 1000;
		}

		public BitmapLoadTask(PictureImgActivity activity, Uri imageUri) {
			activityReference = new WeakReference<PictureImgActivity>(activity);
			this.imageUri = imageUri;
			pictureType = 1001;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap bitmap = null;
			if (activityReference.get() == null) {
				return null;
			}
			if (pictureType == PICTURE_TYPE_CAMERA) {
				bitmap = activityReference.get().decodeBitmap(imagePath);
			} else if (pictureType == PICTURE_TYPE_GALLERY) {
				// Gallery uris are first turned into a file path by UriFileResolver, then decoded
				// like a camera file.
				String tempPath = activityReference.get().resolveUriPath(imageUri);
				bitmap = activityReference.get().decodeBitmap(tempPath);
			}
			return bitmap;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (activityReference.get() == null) {
				return;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			if (activityReference.get() == null) {
				return;
			}
			PictureImgActivity activity = activityReference.get();
			// A failed decode leaves the zoom view empty.
			if (activity == null || bitmap == null) {
				return;
			} else {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.zoomImageView.getLayoutParams();
				// Wide or square images take the frame's height and are clamped to the content
				// width. Example: a 2000x1000 bitmap with a 600 px frame gives width 1200; if the
				// content is 1080 wide, 1200/1080 > 1, so height becomes 1080*1000/2000 = 540 and
				// width MATCH_PARENT.
				if (bitmap.getWidth() >= bitmap.getHeight()) {
					layoutParams.height = activity.frameImageView.getHeight();
					layoutParams.width = layoutParams.height * bitmap.getWidth() / bitmap.getHeight();
					if ((float) layoutParams.width / activity.contentLayout.getWidth() > 1) {
						layoutParams.height = activity.contentLayout.getWidth() * bitmap.getHeight() / bitmap.getWidth();
						layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
					}
					activity.zoomImageView.setImageBitmap(bitmap);
				} else {
					// Tall images take the frame's width and are clamped to the content height the
					// same way.
					layoutParams.width = activity.frameImageView.getWidth();
					layoutParams.height = bitmap.getHeight() * layoutParams.width / bitmap.getWidth();
					if ((float) layoutParams.height / activity.contentLayout.getHeight() > 1) {
						layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
						layoutParams.width = activity.contentLayout.getHeight() * bitmap.getWidth() / bitmap.getHeight();
					}
					activity.zoomImageView.setImageBitmap(bitmap);
				}
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (activityReference.get() == null) {
				return;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Extras are read first because initViews needs the frame size and startLoading needs the
		// source.
		readIntent();
		super.onCreate(savedInstanceState);
		// From API 19 on the status bar is made translucent.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initViews();
		bindListeners();

	}

	@Override
	protected void onDestroy() {
		if (zoomImageView != null) {
			zoomImageView.setImageBitmap(null);
		}
		deleteTempFile();
		super.onDestroy();
	}

    /**
     * 真正删除本地图片
     */
    boolean tempDeleted = false;
	/**
	 * Deletes the camera temp file at most once and skips gallery sources; the flag is set only
	 * when a file was present, so a later call tries again.
	 */
	private void deleteTempFile() {
        if (pictureType != PICTURE_TYPE_GALLERY) {
            if (!tempDeleted) {
                File file = new File(imagePath);
                if (file.isFile()) {
                    file.delete();
                    tempDeleted = true;
                }
            }
        }
    }

	/**
	 * Decodes in two passes: bounds first, then pixels with a sample size derived from the screen
	 * size.
	 */
	private Bitmap decodeBitmap(String path) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(path, op);// 获取尺寸信息
		op.inJustDecodeBounds = false;

		// 比例压缩
		// bitmap 短边
		int min = (op.outHeight > op.outWidth ? op.outWidth
				: op.outHeight);
		// bitmap长边
		int max = (op.outHeight > op.outWidth ? op.outHeight
				: op.outWidth);
		// 取短边和希望拿到的Bitmap预期值的比例
		int ratio = min / screenWidth;
		int ratio2 = max / screenHeight;
		// The sample size is the smaller integer ratio of short side to screen width and long side
		// to screen height, and at least 1. Example: 4000x3000 on a 1080x1920 screen gives
		// 3000/1080 = 2 and 4000/1920 = 2, so it decodes at 2000x1500.
		ratio = ratio < ratio2 ? ratio : ratio2;
		if (ratio <= 0) {
			ratio = 1;
		}
		int height = op.outHeight;
		int width = op.outWidth;
		// Each side above 4096 adds one more to the sample size.
		if (screenWidth != 0 && screenHeight != 0) {
			op.inSampleSize = ratio;
			// 如果图片超大超宽，此时需要更大的压缩比例
			if (height > 4096) {
				op.inSampleSize += 1;
			}
			if (width > 4096) {
				op.inSampleSize += 1;
			}
			bmp = BitmapFactory.decodeFile(path, op);
		} else {
			bmp = BitmapFactory.decodeFile(path, op);
		}
		// If a side still exceeds 4096 after decoding, the bitmap is reduced to half of each side.
		if (bmp != null && (bmp.getHeight() > 4096 || bmp.getWidth() > 4096)) {
			bmp = ThumbnailUtils.extractThumbnail(bmp, bmp.getWidth() / 2,
					bmp.getHeight() / 2);
		}
		return bmp; // 此处返回的图片为原图片的1/n
	}


	/**
	 * Expects the extras to be present. The frame size is read only when the frame flag is set,
	 * and a missing picture type leaves both sources unset.
	 */
	private void readIntent() {
		Bundle bundle = getIntent().getExtras();
		setFrame = bundle.getBoolean(IS_SET_FRAME);
		if(setFrame){
			requestedWidth = bundle.getInt(PICX);
			requestedHeight = bundle.getInt(PICY);
		}
		pictureType = bundle.getInt(PICTURE_TYPE, -1);
		if (pictureType == PICTURE_TYPE_CAMERA) {
			imagePath = bundle.getString(IMAGE_VALUE);
		} else if (pictureType == PICTURE_TYPE_GALLERY) {
			imageUri = bundle.getParcelable(IMAGE_VALUE);
		}
		bundle.clear();
	}

	private void initViews() {
		appContext = getApplicationContext();
		// 获取屏幕分辨率等信息，用来处理图片
		DisplayMetrics metric = appContext.getResources().getDisplayMetrics();
		// The screen size in pixels feeds the sample size in decodeBitmap.
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;
		setContentView(R.layout.utp_pictureimage_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.utp_pictureActivity_content_rl);
		returnButton = (Button) findViewById(R.id.utp_pictureActivity_return_BN);
		submitButton = (Button) findViewById(R.id.utp_pictureAcitivity_submit_BN);
		zoomImageView = (FetchZoomImageView) findViewById(R.id.utp_pictureActivity_zoom_img);
		frameImageView = (ImageView) findViewById(R.id.utp_pictureActivity_frame_img);
		findViewById(R.id.utp_pictureActivity_up_V);
		findViewById(R.id.utp_pictureActivity_down_V);
		parcelLayout = (LinearLayout) findViewById(R.id.utp_pictureActivity_parcel_lly);
		// The requested frame size is applied as pixels to the frame view's layout params.
		if (setFrame) {
			LinearLayout.LayoutParams frameParam  = (LinearLayout.LayoutParams) frameImageView.getLayoutParams();
			frameParam.width = requestedWidth;
			frameParam.height = requestedHeight;
		}
	}

	/**
	 * Chooses the task constructor from the source type set by readIntent.
	 */
	private void startLoading() {
		BitmapLoadTask task = null;
		if (pictureType == PICTURE_TYPE_CAMERA) {
			task = new BitmapLoadTask(PictureImgActivity.this, imagePath);
		} else if (pictureType == PICTURE_TYPE_GALLERY) {
			task = new BitmapLoadTask(PictureImgActivity.this, imageUri);
		}
		task.execute();
	}

	private void bindListeners() {
		zoomImageView.setOnFetchBitmapEvent(new FetchZoomImageView.BitmapCallback() {
			@Override
			public void onBitmapFetched(Bitmap bitmap) {
				BitmapEvent event = new BitmapEvent();
				event.bitmap = bitmap;
				// The temp file is deleted and the screen finished before the event is posted to
				// subscribers.
				deleteTempFile();
				finish();
				EventBus.getDefault().post(event);
			}
		});
		returnButton.setOnClickListener(compilePanels);
		submitButton.setOnClickListener(compilePanels);
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// 首次交互时记录裁剪框边界
		Boolean isReset = (Boolean) frameImageView.getTag();
		if (isReset == null) {
			isReset = false;
		}
		if (!isReset) {
			parcelTop = parcelLayout.getTop();
			frameLeft = frameImageView.getLeft();
			frameWidthPx = frameImageView.getWidth();
			frameHeightPx = frameImageView.getHeight();
			frameRight = frameImageView.getRight();
			parcelBottom = parcelLayout.getBottom();
			zoomImageView.setBoundary(parcelTop, frameLeft, frameWidthPx,
					frameHeightPx, frameRight, parcelBottom);
			isReset = true;
		}
		frameImageView.setTag(isReset);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Loading waits for the first focus gain, so the frame and content sizes read after
		// decoding come from views that have been measured.
		if (hasFocus && !loadStarted) {
			startLoading();
			loadStarted = true;
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
