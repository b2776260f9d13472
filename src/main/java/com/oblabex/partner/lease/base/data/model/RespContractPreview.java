/*
 * Serializable response holding the URL of a contract preview image.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

public class RespContractPreview implements Serializable {

    public String contractImgURL;
}
