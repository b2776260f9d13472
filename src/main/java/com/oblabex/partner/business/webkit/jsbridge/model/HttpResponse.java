/*
 * Serializable pair of a string code and a message, both set by the constructor and exposed as
 * public fields.
 */
package com.oblabex.partner.business.webkit.jsbridge.model;

import java.io.Serializable;

public class HttpResponse implements Serializable {

    public String code;
    public String message;

    public HttpResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

}
