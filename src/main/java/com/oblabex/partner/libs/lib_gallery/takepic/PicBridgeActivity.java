/*
 * Takes the caller either to the system camera or to an image picker, then passes the chosen
 * picture on. readIntentExtras reads the picture type and the frame size from the launching
 * intent. For the camera it builds an output path, checks permissions and launches the capture
 * intent; for the album it checks storage permissions and launches ACTION_PICK.
 * onRequestPermissionsResult resumes the same launch once the requested permissions are granted,
 * or shows a toast and finishes. onActivityResult checks the captured file or picked Uri, packs it
 * with the frame extras, and either opens PictureImgActivity or hands the bundle back through
 * setResult after a recreation.
 */
package com.oblabex.partner.libs.lib_gallery.takepic;

import android.Manifest;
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

/**
 * 功能： 本类是跳转到摄像头的转接类。
 * 主要功能是保护相机调用的跳转链
 * 主要功能有：
 * a) 调用摄像头拍照
 * b) 相册选择照片，或者调用其他软件获取照片
 * c) 如果有框，要设出高宽,单位是像素
 */
public class PicBridgeActivity extends Activity {
    /**
     * Values of the "pic_type" extra that select the camera or album branch in readIntentExtras;
     * any other value, including the 0 returned for a missing key, starts neither flow.
     */
    private static final int PIC_TYPE_CAMERA = 1;
    private static final int PIC_TYPE_ALBUM = 2;
    /**
     * Separate request codes keep the permission callbacks and activity results of the two flows
     * apart; they are distinct from PictureImgActivity's PICTURE_TYPE values, which are what
     * actually gets forwarded.
     */
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 100;
    private static final int PERMISSION_REQUEST_CODE_GALLERY = 101;
    private static final int REQUEST_CAMERA = 1000;
    private static final int REQUEST_GALLERY = 1001;

    /**
     * Both are saved in onSaveInstanceState so the camera result can still be found after
     * recreation. tempDir is joined to the file name with no separator added, so the "pictempStr"
     * extra must already end with one for the file to land inside the directory.
     */
    private String tempDir;//拍照拍卡存放目录
    private String tempName;//拍照拍卡存放文件路径

