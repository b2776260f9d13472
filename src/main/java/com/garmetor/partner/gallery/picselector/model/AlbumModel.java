/*
 * Plain value object for one album row in the picker: a name, a photo count and a cover path fixed
 * at construction, plus a checked flag that can change.
 */
package com.garmetor.partner.gallery.picselector.model;

/**
 * 相册对象
 */
public class AlbumModel {

    private String name;
    private int count;
    /**
     * Path of the album's newest photo.
     */
    private String cover;
    /**
     * The selector sets this for the album on screen and clears it on all the others.
     */
    private boolean checked;

    public AlbumModel(String name, int count, String cover) {
        this.name = name;
        this.count = count;
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
