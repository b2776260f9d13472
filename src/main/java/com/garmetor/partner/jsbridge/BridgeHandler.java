/*
 * Contract for native code that answers a call made from JavaScript.
 */
package com.garmetor.partner.jsbridge;

/**
 * @Desc js调用native的一个cell
 *       handler
 */
public interface BridgeHandler
{

    /**
     * subName is the handler name carried by the message (empty when routed to the default
     * handler); the result goes back through callback.
     */
    void handle(String subName, String data, ResponseCallback callback);
}
