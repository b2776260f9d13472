/*
 * Holds process-wide scan settings and the data of one scan, launches the capture screen, and
 * reports the outcome to a caller's callback. startScan stores the callback and card type, probes
 * the camera, and then either opens CaptureActivity or calls onCancelled at once. setCardInfo and
 * setStatus record the scan's data and outcome. deliverResult turns them into the callback calls
 * matching the status, then clears the callback and card info. The display flags and hint strings
 * are read by ViewfinderView when it is built and drawn, and activities added through addActivity
 * are closed together by finishActivities.
 */
package dalravex.cardrec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;

import dalravex.exocrengine.EXIDCardResult;
import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.sdkbridge.CardCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Single instance reached through getInstance. deliverResult resets only the status, callback and
 * card info, so every other setting carries over to the next scan.
 */
public class RecCardManager {
    public enum cardType {
        DALRAVEXCardTypeIDCARD
    }

    private CardCallback listener;
    private boolean scanEnabled = true;
    private boolean quadVisible = true;
    private String angleHint = "缺角，请放置到屏幕中间";
    private String sizeHint = "变形过大，请放正一点";
    private String distanceHint = "距离太远，请靠近屏幕一些";
    private boolean tipsEnabled = true;
    private boolean scanFrameEnabled = true;
    private boolean officialVersion = false;
    /**
     * Starts as the only declared card type, and startScan overwrites it on each scan.
     */
    private cardType cardType = Enum.valueOf(cardType.class, "DALRAVEXCardTypeIDCARD");

    public enum scanMode {
        IMAGEMODE_LOW,
        IMAGEMODE_MEDIUM,
        IMAGEMODE_HIGH
    }

    private boolean active = true;
    /**
     * Static even though the manager is a singleton. The constructor fills it with an empty
     * CardInfo and deliverResult sets it to null, so a successful result needs setCardInfo before
     * each deliverResult.
     */
    private static CardInfo cardInfo;
    /**
     * Activities registered during a scan, so they can be finished as a group.
     */
    List<Activity> activities = new ArrayList<>();

    void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every registered activity and then empties the list, so a second call does not
     * finish the same activities again.
     */
    void finishActivities() {
        if(!activities.isEmpty()) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
        activities.clear();
    }

    // Checks that the camera can be opened and configured.
    private static boolean probeCamera() {
        Camera badCamera = null;
        boolean result = true;
        try {
            // Camera.open returns null when the device has no back-facing camera and throws when
            // the camera is unavailable. Writing the parameters back also catches a camera that
            // opens but rejects configuration.
            badCamera = Camera.open();
            Camera.Parameters parameters = badCamera.getParameters();
            badCamera.setParameters(parameters);
        } catch (Exception e) {
            result = false;
        }
        // The camera is released after a configuration failure as well as after success, so the
        // capture screen can open it afterwards.
        if (badCamera == null) {
            return false;
        } else if (result) {
            badCamera.release();
            return true;
        } else {
            badCamera.release();
            return false;
        }
    }



    String getSizeHint() {
        return this.sizeHint;
    }

    String getDistanceHint() {
        return this.distanceHint;
    }

    /**
     * Starts as success, but deliverResult leaves it at SCAN_FAILED, so a later scan that never
     * calls setStatus reports failure.
     */
    private Status status = Status.SCAN_SUCCESS;

    /**
     * Null until setResourcePackage is called. The drawing code passes it to
     * ResourceHelper.getResourceId for each drawable it looks up.
     */
    private String resourcePackage = null;

    void setStatus(Status status) {
        this.status = status;
    }

    void onQuadUpdate(double quad[]) {
    }

    String getResourcePackage() {
        return this.resourcePackage;
    }

    public void setScanFrameEnabled(boolean enable) {
        this.scanFrameEnabled = enable;
    }

    public void setResourcePackage(String packageName) {
        this.resourcePackage = packageName;
    }

    String getAngleHint() {
        return this.angleHint;
    }


    cardType getCardType() {
        return this.cardType;
    }

    boolean isScanEnabled() {
        return this.scanEnabled;
    }

    boolean isActive() {
        return this.active;
    }

    boolean isOfficialVersion() {
        return this.officialVersion;
    }

    boolean isTipsEnabled() {
        return this.tipsEnabled;
    }

    boolean isScanFrameEnabled() {
        return this.scanFrameEnabled;
    }

    boolean isQuadVisible() {
        return this.quadVisible;
    }

    public void setQuadVisible(boolean quadVals) {
        this.quadVisible = quadVals;
    }

