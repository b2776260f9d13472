/*
 * Runs the landscape camera screen for card scanning. onCreate picks one of two layouts depending
 * on whether the shared RecCardManager is active, probes the camera and engine, and sets up the
 * light sensor and orientation listener. onResume and startCamera attach the preview surface, and
 * startPreview then opens the camera through CameraConfigHolder and creates a
 * CaptureActivityHandler. The handler and viewfinder are driven through the public drawing
 * methods, and each finish call here follows a setStatus call on the manager. The surfaceReady and
 * stopped flags coordinate preview start between the lifecycle callbacks, the surface callback and
 * the image-picking detour.
 */
package dalravex.cardrec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import dalravex.exocrengine.EngineHelper;
import dalravex.sdkbridge.SdkHelper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * Result of the camera probe in onCreate; when false, onResume returns at once and onCreate
	 * schedules the no-camera popup.
	 */
	private boolean cameraAvailable;
	private boolean soundEnabled;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it decides whether the preview starts
	 * directly or waits for the surface callback.
	 */
	private boolean surfaceReady;
	/**
	 * Set by switchToIdPhoto while an image is being picked, so neither onResume nor
	 * surfaceCreated reopens the camera; startCamera clears it.
	 */
	private boolean stopped;
	/**
	 * Tracks the torch state so flash() can toggle it; the light listener also sets it when it
	 * turns the flash on.
	 */
	private boolean flashOn;
	private ViewfinderView viewfinder;
	private MediaPlayer beepPlayer;
	private RecCardManager cardManager;
	private Timer timer;
	/**
	 * Created by startPreview and cleared on pause or image switch, so it is null whenever the
	 * camera is closed.
	 */
	private CaptureActivityHandler handler;
	private CardRecognizer idPhotoTask;
	private SensorManager sensorManager;
	private OrientationEventListener orientationListener;
	/**
	 * Last orientation code sent to the viewfinder; it keeps its value when the angle falls
	 * between the recognized bands.
	 */
	private int orientation;
	private ProgressBar progressBar;
	private TimerTask timerTask;
	private static int sequence = 10;
	private PopupWindow popup;

	static {
		sequence = sequence + 1;
	}
	
	// shows an alert when there's no camera
	private Handler messageHandler = new Handler() {
		// Handles only message 1001 and anchors the popup on the preview view of whichever layout
		// onCreate chose, since the two layouts use different ids.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001: // no camera available
				int id;
				id = ResourceHelper.getResourceId(
						RecCardManager.getInstance().getResourcePackage(),
						"layout", "popupview");
				View popupView = (View) getLayoutInflater().inflate(id, null);

				Button okButton = (Button) popupView
						.findViewById(ResourceHelper.getResourceId(RecCardManager
								.getInstance().getResourcePackage(), "id",
								"okButton"));
				okButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popup.dismiss();
						cardManager.setStatus(Status.SCAN_FAILED);
						finish();
					}
				});

				popup = new PopupWindow(popupView,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, true);
				popup.setTouchable(true);
				if (cardManager.isActive()) {
					id = ResourceHelper
							.getResourceId(RecCardManager.getInstance()
									.getResourcePackage(), "id",
									"native_IDpreview_view");
					popup.showAtLocation((View) findViewById(id), Gravity.CENTER, 0,
							0);
				} else {
					id = ResourceHelper
							.getResourceId(RecCardManager.getInstance()
									.getResourcePackage(), "id",
									"IDpreview_view");
					popup.showAtLocation((View) findViewById(id), Gravity.CENTER, 0,
							0);
				}
				break;
			}

		}
	};
	
	private float lightThreshold = 5.0f;
	/**
	 * Armed in onCreate only when scanning is enabled; the listener clears it on the first reading
	 * at or below lightThreshold, so the automatic flash fires at most once.
	 */
	private boolean lightTriggered = false;
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// With no camera, or while an image is being picked, there is nothing to attach;
		// startCamera resumes after picking.
		if ((!cameraAvailable) || (stopped)) {
			return;
		}
		
		if (orientationListener != null) orientationListener.enable();
		
		int id;
		if (RecCardManager.getInstance().isActive()) {
			id = ResourceHelper.getResourceId(
					RecCardManager.getInstance().getResourcePackage(), "id",
					"native_IDpreview_view");
		} else {
			id = ResourceHelper.getResourceId(
					RecCardManager.getInstance().getResourcePackage(), "id",
					"IDpreview_view");
		}

		SurfaceView idPreview = (SurfaceView) this.findViewById(id);

		SurfaceHolder surfaceHolder = idPreview.getHolder();
		// An existing surface will not fire surfaceCreated again, so the preview starts here;
		// otherwise the callback starts it.
		if (surfaceReady) {
			startPreview(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// The beep is enabled only in normal ringer mode; otherwise initBeepSound creates no
		// player.
		soundEnabled = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			soundEnabled = false;
		}
		initBeepSound();
	}
	
	private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			// Rewinding after each play lets the prepared player beep again without preparing.
			mp.seekTo(0);
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		if (orientationListener != null) orientationListener.disable();
		// Clearing the handler before closing the camera lets startPreview create a fresh one on
		// the next resume.
		if (handler != null) {
			handler.stop();
			handler = null;
		}
		CameraConfigHolder.getInstance().closeCamera();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (sensorManager != null) {
			sensorManager.unregisterListener(lightListener);
		}
		RecCardManager.getInstance().finishActivities();

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}

		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}

		// For an active manager, the status and card info stored earlier are handed to
		// deliverResult.
		if (RecCardManager.getInstance().isActive()) {
			cardManager.deliverResult();
		}
	}

	/**
	 * Callback when surface created
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a repeated callback, or one arriving during image picking, from opening
		// the camera again.
		if (!surfaceReady && !stopped) {
			surfaceReady = true;
			startPreview(holder);
		}
	}

	/**
	 * Callback when surface destroyed
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}

	/**
	 * Callback when surface changed
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	private void startPreview(SurfaceHolder holder) {
		try {
			// An IOException shows a retry dialog whose button fails the scan; a RuntimeException
			// fails it at once.
			CameraConfigHolder.getInstance().openCamera(holder);
		} catch (IOException ioe) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("摄像头获取失败");
			builder.setMessage("请重试");
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							cardManager.setStatus(Status.SCAN_FAILED);
							finish();
						}
					});
			builder.setCancelable(true);
			builder.create().show();

			return;
		} catch (RuntimeException re) {
			cardManager.setStatus(Status.SCAN_FAILED);
			finish();
			return;
		}

		if (handler == null) {
			handler = new CaptureActivityHandler(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 4133 passes the picked image to the recognizer; a
		// cancelled pick just restarts the camera.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 4133) {
				DebugLog.debug("ID received data");
				idPhotoTask.onImagePicked(data);
				startCamera();
			} 
		}
		else if(resultCode == Activity.RESULT_CANCELED) {
			startCamera();			
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back reports SCAN_CANCEL and replaces the stored card with an empty CardInfo.
		CardInfo cardInfo = new CardInfo();
		cardManager.setStatus(Status.SCAN_CANCEL);
		cardManager.setCardInfo(cardInfo);
		super.onBackPressed();
	}

	private SensorEventListener lightListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.values[0] <= lightThreshold) {
				if (lightTriggered) {
					lightTriggered = false;

					viewfinder.setbLight(true);
					CameraConfigHolder.getInstance().turnOnFlash();
					flashOn = true;
					// dim light: flash turned on once
					viewfinder.invalidate();
				}
			}

		}
	};

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Resources are looked up in the app's own package unless another package was already set
		// on the manager.
		RecCardManager.getInstance().addActivity(this);
		if (RecCardManager.getInstance().getResourcePackage() == null)
			RecCardManager.getInstance().setResourcePackage(
					getApplicationContext().getPackageName());
		cardManager = RecCardManager.getInstance();

		cameraAvailable = isCameraAvailable();
		CameraConfigHolder.init(getApplication());
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		
		int id;
		// When the manager is active, the native layout is used, the light sensor is added if
		// scanning is enabled, and expiry is checked.
		if (cardManager.isActive()) {
			id = ResourceHelper.getResourceId(
					RecCardManager.getInstance().getResourcePackage(), "layout",
					"nativepreview");
			setContentView(id);
			
			if (RecCardManager.getInstance().isScanEnabled()) {
				sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
				Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
				sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
				lightTriggered = true;
			} 

			checkExpiry();
			
		}

		if (cameraAvailable) {
			if (RecCardManager.getInstance().isActive()) {
				id = ResourceHelper.getResourceId(RecCardManager.getInstance()
						.getResourcePackage(), "id",
						"native_viewfinder_viewID");
			} else {
				id = ResourceHelper.getResourceId(RecCardManager.getInstance()
						.getResourcePackage(), "id", "viewfinder_viewID");
			}

			viewfinder = (ViewfinderView) this.findViewById(id);
			viewfinder.setActivity(this);
			surfaceReady = false;
			stopped = false;
			if (!RecCardManager.getInstance().isActive()) {
				id = ResourceHelper.getResourceId(RecCardManager
						.getInstance().getResourcePackage(), "id",
						"pb_id");
				progressBar = (ProgressBar) this.findViewById(id);
			}
			
			flashOn = false;

			orientationListener = new OrientationEventListener(this,
					SensorManager.SENSOR_DELAY_UI) {
				@Override
				public void onOrientationChanged(int rawDegree) {
					// Negative values come from OrientationEventListener when the device lies flat
					// and no angle is known.
					if (rawDegree < 0)
						return;
					if (viewfinder != null) {
						// Adds the display rotation and wraps values above 360; for example, a raw
						// 300 on a display rotated 90 gives 390, then 30.
						int degree = rawDegree + getDisplayRotation();
						while (degree > 360) {
							degree -= 360;
						}

						// Within 15 degrees of upright gives code 1, and 30-degree bands around
						// 90, 180 and 270 give 4, 2 and 3; 30 falls in no band and keeps the
						// previous code.
						if (degree >= 15 && degree <= 345) {
							if (degree > 75 && degree < 105) { // 90deg
								orientation = 4;
							} else if (degree > 165 && degree < 195) { // 180deg
								orientation = 2;
							} else if (degree > 255 && degree < 285) { // 270deg
								orientation = 3;
							}
						} else {
							orientation = 1;
						}

						viewfinder.setOrientation(orientation);
				
					}
				}
			};
			
			// Without an initialised engine, a non-cancelable dialog ends the scan as SCAN_FAILED.
			if (!EngineHelper.isInitialized()) {
				new AlertDialog.Builder(this).setTitle("提示")
						.setMessage("识别核心初始化失败，请检查授权并重试").setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								cardManager.setStatus(Status.SCAN_FAILED);
								CaptureActivity.this.finish();
							}
						}).create().show();

			}

		} else {
			Runnable greetingThread = new Runnable() {
				@Override
				public void run() {
					messageHandler.obtainMessage(1001)
							.sendToTarget();
				}
			};
			messageHandler.postDelayed(greetingThread, 100);

		}

	}

	/**
	 * Maps the display's rotation constant to degrees; any other value leaves 0.
	 */
	private int getDisplayRotation() {
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int degree = 0;
        switch(wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0: degree = 0; break;
            case Surface.ROTATION_90: degree = 90; break;
            case Surface.ROTATION_180: degree = 180; break;
            case Surface.ROTATION_270: degree = 270; break;
        }

        return degree;
	}

	private void checkExpiry() {
		// Uses the second semicolon-separated field of the version string, characters 5 to 14,
		// which are ten characters in the yyyy-MM-dd form parsed below.
		String ver = SdkHelper.getInstance().getVersion();
		DebugLog.error("version:" + ver.split(";")[1].substring(5, 15));
		String authDateStr = ver.split(";")[1].substring(5, 15);
		String dataDateStr = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date authDate = null;
		Date curDate = null;
		Date expDate = null;
		try {
			authDate = format.parse(authDateStr);
	        curDate = new Date();
		} catch (ParseException e) {
			e.printStackTrace();
		}

        // 1.5 years in milliseconds
        if (authDate.getTime()-curDate.getTime() >= 47304000000L){
        	RecCardManager.getInstance().setOfficialVersion(true);
        }else{
			// The expiry is the earlier of the authorisation date and the data date; when the data
			// date does not parse, the authorisation date alone is used.
			try {
				expDate = format.parse(dataDateStr);
				long expTimestamp = Math.min(authDate.getTime(), expDate.getTime());
				expDate = new Date(expTimestamp);
				// 1000*3600*24*7 is 604,800,000 ms, seven days, which fits in an int; an expiry
				// within that window, or already past, shows a cancelable notice.
				if ((expTimestamp - curDate.getTime()) <= 1000*3600*24*7) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示："+"\n");
					builder.setMessage("ExQuadSDK"+"将于"+format.format(expDate)+"过期");
					builder.setCancelable(true);
					builder.create().show();
				}
			} catch (ParseException e) {
				expDate = authDate;
				long expTimestamp = expDate.getTime();
				expDate = new Date(expTimestamp);
				if ((expTimestamp - curDate.getTime()) <= 1000*3600*24*7) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示："+"\n");
					builder.setMessage("ExQuadSDK"+"将于"+format.format(expDate)+"过期");
					builder.setCancelable(true);
					builder.create().show();
				}
			}
		}
	}

	public static boolean isCameraAvailable() {
		boolean cameraSuccess = false;
		Camera camera = null;
		try {
			// Reading and re-applying the parameters must also succeed; any exception releases the
			// camera and yields false.
			camera = Camera.open();
			Camera.Parameters param = camera.getParameters();
			camera.setParameters(param);
			cameraSuccess = true;
		} catch (Exception e) {
			cameraSuccess = false;
			if (camera != null)
				camera.release();
		}

		if (camera == null)
			return false;

		if (cameraSuccess)
			camera.release();

		return cameraSuccess;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {	
		try {
			if(android.os.Build.VERSION.SDK_INT < 14)
				return false;
			if (cameraAvailable) {
				float x = event.getX();
				float y = event.getY();
				Point p = CameraConfigHolder.getInstance().getScreenResolution();
				int action = event.getAction();
				// Only a finger lift counts; at a 1920x1080 resolution, lifts with x above 1536
				// and y below 270 are ignored.
				if (action == MotionEvent.ACTION_UP) {

					// touches in the top-right corner are ignored
					if(x > p.x*8/10 && y < p.y/4)
						return false;

					onPreviewFrame(null);
					if (handler != null) handler.onScreenTouched();			
					return true;
				}
			}
		} catch (NullPointerException e) {
			return false;
		}

		return false;
	}

	private void initBeepSound() {	
		// Creates the player once, and only with sound on; a load failure releases it and leaves
		// the field null, so a later call retries.
		if (soundEnabled && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(completionListener);

			int id = ResourceHelper.getResourceId(RecCardManager.getInstance()
					.getResourcePackage(), "raw", "beep");			

			AssetFileDescriptor file = getResources().openRawResourceFd(id);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(0.1f, 0.1f);
				beepPlayer.prepare();
			} catch (IOException ioe) {
				try {
					file.close();
				} catch (IOException closeError) {
				}
				beepPlayer.release();
				beepPlayer = null;
			}
		}
	}

	public void onPreviewFrame(Bitmap image) {}

	public void switchToIdPhoto() {
		// Stops the automatic flash, marks the scan stopped and closes the camera before the
		// picker opens; onActivityResult restarts it.
		if (sensorManager != null) sensorManager.unregisterListener(lightListener);

		stopped = true;
		if (handler != null) {
			handler.stop();
			handler = null;
		}

		CameraConfigHolder.getInstance().closeCamera();

		DebugLog.debug("ID photo");
		idPhotoTask = new CardRecognizer(this);
		idPhotoTask.pickImage();
	}

	public void drawQuad(double[] pts, boolean warning) {
		// Without a warning, the angle and distance warnings are cleared and the redraw waits 2000
		// ms; with a warning, the quad is redrawn at once.
		if (!warning) {
			DebugLog.error("扫描结果为空");
			viewfinder.setQuad(pts);
			viewfinder.hideAngleWarning();
			viewfinder.hideDistanceWarning();
			viewfinder.postInvalidateDelayed(2000);
		} else {
			viewfinder.setQuad(pts);
			viewfinder.postInvalidate();
		}
	}

	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	public void resetViewfinder() {
		viewfinder.showDistanceWarning();
		viewfinder.postInvalidate();
	}

	public void back(View view) {
		RecCardManager.getInstance().setStatus(Status.SCAN_CANCEL);
		finish();
	}
	
	public void flash(View view) {
		if (flashOn) {
			CameraConfigHolder.getInstance().turnOffFlash();
			flashOn = false;
		} else {
			CameraConfigHolder.getInstance().turnOnFlash();
			flashOn = true;
		}
	}

	public void resetFrame() {
		viewfinder.showSizeWarning();
		viewfinder.postInvalidate();
	}

	public void clearFrame() {
		viewfinder.hideSizeWarning();
		viewfinder.postInvalidate();
	}

	public void startCamera() {
		stopped = false;
		// Always looks up the native layout's preview view, then attaches the surface the same way
		// onResume does.
		SurfaceView idPreview = (SurfaceView) this.findViewById(ResourceHelper.getResourceId(RecCardManager.getInstance().getResourcePackage(), "id", "native_IDpreview_view"));
		SurfaceHolder surfaceHolder = idPreview.getHolder();
		if (surfaceReady) {
			startPreview(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		soundEnabled = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			soundEnabled = false;
		}
		initBeepSound();
	}

	public void showDetected() {
		viewfinder.hideDistanceWarning();
		viewfinder.postInvalidate();
	}

	public void hideDetected() {
		viewfinder.showAngleWarning();
		viewfinder.postInvalidate();

	}

	public void drawResult() {
		viewfinder.hideAngleWarning();
		viewfinder.postInvalidate();
	}

	public void stopAnimation() {
		viewfinder.redraw();
	}

	/**
	 * Delivers a recognized card and closes the scanner
	 */
	public void onCardRecognized(CardInfo cardInfo) {

		// A null card leaves the scan open; otherwise SCAN_SUCCESS and the card are stored before
		// finishing.
		if (cardInfo == null) {
			return;
		}
		
		if (cardInfo != null) {
			cardManager.setStatus(Status.SCAN_SUCCESS);
			cardManager.setCardInfo(cardInfo);
		}
		finish();
	}

	/**
	 * Get the handler for this activity
	 */
	public Handler getHandler() {
		return handler;
	}

}
