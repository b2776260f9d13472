/*
 * Response body: result status, content of type T, and paging data.
 */
package com.oblabex.partner.base.model.net;

import java.io.Serializable;

public class RespBody<T> implements Serializable {

    public RespResult result;
    public T content;
    public RespPage page;
}
