/*
 * Serializable bill detail entry with a display name, a type code and a usage type.
 */
package com.oblabex.partner.model.bill;

import java.io.Serializable;

/**
 * type description bill type
 */
public class BIllDtlType implements Serializable {
    public String billDtlName;
    public String billDtlType;
    public String usageType;

}
