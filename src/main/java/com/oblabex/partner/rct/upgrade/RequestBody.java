/*
 * Serializable request payload that carries one integer file type.
 */
package com.oblabex.partner.rct.upgrade;

import java.io.Serializable;

public class RequestBody implements Serializable {
    int fileType;

    public RequestBody (int fileType) {
        this.fileType = fileType;
    }
}
