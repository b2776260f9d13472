/*
 * Callback contract for scan outcomes: a recognized card, a failure or a cancellation, plus image
 * and parcelable data callbacks, most of them reported with a Status.
 */
package dalravex.sdkbridge;

import android.graphics.Bitmap;
import android.os.Parcelable;

import dalravex.cardrec.CardInfo;
import dalravex.cardrec.Status;

/**
 * 识别结果回调接口。
 */
public interface CardCallback {
	public void onRecognized (Status status, CardInfo cardInfo);
	public void onFailed(Status status);
	public void onCancelled();
	
	/**
	 * 图像数据回调。
	 */
	public void onImage(Status status, Bitmap imageData);	
	
	/**
	 * 相关数据回调。
	 */
	public void onData(Status status, Parcelable data);
}
