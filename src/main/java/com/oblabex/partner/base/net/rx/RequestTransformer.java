package com.oblabex.partner.base.net.rx;

/**
 * The envelope check of the chains that pair it with ResponseTransformer: hands on the content.
 */
public class RequestTransformer<T> extends ResultTransformer<T> {
}
