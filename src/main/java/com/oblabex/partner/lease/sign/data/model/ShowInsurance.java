/*
 * Wraps one integer flag in data, with its values noted beside it.
 */
package com.oblabex.partner.lease.sign.data.model;

import java.io.Serializable;

public class ShowInsurance  implements Serializable{

    public int data; // 0：不展示 1：展示

}
