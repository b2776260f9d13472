/*
 * Serializable id and name pair for one payment type option.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

public class PayTypeBean implements Serializable {

    public Integer id;
    public String name;

}
