/*
 * Turns ID card recognition results into a PersonCardInfo and shows it on the view.
 * buildPersonCardInfo reads key 1 as the front and key 2 as the back. It saves each card image to
 * external storage and parses the OCR fields. showCardInfo shows the result at once. showCardInfos
 * keeps the result in the cardInfo field and uploads the saved front and back images through the
 * base uploader. onUploadComplete then puts the uploaded images back into that same cardInfo and
 * shows it again, so it relies on showCardInfos having set cardInfo first.
 */
package com.oblabex.partner.base.presenter2;

import android.text.TextUtils;
import android.util.SparseArray;

import com.garmetor.partner.gallery.core.util.ImageFileUtils;
import com.oblabex.partner.base.config.StoragePaths;
import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.PersonCardInfo;
import com.oblabex.partner.base.biz.contract.CardRecognizePresenter;
import com.oblabex.partner.base.biz.contract.CardRecognizeView;

import dalravex.cardrec.CardInfo;
import dalravex.cardrec.RecoItem;

import java.util.ArrayList;
import java.util.List;

public class IdCardPresenter extends BaseImageUploader implements CardRecognizePresenter {
    private CardRecognizeView view;
    private int pickType;
    private int maxPickCount;
    private PersonCardInfo cardInfo;

    /**
     * Holds the images queued for the current upload.
     */
    private List<ImageVo> imageList2;

    public IdCardPresenter(CardRecognizeView view, int pickType, int maxPickCount) {
        this.view = view;
        this.pickType = pickType;
        this.maxPickCount = maxPickCount;
        imageList2 = new ArrayList<>();

        // Registers this presenter with the view as soon as it is built.
        view.setPresenter(IdCardPresenter.this);
    }

    /**
     * 根据卡图片信息得到身份证信息
     *
     * @param cardInfos 卡图片信息
     * @return 身份证信息
     */
    private PersonCardInfo buildPersonCardInfo(SparseArray<CardInfo> cardInfos) {
        PersonCardInfo cardInfo = new PersonCardInfo();

        // Without key 1, every front-side field, including name, ID number and the face image,
        // stays unset.
        if (cardInfos.indexOfKey(1) >= 0) {
            String FrontFile = ImageFileUtils.saveImage(
                    cardInfos.get(1).cardImg,
                    StoragePaths.externalDir + "card_forward");
            // Position "0" marks the front image, so onUploadComplete can put its uploaded copy
            // back in the front slot.
            ImageVo imageVo = new ImageVo("0", FrontFile);
            cardInfo.cardForwardImage = imageVo;


            String FaceImagePath = ImageFileUtils.saveImage(
                    cardInfos.get(1).faceImg,
                    StoragePaths.externalDir + "face");
            ImageVo imageVo2 = new ImageVo(FaceImagePath);
            cardInfo.faceImage = imageVo2;

            for (RecoItem item : cardInfos.get(1).itemArray) {
                if (item.KeyWord.equals("姓名")) {
                    cardInfo.name = item.OCRText;
                }
                if (item.KeyWord.equals("性别")) {
                    // The text for male maps to 1; any other text, including an unreadable value,
                    // maps to 2.
                    cardInfo.sex = TextUtils.equals("男", item.OCRText) ? 1 : 2;
                }
                if (item.KeyWord.equals("出生日期")) {
                    // Dashes are removed and then put back at fixed places, which assumes an
                    // eight-digit date. For example, "1990-01-02" becomes "19900102", then
                    // "1990-0102" after the insert at 4, then "1990-01-02" after the insert at 7.
                    item.OCRText = item.OCRText.replace("-", "");
                    cardInfo.birthday = new StringBuilder(item.OCRText).insert(4, "-").insert(7, "-").toString();
                }
                if (item.KeyWord.equals("住址")) {
                    cardInfo.address = item.OCRText;
                }
                if (item.KeyWord.equals("公民身份号码")) {
                    cardInfo.cardID = item.OCRText;
                }
            }
        }
        // Key 2 is the back side; it carries only the image and the validity dates.
        if (cardInfos.indexOfKey(2) >= 0) {
            String backFile = ImageFileUtils.saveImage(
                    cardInfos.get(2).cardImg,
                    StoragePaths.externalDir + "card_backward");
            // Position "1" marks the back image for the same mapping in onUploadComplete.
            ImageVo imageVo = new ImageVo("1", backFile);
            cardInfo.cardBackwardImage = imageVo;

            for (RecoItem item : cardInfos.get(2).itemArray) {
                if (item.KeyWord.equals("有效日期")) {
                    // The validity text is split at fixed places: characters 0 to 7 are the start
                    // date, character 8 is skipped as the separator, and the rest is the end date.
                    // This requires at least 9 characters. For example, "20150101-20350101" gives
                    // "2015-01-01" and "2035-01-01".
                    String startDate = item.OCRText.substring(0, 8);
                    String endDate = item.OCRText.substring(9);
                    startDate = startDate.replace("-", "");
                    endDate = endDate.replace("-", "");
                    cardInfo.enableStartDate = new StringBuilder(startDate).insert(4, "-").insert(7, "-").toString();
                    // An end value that is not eight characters after removing dashes is kept as
                    // read, without date formatting.
                    cardInfo.enableEndDate = endDate.length() == 8
                            ? new StringBuilder(endDate).insert(4, "-").insert(7, "-").toString()
                            : endDate;
                }
            }
        }
        return cardInfo;
    }


    /**
     * 显示身份证信息到界面
     *
     * @param cardInfos 卡图片信息
     */
    @Override
    public void showCardInfo(SparseArray<CardInfo> cardInfos) {
        // 卡信息回调
        PersonCardInfo cardInfo = buildPersonCardInfo(cardInfos);
        // This path shows the card without uploading, so the images keep their local saved paths.
        view.showPersonCardInfo(cardInfo);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void showCardInfos(SparseArray<CardInfo> cardInfos) {
        // 卡信息回调
        cardInfo = buildPersonCardInfo(cardInfos);

        // A fresh list on each call keeps images from an earlier recognition out of this upload.
        imageList2 = new ArrayList<>();
        if (cardInfo.cardForwardImage != null)
            imageList2.add(cardInfo.cardForwardImage);
        if (cardInfo.cardBackwardImage != null)
            imageList2.add(cardInfo.cardBackwardImage);
        // The upload runs only when at least one side was recognized. If neither was, this method
        // never updates the view.
        if (imageList2.size() > 0)
            upload(view.getContext(), this.pickType, this.maxPickCount, imageList2);

    }

    @Override
    protected void onUploadComplete(List<ImageVo> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            // Uploaded images are matched by the position set in buildPersonCardInfo; any other
            // position is ignored.
            if (imageList.get(i).position.equals("0")) {
                cardInfo.cardForwardImage = imageList.get(i);
            } else if (imageList.get(i).position.equals("1")) {
                cardInfo.cardBackwardImage = imageList.get(i);
            }
        }
        view.showPersonCardInfo(cardInfo);
    }

    @Override
    public void start() {

    }
}
