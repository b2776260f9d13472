/*
 * A one-method callback through which a handler passes a single result string back.
 */
package com.garmetor.partner.jsbridge;

/**
 * JavaScript js调用native的方法后，native反馈js的回调<br>
 *
 */
public interface ResponseCallback {
    void onResponse(String data);
}
