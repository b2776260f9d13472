package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaseDetailContractItem implements Serializable{

    /**
     * signedOrderId	false	int	租赁合约ID
     * contractId	false	int	合同ID
     * contractCode	false	string	合同编号
     * contractName	false	string	合同名称
     * contractType	false	int	合同类型
     * contractTypeDesc	false	string	合同类型描述
     * contractDateStart	false	string	合同开始日期 格式：20170101
     * contractDateEnd	false	string	合同结束日期 格式：20170101
     * orderStatus	false	int	订单状态
     * tfStatus	false	int	水单状态
     * applyCretQbbFlag	false	int	申请征信标识
     * contractTypeAndDateDesc	false	string	示例
     * term	false	int	合同期限
     * termDesc	false	string	期限描述文案
     * contractFiles	false	array	合同图片
     * contractPictures	false	array	（拍照的）纸质合同照片信息
     */

    public String signedOrderId;
    public int contractType; //1=纸质合同，2=电子合同，3=水单和纸质合同，4=水单和电子合同
    public int applyCretQbbFlag;//1供应申请水单|2供应移除水单|3供应申请征信|4供应移除征信|5大房东水单信息申请|6大房东水单信息驳回(可申请)
    public String contractTypeAndDateDesc;
    public String term;//合同期限
    public int tfStatus;//水单状态 1水单申请中|2水单申请失败|3水单认证完成
    public String termDesc;//期限描述文案
    public String contractTypeDesc;
    public int orderStatus; //1:待提交,2:提交成功,3:提交失败,4:待审核,5:审核失败,6:审核成功
    public String contractDateEnd;
    public boolean contractFilesAllowEdit;

    public String contractDateStart;

    public String contractCode;
    public String contractName;
    public String contractId;
    public List<ContractPictures> contractPictures;

    public List<String> contractFiles;

 /**
  * Returns URLs only when contractType is 2 or 4; any other type gives an empty list, never null.
  * contractFiles come first, then each photo url in list order. A photo with a null url adds a
  * null entry. Example: 2 files and 1 photo give 3 URLs.
  */
 public List<String> getBrowseEleContractPictures() {
     List<String> allPictures = new ArrayList<>();
     if (contractType == 2 || contractType == 4) {//电子合同或者水单和电子合同
         if (contractFiles != null && contractFiles.size() > 0) {
             allPictures.addAll(contractFiles);
         }
         if (contractPictures != null && contractPictures.size() > 0) {
             for (int i = 0; i < contractPictures.size(); i++) {
                 allPictures.add(contractPictures.get(i).url);
             }
         }
     }
     return allPictures;
 }

    /**
     * Same type check and order as getBrowseEleContractPictures, but returns objects. Each file
     * URL becomes a new ContractPictures with type 0.
     */
    public List<ContractPictures> getEleContractPictures() {
        List<ContractPictures> pictureUrlList = new ArrayList<>();
        if (contractType == 2 || contractType == 4) {//电子合同或者水单和电子合同
            if (contractFiles != null && contractFiles.size() > 0) {
                for (String url : contractFiles) {
                    ContractPictures contractPictures1 = new ContractPictures();
                    contractPictures1.url=url;
                    contractPictures1.type=0;
                    pictureUrlList.add(contractPictures1);
                }
            }
            if (contractPictures != null && contractPictures.size() > 0) {
                for (ContractPictures imgUrl : contractPictures) {
                    // Sets type on the stored objects themselves, so the change is also visible
                    // through contractPictures after this call.
                    imgUrl.type=1;
                    pictureUrlList.add(imgUrl);
                }
            }
        }
        return pictureUrlList;
    }
    /**
     * Uses only the photo URLs and does not check contractType. The list is empty when there are
     * no photos.
     */
    public List<String> getPaperPictures() {
        List<String> pictureUrlList = new ArrayList<>();
        if (contractPictures != null && contractPictures.size() > 0) {
            for (ContractPictures imgUrl : contractPictures) {
                pictureUrlList.add(imgUrl.url);
            }
        }
        return pictureUrlList;
    }
}
