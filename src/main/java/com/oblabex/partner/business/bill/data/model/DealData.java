/*
 * Bundles two DealType lists and one Community list into a single serializable result.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;
import java.util.List;

public class DealData implements Serializable {

    public List<DealType> dealTypeList;

    public List<Community> communityList;

    public List<DealType> accountBillTypeList;
}
