package com.oblabex.partner.base.net.rx;

/**
 * The envelope check of the chains that want the whole body (content, result and page).
 */
public class ApiResultFilter<T> extends ErrorTransformer<T> {
}
