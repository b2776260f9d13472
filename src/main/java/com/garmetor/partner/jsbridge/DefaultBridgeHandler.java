/*
 * Answers every call with the same fixed string and ignores data and name; nothing is sent when
 * the callback is null.
 */
package com.garmetor.partner.jsbridge;

/**
 * {@link BridgeHandler}的默认实现，向回调返回固定的响应数据，
 * 也可以让自定义的Handler继承此类
 */
public class DefaultBridgeHandler implements BridgeHandler {

    @Override
    public void handle(String data,String name, ResponseCallback response) {
        if (response != null) {
            response.onResponse("DefaultHandler response data");
        }
    }

}
