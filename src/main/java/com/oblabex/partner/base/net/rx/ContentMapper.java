/*
 * Unwraps a RespBase into its content for an RxJava map step, throwing ApiException for any
 * failure signal so it reaches onError.
 */
package com.oblabex.partner.base.net.rx;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiException;

import io.reactivex.functions.Function;

/**
 * 核心解析和规范
 */
public class ContentMapper<T> implements Function<RespBase<T>, T> {
    @Override
    public T apply(RespBase<T> resp) {
        // Checks run in order: head code, then body result code, then content. A head failure
        // stores the head, not the body, so RequestObserver's session-expiry check does not see
        // it.
        if (resp != null && resp.head != null) {
            if (!ApiException.isCodeSuccess(resp.head.code)) {
                //抛送异常消息
                throw new ApiException(resp.head.msg, resp.head.code, resp.head);
            }
        }
        if (resp != null && resp.body != null && resp.body.result != null) {
            if (!ApiException.isResultCodeSuccess(resp.body.result.resultCode)) {
                //抛送异常消息
                throw new ApiException(resp.body.result.resultMsg, resp.body.result.resultCode, resp.body);
            }
        }
        if (resp != null && resp.body != null && resp.body.content != null) {
            return resp.body.content;
        }
        // Reached for a null response, null body or null content, even if both codes passed.
        throw new ApiException("服务器异常,请稍后再试", "666666");
    }

    /**
     * Same content lookup with no code checks, returning null instead of throwing.
     */
    public T extractContent(RespBase<T> resp) {
        if (resp != null && resp.body != null && resp.body.content != null) {
            return resp.body.content;
        }
        return null;
    }
}
