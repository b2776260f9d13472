/*
 * Reply to the phone lookup: the renter found, plus two boxed flags for which renter fields may be
 * edited.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class RespAutocompleteRenterInfoViaPhoneVo implements Serializable {
    public RenterInfoVo renter;
    public Boolean eRenterInfoEditable;
    public Boolean renterInfoEditable;
}
