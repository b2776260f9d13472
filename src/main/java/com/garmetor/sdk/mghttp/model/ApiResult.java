/*
 * Models the server's common envelope and decides success by an exact string match of code against
 * SUCCESS_CODES; BaseRequest calls isSuccessCode on the code it parses.
 */
package com.garmetor.sdk.mghttp.model;

/**
 * 服务端返回的统一结构：{"code": "...", "msg": "...", "content": ...}
 */
public class ApiResult<T> {

    /**
     * 表示成功的 code
     */
    public static final String[] SUCCESS_CODES = new String[]{"10000", "1"};

    private String code;
    private String msg;
    private T content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public boolean isOk() {
        return isSuccessCode(code);
    }

    /**
     * Example: "10000" and "1" succeed, while "01", "1.0" or a null code do not.
     */
    public static boolean isSuccessCode(String code) {
        for (String successCode : SUCCESS_CODES) {
            if (successCode.equals(code)) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "ApiResult{code='" + code + "', msg='" + msg + "', content=" + content + '}';
    }
}
