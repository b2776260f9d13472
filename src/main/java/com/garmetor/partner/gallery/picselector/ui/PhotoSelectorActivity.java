/*
 * Runs the photo picker. onCreate resets the static selection and limit and wires the views, then
 * loads photos once read access is held, asking for it first when needed. A background thread
 * groups MediaStore rows into albums and hands them to the main thread, which shows the all-photos
 * album. The static selected list and maxCount back both the instance callbacks and the static
 * checks. The preview receives the current album through its static field, and the done button
 * packages the selection.
 */
package com.garmetor.partner.gallery.picselector.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmetor.partner.gallery.R;
import com.garmetor.partner.gallery.picselector.model.AlbumModel;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片选择: lists the device's photos, newest first, by album; the user checks up to "maxcount"
 * of them (1 when absent) and finishes. With "upload_origin" set, the picked photos are marked to
 * be uploaded as they are. The pick goes back twice: posted on the default EventBus
 * as an ArrayList of PhotoModel, and as the activity result, "photos" holding the same list and
 * "extra_result_selected_uri" the files' uris.
 */
public class PhotoSelectorActivity extends Activity implements PhotoItem.OnPhotoSelectListener,
        PhotoItem.OnPhotoClickListener, View.OnClickListener {

    public static final String KEY_MAX = "maxcount";
    public static final String KEY_UPLOAD_ORIGIN = "upload_origin";
    /**
     * Both result extras are filled only on done; back and a refused permission leave
     * RESULT_CANCELED with no data.
     */
    public static final String KEY_PHOTOS = "photos";
    public static final String KEY_SELECTED_URI = "extra_result_selected_uri";
    private static final int REQUEST_READ_IMAGES = 1;

    /**
     * Off while the grid flings, so PhotoItem shows a placeholder instead of decoding thumbnails.
     */
    public static boolean canLoadThumbnail = true;
    /**
     * The photos checked in the screen that is open; PhotoItem asks the static checks below.
     */
    private static final ArrayList<PhotoModel> selected = new ArrayList<>();
    /**
     * Static like the selection, so the static checks can read it; it is reset from the intent in
     * every onCreate and is never below 1.
     */
    private static int maxCount = 1;

    private TextView albumText;
    private Button doneButton;
    private ListView albumList;
    /**
     * Parallel with albumPhotos: albumPhotos.get(i) holds the photos of albums.get(i), and index 0
     * is the all-photos album.
     */
    private final List<AlbumModel> albums = new ArrayList<>();
    private final List<List<PhotoModel>> albumPhotos = new ArrayList<>();
    /**
     * Photos of the album on screen. The grid adapter and the preview read this reference, and
     * showAlbum replaces it.
     */
    private List<PhotoModel> photos = new ArrayList<>();
    private final PhotoAdapter photoAdapter = new PhotoAdapter();
    private final AlbumAdapter albumAdapter = new AlbumAdapter();

    /**
     * A click that leaves a box unchecked while the selection is full is a refused check: the
     * user is told the limit.
     */
    public static void onCheckBoxUnchecked(Context context) {
        // With maxCount 3 and three photos chosen, a refused fourth check lands here and shows the
        // toast; below the limit an uncheck stays silent.
        if (selected.size() >= maxCount) {
            Toast.makeText(context, context.getString(R.string.gallery_max_count, maxCount), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unchecking is always allowed; checking only while the selection is not full.
     */
    public static boolean canChangeSelection(PhotoModel photoModel, boolean isChecked) {
        // The contains test lets an already selected photo be reported checked again without
        // counting twice: with maxCount 2 and 2 selected, a new photo is refused but a selected
        // one is accepted.
        return !isChecked || selected.contains(photoModel) || selected.size() < maxCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        // The selection is static, so without this clear a previous picker session would carry
        // into this one.
        selected.clear();
        // A session that ended mid-fling could have left this false, which would keep thumbnails
        // from loading.
        canLoadThumbnail = true;
        // An absent, zero or negative extra becomes 1; a maxcount of 9 stays 9.
        maxCount = Math.max(1, getIntent().getIntExtra(KEY_MAX, 1));

        findViewById(R.id.tv_back).setOnClickListener(this);
        albumText = (TextView) findViewById(R.id.tv_album);
        albumText.setOnClickListener(this);
        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
        albumList = (ListView) findViewById(R.id.lv_albums);
        albumList.setAdapter(albumAdapter);
        albumList.setOnItemClickListener((parent, view, position, id) -> showAlbum(position));
        GridView photoGrid = (GridView) findViewById(R.id.gv_photos);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Thumbnails are held back only during a fling; a slow touch scroll keeps loading
                // them.
                canLoadThumbnail = scrollState != SCROLL_STATE_FLING;
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Rebinds the visible cells so they are drawn again now that thumbnails are
                    // allowed.
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Shows a count of 0 and disables the button before any photo is chosen.
        updateDoneButton();

        // API 33 and later read images under their own permission; older versions use the storage
        // one.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Below API 23 permissions are granted at install, so photos load at once.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_READ_IMAGES);
        } else {
            loadPhotos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_READ_IMAGES) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            Toast.makeText(this, R.string.gallery_no_permission, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Reads the photos off the main thread: the first album holds them all, the others one
     * folder each, in the order their newest photo was added.
     */
    private void loadPhotos() {
        final String allName = getString(R.string.gallery_all_photos);
        new Thread(() -> {
            // Rows come newest first and LinkedHashMap keeps insertion order, so each folder takes
            // its place when its newest photo is first seen.
            Map<String, List<PhotoModel>> byFolder = new LinkedHashMap<>();
            List<PhotoModel> all = new ArrayList<>();
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // The try-with-resources closes the cursor; a null cursor skips the loop and yields an
            // empty all-photos album.
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // Rows without a file path are skipped, since model equality and the result
                    // uris both depend on the path.
                    if (path == null) {
                        continue;
                    }
                    // The same PhotoModel object goes into the all list and its folder list, so
                    // both albums share its checked flag.
                    PhotoModel photo = new PhotoModel(cursor.getLong(0), path);
                    String folder = cursor.getString(2);
                    all.add(photo);
                    List<PhotoModel> folderPhotos = byFolder.get(folder);
                    if (folderPhotos == null) {
                        folderPhotos = new ArrayList<>();
                        byFolder.put(folder, folderPhotos);
                    }
                    folderPhotos.add(photo);
                }
            }
            runOnUiThread(() -> {
                // The activity may have closed while the query ran; in that case its views are
                // left alone.
                if (isFinishing()) {
                    return;
                }
                albums.clear();
                albumPhotos.clear();
                // The first row is the newest and becomes the cover; with no photos the album gets
                // count 0 and a null cover.
                albums.add(new AlbumModel(allName, all.size(), all.isEmpty() ? null : all.get(0).getOriginalPath()));
                albumPhotos.add(all);
                for (Map.Entry<String, List<PhotoModel>> folder : byFolder.entrySet()) {
                    albums.add(new AlbumModel(folder.getKey(), folder.getValue().size(),
                            folder.getValue().get(0).getOriginalPath()));
                    albumPhotos.add(folder.getValue());
                }
                // Always opens on the all-photos album.
                showAlbum(0);
            });
        }).start();
    }

    private void showAlbum(int index) {
        for (int i = 0; i < albums.size(); i++) {
            // Exactly one album ends up marked.
            albums.get(i).setChecked(i == index);
        }
        albumText.setText(albums.get(index).getName());
        photos = albumPhotos.get(index);
        for (PhotoModel photo : photos) {
            // Recomputed from the selection each time, so the grid matches selected in whichever
            // album lists the photo; path equality lets contains find it.
            photo.setChecked(selected.contains(photo));
        }
        // Hides the album list whether or not it was open.
        albumList.setVisibility(View.GONE);
        albumAdapter.notifyDataSetChanged();
        photoAdapter.notifyDataSetChanged();
    }

    private void updateDoneButton() {
        // The format gets the chosen count, then the limit, for example 2 and 9.
        doneButton.setText(getString(R.string.gallery_done, selected.size(), maxCount));
        doneButton.setEnabled(!selected.isEmpty());
    }

    @Override
    public void onPhotoSelected(PhotoModel photoModel, CompoundButton compoundButton, boolean isChecked) {
        // The model flag feeds the grid when cells are rebound; selected feeds the result and the
        // limit checks.
        photoModel.setChecked(isChecked);
        if (!isChecked) {
            selected.remove(photoModel);
        } else if (!selected.contains(photoModel)) {
            selected.add(photoModel);
        }
        updateDoneButton();
    }

    @Override
    public void onPhotoClick(int position) {
        // The preview reads this static list rather than an Intent extra, and position indexes
        // into the album currently on screen.
        PhotoPreviewActivity.photos = photos;
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        intent.putExtra(PhotoPreviewActivity.KEY_POSITION, position);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_album) {
            // Before the photos load there is no album to choose, so the toggle is ignored.
            if (!albums.isEmpty()) {
                albumList.setVisibility(albumList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        } else if (id == R.id.btn_done) {
            finishWithSelection();
        }
    }

    private void finishWithSelection() {
        // A copy, so the result does not follow later changes to the static list.
        ArrayList<PhotoModel> result = new ArrayList<>(selected);
        ArrayList<Uri> uris = new ArrayList<>();
        // Read once and applied to every picked photo, overwriting any earlier mark.
        boolean uploadOrigin = getIntent().getBooleanExtra(KEY_UPLOAD_ORIGIN, false);
        for (PhotoModel photo : result) {
            photo.setIsUploadOrigin(uploadOrigin);
            // The uris are built in the same order as the photo list, one per photo.
            uris.add(Uri.fromFile(new File(photo.getOriginalPath())));
        }
        Intent data = new Intent();
        // Passed as a Serializable extra because PhotoModel implements Serializable.
        data.putExtra(KEY_PHOTOS, result);
        data.putParcelableArrayListExtra(KEY_SELECTED_URI, uris);
        setResult(RESULT_OK, data);
        // Subscribers receive the same ArrayList object that was put into the result.
        EventBus.getDefault().post(result);
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts the album on screen; showAlbum swaps the list and then notifies.
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; ids are not stable across albums.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled PhotoItem when the grid offers one, and builds a new one
            // otherwise.
            PhotoItem item = convertView instanceof PhotoItem
                    ? (PhotoItem) convertView : new PhotoItem(PhotoSelectorActivity.this, PhotoSelectorActivity.this);
            PhotoModel photo = photos.get(position);
            item.setImageDrawable(photo);
            // The check state comes from the model, which showAlbum synced with the selection.
            item.setSelected(photo.isChecked());
            // Set on every bind because a recycled cell may have held another position.
            item.setItemListener(PhotoSelectorActivity.this, position);
            return item;
        }
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled AlbumItem when possible.
            AlbumItem item = convertView instanceof AlbumItem ? (AlbumItem) convertView : new AlbumItem(PhotoSelectorActivity.this);
            item.bind(albums.get(position));
            return item;
        }
    }
}
