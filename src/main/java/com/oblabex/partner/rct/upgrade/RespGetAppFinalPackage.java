/*
 * Serializable response holding a package code and a package URL.
 */
package com.oblabex.partner.rct.upgrade;

import java.io.Serializable;

public class RespGetAppFinalPackage implements Serializable{
    public String pkgCode;
    public String pkgUrl;
}
