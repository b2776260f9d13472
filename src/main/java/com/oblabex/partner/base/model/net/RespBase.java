/*
 * Response envelope pairing a status head with a typed body.
 */
package com.oblabex.partner.base.model.net;

import java.io.Serializable;

public class RespBase<T> implements Serializable {

    public RespHead head;
    public RespBody<T> body;
}
