/*
 * Serializable response wrapper whose data field holds SignedManagerBean records; the default
 * constructor leaves data null.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;
import java.util.List;

public class SignedManagerList implements Serializable {

    /**
     "signedManagerId":310789,
     "concatSignedManagerNamePhone"
     */
    public List<SignedManagerBean> data;

    public SignedManagerList() {
    }
}
