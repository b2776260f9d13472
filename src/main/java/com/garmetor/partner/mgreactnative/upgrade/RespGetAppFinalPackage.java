/*
 * Serializable holder pairing a package code with a package URL.
 */
package com.garmetor.partner.mgreactnative.upgrade;

import java.io.Serializable;

public class RespGetAppFinalPackage implements Serializable {
    public String pkgCode;
    public String pkgUrl;
}
