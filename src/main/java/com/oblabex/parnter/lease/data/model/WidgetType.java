/*
 * Declares five widget kinds as plain constants with no fields or behavior.
 */
package com.oblabex.parnter.lease.data.model;

public enum WidgetType {
    NAME,
    SEX,
    IDCARD,
    NUMBER,
    EMENUMBER
}
