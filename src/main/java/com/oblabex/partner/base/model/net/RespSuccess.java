package com.oblabex.partner.base.model.net;

/**
 * 请求成功返回的对象
 */
public class RespSuccess<T> {

    /**
     * Unlike RespHead, code here is an int. This class is not Serializable.
     */
    public T content;//返回内容
    public int code;//返回code
    public String message;//返回提示语
}
