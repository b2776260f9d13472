/*
 * Builds a request envelope: a session-filled ReqHead, a payload, and a key computed from the
 * whole envelope.
 */
package com.oblabex.partner.base.model.net;

import com.google.gson.Gson;
import com.garmetor.partner.util.SortedJsonSigner;

import java.io.Serializable;

/**
 * 接口请求基础数据类
 */
public class ReqBase implements Serializable {

    public ReqHead head;
    public Object para;

    public ReqBase() {
        head = new ReqHead();
        wrapReq(new Object());
    }

    public ReqBase(Object para) {
        head = new ReqHead();
        wrapReq(para);
    }

    /**
     * Runs once per construction, after head exists, with head.key still unset when the envelope
     * goes to the signer. Later edits to head or para leave the key unchanged.
     */
    private void wrapReq(Object para) {
        if (para != null) {
            this.para = para;
        }
        SortedJsonSigner orderedGsonSigner = new SortedJsonSigner(new Gson());
        String signature = orderedGsonSigner.toSortedSignature(this);
        head.key = signature;
    }
}
