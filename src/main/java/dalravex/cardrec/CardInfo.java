/*
 * Holds one recognized card. parseRecoResult takes the engine's XML result string and the card
 * bitmap, and fills the card type, the page type, the occlusion flag and a list of RecoItem
 * fields. When an item carries the face-region keyword, it also crops a face bitmap. checkInfo
 * joins the OCR texts into one string, which the decoder compares across frames to confirm a
 * result. The Parcelable part carries only the two type numbers and the item list, so the bitmaps,
 * the occlusion flag and the face rectangle are not restored on the receiving side.
 */
package dalravex.cardrec;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CardInfo  implements Parcelable
{
    private final static String TAG = CardInfo.class.getSimpleName ();

    /**
     * parseRecoResult fills this in document order of the OCRItem elements. The parcel constructor
     * replaces it with the list read back from the parcel.
     */
    public ArrayList<RecoItem> itemArray;

    // 卡片类型
    public int cardType;
    // 卡片正反面类型
    public int pageType;

    // 是否有遮挡
    public int hasShadow;

	public Bitmap cardImg;
	public Bitmap faceImg;
	/**
	 * Set only when an OCRItem's KeyWord equals the face-region text. Its rect string gives left,
	 * top, right and bottom in cardImg pixels.
	 */
	private Rect faceRect;


    public CardInfo () {
        itemArray = new ArrayList<RecoItem> ();
    }

    /**
     * Joins each item's OCRText, each followed by a newline: two items "A" and "B" give "A\nB\n",
     * and an empty list gives an empty string. isConfirmedResult compares these strings between
     * frames.
     */
    public String checkInfo(){
        String result = "";
        Iterator iter = itemArray.iterator();
        while (iter.hasNext()) {
            RecoItem ri = (RecoItem)iter.next ();
            result = result + ri.OCRText +"\n";
        }
        return result;
    }
    /**
     * Returns false when the root is not CARD, when CARD has no children, or when any step throws.
     * A missing attribute throws because its null node fails on getNodeValue, and a non-numeric
     * number attribute throws too. cardImg is replaced even when parsing fails.
     */
    public boolean parseRecoResult (String recoResult, Bitmap cardBitmap) {

        DebugLog.e(recoResult);
        if (cardImg != null) {
            cardImg = null;
        }
        cardImg = cardBitmap;
        // 解析识别结果xml字串
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			/* Parse the XML data. */
            Document doc = builder.parse(new ByteArrayInputStream(recoResult.getBytes("gbk")));
			/* Fetch the root node of the XML data, e.g. <CARD> */
            Element root = doc.getDocumentElement();

            if (root.getNodeName().compareToIgnoreCase("CARD") != 0) {
				return false;
            }

            // 卡片类型
            Node n;

            n = root.getAttributes().getNamedItem("cardtypeid");
            cardType = Integer.valueOf(n.getNodeValue());

            // 卡片正反面类型
            n = root.getAttributes().getNamedItem("pagetype");
            pageType = Integer.valueOf(n.getNodeValue());

            // The occlusion attribute is read only for card type 1000. For other types hasShadow
            // keeps its prior value.
            if (cardType == 1000) {
                // 遮挡情况
                n = root.getAttributes().getNamedItem("occlusion");
                hasShadow = Integer.valueOf (n.getNodeValue());
            }

    		/* Obtain all Child-Nodes of the <CARD> Node */
            NodeList nl = root.getChildNodes();

            if (nl.getLength() < 1) {
				return  false;
            }

            for (int i=0; i<nl.getLength(); i++)
            {
				/* Wrap the found node into a XML-Node. */
                Node cn = nl.item(i);

                if (cn.getNodeName().compareToIgnoreCase("CONTENT") == 0)
                {
                    // Each CONTENT element clears the list, so if several occur, only the items of
                    // the last one remain.
                    itemArray.clear ();

                    NodeList content = cn.getChildNodes ();

                    for (int k = 0; k < content.getLength (); k++) {
                        Node item = content.item (k);

                        if (item.getNodeName ().compareToIgnoreCase ("OCRItem") == 0) {

                            RecoItem ri = new RecoItem ();

                            n = item.getAttributes ().getNamedItem ("ItemID");
                            ri.ItemID = Integer.valueOf (n.getNodeValue ());

                            n = item.getAttributes ().getNamedItem ("KeyWord");
                            ri.KeyWord = n.getNodeValue ();

                            n = item.getAttributes ().getNamedItem ("OCRText");
                            ri.OCRText = n.getNodeValue ();

                            n = item.getAttributes ().getNamedItem ("rect");
                            ri.rect = n.getNodeValue ();
                            itemArray.add (ri);
                            DebugLog.e(ri.KeyWord+"+faceImg:"+ ri.rect);
                            if (ri.KeyWord.equals("人脸区域")) {
                                String faceImg[] = ri.rect.split(",");

                                // The four comma-separated values map to Rect(left, top, right,
                                // bottom), so "10,20,110,160" gives a 100 by 140 face area. Fewer
                                // than four parts, or a part that is not a number, throws and ends
                                // the parse with false.
                                faceRect = new Rect(Integer.parseInt(faceImg[0]), Integer.parseInt(faceImg[1]), Integer.parseInt(faceImg[2]), Integer.parseInt(faceImg[3]));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
			return  false;
        }


        // The face crop is rebuilt after every successful parse. createBitmap throws when the
        // rectangle reaches outside cardImg or has zero size, and then faceImg stays null.
        faceImg = null;

        if (cardImg != null && faceRect != null) {
            try {
                faceImg = Bitmap.createBitmap(cardImg, faceRect.left, faceRect.top, faceRect.width(), faceRect.height());
            } catch (Exception e) {
                faceImg = null;
            }
        }
			return true;
    }

    @Override
    public String toString ()
    {
        String result = "CardType:" + Integer.toString(cardType) + ", PageType:" + Integer.toString(pageType) + "\n" + "ItemCount:" + itemArray.size() + "\n";
        Iterator iter = itemArray.iterator();
        while (iter.hasNext()) {
            RecoItem ri = (RecoItem)iter.next ();
            result = result + "ItemID:" + Integer.toString(ri.ItemID) + ", KeyWord:" + ri.KeyWord + ", OCRText:" + ri.OCRText + "\n";
        }
        return  result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match the parcel constructor, which reads cardType, then
        // pageType, then the list.
        out.writeInt (cardType);
        out.writeInt (pageType);

        out.writeList(itemArray);
    }

    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo (source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };

    private CardInfo (Parcel source)
    {
        cardType = source.readInt ();
        pageType = source.readInt ();

        // RecoItem's class loader lets the parcel rebuild the list entries as RecoItem objects.
        itemArray = source.readArrayList(RecoItem.class.getClassLoader());
    }
}
