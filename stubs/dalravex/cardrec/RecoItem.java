/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr, native engine, not served by any registry): one recognised field of a card (keyword such as "姓名", its text and its "left,top,right,bottom" rectangle). */
package dalravex.cardrec;

import android.os.Parcel;
import android.os.Parcelable;

public class RecoItem implements Parcelable {
    public int ItemID;
    public String KeyWord;
    public String OCRText;
    public String rect;

    public RecoItem() {
    }

    private RecoItem(Parcel in) {
        ItemID = in.readInt();
        KeyWord = in.readString();
        OCRText = in.readString();
        rect = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ItemID);
        out.writeString(KeyWord);
        out.writeString(OCRText);
        out.writeString(rect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecoItem> CREATOR = new Parcelable.Creator<RecoItem>() {
        @Override
        public RecoItem createFromParcel(Parcel in) {
            return new RecoItem(in);
        }

        @Override
        public RecoItem[] newArray(int size) {
            return new RecoItem[size];
        }
    };
}
