/*
 * Covers the two jobs that upload a picture: a new avatar through the gallery, bridge and crop
 * screens, and feedback with a photo from the in-app selector. Before each test, takeAPhoto writes
 * a small JPEG to the app cache, registers a media provider that lists it, and grants storage and
 * camera permissions. Results are read from the test server's pictures, users and suggestions
 * tables. Activity results are handed from child to parent by hand with receiveResult.
 */
package com.oblabex.partner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.garmetor.partner.gallery.takepic.PicBridgeActivity;
import com.garmetor.partner.gallery.takepic.PictureImgActivity;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.user.view.AddFeedbackActivity;
import com.oblabex.partner.business.user.view.SetHeadPortraitActivity;
import com.oblabex.partner.business.user.view.SettingsActivity;
import com.oblabex.partner.business.user.view.UserInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs that send pictures: a new avatar (from the phone's gallery) and feedback with photos. */
public class PicturesTest extends AccountAppTest {
    /**
     * Rewritten by takeAPhoto before every test. Its path is what DeviceGallery returns and what
     * the gallery answer points at, and its byte length is compared with the uploaded size.
     */
    private File photo;

    /** The phone's media store (an outside host): one photo in the camera folder. */
    public static class DeviceGallery extends ContentProvider {
        /**
         * Static because Robolectric, not the test, creates the provider instance. takeAPhoto sets
         * it before registering, so later queries return this test's file.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores the URI, selection and order, and always answers with one row built on the
         * caller's projection. The three values fill the first three requested columns in order.
         * MatrixCursor needs exactly one value per column, so a projection of any other length
         * makes addRow throw.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{1L, path, "Camera"});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * The writing methods do nothing, because the tests only read from the media store.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void takeAPhoto() throws Exception {
        photo = new File(app().getCacheDir(), "IMG_0001.jpg");
        // A 64 by 48 bitmap of one colour is enough to give a decodable, non-empty JPEG for the
        // crop screen and the upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3983f2);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Must be set before the provider is registered and queried, or it would still point at an
        // earlier test's file.
        DeviceGallery.path = photo.getPath();
        // Registers the provider under the authority "media", the host of MediaStore content URIs,
        // so the app's image queries reach DeviceGallery.
        Robolectric.setupContentProvider(DeviceGallery.class, "media");
        // READ_MEDIA_IMAGES is granted next to the older storage permissions, so permission checks
        // on either side of the Android 13 split pass.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    /** A finger's tap: touch down and up on the view, through the screen (the crop frame is measured at the first touch). */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates. For example, a view at (100, 200) sized 80 by
        // 40 is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Both events go to the activity rather than to the view, so the whole window's touch
        // dispatch runs. The up event comes 10 ms after the down at the same point, so it reads as
        // a tap, not a drag.
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted to the main looper before the caller checks its effects.
        idleFor(0);
    }

    @Test
    public void changeTheAvatarWithAPhotoFromTheGallery() {
        Activity home = signIn();
        click(home, R.id.ll_userInfo);
        UserInformationActivity info = next(UserInformationActivity.class);
        click(info, R.id.ll_user_photo);
        Intent started = nextIntent();
        SetHeadPortraitActivity avatar = nextByActionOf(started, SetHeadPortraitActivity.class);
        click(avatar, R.id.btn_album);
        PicBridgeActivity bridge = next(PicBridgeActivity.class);
        Intent pick = nextIntent();  // the phone's gallery app answers with the photo chosen there
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the bridge's pick request as the gallery app would, with a file URI to the test
        // photo.
        shadowOf(bridge).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        PictureImgActivity crop = next(PictureImgActivity.class);
        crop.onWindowFocusChanged(true);  // the system gives the shown window focus (Robolectric doesn't)
        android.widget.ImageView zoom = crop.findViewById(R.id.utp_pictureActivity_zoom_img);
        // The photo is decoded asynchronously; tapping submit before a drawable exists would crop
        // nothing.
        waitUntil("the photo under the crop frame", () -> zoom.getDrawable() != null);
        tap(crop, crop.findViewById(R.id.utp_pictureAcitivity_submit_BN));

        // The avatar screen finishes only after the upload and the profile update, so waiting on
        // it orders the server checks after both.
        waitUntil("the avatar saved", avatar::isFinishing);
        JsonObject picture = server.store().table("pictures").rows().get(0);
        assertTrue(picture.get("size").getAsInt() > 0);
        assertEquals(picture.get("url").getAsString(), user(PHONE).get("photo").getAsString());
        // The shadow does not deliver results on its own, so the avatar screen's result is passed
        // to the profile screen, which then sets its own result with the new URL.
        shadowOf(info).receiveResult(started, shadowOf(avatar).getResultCode(), shadowOf(avatar).getResultIntent());
        waitUntil("the new avatar passed back", () -> shadowOf(info).getResultIntent() != null);
        assertEquals(picture.get("url").getAsString(), shadowOf(info).getResultIntent().getStringExtra("user_logo"));
    }

    /** The album asks only for the storage permissions: once the user allows them, the gallery opens (the camera's is not held). */
    @Test
    public void theGalleryOpensOnceStorageIsAllowed() {
        Activity home = signIn();
        click(home, R.id.ll_userInfo);
        click(next(UserInformationActivity.class), R.id.ll_user_photo);
        SetHeadPortraitActivity avatar = nextByActionOf(nextIntent(), SetHeadPortraitActivity.class);
        // Permissions are denied only after the avatar screen is open, so only the album button's
        // own request is tested.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(avatar, R.id.btn_album);
        PicBridgeActivity bridge = next(PicBridgeActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // A new int array holds zeros, and 0 equals PERMISSION_GRANTED. So this answers "granted"
        // for every permission that was asked.
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(Intent.ACTION_PICK, nextIntent().getAction());
    }

    @Test
    public void sendFeedbackWithAPhoto() {
        SettingsActivity settings = route(signIn(), "/user/settings", SettingsActivity.class);
        click(settings, R.id.tvfeedback);
        AddFeedbackActivity feedback = next(AddFeedbackActivity.class);
        ViewGroup images = feedback.findViewById(R.id.iif_images);
        // Exact width with a height spec of 0 (UNSPECIFIED) lets the picture grid size itself and
        // add its first tile, which the next click taps.
        images.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        idleFor(0);
        click(images.getChildAt(0));
        PhotoSelectorActivity gallery = next(PhotoSelectorActivity.class);
        GridView grid = gallery.findViewById(R.id.gv_photos);
        // The selector loads the phone's photos asynchronously; a count of 1 matches the single
        // row from DeviceGallery.
        waitUntil("the phone's photos", () -> grid.getAdapter().getCount() == 1);
        // Layout creates the grid's cell views; without it getChildAt(0) is null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        click(grid.getChildAt(0).findViewById(R.id.cb_photo));
        click(gallery, R.id.btn_done);

        type(feedback, R.id.et_content, "房态页打开太慢希望能加快加载速度");
        click(feedback, R.id.btn_sure);
        waitUntil("the feedback", () -> server.store().table("suggestions").size() == 1);
        JsonObject picture = server.store().table("pictures").rows().get(0);
        // The uploaded size equals the file's length on disk.
        assertEquals(photo.length(), picture.get("size").getAsLong());
        // The suggestion links the picture by storing its URL in its pictures field.
        assertEquals(picture.get("url").getAsString(), server.store().table("suggestions").rows().get(0).get("pictures").getAsString());
    }
}
