/*
 * Response wrapping a list of WishHistory entries.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;
import java.util.List;

public class WishHistories implements Serializable{
    public List<WishHistory> recommendationList;//集合信息

}