    /**
     * Reports the stored status once. Success builds an EXIDCardResult from cardInfo and calls
     * onData and then onRecognized, cancel calls onFailed, and failure calls onImage with null.
     * Afterwards the callback and card info are dropped and the status becomes SCAN_FAILED, so
     * each call needs a preceding startScan to supply a listener.
     */
    void deliverResult() {
        switch (status) {
            case SCAN_SUCCESS:
                EXIDCardResult cardResult = null;
                switch (cardType) {
                    case DALRAVEXCardTypeIDCARD:
                        cardResult = new EXIDCardResult();
                        cardResult.stdCardIm = cardInfo.cardImg;
                        cardResult.isComplete = cardInfo.hasShadow;
                        // Items are matched by exact keyword. An unknown keyword is ignored, and a
                        // repeated keyword overwrites the earlier value, because later items in
                        // the array win.
                        for (RecoItem item : cardInfo.itemArray) {
                            if (item.KeyWord.equals("姓名")) {
                                // type becomes 1 when a name item is seen and 2 when an
                                // issuing-office item is seen. If both appear, whichever comes
                                // later in the array decides.
                                cardResult.type = 1;
                                cardResult.name = item.OCRText;
                                // rect is a comma-separated string read as left, top, right,
                                // bottom for Rect's constructor. For example, "10,20,110,60" gives
                                // a 100 by 40 box. Fewer than four parts, or a part that is not a
                                // number, throws.
                                String rect[] = item.rect.split(",");
                                cardResult.rtName = new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                                        Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
                            }
                            if (item.KeyWord.equals("性别")) {
                                cardResult.sex = item.OCRText;
                                String rect[] = item.rect.split(",");
                                cardResult.rtSex = new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                                        Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
                            }
                            if (item.KeyWord.equals("民族")) {
                                cardResult.nation = item.OCRText;
                                String rect[] = item.rect.split(",");
                                cardResult.rtNation = new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                                        Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
                            }
                            if (item.KeyWord.equals("住址")) {
                                cardResult.address = item.OCRText;
                                String rect[] = item.rect.split(",");
                                cardResult.rtAddress = new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                                        Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
                            }
                            if (item.KeyWord.equals("公民身份号码")) {
                                cardResult.cardnum = item.OCRText;
                                String rect[] = item.rect.split(",");
                                cardResult.rtIDNum = new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                                        Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
                            }
                            if (item.KeyWord.equals("出生日期")) {
                                // The birth item contributes text only; no rectangle is read for
                                // it.
                                cardResult.birth = item.OCRText;
                            }
                            // The face item contributes only a rectangle; its text is not used.
                            if (item.KeyWord.equals("人脸区域")) {
                                String rect[] = item.rect.split(",");
                                cardResult.rtFace = new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                                        Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
                            }
                            if (item.KeyWord.equals("签发机关")) {
                                cardResult.type = 2;
                                cardResult.office = item.OCRText;
                                String rect[] = item.rect.split(",");
                                cardResult.rtOffice = new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                                        Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
                            }
                            if (item.KeyWord.equals("有效日期")) {
                                cardResult.validdate = item.OCRText;
                                String rect[] = item.rect.split(",");
                                cardResult.rtValid = new Rect(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]),
                                        Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
                            }
                        }
                        break;
                    // Any other card type leaves cardResult null, and that null is still passed to
                    // onData.
                    default:
                }
                // onData receives the structured result before onRecognized receives the raw card
                // info.
                listener.onData(status, cardResult);
                listener.onRecognized(status, cardInfo);
                break;
            case SCAN_CANCEL:
                listener.onFailed(status);
                break;
            case SCAN_FAILED:
                listener.onImage(status, null);
                break;
            default:
        }
        // Dropping these references frees the card image and the callback. cardInfo stays null
        // until setCardInfo runs again.
        cardInfo = null;
        listener = null;
        setStatus(Status.SCAN_FAILED);

    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first loaded, on the first
     * getInstance call, and JVM class initialization makes that creation thread-safe.
     */
    public static RecCardManager getInstance() {
        return RecCardManager.InstanceHolder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to reach the manager. It also seeds the static
     * cardInfo with an empty CardInfo.
     */
    private RecCardManager() {
        cardInfo = new CardInfo();
    }

    /**
     * The card type, callback and active flag are stored before the probe, so they stay set even
     * when the probe fails and onCancelled runs.
     */
    public void startScan(CardCallback listener, Context context, cardType cardType) {
        this.cardType = cardType;
        setActive(true);
        this.listener = listener;
        // Probing here means a device without a usable camera reports onCancelled instead of
        // opening the capture screen. The probe opens and releases the camera on the calling
        // thread.
        if (probeCamera()) {
            Intent intent = new Intent(context, CaptureActivity.class);
            context.startActivity(intent);
        } else {
            listener.onCancelled();
        }
    }


    void setCardInfo(CardInfo cardInfo) {
        RecCardManager.cardInfo = cardInfo;
    }


    void setActive(boolean _active) {
        this.active = _active;
    }


    void setOfficialVersion(boolean officialVersion) {
        this.officialVersion = officialVersion;
    }

    /**
     * Maps each mode to a numeric code for the native engine, and IMAGEMODE_HIGH and the default
     * branch both pass 14. A null mode throws NullPointerException at the switch.
     */
    public void setScanMode(scanMode scanMode) {
        switch (scanMode) {
            case IMAGEMODE_LOW:
                DALRAVEXEngine.nativeSetExtractImageMode(1);
                break;
            case IMAGEMODE_MEDIUM:
                DALRAVEXEngine.nativeSetExtractImageMode(2);
                break;
            case IMAGEMODE_HIGH:
                DALRAVEXEngine.nativeSetExtractImageMode(14);
                break;
            default:
                DALRAVEXEngine.nativeSetExtractImageMode(14);
                break;
        }
    }

    public void setTipsEnabled(boolean enabled) {
        this.tipsEnabled = enabled;
    }

    /**
     * The holder class keeps construction of the instance out of RecCardManager's own static
     * initialization.
     */
    private static class InstanceHolder {
        private static RecCardManager INSTANCE = new dalravex.cardrec.RecCardManager();
    }
}
