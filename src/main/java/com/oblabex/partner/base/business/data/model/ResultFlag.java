/*
 * Serializable holder of a single boolean flag, false unless set.
 */
package com.oblabex.partner.base.business.data.model;

import java.io.Serializable;

public class ResultFlag implements Serializable {

    public boolean flag;
}
