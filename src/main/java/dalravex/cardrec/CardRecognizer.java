/*
 * Lets the user pick an image, downscales and decodes it, runs ID-card recognition on a background
 * thread, and hands the outcome to RecCardManager before closing the capture activity. pickImage
 * starts the picker, and the activity must then pass the returned Intent to onImagePicked.
 * onImagePicked decodes the bitmap, shows a progress dialog and starts a worker thread that calls
 * recognize. The worker writes bitmap, cardInfo and success, then messages handler, which reads
 * them on its own thread, dismisses the dialog, recycles the bitmap and finishes the activity.
 */
package dalravex.cardrec;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

import dalravex.exocrengine.EXIDCardResult;
import dalravex.exocrengine.DALRAVEXEngine;

class CardRecognizer {

	private CaptureActivity activity;
	/**
	 * Decoded picked image, shared between the worker thread and handler; handler recycles and
	 * clears it.
	 */
	private Bitmap bitmap = null;
	private CardInfo cardInfo;
	/**
	 * Set by recognize or by the worker's exception path, then read by handler to choose
	 * SCAN_SUCCESS or SCAN_FAILED.
	 */
	private boolean success;
	
	public CardRecognizer(CaptureActivity activity) {
		this.activity = activity;
	}

	/**
	 * Fills cardInfo from the engine's output, but only for the ID-card type; any other card type
	 * leaves cardInfo and success as they were.
	 */
	private void recognize(Bitmap bit)
	{
		Bitmap orgbmp = null;
		// The engine writes encoded field text into outdatabuf, its byte count into datasize[0]
		// and field rectangles into buff_rect; EXIDCardResult turns these into fields.
		byte[] outdatabuf = new byte[4096];
		int datasize[] = new int[16];
		int buff_rect[] = new int[64];
		int count = -1;
		switch(RecCardManager.getInstance().getCardType())
		{
		case DALRAVEXCardTypeIDCARD:

			orgbmp = DALRAVEXEngine.nativeRecoIDCardStillImageV2(bit, 0, 1,
					outdatabuf, 4096, buff_rect, datasize);
			count = datasize[0];
			// A zero or negative byte count means nothing was recognized.
			if(count <=0 ) {
				success = false; 
				break;
			}	
			
			cardInfo = new CardInfo();
			cardInfo.cardType = 1000;
			EXIDCardResult idcard = EXIDCardResult.decode(outdatabuf, count);
			idcard.setRects(buff_rect);
			idcard.SetBitmap(orgbmp);

			cardInfo.pageType = idcard.type;
			cardInfo.cardImg = idcard.stdCardIm;
			// Page type 1 yields the front-side fields and a face crop, and 2 yields the back-side
			// fields; any other type still reports success with no items.
			if(cardInfo.pageType==1) {
				RecoItem xingming = new RecoItem();
				// Each item's rect is the text "left,top,right,bottom" of its field rectangle; the
				// birth item below gets none.
				xingming.KeyWord="姓名";xingming.OCRText=idcard.name;xingming.rect=idcard.rtName.left+","+idcard.rtName.top+","+idcard.rtName.right+","+idcard.rtName.bottom;
				cardInfo.itemArray.add(xingming);
				
				RecoItem xingbie = new RecoItem();
				xingbie.KeyWord="性别";xingbie.OCRText=idcard.sex;xingbie.rect=idcard.rtSex.left+","+idcard.rtSex.top+","+idcard.rtSex.right+","+idcard.rtSex.bottom;
				cardInfo.itemArray.add(xingbie);

				RecoItem fenzu = new RecoItem();
				fenzu.KeyWord="民族";fenzu.OCRText=idcard.nation;fenzu.rect=idcard.rtNation.left+","+idcard.rtNation.top+","+idcard.rtNation.right+","+idcard.rtNation.bottom;
				cardInfo.itemArray.add(fenzu);
				
				RecoItem zhuzhi = new RecoItem();
				zhuzhi.KeyWord="住址";zhuzhi.OCRText=idcard.address;zhuzhi.rect=idcard.rtAddress.left+","+idcard.rtAddress.top+","+idcard.rtAddress.right+","+idcard.rtAddress.bottom;
				cardInfo.itemArray.add(zhuzhi);
				
				RecoItem idnum = new RecoItem();
				idnum.KeyWord="公民身份号码";idnum.OCRText=idcard.cardnum;idnum.rect=idcard.rtIDNum.left+","+idcard.rtIDNum.top+","+idcard.rtIDNum.right+","+idcard.rtIDNum.bottom;
				cardInfo.itemArray.add(idnum);
				
				RecoItem birth = new RecoItem();
				birth.KeyWord="出生日期";birth.OCRText=idcard.birth;
				cardInfo.itemArray.add(birth);
				
				RecoItem face = new RecoItem();
				face.KeyWord="人脸区域";face.OCRText="";face.rect=idcard.rtFace.left+","+idcard.rtFace.top+","+idcard.rtFace.right+","+idcard.rtFace.bottom;
				cardInfo.itemArray.add(face);
				
				// Crops the face from the standardized card image; a face rectangle outside the
				// image makes createBitmap throw, which the worker thread catches and reports as
				// failure.
				cardInfo.faceImg = Bitmap.createBitmap(
						idcard.stdCardIm, 
						idcard.rtFace.left, 
						idcard.rtFace.top, 
						idcard.rtFace.width(), 
						idcard.rtFace.height());
			}
			else if( cardInfo.pageType==2	) {
				RecoItem office = new RecoItem();
				office.KeyWord="签发机关";office.OCRText=idcard.office;office.rect=idcard.rtOffice.left+","+idcard.rtOffice.top+","+idcard.rtOffice.right+","+idcard.rtOffice.bottom;
				cardInfo.itemArray.add(office);
				
				RecoItem valid = new RecoItem();
				valid.KeyWord="有效日期";valid.OCRText=idcard.validdate;valid.rect=idcard.rtValid.left+","+idcard.rtValid.top+","+idcard.rtValid.right+","+idcard.rtValid.bottom;
				cardInfo.itemArray.add(valid);
				
			}
			success = true;
			break;
		default:
			break;
		}

	}

