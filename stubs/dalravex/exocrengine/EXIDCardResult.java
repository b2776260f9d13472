/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr: a native OCR engine that no registry serves and that needs a device camera): the ID card result the engine fills; the stand-in engine returns no data, so decode yields an empty result. */
package dalravex.exocrengine;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public final class EXIDCardResult implements Parcelable {
    public int type;
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardnum;
    public String office;
    public String validdate;

    public Rect rtName = new Rect();
    public Rect rtSex = new Rect();
    public Rect rtNation = new Rect();
    public Rect rtAddress = new Rect();
    public Rect rtIDNum = new Rect();
    public Rect rtFace = new Rect();
    public Rect rtOffice = new Rect();
    public Rect rtValid = new Rect();

    public int isComplete;
    public Bitmap stdCardIm;

    public EXIDCardResult() {
    }

    /**
     * Only the text fields travel in a Parcel.
     */
    private EXIDCardResult(Parcel in) {
        type = in.readInt();
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        birth = in.readString();
        address = in.readString();
        cardnum = in.readString();
        office = in.readString();
        validdate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(name);
        out.writeString(sex);
        out.writeString(nation);
        out.writeString(birth);
        out.writeString(address);
        out.writeString(cardnum);
        out.writeString(office);
        out.writeString(validdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EXIDCardResult> CREATOR = new Parcelable.Creator<EXIDCardResult>() {
        @Override
        public EXIDCardResult createFromParcel(Parcel in) {
            return new EXIDCardResult(in);
        }

        @Override
        public EXIDCardResult[] newArray(int size) {
            return new EXIDCardResult[size];
        }
    };

    public static EXIDCardResult decode(byte[] buffer, int length) {
        return new EXIDCardResult();
    }

    /**
     * rects holds left, top, right, bottom for name, sex, nation, address, id number, face,
     * office and validity, in that order.
     */
    public void setRects(int[] rects) {
        Rect[] targets = {rtName, rtSex, rtNation, rtAddress, rtIDNum, rtFace, rtOffice, rtValid};
        for (int i = 0; i < targets.length && i * 4 + 3 < rects.length; i++) {
            targets[i].set(rects[i * 4], rects[i * 4 + 1], rects[i * 4 + 2], rects[i * 4 + 3]);
        }
    }

    public void SetBitmap(Bitmap bitmap) {
        stdCardIm = bitmap;
    }
}
