/*
 * Serializable operation result holding a type string and a title.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;

public class OperateResultModel implements Serializable {

    public String type;

    public String title;
}
