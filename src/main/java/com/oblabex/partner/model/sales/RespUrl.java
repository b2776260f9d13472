/*
 * Response carrying a single URL string.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class RespUrl implements Serializable {
    public String url;
}