	public void pickImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// request code checked by the activity's result handling
		activity.startActivityForResult(intent, 4133);
	}

	public void onImagePicked(Intent data) {
		final Uri uri = data.getData();
		ContentResolver content = activity.getContentResolver();
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;  
			InputStream is = content.openInputStream(uri);
			try {
				BitmapFactory.decodeStream(is, null, options);
			} finally {
				if (is != null) is.close();
			}
			// Only the dimensions were read, so the stream is reopened below for the real decode.
			int heigth = options.outHeight;
			int width = options.outWidth;
			DebugLog.g(" width: " + width + " heigth:" + heigth);
			
			// Once the shorter side exceeds 1000, the sample size is that side divided by 500,
			// truncated: 3000 gives 6 and 1200 gives 2, while 1000 or less keeps full size.
			int tmp = (heigth < width) ? heigth : width;
			int intvalue = 1;
			if (tmp > 1000) {
				intvalue = (int) (tmp / 500f);
			}

			options.inJustDecodeBounds = false;
			options.inSampleSize = intvalue;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			is = content.openInputStream(uri);
			try {
				bitmap = BitmapFactory.decodeStream(is, null, options);
			} finally {
				if (is != null) is.close();
			}

			// A failed decode returns without a dialog and without finishing the activity.
			if (bitmap == null)
				return;

			DebugLog.g("size: " + bitmap.getByteCount() + " width: "
					+ bitmap.getWidth() + " heigth:" + bitmap.getHeight()
					+ "inSampleSize:" + intvalue);

			progressDialog = ProgressDialog.show(activity,
					null, "正在识别，请稍候", false, true);
			// Recognition runs off the calling thread, and the empty message returns control to
			// handler on both success and failure.
			new Thread() {
				public void run() {
					try {
						recognize(bitmap);
					} catch (Exception e) {
						success = false;
						DebugLog.c(e.getMessage());
					}
					handler.sendEmptyMessage(0);
				}
			}.start();
		} catch (Exception e) {
			DebugLog.c(e.getMessage());
		}
	}

	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructs the recognizer, and handleMessage runs on that thread.
	 */
	private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDialog.dismiss();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            
            if (success ) {
            	RecCardManager.getInstance().setStatus(Status.SCAN_SUCCESS);
            	RecCardManager.getInstance().setCardInfo(cardInfo);
            	cardInfo = null;
            	activity.finish();
            } else {
            	RecCardManager.getInstance().setStatus(Status.SCAN_FAILED);
                activity.finish();
            }
        }
    };
    private ProgressDialog progressDialog;
}
