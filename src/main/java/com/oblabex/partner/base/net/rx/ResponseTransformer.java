package com.oblabex.partner.base.net.rx;

/**
 * The scheduler step of the chains that pair it with RequestTransformer.
 */
public class ResponseTransformer<T> extends SchedulerTransformer<T> {
}
