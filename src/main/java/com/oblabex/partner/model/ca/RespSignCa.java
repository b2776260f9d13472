/*
 * Serializable signing response with the contract name, image URLs, a request URL and local
 * temporary URLs, plus a waitCA flag and an int product type.
 */
package com.oblabex.partner.model.ca;

import java.io.Serializable;
import java.util.List;

public class RespSignCa implements Serializable {

    public List<String> contractPagedImgURLs;

    public String contractName;

    public String contractImgURL;

    //合同iframe的请求地址
    public String contractUrl;

    //提供了minPaperServer参数情况下有值
    public String localhostTmpURL;

    //提供了minPaperServer&returnPagedImg=true情况下有值
    public String localhostPagedTempURLs;

    public boolean waitCA;

    public int finProdType;


}
