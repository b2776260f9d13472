/*
 * Bridge activity that acts on its launch extras: it either starts the camera writing into a temp
 * jpg file, or opens the gallery picker. On API 23 and above it asks for missing runtime
 * permissions first, and the permission callback resumes the same launch. On a successful result
 * it forwards the image to PictureImgActivity: a file path for the camera, a content uri for the
 * gallery, plus the frame settings. When the activity was recreated from saved state, it returns
 * that bundle as its own result instead. The temp path, directory and frame settings go into saved
 * state, so a result that arrives after recreation can still be handled.
 */
package com.garmetor.partner.gallery.takepic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PicBridgeActivity extends Activity {

    // 调用拍照的requestcode
    private static final int TAKE_BIG_PICTURE = 0x3e8;
    // 调用相册的requestcode
    private static final int PICK_PICTURE = 0x3e9;
    /**
     * Request codes for the permission dialogs; onRequestPermissionsResult uses them to resume
     * either the camera launch or the picker launch.
     */
    private static final int RUNTIME_PERMISSION_REQUEST_CODE = 100;
    private static final int RUNTIME_PERMISSION_REQUEST_GALLERY = 101;

    // 对应的参数key
    public static final String PIC_TYPE_FLAG = "pic_type";
    /**
     * Extra keys filled by PicLauncher and read here; PictureImgActivity keeps private copies of
     * the frame keys, so the strings must stay identical in all three places, including the height
     * key as spelled.
     */
    static final String PIC_TEMP_PATH = "pictempStr";
    static final String IS_SET_FRAME = "is_set_frame";
    static final String PICX = "pic_width";
    static final String PICY = "pic_heigh";
    /**
     * Full path of the camera output file; it is built once and kept across recreation so the
     * result is checked against the same file.
     */
    private String tempFilePath;
    private int frameWidth;
    private int frameHeight;
    private boolean isSetFrame;
    /**
     * Output directory from the launch extras; it is joined to the file name with no separator
     * added, so it needs a trailing one, e.g. "/sdcard/pics/" gives
     * "/sdcard/pics/Mogo<timestamp>.jpg".
     */
    private String tempDir;
    /**
     * Set when created from saved state; results are then returned to the caller with setResult
     * instead of opening PictureImgActivity.
     */
    private boolean restoredFromState = false;

    @SuppressLint("SimpleDateFormat")
    private void generateTempName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssssssssssss");
        Date curDate = new Date(System.currentTimeMillis());
        String strDate = sdf.format(curDate);

        String fileName = "Mogo";

        // Only an empty path gets a new name, so a path restored from saved state is never
        // replaced.
        if (TextUtils.isEmpty(tempFilePath)) {
            tempFilePath = tempDir + fileName + strDate + ".jpg";
        }
    }

    /**
     * Type 1 captures with the camera into tempDir and type 2 opens the gallery; a missing type
     * reads as 0, and any other value launches nothing. The frame size is kept only when the frame
     * flag is set; otherwise both sides become -1.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt(PIC_TYPE_FLAG);
            isSetFrame = bundle.getBoolean(IS_SET_FRAME);
            if (isSetFrame) {
                frameWidth = bundle.getInt(PICX, -1);
                frameHeight = bundle.getInt(PICY, -1);
            } else {
                frameWidth = -1;
                frameHeight = -1;
            }
            if (type == 1) {
                tempDir = bundle.getString(PIC_TEMP_PATH);
                prepareCapture();
            } else if (type == 2) {
                pickImageFromGallery();
            }
            bundle.clear();
        }
    }

    /**
     * Returns the DATA column of the first row, or null when the provider has no such column.
     * Falls back to the uri's own path when the query gives no cursor.
     */
    private String getImagePathFromUri(Uri uri) {
        String img_path = uri.getPath();
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            return img_path;
        } else {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            if (actual_image_column_index < 0) {
                return null;
            }
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor
                    .getString(actual_image_column_index);
        }
        return img_path;
    }

    /**
     * Decodes bounds only, so no pixel memory is allocated; a path that resolves to null or empty,
     * or any decode result without a positive height, counts as invalid.
     */
    private boolean isValidImage(Uri imageUri) {
        String id = getImagePathFromUri(imageUri);
        if (!TextUtils.isEmpty(id)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(id, options);
            return options.outHeight > 0;
        }
        return false;
    }

    /**
     * On API 23 and above, any missing storage permission is requested first and the method
     * returns; the picker is then started from onRequestPermissionsResult with an equal intent.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> permissions = new ArrayList<String>();
            if (storePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!permissions.isEmpty()) {
                int size = permissions.size();
                String[] requestPermissions = new String[size];
                permissions.toArray(requestPermissions);
                requestPermissions(requestPermissions, RUNTIME_PERMISSION_REQUEST_GALLERY);
                return;
            }
        }
        startActivityForResult(intent, PICK_PICTURE);
    }

    /**
     * The name must exist before the permission request, because launchCameraIntent may run later
     * from the permission callback and reads tempFilePath.
     */
    private void prepareCapture() {
        generateTempName();
        requestCapturePermissions();
    }

    private void requestCapturePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            int storePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            List<String> permissions = new ArrayList<String>();
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (storePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!permissions.isEmpty()) {
                int size = permissions.size();
                String[] requestPermissions = new String[size];
                permissions.toArray(requestPermissions);
                requestPermissions(requestPermissions, RUNTIME_PERMISSION_REQUEST_CODE);
                return;
            }
        }
        launchCameraIntent();
    }

    /**
     * Creates the directory and an empty output file before launch, which lets onActivityResult
     * detect a capture that wrote nothing by its zero length.
     */
    private void launchCameraIntent() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File fileDir = new File(tempDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File saveFile = new File(tempFilePath);
        if (!saveFile.exists()) {
            try {
                // A failure to create the file is only printed; the camera is still launched.
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Below API 24 a file uri is passed; from 24 on, a MediaStore row whose DATA column holds
        // the absolute path is inserted, and its content uri is passed as the output target.
        if (Build.VERSION.SDK_INT < 24) {
            // 直接使用uri
            Uri imgUri = Uri.fromFile(saveFile);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        } else {
            // android 7.0 及以上通过 MediaStore 插入记录获取 uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, saveFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(imageCaptureIntent, TAKE_BIG_PICTURE);
    }

    /**
     * True only when camera, read storage and write storage are all granted; it is called only
     * from the permission callback, which is reached only through requests made on API 23 and
     * above.
     */
    @TargetApi(23)
    public boolean hasCapturePermissions() {
        int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
        int storePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED
                && storePermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Starts the target and finishes this activity so it leaves the back stack; it does nothing
     * once finishing. On this path the chosen bitmap reaches the caller through the event bus
     * posted by PictureImgActivity, not through this activity's result.
     */
    protected void jumpTo(Class<? extends Activity> clz, Bundle data) {
        if (!isFinishing()) {
            Intent intent = new Intent(this, clz);
            if (data != null) {
                intent.putExtras(data);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled camera or picker, just closes the bridge.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == TAKE_BIG_PICTURE) {
            File file = new File(tempFilePath);
            // The empty file created before launch means the camera wrote nothing.
            if (!file.isFile() || file.length() == 0) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            Bundle bundle = new Bundle();
            // 大图存在本地的图片
            bundle.putString(PictureImgActivity.IMAGE_VALUE, tempFilePath);
            bundle.putInt(PictureImgActivity.PICTURE_TYPE, PictureImgActivity.PICTURE_TYPE_CAMERA);
            if (isSetFrame) {
                bundle.putBoolean(IS_SET_FRAME, isSetFrame);
                bundle.putInt(PICX, frameWidth);
                bundle.putInt(PICY, frameHeight);
            }
            // A recreated bridge returns the same bundle as its own result instead of opening the
            // preview.
            if (!restoredFromState) {
                jumpTo(PictureImgActivity.class, bundle);
            } else {
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
            // Frame settings are cleared after forwarding so they are not reused.
            frameWidth = -1;
            frameHeight = -1;
            isSetFrame = false;
        } else if (requestCode == PICK_PICTURE) {
            // Missing intent data or a missing uri also closes the bridge without setting a
            // result.
            if (data != null) {
                Uri imgUri = data.getData();
                if (imgUri != null) {
                    // Rejects uris whose resolved file path is missing or does not decode as an
                    // image.
                    if (!isValidImage(imgUri)) {
                        // 相关图片不存在
                        finish();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt(PictureImgActivity.PICTURE_TYPE, PictureImgActivity.PICTURE_TYPE_GALLERY);
                    bundle.putParcelable(PictureImgActivity.IMAGE_VALUE, imgUri);
                    if (isSetFrame) {
                        bundle.putBoolean(IS_SET_FRAME, isSetFrame);
                        bundle.putInt(PICX, frameWidth);
                        bundle.putInt(PICY, frameHeight);
                    }
                    if (!restoredFromState) {
                        jumpTo(PictureImgActivity.class, bundle);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    frameWidth = -1;
                    frameHeight = -1;
                    isSetFrame = false;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On recreation the temp path and frame settings are restored and the intent is not read
        // again, so the camera or picker is not launched a second time.
        if (savedInstanceState != null) {
            tempFilePath = savedInstanceState.getString("tempname");
            tempDir = savedInstanceState.getString("tempdir");
            isSetFrame = savedInstanceState.getBoolean(IS_SET_FRAME);
            frameWidth = savedInstanceState.getInt(PICX, -1);
            frameHeight = savedInstanceState.getInt(PICY, -1);
            restoredFromState = true;
        } else {
            readIntentExtras();
        }
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        frameWidth = -1;
        frameHeight = -1;
        isSetFrame = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Walks the results in order. The first denial shows a message and finishes. The picker
     * starts when the last entry is granted; the camera only when hasCapturePermissions also
     * reports all three held.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {
            case RUNTIME_PERMISSION_REQUEST_CODE: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Example: a request for CAMERA and WRITE_EXTERNAL_STORAGE with both
                        // granted launches the camera at index 1; the extra check also covers
                        // permissions that were granted earlier and are not in this request.
                        if (i == permissions.length - 1 && hasCapturePermissions()) {
                            launchCameraIntent();
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        //用户拒绝授权
                        if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            Toast.makeText(PicBridgeActivity.this, "访问相机权限被禁止，若拍照需开启", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PicBridgeActivity.this, "访问SD卡权限被禁止，若拍照需开启", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                        return;
                    }
                }
                break;
            }

            case RUNTIME_PERMISSION_REQUEST_GALLERY:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Reaching the last index means every earlier entry was granted, because a
                        // denial returns before that.
                        if (i == permissions.length - 1) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            startActivityForResult(intent, PICK_PICTURE);
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        //用户拒绝授权
                        Toast.makeText(PicBridgeActivity.this, "访问SD卡权限被禁止，若浏览相册需开启", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        }
    }

    /**
     * The literal keys "tempname" and "tempdir" must match the ones read back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempname", tempFilePath);
        outState.putString("tempdir", tempDir);
        outState.putBoolean(IS_SET_FRAME, isSetFrame);
        outState.putInt(PICX, frameWidth);
        outState.putInt(PICY, frameHeight);
    }

}
