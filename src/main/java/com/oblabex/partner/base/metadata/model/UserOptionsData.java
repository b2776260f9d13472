/*
 * Holds five lists of selectable user options, each a list of SelectEntity, and can be passed in a
 * Parcel. MetadataCache creates one through the public constructor when no data comes back, which
 * leaves every list null. getUserOptionsData picks one list by a numeric code.
 */
package com.oblabex.partner.base.metadata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;
import com.oblabex.partner.base.model.base.SelectEntity;

import java.util.List;

/**
 * User options data
 */
public class UserOptionsData extends BaseMetaData implements Parcelable {

    public UserOptionsData() {

    }

    public List<SelectEntity> cardType;
    public List<SelectEntity> peopleRelation;
    public List<SelectEntity> constellation;
    public List<SelectEntity> censusType;
    public List<SelectEntity> educationalBackground;

    /**
     * Reads the lists with SelectEntity.CREATOR in the same order writeToParcel writes them: card
     * type, relation, constellation, census type, education.
     */
    private UserOptionsData(Parcel in) {
        this.cardType = in.createTypedArrayList(SelectEntity.CREATOR);
        this.peopleRelation = in.createTypedArrayList(SelectEntity.CREATOR);
        this.constellation = in.createTypedArrayList(SelectEntity.CREATOR);
        this.censusType = in.createTypedArrayList(SelectEntity.CREATOR);
        this.educationalBackground = in.createTypedArrayList(SelectEntity.CREATOR);
    }

    public static final Creator<UserOptionsData> CREATOR = new Creator<UserOptionsData>() {
        @Override
        public UserOptionsData createFromParcel(Parcel in) {
            return new UserOptionsData(in);
        }

        @Override
        public UserOptionsData[] newArray(int size) {
            return new UserOptionsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cardType);
        dest.writeTypedList(peopleRelation);
        dest.writeTypedList(constellation);
        dest.writeTypedList(censusType);
        dest.writeTypedList(educationalBackground);
    }

    /**
     * @param optionsTypeCode 1-5
     * @return data
     */
    public List<SelectEntity> getUserOptionsData(int optionsTypeCode) {
        // The codes do not follow field order: 2 gives constellation and 5 gives peopleRelation.
        // Any code outside 1 to 5, such as 0 or 6, returns null. A valid code can still return
        // null if that list was never set.
        switch (optionsTypeCode) {
        case 1:
            return cardType;
        case 2:
            return constellation;
        case 3:
            return censusType;
        case 4:
            return educationalBackground;
        case 5:
            return peopleRelation;
        }
        return null;
    }
}
