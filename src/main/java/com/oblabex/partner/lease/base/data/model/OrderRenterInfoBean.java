/*
 * Serializable holder of a renter's ID-card photos, with a converter to ImageVo entries.
 */
package com.oblabex.partner.lease.base.data.model;

import com.oblabex.partner.base.model.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRenterInfoBean implements Serializable {
    public List<PhotoBean> cardPhotoList;

    /**
     * Returns null for a null or empty list; otherwise it copies id and url as given, with no
     * prefixing and no big-image url.
     */
    public ArrayList<ImageVo> getCardImageList(){
        if(cardPhotoList != null && cardPhotoList.size() > 0){
            ArrayList<ImageVo> list = new ArrayList<>();
            for (PhotoBean photoBean : cardPhotoList){
                ImageVo vo = new ImageVo();
                vo.imageId = photoBean.id;
                vo.imageUrl = photoBean.url;
                list.add(vo);
            }
            return list;
        }
        return null;
    }
}
