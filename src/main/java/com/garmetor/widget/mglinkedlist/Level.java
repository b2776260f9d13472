/*
 * Keeps one entry of the cascading list in public fields and moves it between components either as
 * a Parcel or by Java serialization. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.garmetor.widget.mglinkedlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One entry of the cascading list: its id, the id of the entry it sits under (parentid), the list
 * group it belongs to and whether it is selected.
 */
public class Level implements Parcelable, Serializable {
    public String id;
    public String name;
    public String subName;
    public String parentid;
    public int level;
    public int groupId;
    public boolean isSelected;

    public Level() {
    }

    /**
     * Leaves subName null, groupId 0 and isSelected false.
     */
    public Level(String id, String name, String parentid, int level) {
        this.id = id;
        this.name = name;
        this.parentid = parentid;
        this.level = level;
    }

    /**
     * Reads id, name, subName, parentid, level, groupId and then the selection byte. A new field
     * must go in at the same place here and in writeToParcel, or every later field reads the wrong
     * bytes.
     */
    protected Level(Parcel in) {
        id = in.readString();
        name = in.readString();
        subName = in.readString();
        parentid = in.readString();
        level = in.readInt();
        groupId = in.readInt();
        // The flag is written as one byte, 1 or 0, and any nonzero byte reads back as selected.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<Level> CREATOR = new Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel in) {
            return new Level(in);
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(subName);
        dest.writeString(parentid);
        dest.writeInt(level);
        dest.writeInt(groupId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getParentid() {
        return parentid;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
