/*
 * Serializable wrapper whose only field is one LeaseDetailBaseInfo.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class LeaseDetailData implements Serializable{

    public LeaseDetailBaseInfo data;
}
