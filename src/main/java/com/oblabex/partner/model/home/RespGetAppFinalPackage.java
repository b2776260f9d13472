/*
 * Reply naming an app package by its code, together with its URL.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class RespGetAppFinalPackage implements Serializable {

    public String pkgCode;
    public String pkgUrl;
}
