/*
 * Serializable extra details of a lease order: fittings, included rent fees, remark, contract
 * type, number and photos. It includes a helper that turns the photos into ImageVo entries for
 * display.
 */
package com.oblabex.partner.lease.base.data.model;

import android.text.TextUtils;

import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.util.UrlUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderMoreInfoBean implements Serializable {

    public ArrayList<FitmentBean> roomFitmentList;
    public ArrayList<FitmentBean> flatFitmentList;
    public String remark;
    public ArrayList<RentIncludeFeeBean> rentIncludeFeeList;
    //合同类型
    public Integer contractType = 2;
    //合同编号
    public String contractOffNum;
    //合同照片
    public List<PhotoBean> contractPhotoList;

    /**
     * Returns null for a null or empty list; otherwise it builds one ImageVo per photo with the
     * same id. A url that is not a full URL, lacks the configured image base prefix and is not an
     * existing local file gets that base prefixed, so a relative path r becomes base+r. Empty urls
     * leave the image fields unset.
     */
    public ArrayList<ImageVo> getContractImageList() {
        if (contractPhotoList != null && contractPhotoList.size() > 0) {
            ArrayList<ImageVo> list = new ArrayList<>();
            for (PhotoBean photoBean : contractPhotoList) {
                ImageVo vo = new ImageVo();
                vo.imageId = photoBean.id;
                String url = photoBean.url;
                if (!TextUtils.isEmpty(url)) {
                    if (!UrlUtils.isUrl(url) && !url.startsWith(MetadataCache.getSetting().mogoImageUrl)
                            && !new File(url).exists()) {
                        url = MetadataCache.getSetting().mogoImageUrl + url;
                    }
                    vo.imageUrl = url;
                    vo.imageBigUrl = url;
                }
                list.add(vo);
            }
            return list;
        }
        return null;
    }
}
