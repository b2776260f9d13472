/*
 * Serializable request carrying a version string and an idfa value.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class ReqRecordTerminalOpen implements Serializable {
    public String version;
    public String idfa;
}