    /**
     * Frame fields use -1 and false as "not set"; they are forwarded only when isSetFrame is true.
     */
    private boolean isSetFrame;//是否有框
    private int frameWidth;//框宽
    private int frameHeight;//框高
    private boolean returnForResult = false;// 是否从保存的状态恢复。如果是，回调结果带过去，如果不是，直接启动PictureImgActivity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null saved state means the activity was recreated while the camera or picker was
        // open. Only the output path and its directory are restored. The result then goes back through setResult
        // instead of opening PictureImgActivity. Frame settings are not restored, so in this path
        // the frame extras are not forwarded.
        if (savedInstanceState != null) {
            tempName = savedInstanceState.getString("tempname");
            tempDir = savedInstanceState.getString("tempdir");
            returnForResult = true;
        } else {
            // readIntentExtras runs before super.onCreate and may already start the camera, picker
            // or permission request from here.
            readIntentExtras();
        }
        // requestWindowFeature has to run before any content is attached, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Return the frame fields to their unset values, as is also done after each result is
        // delivered.
        frameWidth = -1;
        frameHeight = -1;
        isSetFrame = false;
        super.onDestroy();
    }

    /**
     * 获取输入参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // getInt yields 0 when "pic_type" is absent, which matches neither case below.
        int index = bundle.getInt("pic_type");

        //是否设置框
        isSetFrame = bundle.getBoolean("is_set_frame");
        //设置长宽
        if (isSetFrame) {
            // The "pic_heigh" key spelling must match what callers put and what PictureImgActivity
            // reads.
            frameWidth = bundle.getInt("pic_width", -1);
            frameHeight = bundle.getInt("pic_heigh", -1);
        } else {
            frameWidth = -1;
            frameHeight = -1;
        }

        switch (index) {
            case PIC_TYPE_CAMERA:
                // Only the camera branch needs a directory; the album branch works with the
                // picker's Uri instead.
                tempDir = bundle.getString("pictempStr");
                startCameraFlow();//调用摄像头拍照
                break;
            case PIC_TYPE_ALBUM:
                launchGalleryIntent();//从相册选择图片
                break;
        }
        // Extras are cleared once consumed; after a recreation the path comes from saved state
        // rather than from the intent.
        bundle.clear();
    }

    /**
     * 拍照之前，先决定拍照保存图片地址
     */
    private void startCameraFlow() {
        // The name is fixed before the permission request, so it is already set if
        // launchCameraIntent later runs from onRequestPermissionsResult and is saved if the
        // activity is recreated in between.
        generateTempName();
        requestCameraPermissions();
    }

    /**
     * 根据已有的tempDir，生成最终图片路径和名字
     */
    private void generateTempName() {
        // The formatted current time makes the file name unique per shot; for a tempDir of
        // "/sdcard/tmp/" the result is "/sdcard/tmp/Pic" + timestamp + ".jpg".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssssssssssss");
        String nowTime = sdf.format(new Date(System.currentTimeMillis()));

        // A name restored from saved state is kept rather than replaced.
        if (TextUtils.isEmpty(tempName))
            tempName = tempDir + "Pic" + nowTime + ".jpg";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempname", tempName);
        outState.putString("tempdir", tempDir);
    }

    /**
     * 检查相机权限，相机权限获取成功后会直接启动相机图片
     */
    private void requestCameraPermissions() {
        // Below M, permissions are granted at install time, so the camera is launched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Only permissions not yet held are requested; if the list stays empty the camera
            // starts at once.
            List<String> permissions = new ArrayList<>();

            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!permissions.isEmpty()) {
                // The answer arrives in onRequestPermissionsResult under
                // PERMISSION_REQUEST_CODE_CAMERA.
                requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST_CODE_CAMERA);
            } else {
                launchCameraIntent();
            }
        } else {
            launchCameraIntent();
        }
    }

    private void launchCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The directory and an empty target file are created ahead of launch; an IOException is
        // only printed and the launch still goes ahead.
        File cameraDir = new File(tempDir);
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }

        File cameraPercent = new File(tempName);
        if (!cameraPercent.exists()) {
            try {
                cameraPercent.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPercent));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraPercent.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 启动相册
     */
    private void launchGalleryIntent() {
        // The same pick intent is rebuilt in onRequestPermissionsResult; the two must stay in
        // step.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // The album flow needs only the storage permissions, not CAMERA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> permissions = new ArrayList<>();

            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST_CODE_GALLERY);
            } else {
                startActivityForResult(pickIntent, REQUEST_GALLERY);
            }
        } else {
            startActivityForResult(pickIntent, REQUEST_GALLERY);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child result finishes without calling setResult, so any caller
        // receives the default RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                File cameraPercent = new File(tempName);
                // This check fails when no file exists at the path or when the file created
                // before launch is still empty.
                if (!cameraPercent.isFile() || cameraPercent.length() == 0) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }

                //如果获取到图片文件
                Bundle bundleCameraBack = new Bundle();
                // "ImageValue" and "Picture_Type" are the keys PictureImgActivity.readIntentExtras
                // reads; the camera branch stores a String path under "ImageValue" while the album
                // branch stores a Uri.
                bundleCameraBack.putString("ImageValue", tempName);
                bundleCameraBack.putInt("Picture_Type", PictureImgActivity.PICTURE_TYPE_CAMERA);

                //是否设置框
                if (isSetFrame) {
                    // PictureImgActivity reads the width and height only when "is_set_frame" is
                    // true, so the three are sent together or not at all.
                    bundleCameraBack.putBoolean("is_set_frame", isSetFrame);
                    bundleCameraBack.putInt("pic_width", frameWidth);
                    bundleCameraBack.putInt("pic_heigh", frameHeight);
                }

                // After a recreation the bundle goes back to whoever started this activity instead
                // of opening the preview screen.
                if (returnForResult) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtras(bundleCameraBack);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    startActivityAndFinish(PictureImgActivity.class, bundleCameraBack);
                }

                // Frame state is cleared once the result has been handed on.
                frameWidth = -1;
                frameHeight = -1;
                isSetFrame = false;
                break;
            case REQUEST_GALLERY:
                //如果获取到相册文件
                if (data == null) {
                    finish();
                    return;
                }

                Uri uri = data.getData();

                if (uri == null) {
                    finish();
                    return;
                }

                // Rejects Uris whose file path cannot be resolved or whose file does not decode as
                // an image.
                if (!isValidImageUri(uri)) {
                    finish();
                    return;
                }

                Bundle bundleAlbumBack = new Bundle();

                bundleAlbumBack.putInt("Picture_Type", PictureImgActivity.PICTURE_TYPE_ALBUM);
                // The Uri is forwarded rather than the resolved path; PictureImgActivity resolves
                // it again through its own getPathFromUri.
                bundleAlbumBack.putParcelable("ImageValue", uri);

                //是否设置框
                if (isSetFrame) {
                    bundleAlbumBack.putBoolean("is_set_frame", isSetFrame);
                    bundleAlbumBack.putInt("pic_width", frameWidth);
                    bundleAlbumBack.putInt("pic_heigh", frameHeight);
                }

                if (returnForResult) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtras(bundleAlbumBack);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    startActivityAndFinish(PictureImgActivity.class, bundleAlbumBack);
                }

                frameWidth = -1;
                frameHeight = -1;
                isSetFrame = false;
                break;
            default:
                break;
        }
    }

    /**
     * 判断相册得到的图片Uri是否有效
     */
    private boolean isValidImageUri(Uri uri) {
        // An empty or null path means the Uri could not be mapped to a file, which counts as
        // invalid.
        String filePath = getPathFromUri(uri);

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        BitmapFactory.Options bmpFacOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is read and no pixels are allocated; a file that
        // fails to decode leaves outHeight non-positive, so it is rejected.
        bmpFacOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bmpFacOptions);

        if (bmpFacOptions.outHeight <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据Uri解析图片处于SD卡上的路径
     */
    private String getPathFromUri(Uri uri) {
        // uri.getPath() is the fallback when the query returns no cursor; otherwise the DATA
        // column of the first row replaces it.
        String filePath = uri.getPath();
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);

        if (cursor != null) {
            //如果managedQuery运行正确的话，则按照下面的方法返回图片的文件路径
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(column_index);
        }
        return filePath;
    }

    /**
     * 启动另外一个Activity, 并结束当前Activity
     */
    protected void startActivityAndFinish(Class<? extends Activity> to, Bundle bundle) {
        // Skips the launch if this activity is already finishing, so a late result cannot open a
        // second preview.
        if (this.isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing PictureImgActivity in the task has everything
        // above it cleared rather than a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * 运行时权限判断回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_CAMERA:
                // A granted entry launches the camera only at the last index and only if all three
                // permissions are now held; the first denied entry shows a toast and finishes. For
                // example, requesting [CAMERA, WRITE] with both granted launches at i = 1. An
                // empty array, as from an interrupted request, runs no iteration.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (i == permissions.length - 1 && hasAllPermissions()) {
                            launchCameraIntent();
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // The denied permission chooses between the camera message and the storage
                        // message.
                        if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            Toast.makeText(this, "\u8bbf\u95ee\u76f8\u673a\u6743\u9650\u88ab\u7981\u6b62\uff0c\u82e5\u62cd\u7167\u9700\u5f00\u542f", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "\u8bbf\u95eeSD\u5361\u6743\u9650\u88ab\u7981\u6b62\uff0c\u82e5\u62cd\u7167\u9700\u5f00\u542f", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                        return;
                    }
                }
                break;
            case PERMISSION_REQUEST_CODE_GALLERY:
                // The gallery flow follows the same pattern: it launches only after the last entry
                // and only when both storage permissions are held.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Only the storage permissions this flow asks for are required here.
                        if (i == permissions.length - 1 && hasStoragePermissions()) {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK);
                            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(pickIntent, REQUEST_GALLERY);
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, "\u8bbf\u95eeSD\u5361\u6743\u9650\u88ab\u7981\u6b62\uff0c\u82e5\u6d4f\u89c8\u76f8\u518c\u9700\u5f00\u542f", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasAllPermissions() {
        int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
        int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED
                && readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasStoragePermissions() {
        return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
