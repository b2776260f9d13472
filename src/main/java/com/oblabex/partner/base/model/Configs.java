/*
 * Serializable holder for a single languages string setting.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class Configs implements Serializable {

    public String languages;
}
