package com.garmetor.partner.gallery.picselector.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 图片对象
 */
public class PhotoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * MediaStore id, used to ask for the thumbnail.
     */
    private long id;
    private String originalPath;
    private boolean checked;
    /**
     * True when the photo is to be uploaded as it is, not scaled down first.
     */
    private boolean isUploadOrigin;
    /**
     * Loaded on demand by PhotoItem; bitmaps are not serializable, so it does not travel with the
     * model.
     */
    private transient Bitmap thumbnails;

    public PhotoModel(long id, String originalPath) {
        this.id = id;
        this.originalPath = originalPath;
    }

    public long getId() {
        return id;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getIsUploadOrigin() {
        return isUploadOrigin;
    }

    public void setIsUploadOrigin(boolean isUploadOrigin) {
        this.isUploadOrigin = isUploadOrigin;
    }

    public Bitmap getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(Bitmap thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * Two models are the same photo when they point at the same file, so a photo stays selected
     * when it is listed again under another album.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoModel)) {
            return false;
        }
        String other = ((PhotoModel) o).originalPath;
        return originalPath == null ? other == null : originalPath.equals(other);
    }

    @Override
    public int hashCode() {
        return originalPath == null ? 0 : originalPath.hashCode();
    }
}
