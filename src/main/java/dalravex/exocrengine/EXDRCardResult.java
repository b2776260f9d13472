/*
 * Holds one card's recognized text fields, their image rectangles, and the card and face images,
 * all taken from the recognition engine's byte and int buffers. decode builds an instance from the
 * text buffer, and setRects fills the rectangles. SetBitmap crops the face only when it is called
 * after setRects, because the crop needs rtFace. Only the nine text fields travel through
 * Parcelable, written and read in one fixed order.
 */
package dalravex.exocrengine;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

public final class EXDRCardResult implements Parcelable
{
	public String szCardID;
	public String szName;
	public String szSex;
	public String szNation;
	public String szBirth;
	public String szAddress;
	public String szIssue;
	public String szClass;
	public String szValid;
	
	public Rect rtCardID;
	public Rect rtName;
	public Rect rtSex;
	public Rect rtNation;
	public Rect rtBirth;
	public Rect rtAddress;
	public Rect rtIssue;
	public Rect rtClass;
	public Rect rtValid;
	public Rect rtFace;
	
	/**
	 * Defaults to "Preview"; within this class only getText reads it.
	 */
	public String imgtype;
	public int nColorType;
	
	
	
	public Bitmap stdCardIm;
	public Bitmap faceImg;
	
	
	public EXDRCardResult()
	{
		imgtype = "Preview";
		
		stdCardIm = null;
		faceImg   = null;
	}
	
	// each field: one type byte, then GBK text ending at a space
	public static EXDRCardResult decode(byte[] buffer, int len)
	{
		EXDRCardResult result = new EXDRCardResult();
		// Reads records until len; a record that reaches len without a space still ends the loop,
		// because iPos is then stepped past len.
		int iPos = 0;
		
		String strTmp = null;
		
		while(true)
		{
			if(iPos >= len)
				break;
			// For bytes 0x22 'A' 'B' 0x20 0x21 '1' 0x20 with len 7, szName becomes "AB" and
			// szCardID becomes "1"; type bytes not listed in the switch are skipped.
			int iType = buffer[iPos++];
			int iStart = iPos;
			int iLen = 0;
			while(iPos < len)
			{
				if(buffer[iPos] == 0x20)
					break;
				iLen++;
				iPos++;
			}
			iPos++;
			try {
				strTmp = new String(buffer, iStart, iLen, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			switch (iType) {
			case 0x21:
				result.szCardID = strTmp;
				break;
			case 0x22:
				result.szName = strTmp;
				break;
			case 0x23:
				result.szSex = strTmp;
				break;
			case 0x24:
				result.szNation = strTmp;
				break;
			case 0x25:
				result.szAddress = strTmp;
				break;
			case 0x26:
				result.szBirth = strTmp;
				break;
			case 0x27:
				result.szIssue = strTmp;
				break;
			case 0x28:
				result.szClass = strTmp;
				break;
			case 0x29:
				result.szValid = strTmp;
				break;
			default:
				break;
			}
			
		}
		return result;
	}
	
	public void SetBitmap(Bitmap bitmap)
	{
		if(stdCardIm != null)
			stdCardIm = null;
		
		stdCardIm = bitmap;
		// A face rectangle outside the image makes createBitmap throw, which sets faceImg to null
		// instead of failing.
		if(stdCardIm!=null && rtFace!=null) {
			try {
				faceImg = Bitmap.createBitmap(
						stdCardIm, 
						rtFace.left, 
						rtFace.top, 
						rtFace.width(), 
						rtFace.height());
			} catch(Exception ex) {
				faceImg = null;
			}
		}
	}
	
	public void SetColorType(int colortype)
	{
		nColorType = colortype;
	}
	
	public void SetViewType(String str)
	{
		imgtype = str;
	}
	
	public String getText()
	{
		String strtmp = "";
		strtmp += "VeiwType = " + imgtype;
		// nColorType 1 picks the first label, and any other value picks the second.
		strtmp += (nColorType == 1) ? "  类型:  彩色" : "  类型:  扫描";
		strtmp += "\n证  号:" + szCardID;
		strtmp += "\n姓  名:" + szName;
		strtmp += "\n性  别:" + szSex;
		strtmp += "\n国  籍:" + szNation;
		strtmp += "\n住  址:" + szAddress;
		strtmp += "\n出生日期:" + szBirth;
		strtmp += "\n初次领证时间:" + szIssue;
		strtmp += "\n准驾车型:" + szClass;
		strtmp += "\n有效期至日期" + szValid;
		return strtmp;
	}
	
	/**
	 * Expects at least 40 ints, four per field in left, top, right, bottom order, in the sequence
	 * card ID, name, sex, nation, address, birth, issue, class, valid, face; a shorter array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void setRects(int[] rects){
		rtCardID = new Rect(rects[0],rects[1],rects[2],rects[3]);
		rtName = new Rect(rects[4],rects[5],rects[6],rects[7]);
		rtSex = new Rect(rects[8],rects[9],rects[10],rects[11]);
		rtNation = new Rect(rects[12],rects[13],rects[14],rects[15]);
		rtAddress = new Rect(rects[16],rects[17],rects[18],rects[19]);
		rtBirth = new Rect(rects[20],rects[21],rects[22],rects[23]);
		rtIssue = new Rect(rects[24],rects[25],rects[26],rects[27]);
		rtClass = new Rect(rects[28],rects[29],rects[30],rects[31]);
		rtValid = new Rect(rects[32],rects[33],rects[34],rects[35]);
		rtFace = new Rect(rects[36],rects[37],rects[38],rects[39]);
	}
	
	public String toString()
	{
		String strtmp = "";
		strtmp += szName + "\n" + szSex + "\n" + szNation + "\n" + szCardID + "\n" + szAddress + "\n" + szBirth + "\n" + szIssue + "\n" + szClass + "\n" + szValid;
		
		return strtmp;
	}
	
	public int describeContents() 
	{ 
		return 0; 
	} 
 
	/**
	 * The field order here must match the private Parcel constructor exactly, because the strings
	 * are read back by position.
	 */
	public void writeToParcel(Parcel dest, int flags) 
	{ 
		dest.writeString(szName);
		dest.writeString(szSex);
		dest.writeString(szNation);
		dest.writeString(szCardID);
		dest.writeString(szAddress);
		dest.writeString(szBirth);
		dest.writeString(szIssue);
		dest.writeString(szClass);
		dest.writeString(szValid);
	} 
 
	public static final Parcelable.Creator<EXDRCardResult> CREATOR = new Parcelable.Creator<EXDRCardResult>() 
	{ 
		public EXDRCardResult createFromParcel(Parcel parcel) 
		{ 
			return new EXDRCardResult(parcel); 
		} 
 
		public EXDRCardResult[] newArray(int size) 
		{ 
			return new EXDRCardResult[size]; 
		} 
	};
 
	/**
	 * Restores only the text fields; rectangles and bitmaps stay null, and imgtype is null too,
	 * because the public constructor's defaults are not applied here.
	 */
	private EXDRCardResult(Parcel parcel) 
	{ 
		szName = parcel.readString(); 
		szSex = parcel.readString();
		szNation = parcel.readString();
		szCardID = parcel.readString();
		szAddress = parcel.readString();
		szBirth = parcel.readString();
		szIssue = parcel.readString();
		szClass = parcel.readString();
		szValid = parcel.readString();
	}

}
