/*
 * Carries a failed API call's message and codes from the converters and mappers to
 * RequestObserver. Locally raised failures use the two-argument constructor and fill code; server
 * failures fill resultCode plus either the body or the head, leaving the other null.
 */
package com.oblabex.partner.base.net;

import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.model.net.RespHead;

import java.util.Arrays;

public class ApiException extends RuntimeException {

    public RespBody body;
    public RespHead head;

    public String resultCode;
    public String code;

    /**
     * Membership test against ApiClient.successCodes, so "1" or "10000" pass and null fails.
     */
    public static boolean isCodeSuccess(String code) {
        return Arrays.asList(ApiClient.successCodes).contains(code);
    }

    public static boolean isResultCodeSuccess(String code) {
        return Arrays.asList(ApiClient.successResultCodes).contains(code);
    }

    public ApiException(String detailMessage, String code) {
        super(detailMessage);
        this.code = code;
    }

    public RespBody getResultBody() {
        return body;
    }

    public RespHead getResultHead() {
        return head;
    }

    public ApiException(String detailMessage, String resultCode, RespBody resultError) {
        super(detailMessage);
        this.resultCode = resultCode;
        this.body = resultError;
    }

    public ApiException(String detailMessage, String resultCode, RespHead respHead) {
        super(detailMessage);
        this.resultCode = resultCode;
        this.head = respHead;
    }
}
