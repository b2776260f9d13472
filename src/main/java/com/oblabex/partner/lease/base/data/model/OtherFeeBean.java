/*
 * Serializable fee category with an id and a name, holding a list of inner SubOtherFee subtypes,
 * each a code and a name.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;
import java.util.List;

public class OtherFeeBean implements Serializable {

    public String id;
    public String name;
    public List<SubOtherFee> subclassList;

    public class SubOtherFee implements Serializable {

        public String code;
        public String name;

    }
}
