package com.oblabex.partner.base.net.rx;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiException;

import rx.functions.Func1;

/**
 * RxJava 1 form of the envelope check for the older Retrofit chains: a head code or a result code
 * outside the success codes becomes an ApiException; otherwise the body goes on (its content may
 * be null).
 */
public class ErrorTransformer<T> implements Func1<RespBase<T>, RespBody<T>> {
    @Override
    public RespBody<T> call(RespBase<T> resp) {
        if (resp != null && resp.head != null && !ApiException.isCodeSuccess(resp.head.code)) {
            throw new ApiException(resp.head.msg, resp.head.code, resp.head);
        }
        if (resp != null && resp.body != null && resp.body.result != null
                && !ApiException.isResultCodeSuccess(resp.body.result.resultCode)) {
            throw new ApiException(resp.body.result.resultMsg, resp.body.result.resultCode, resp.body);
        }
        if (resp == null || resp.body == null) {
            throw new ApiException("服务器异常,请稍后再试", "666666");
        }
        return resp.body;
    }
}
