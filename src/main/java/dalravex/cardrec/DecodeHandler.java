/*
 * Runs on a decode thread's Looper and turns each NV21 preview frame into either a confirmed card
 * result or a failure message for CaptureActivity. A frame goes through RGB conversion, native
 * quad detection and a focus check. It then passes three geometric checks (inside bounds, area,
 * corner angles), native recognition, and XML parsing into a CardInfo. A recognized result must
 * repeat across frames in isConfirmedResult before the succeeded message is sent, and the history
 * and counters used there persist in this handler between frames. Quad drawing and viewfinder
 * updates are pushed to the activity at each stage.
 */
package dalravex.cardrec;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.exocrengine.EngineAuth;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

final class DecodeHandler extends Handler {

	private final CaptureActivity activity;

	/**
	 * Factors that map preview-frame coordinates to screen coordinates for drawing the quad; the
	 * constructor sets them.
	 */
	private double scaleX = 1;
	private double scaleY = 1;

	//已进行结果比对的次数
	private int matchcount =0;
	//本轮比对中匹配成功的次数
	private int match = 0;
	//确认结果所需的匹配次数
	private int resultNum = 1;
	private int framelimit = 5;

	// match mode
	public enum  matchTypt {
		PRECISEMATCH ,
		FUZZYMATCH ,
	}

	/**
	 * The message codes are resolved at construction from the resource ids named decode,
	 * decode_succeeded, decode_failed and quit in the configured resource package.
	 */
	private int decodeMsgId;
	private int quitMsgId;
	private int succeededMsgId;
	private int failedMsgId;

	//历史记录集合长度
	private int recordNum = 1;

	//集合中下一项的索引值
	private int recordIndex = 0;

	//集合项
	private String[] resultTemp = new String[1];

	//边缘检测失败的帧数
	private int quadNum;
	//聚焦检测失败的帧数
	private int focusNum;
	//四点验证通过的帧数
	private int validatenum;

	private final Point screensize;
	private final Point camerar;

	private Bitmap cardbm =null;
	private String vals = null;

	private int type = 1000;//识别卡片类型

	/**
	 * Divisor for the margin around the frame in checkInside: margin = preview height / avg.
	 */
	private int avg = 20;//验证，图片边界框差

	/**
	 * checkArea passes when the quad area times this value reaches the frame area, so the quad
	 * must cover at least 1/areadiff of the frame.
	 */
	private int areadiff = 4;//验证，检测区域占比

	private boolean  isvalid = true;//验证，是否开启检测

	/**
	 * Each corner angle must lie strictly within 90 plus or minus angledegree degrees.
	 */
	private int angledegree = 12;//验证，允许角度偏差

	private matchTypt mMatchType = matchTypt.PRECISEMATCH;//验证识别结果匹配类型

	/**
	 * In fuzzy mode, a result matches when its edit distance is at most this fraction of the
	 * stored string's length.
	 */
	private float maxdiff = (float) 0.06;//模糊匹配的编辑距离比值

	// 验证到四点参数
	private double[] vertexData = new double[8];

	/**
	 * Reads the camera and screen sizes from CameraConfigHolder, so the camera configuration must
	 * exist before this handler is built.
	 */
	DecodeHandler(CaptureActivity activity) {
		this.activity = activity;
		saveNum = 0;
		decodeMsgId = ResourceHelper.getResourceId(RecCardManager.getInstance ().getResourcePackage (), "id", "decode");
		succeededMsgId = ResourceHelper.getResourceId(RecCardManager.getInstance ().getResourcePackage (), "id", "decode_succeeded");
		failedMsgId = ResourceHelper.getResourceId(RecCardManager.getInstance ().getResourcePackage (), "id", "decode_failed");
		quitMsgId = ResourceHelper.getResourceId(RecCardManager.getInstance ().getResourcePackage (), "id", "quit");

		camerar = CameraConfigHolder.getInstance().getConfigManager().getCameraResolution();
		screensize = CameraConfigHolder.getInstance().getConfigManager().getScreenResolution();

		// Example: a 1920x1080 screen over a 1280x720 camera gives 1.5 on both axes. When the
		// manager is not active, only three quarters of the screen width is used, which gives
		// scaleX 1.125.
		if (RecCardManager.getInstance ().isActive())
		{
			scaleX = (double) screensize.x/ (double)camerar.x;
			scaleY = (double) screensize.y/ (double)camerar.y;
		}
		else{
			scaleX = (double) (screensize.x*3/4)/(double)camerar.x;
			scaleY = (double) screensize.y/ (double)camerar.y;
		}
	}

