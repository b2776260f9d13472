package com.alipay.security.mobile.module.http.model;

/**
 * Common part of the security SDK's report replies: whether the server took the report.
 */
public class BaseReportModel {

    public boolean success;
}
