/*
 * Exercises the sign form's extra screens, each opened from a form row, and checks what the saved
 * lease holds. fill and submit complete the form, go through the bill plan and wait for one lease
 * in the server store. Child screens hand their results back through receiveResult, using a parcel
 * copy of the intent they set, so each test peeks the starting request before the child takes
 * over. Two tests point the picture store address at an unreachable port so that one upload fails
 * before a second save.
 */
package com.oblabex.partner.leases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.business.view.IdentityVerifyActivity;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.PersonCardInfo;
import com.oblabex.partner.lease.base.view.OrderMoreInfoActivity;
import com.oblabex.partner.lease.base.view.OrderRenterInfoActivity;
import com.oblabex.partner.lease.base.view.OrderSelectRentFeeActivity;
import com.oblabex.partner.lease.base.view.OrderSetFitmentActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BillPlanActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import dalravex.cardrec.CaptureActivity;

/** The sign form's extras: the renter's ID card scan, renter photos, extra terms. */
public class SignExtrasTest extends LeaseFlows {

    static void fill(SignOrder_BaseInfoActivity form) {
        // The phone goes first: the renter lookup it triggers rewrites the name and ID rows, so
        // anything typed there before its reply would be lost.
        typePhone(form, RENTER_PHONE);
        typeRow(form, "租客姓名", "张三");
        typeRow(form, "证件号码", RENTER_ID);
        // The end date is set by checking the one-year option in that row instead of by typing.
        check(form, "结束日期", "1年");
    }

    /** Next, then the bill plan's "done": the lease is saved. */
    void submit(SignOrder_BaseInfoActivity form) {
        click(form, R.id.btn_next);
        SignOrder_BillPlanActivity plan = next(SignOrder_BillPlanActivity.class);
        // Finish is pressed only after the plan's rent total label has appeared.
        waitUntil("the bill plan", () -> texts(plan.getWindow().getDecorView()).toString().contains("租金总额"));
        click(plan, R.id.btn_finish);
        // A size of exactly one shows this test's save created the lease that lease() later reads
        // as row 0.
        waitUntil("the lease", () -> server.store().table("leases").size() == 1);
    }

