package com.garmetor.hybrid.mgjsservice.model;

/**
 * wkGetQRInfo: the text of the scanned code.
 */
public class ScanResultBean {
    public String qrinfo;
}