	/**
	 * Only the decode and quit codes are handled. Quit stops the Looper of the thread running this
	 * handler, which ends further frame processing.
	 */
	@Override
	public void handleMessage(Message message) {
		if (message.what == decodeMsgId) {
			decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == quitMsgId) {
			Looper.myLooper().quit();
		}
	}
	// 保存yuv文件 调试功能
	private void saveBytesToFile(byte[] vals,String fileName){
		// Writes the whole array to a file of that name in the app's files directory, replacing
		// any earlier file. Errors are only printed.
		File file  = new File(activity.getFilesDir(), fileName);
		FileOutputStream outStream = null;
		BufferedOutputStream bos  =  null;
		try {
			if(file.exists()){
				file.delete();
			}

			file.createNewFile();

			//write the bytes in file
			outStream = new FileOutputStream(file);
			bos = new BufferedOutputStream(outStream);
			bos.write(vals);
			bos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (outStream != null)
			{
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (bos != null)
			{
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Detects the card quad in the preview frame and, once the quad passes
	 * validation, recognizes the card.
	 *
	 * @param data
	 *            The YUV preview frame.
	 * @param width
	 *            The width of the preview frame.
	 * @param height
	 *            The height of the preview frame.
	 */
	private void decodeFrame(byte[] data, int width, int height) {

		// Only the ID card type is configured here. Other types keep the settings of earlier
		// frames or the field defaults.
		switch (RecCardManager.getInstance().getCardType()) {
			case DALRAVEXCardTypeIDCARD:
				type = 1000;
				avg = 20;
				areadiff = 5;
				isvalid = true;
				mMatchType = matchTypt.PRECISEMATCH;
				break;
			default:
				break;
		}

		// When the manager is not active, or the engine is not authorized, the frame ends without
		// sending a message of either kind.
		if (RecCardManager.getInstance().isActive())
		{
			boolean isAuthed = EngineAuth.isAuthorized();
			if (!isAuthed) {
				return;
			}

			// RGB888 needs three bytes per pixel, so a 1280x720 frame gives 2,764,800 bytes.
			byte[] cardrgb = new byte[width*height*3];
			long sdktime = System.currentTimeMillis();
			DALRAVEXEngine.nativeNV21toRGB888 (data, width, height, cardrgb);

			// The detector writes four corners into vertexData as x,y pairs. The check methods
			// read them in the order top-left, top-right, bottom-left, bottom-right.
			DALRAVEXEngine.nativeDetectCardQuad (cardrgb, width, height, vertexData, 0);

			// All eight values being zero means no quad was found.
			if(vertexData[0]==0d&&vertexData[1]==0d&&vertexData[2]==0d&&vertexData[3]==0d&&vertexData[4]==0d&&vertexData[5]==0d&&vertexData[6]==0d&&vertexData[7]==0d){
				quadNum++;
				DebugLog.e("quadNum:"+quadNum);
				// With the threshold at 1, each frame without a quad redraws the quad as not
				// found.
				if (quadNum >=1) {
					activity.drawQuad(vertexData,false);
					quadNum = 0;
				}
			}  else  {
				quadNum = 0;
				// A separate array is scaled for display, leaving vertexData in preview
				// coordinates for the checks and recognition that follow.
				double resultdata[] = new double[8];
				resultdata[0]  = (vertexData[0])*scaleX;
				resultdata[1]  = vertexData[1]*scaleY;
				resultdata[2]  = vertexData[2]*scaleX;
				resultdata[3]  = vertexData[3]*scaleY;
				resultdata[4]  = vertexData[4]*scaleX;
				resultdata[5]  = vertexData[5]*scaleY;
				resultdata[6]  = vertexData[6]*scaleX;
				resultdata[7]  = vertexData[7]*scaleY;
				activity.drawQuad(resultdata,true);

				boolean isfocus;
				// The focus score covers the whole frame. Below 3.5 the frame is treated as
				// blurred and the validation count is reset.
				float focuscore = DALRAVEXEngine.nativeGetFocusScore(data, width, height, 0, 0, width, height);
				if (focuscore >= (float) 3.5) {
					isfocus = true;
				} else {
					isfocus = false;
				}

				if (!isfocus) {
					focusNum++;
					DebugLog.e("focusNum:" + focusNum);
					validatenum = 0;
					if (focusNum >= 1) {
						activity.drawQuad(resultdata, false);
						focusNum = 0;
					}
				} else {
					focusNum = 0;
					// Recognition runs only on frames whose quad passes all three geometric
					// checks.
					if (checkVertices(vertexData, width, height)) {
						validatenum++;
						// The engine writes a zero-terminated GBK XML result into this buffer. It
						// returns the card bitmap, or null when recognition fails.
						byte[] RawResult = new byte[4096];

						int threshold = 1;
						if (cardbm != null) {
							cardbm = null;
						}

						DebugLog.e("vertexData[0]:" + vertexData[0] + "\nvertexData[1]:" + vertexData[1] + "\nvertexData[2]:" + vertexData[2] + "\nvertexData[3]:" + vertexData[3] + "\nvertexData[4]:" + vertexData[4] + "\nvertexData[5]:" + vertexData[5] + "\nvertexData[6]:" + vertexData[6] + "\nvertexData[7]:" + vertexData[7]);
						long sdktime1 = System.currentTimeMillis();
						cardbm = DALRAVEXEngine.nativeRecoCardQuad(cardrgb, width, height, vertexData, RawResult, RawResult.length, threshold, type);
						long endtime = System.currentTimeMillis();
						DebugLog.e("sdktime:" + (endtime - sdktime1) +"cardType"+type + "double" + isvalid);

						if (cardbm != null) {
							// The debug dumps of the RGB and NV21 data and the JPEG are
							// overwritten on each recognized frame.
							saveBytesToFile(cardrgb,"byte_to_file_success_rgb.raw");
							saveBytesToFile(data,"byte_to_file_success.raw");
							saveJpeg(data,width,height,"byte_to_jpeg_success");

							// 解析识别结果
							int iLen = RawResult.length;
							// Cuts the text at the first zero byte. If there is no zero byte, all
							// 4096 bytes are decoded.
							for (int i = 0; i < RawResult.length; i++) {
								if (RawResult[i] == 0) {
									iLen = i;
									break;
								}
							}

							try {
								vals = new String(RawResult, 0, iLen, "gbk");

								DebugLog.e(vals);

								CardInfo tmpCardInfo = new CardInfo();

								// The boolean from parseRecoResult is ignored, so the CardInfo
								// goes on to confirmation with whatever it parsed.
								tmpCardInfo.parseRecoResult(vals, cardbm);
								DebugLog.e(tmpCardInfo.toString());
								// With validation on, the result is sent only once
								// isConfirmedResult accepts it. With validation off, the first
								// recognized frame is sent.
								if (isvalid) {
									if (isConfirmedResult(tmpCardInfo)) {
										Message message = Message.obtain(activity.getHandler(), succeededMsgId, tmpCardInfo);
										message.sendToTarget();
										// Returning here skips the failure message below, which
										// every other path reaching it sends.
										return;
									}
								} else {
									Message message = Message.obtain(activity.getHandler(), succeededMsgId, tmpCardInfo);
									message.sendToTarget();
									return;
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}

						}
						else{
							DebugLog.e("cardbm = NULL");
							saveBytesToFile(cardrgb,"byte_to_file_rgb.raw");
							saveBytesToFile(data,"byte_to_file.raw");
							saveJpeg(data,width,height,"byte_to_jpeg");

						}
					}
				}
			}
			// Sent for any frame that reached detection but did not produce a sent result.
			Message message = Message.obtain(activity.getHandler(), failedMsgId);
			message.sendToTarget();
		}
	}

	/**
	 * Levenshtein distance: the least number of single-character insertions, deletions and
	 * substitutions, so "kitten" to "sitting" is 3. Only two rows of the table are kept, each
	 * sized to the shorter string after the swap, so memory grows with the shorter length.
	 */
	public static int editDistance(String s1, String s2) {
		if (s1 == null || s2 == null) {
			throw new IllegalArgumentException("Strings must not be null");
		}

		int s1len = s1.length();
		int s2len = s2.length();

		if (s1len == 0) {
			return s2len;
		}
		if (s2len == 0) {
			return s1len;
		}

		/* assume that swapping the strings will make the execution faster */
		if (s1len > s2len) {
			int tmplen; // length swap
			String tmps; // string swap

			tmplen = s1len;
			s1len = s2len;
			s2len = tmplen;

			tmps = s1;
			s1 = s2;
			s2 = tmps;
		}

		int[] p = new int[s1len + 1]; // 'previous' cost array, horizontally
		int[] d = new int[s1len + 1]; // cost array, horizontally
		int[] _d;   //placeholder to assist in swapping p and d

		// indexes into strings s1 and s2
		int i; // iterates through s1
		int j; // iterates through s2

		char t_j; // jth character of s2
		int cost; // cost

		for (i = 0; i<= s1len; i++) {
			p[i] = i;
		}

		for (j = 1; j<= s2len; j++) {
			t_j = s2.charAt(j-1);
			// d[0] = j is the cost of building the first j characters of s2 from an empty prefix
			// of s1.
			d[0] = j;

			for (i=1; i<=s1len; i++) {
				cost = s1.charAt(i-1)==t_j ? 0 : 1;
				// minimum of cell to the left+1, to the top+1, diagonally left and up +cost
				d[i] = Math.min(Math.min(d[i-1]+1, p[i]+1),  p[i-1]+cost);
			}

			// copy current distance counts to 'previous row' distance counts
			_d = p;
			p = d;
			d = _d;
		}

		// our last action in the above loop was to switch d and p, so p now
		// actually has the most recent cost counts
		return p[s1len];
	}

	/**
	 * 四个顶点验证（角度验证）
     */
	private boolean checkAngles(double[] vertexData, int previewWidth, int previewHeight) {
		// Each angleAt call measures the interior angle at its first point, between the rays to
		// the two neighbouring corners.
		PointF tl=new PointF((float)vertexData[0],(float)vertexData[1]);
		PointF tr=new PointF((float)vertexData[2],(float)vertexData[3]);
		PointF bl=new PointF((float)vertexData[4],(float)vertexData[5]);
		PointF br=new PointF((float)vertexData[6],(float)vertexData[7]);
		float dtop=angleAt(tl,tr,bl);
		float dleft=angleAt(tr,tl,br);
		float dbl=angleAt(br,tr,bl);
		float dright=angleAt(bl,tl,br);
		DebugLog.e("tl弧度："+dtop +"\ntl角度："+ dtop*180 / Math.PI+"\ntr弧度："+dleft +"\ntr角度："+ dleft*180 / Math.PI+"\nbr弧度："+dbl+"\nbr角度："+ dbl*180 / Math.PI
				+"\nbl弧度："+dright+"\nbl角度："+ dright*180 / Math.PI+"\n12角度为"+ 0.20943951023931953+"弧度");
		// With angledegree 12 the bounds are about 1.361 and 1.780 radians (78 and 102 degrees),
		// and all four angles must fall strictly inside them. Passing calls clearFrame on the
		// activity; failing calls resetFrame.
		if (dtop < (angledegree * Math.PI / 180.0 + Math.PI / 2) && dtop > (Math.PI / 2 - angledegree * Math.PI / 180.0)
			&&dleft < (angledegree * Math.PI / 180.0 + Math.PI / 2) && dleft > (Math.PI / 2 - angledegree * Math.PI / 180.0)
		&&  dright < (angledegree * Math.PI / 180.0 + Math.PI / 2) && dright > (Math.PI / 2 - angledegree * Math.PI / 180.0)
			&&  dbl < (angledegree * Math.PI / 180.0 + Math.PI / 2) && dbl > (Math.PI / 2 - angledegree * Math.PI / 180.0)) {
			DebugLog.e("angle:true");
			activity.clearFrame();
			return  true;
		}
		else{
			activity.resetFrame();
		}
		return  false;
	}

	/**
	 * 面积验证
     */
	private boolean checkArea(double[] vertexData, int previewWidth, int previewHeight) {
		// Splits the quad along the top-right to bottom-left diagonal and adds the two triangle
		// areas by Heron's formula. The side lengths come from distance, which truncates them to
		// whole pixels.
		float area_num =0;
			int r =areadiff;
			float imarea =previewWidth*previewHeight;
			Point tl=new Point((int)vertexData[0],(int)vertexData[1]);
			Point tr=new Point((int)vertexData[2],(int)vertexData[3]);
			Point bl=new Point((int)vertexData[4],(int)vertexData[5]);
			Point br=new Point((int)vertexData[6],(int)vertexData[7]);
			float ac= distance(tl,tr);
			float bd=distance(bl,br);
			float ad=distance(tl,bl);
			float bc=distance(tr,br);
			float ab=distance(tl,br);
			float cd=distance(tr,bl);
			float p1=(ac+ad+cd)/2;
			area_num +=(float)Math.sqrt(p1*(p1-ac)*(p1-ad)*(p1-cd));
			float p2=(bd+bc+cd)/2;
			area_num +=(float)Math.sqrt(p2*(p2-bd)*(p2-bc)*(p2-cd));
			DebugLog.e("vertexarea:"+area_num+"\nimarea:"+imarea+"\nareaScale:"+r);

			// Example: a 1280x720 frame has area 921600, so with areadiff 5 the quad must cover at
			// least 184320, one fifth of the frame. On a pass the activity shows the detected
			// state; otherwise the viewfinder is reset.
			if(area_num *r>=imarea){
				DebugLog.e("area:true");
				activity.showDetected();
				return true;
			}  else{
				activity.resetViewfinder();
			}
		return false;
	}

	/**
	 * Euclidean distance, rounded down to an int by the cast.
	 */
	int distance(Point point1,Point point2) {
		return (int) Math.sqrt((point1.x - point2.x)
				* (point1.x - point2.x) + (point1.y - point2.y)
				* (point1.y - point2.y));
	}
	/**
	 * When the manager is active, the bounds extend beyond the frame by height/avg pixels on each
	 * side. For example, height 720 and avg 20 give 36, so x from -36 up to width+35 passes.
	 * Rect.contains treats the right and bottom edges as outside.
	 */
	private boolean checkInside(double[] vertexData, int previewWidth, int previewHeight) {
		Rect rect = new Rect();
		if (RecCardManager.getInstance().isActive()) {
			int pdiff = previewHeight / avg;
			rect.set(-pdiff, -pdiff, previewWidth + pdiff, previewHeight + pdiff);
		} else {
			rect.set(0, 0, previewWidth, previewHeight);
		}
		Point cc1 = new Point((int) vertexData[0], (int) vertexData[1]);
		Point cc2 = new Point((int) vertexData[2], (int) vertexData[3]);
		Point cc3 = new Point((int) vertexData[6], (int) vertexData[7]);
		Point cc4 = new Point((int) vertexData[4], (int) vertexData[5]);
		if (rect.contains(cc1.x, cc1.y)
				&& rect.contains(cc2.x, cc2.y)
				&& rect.contains(cc3.x, cc3.y)
				&& rect.contains(cc4.x, cc4.y)) {
			DebugLog.e("point:true");
			activity.drawResult();
			return true;
		}
		else{
			activity.hideDetected();
		}
		return false;
	}

	private boolean checkVertices(double[] vertexData, int previewWidth, int previewHeight) {
		DebugLog.e("xScale:"+scaleX+"\nyScale:" + scaleY+"\npreviewWidth"+previewWidth+"\npreviewHeight:"+previewHeight+"\nscreensize.x:"+screensize.x+"\nscreensize.y:"+screensize.y+"\ncamerar.x:"+camerar.x+"\ncamerar.y:"+camerar.y+
				"\nvertexData[0]:"+vertexData[0]+"\nvertexData[1]:"+vertexData[1]+"\nvertexData[2]:"+vertexData[2]+"\nvertexData[3]:"+vertexData[3]+
				"\nvertexData[4]:"+vertexData[4]+"\nvertexData[5]:"+vertexData[5]+"\nvertexData[6]:"+vertexData[6]+"\nvertexData[7]:"+vertexData[7]);
		// The checks short-circuit in the order inside, area, angles. Each later check, and its
		// activity update, runs only after the earlier ones pass.
		return checkInside(vertexData, previewWidth, previewHeight) && checkArea(vertexData, previewWidth, previewHeight)&&checkAngles(vertexData, previewWidth, previewHeight);
	}

	//调试存储 JPEG
	private int saveNum;
	/**
	 * Compresses the NV21 frame at quality 100 into fileName.jpg in the files directory, replacing
	 * any earlier file. Errors are only printed.
	 */
	private void saveJpeg(byte[] data,int width,int height,String fileName){
		saveNum++;
		Rect previewRect = new Rect(0, 0, width-1, height-1);
		YuvImage input = new YuvImage(data, ImageFormat.NV21, width, height, null);
		File file_gray = new File(activity.getFilesDir(), fileName+ ".jpg");
		if (file_gray.exists())
		{
			file_gray.delete();
		}

		try {
			String name = fileName+".jpg";
			file_gray = new File(activity.getFilesDir(), name);
			OutputStream output_gray = new FileOutputStream(file_gray);
			input.compressToJpeg(previewRect, 100, output_gray);
			output_gray.flush();
			output_gray.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * 获取识别结果最终验证结果
	 * */
	public boolean isConfirmedResult(CardInfo resultString) {

        //比对次数超过30次时直接输出识别结果
		if (matchcount++ > 30){
			// matchcount is compared before it increments and is not reset here, so from the 32nd
			// call on every result is accepted at once.
			return true;
		}

		//调试验证结果中message
		DebugLog.e("result:"+resultString.checkInfo());
		//历史记录存满，开始比对
		if (recordIndex + 1 > recordNum) {
			// match is counted afresh on each call against the stored entries. With resultNum 1,
			// one matching entry confirms.
			match = 0;
			for (int i = 0; i < recordNum; i++) {
				if (resultTemp[i] != null) {
					String str1 = resultTemp[i];
					//精准匹配
					if (mMatchType == matchTypt.PRECISEMATCH) {
						if (str1.equals(resultString.checkInfo())) {
							match++;
							if (match >= resultNum) {
								return true;
							}
						}
					}
					//模糊匹配
					else if (mMatchType == matchTypt.FUZZYMATCH) {
						int diff = editDistance(str1, resultString.checkInfo());
						// For example, a stored text of 50 characters allows up to 3 edits with
						// maxdiff 0.06.
						float maxDiff = str1.length() * maxdiff;
						if (diff <= maxDiff) {
							match++;
							if (match >= resultNum) {
								return true;
							}
						}
					}
				}
			}
		}
		// The history is a ring of recordNum entries: when it is full, the index wraps to 0 and
		// the oldest entry is overwritten. With recordNum 1, the first call only stores its text,
		// and each later call compares with the previous frame's text.
		if (recordIndex + 1 > recordNum) {
			recordIndex = 0;
		}
		resultTemp[recordIndex] = resultString.checkInfo();
		recordIndex++;
		return false;
	}

	/**
	 * Returns the angle at a between the rays to b and c, in radians from 0 to π. The difference
	 * of the two atan2 directions is made positive and folded back when it exceeds π, so rays
	 * along +x and +y give π/2. Passing (x, y) instead of (y, x) to atan2 mirrors both directions
	 * alike, so the difference keeps its size.
	 */
	float angleAt(PointF a,PointF b ,PointF c){
		float ax = b.x - a.x, ay = b.y - a.y;
		float bx = c.x - a.x, by = c.y - a.y;
		float num = (float)Math.atan2(ax,ay)-(float)Math.atan2(bx,by);
		num=Math.abs(num);
		if(num>Math.PI){
			num = (float)Math.PI*2 - num;
		}
		return num;
	}

}