    /**
     * The OCR row opens the ID check screen, which starts the camera scan. The scan screen opens and answers the
     * recognition engine's refused licence; the user goes back to the form and types the renter in by hand.
     */
    @Test
    public void theIdCardRowStartsTheCardScan() {
        SignOrder_BaseInfoActivity form = openSignForm(1);
        // The grants let the ID check and scan screens pass their permission checks without a
        // prompt.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's speaker: the scan screen loads its beep (a short sound, for Robolectric's player)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        click(row(form, R.id.rv_content, "扫描身份证自动填写").findViewById(R.id.tv_tag));
        assertEquals("正在打开证件识别模块", ShadowToast.getTextOfLatestToast());
        waitUntil("the ID check screen", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        // The request code and the upload flag asserted here are what the form passes when it
        // starts the ID check screen.
        assertEquals(257, shadowOf(form).peekNextStartedActivityForResult().requestCode);
        assertTrue(shadowOf(form).peekNextStartedActivity().getBooleanExtra("isUploadServer", false));
        // Kept so it can be handed back to receiveResult once the check screen closes.
        Intent checkRequest = shadowOf(form).peekNextStartedActivity();
        IdentityVerifyActivity check = next(IdentityVerifyActivity.class);
        // The check screen starts the scan screen by itself, so next yields it without any further
        // click.
        CaptureActivity scan = next(CaptureActivity.class);
        Dialog refusal = lastDialog();
        assertTrue(refusal.isShowing());
        // The whole dialog text is matched: a title, the engine's refusal message and a single OK
        // button.
        assertEquals("[提示, 识别核心初始化失败，请检查授权并重试, 确定]", texts(refusal.getWindow().getDecorView()).toString());
        dialogClick("确定");
        // Pressing OK finishes the scan screen.
        assertTrue(scan.isFinishing());
        // the system ends the finished scan screen: the SDK reports the failed scan and the ID check screen closes
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // A finished activity is not torn down by Robolectric on its own, so pause, stop and
        // destroy are driven by hand to reach the scan screen's teardown.
        system.callActivityOnPause(scan);
        system.callActivityOnStop(scan);
        system.callActivityOnDestroy(scan);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).getResultCode());
        // Robolectric does not deliver results between activities, so the cancel is handed to the
        // form explicitly, together with the original request.
        shadowOf(form).receiveResult(checkRequest, Activity.RESULT_CANCELED, null);
        // After the canceled scan the renter is typed in by hand, and the lease must still save
        // the typed name and ID number.
        fill(form);
        submit(form);
        assertEquals("张三", lease().get("renterName").getAsString());
        assertEquals(RENTER_ID, lease().get("idCard").getAsString());
    }

    /** The ID check screen hands back the scanned card with its uploaded front photo: the photo goes with the lease. */
    @Test
    public void theScannedCardPhotoIsSavedWithTheLease() {
        SignOrder_BaseInfoActivity form = openSignForm(1);
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(form, R.id.rv_content, "扫描身份证自动填写").findViewById(R.id.tv_tag));
        waitUntil("the ID check screen", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        // the recognition engine here refuses its licence, so the check screen's answer after a scan is given as it sends it
        PersonCardInfo card = new PersonCardInfo();
        // The image carries an id and a URL. The URL is what the lease's card photos must keep.
        card.cardForwardImage = new ImageVo("0", "http://127.0.0.1/card-front.jpg");
        // The result goes straight to the form under the check screen's card key, the same way the
        // screen would send it.
        shadowOf(form).receiveResult(shadowOf(form).peekNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(IdentityVerifyActivity.cardInfoKey, card));
        fill(form);
        submit(form);
        assertEquals("http://127.0.0.1/card-front.jpg", lease().getAsJsonArray("cardPhotoList").get(0).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void renterPhotosAreSavedWithTheLease() throws Exception {
        takeAPhoto();
        SignOrder_BaseInfoActivity form = openSignForm(1);
        fill(form);
        click(row(form, R.id.rv_content, "证件照片"));
        // Peeked before next takes the photo screen, because receiveResult needs the form's own
        // request.
        Intent request = shadowOf(form).peekNextStartedActivity();
        OrderRenterInfoActivity photos = next(OrderRenterInfoActivity.class);
        // The front slot is chosen, and the picker opened from it returns the gallery photo.
        click(photos, R.id.iul_forward);
        pickThePhoto();
        click(photos, R.id.btn_save);
        // The wait uses isFinishing: the photo screen is expected to close once its upload
        // completes.
        waitUntil("the upload", photos::isFinishing);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, resultOf(photos));
        submit(form);
        JsonObject photo = lease().getAsJsonArray("cardPhotoList").get(0).getAsJsonObject();
        // The lease's first card photo must carry the URL of the first picture uploaded to the
        // server.
        assertEquals(server.store().table("pictures").rows().get(0).get("url").getAsString(), photo.get("url").getAsString());
    }

    @Test
    public void aReplacedRenterPhotoIsNotSavedNextToItsReplacement() throws Exception {
        takeAPhoto();
        SignOrder_BaseInfoActivity form = openSignForm(1);
        fill(form);
        // Two rounds: the second one replaces the front photo chosen in the first.
        for (int i = 0; i < 2; i++) {
            // the second time the front slot shows the uploaded photo, and the user picks another one for it
            click(row(form, R.id.rv_content, "证件照片"));
            Intent request = shadowOf(form).peekNextStartedActivity();
            OrderRenterInfoActivity photos = next(OrderRenterInfoActivity.class);
            click(photos, R.id.iul_forward);
            pickThePhoto();
            click(photos, R.id.btn_save);
            waitUntil("the upload", photos::isFinishing);
            shadowOf(form).receiveResult(request, Activity.RESULT_OK, resultOf(photos));
        }
        submit(form);
        // Exactly one photo must remain, and it must be the second upload (store row 1), not the
        // first.
        assertEquals(1, lease().getAsJsonArray("cardPhotoList").size());
        assertEquals(server.store().table("pictures").rows().get(1).get("url").getAsString(),
                lease().getAsJsonArray("cardPhotoList").get(0).getAsJsonObject().get("url").getAsString());
    }

    /** Saves while the picture store does not answer, so the upload fails and the screen stays. */
    static void saveWhileTheStoreIsDown(Activity photos) {
        // The setting object is changed in place, so the address is saved here and put back once
        // the failure shows. Leaving it changed would break the retry that follows.
        com.oblabex.partner.base.metadata.model.SettingData setting = com.oblabex.partner.base.config2.MetadataCache.getSetting();
        String store = setting.upyImageUrl;
        // Port 1 on the loopback address has nothing listening, so the upload fails.
        setting.upyImageUrl = "http://127.0.0.1:1";
        click(photos, R.id.btn_save);
        // The failure arrives asynchronously, so the latest toast is polled for the upload error
        // text.
        waitUntil("the failed upload", () -> "上传有误,请重试".equals(lastToast()));
        setting.upyImageUrl = store;
    }

    @Test
    public void aRenterPhotoSavedAgainAfterAFailedUploadIsSavedOnce() throws Exception {
        takeAPhoto();
        SignOrder_BaseInfoActivity form = openSignForm(1);
        fill(form);
        click(row(form, R.id.rv_content, "证件照片"));
        Intent request = shadowOf(form).peekNextStartedActivity();
        OrderRenterInfoActivity photos = next(OrderRenterInfoActivity.class);
        click(photos, R.id.iul_forward);
        pickThePhoto();
        saveWhileTheStoreIsDown(photos);
        // This second save runs with the real store address back in place.
        click(photos, R.id.btn_save);
        waitUntil("the upload", photos::isFinishing);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, resultOf(photos));
        submit(form);
        // One entry only: the failed attempt must not leave a second photo next to the retried
        // one.
        assertEquals(1, lease().getAsJsonArray("cardPhotoList").size());
    }

    @Test
    public void aContractPhotoSavedAgainAfterAFailedUploadIsSavedOnce() throws Exception {
        takeAPhoto();
        SignOrder_BaseInfoActivity form = openSignForm(1);
        fill(form);
        click(row(form, R.id.rv_content, "更多信息"));
        Intent request = shadowOf(form).peekNextStartedActivity();
        OrderMoreInfoActivity more = next(OrderMoreInfoActivity.class);
        // clickText climbs from the upload label to its clickable holder inside the contract
        // images field.
        clickText(more.findViewById(R.id.iif_contract_images), "上传图片");
        pickThePhoto();
        saveWhileTheStoreIsDown(more);
        click(more, R.id.btn_save);
        waitUntil("the upload", more::isFinishing);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, resultOf(more));
        submit(form);
        // As with renter photos, the failed upload must not add an extra contract photo.
        assertEquals(1, lease().getAsJsonArray("contractPhotoList").size());
    }

    @Test
    public void aFurnitureCountTypedTooLongIsCappedAtTheMaximum() {
        SignOrder_BaseInfoActivity form = openSignForm(1);
        fill(form);
        click(row(form, R.id.rv_content, "更多信息"));
        OrderMoreInfoActivity more = next(OrderMoreInfoActivity.class);
        click(more, R.id.tsf_fitment);
        OrderSetFitmentActivity fitments = next(OrderSetFitmentActivity.class);
        layout(fitments.findViewById(R.id.rv_fitment));
        android.widget.EditText count = find(row(fitments, R.id.rv_fitment, "床"), android.widget.EditText.class, null);
        // Eleven digits are typed. The count field must hold the cap asserted next, not the typed
        // text.
        count.setText("12345678901");
        assertEquals("300", count.getText().toString());
    }

    @Test
    public void extraTermsAreSavedWithTheLease() {
        SignOrder_BaseInfoActivity form = openSignForm(1);
        fill(form);
        click(row(form, R.id.rv_content, "更多信息"));
        Intent request = shadowOf(form).peekNextStartedActivity();
        OrderMoreInfoActivity more = next(OrderMoreInfoActivity.class);
        click(more, R.id.tsf_lease_contain_fee);
        // The fee screen is started by the more-info screen, so its request is peeked from there,
        // not from the form.
        Intent feeRequest = shadowOf(more).peekNextStartedActivity();
        OrderSelectRentFeeActivity fees = next(OrderSelectRentFeeActivity.class);
        layout(fees.findViewById(R.id.rv_fees));
        click(find(row(fees, R.id.rv_fees, "网费"), CheckBox.class, null));
        click(fees, R.id.btn_save);
        // The fee result goes to the more-info screen that asked for it. Only that screen's own
        // result later reaches the form.
        shadowOf(more).receiveResult(feeRequest, Activity.RESULT_OK, resultOf(fees));
        ((TextView) more.findViewById(R.id.et_remark)).setText("每月5日前交租");
        // The remark is set on the field directly, then Save sends both the fee choice and the
        // remark back.
        click(more, R.id.btn_save);
        waitUntil("the terms", more::isFinishing);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, resultOf(more));
        submit(form);
        JsonObject lease = lease();
        assertEquals("每月5日前交租", lease.get("remark").getAsString());
        // The fee list carries each fee with a checked flag. If the internet fee is missing,
        // internet stays false and the assertion fails.
        boolean internet = false;
        for (com.google.gson.JsonElement f : lease.getAsJsonArray("rentIncludeFeeList")) {
            JsonObject fee = f.getAsJsonObject();
            if (fee.get("feeName").getAsString().equals("网费")) internet = fee.get("checked").getAsInt() == 1;
        }
        assertTrue(internet);
    }
}
