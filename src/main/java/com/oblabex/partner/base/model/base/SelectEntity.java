/*
 * Picker item that can be passed between screens either as a Parcelable or as a Serializable.
 * getName supplies the text the picker shows. The parcel form carries only id and name, read back
 * in the same order they are written.
 */
package com.oblabex.partner.base.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.pratner.weight.listpicker.PickerItem;

import java.io.Serializable;

/**
 * @Describe 选择列表实体：id 与显示的名称
 */
public class SelectEntity extends PickerItem implements Parcelable, Serializable {

    public int id;
    public String name;

    public SelectEntity() {
    }

    public SelectEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Must read in writeToParcel's order, id then name, or the fields come back swapped or
     * corrupt.
     */
    protected SelectEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Lets the platform rebuild single items and arrays when reading a parcel.
     */
    public static final Creator<SelectEntity> CREATOR = new Creator<SelectEntity>() {
        @Override
        public SelectEntity createFromParcel(Parcel source) {
            return new SelectEntity(source);
        }

        @Override
        public SelectEntity[] newArray(int size) {
            return new SelectEntity[size];
        }
    };
}
