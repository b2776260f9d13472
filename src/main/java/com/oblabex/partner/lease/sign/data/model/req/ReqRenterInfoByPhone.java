/*
 * Bundles a renter phone with a room id, contract type and operation type, each boxed and
 * nullable.
 */
package com.oblabex.partner.lease.sign.data.model.req;

import java.io.Serializable;

public class ReqRenterInfoByPhone implements Serializable {

    public String phone;//租客手机号
    public Integer roomId;
    public Integer contractType;
    public Integer opType;
}
