/*
 * Serializable response telling whether the renter has scanned, through operateFlag 0 or 1.
 */
package com.oblabex.partner.lease.base.data.model.resp;

import java.io.Serializable;

/**
 * Description：承租人是否已扫码的vo
 */
public class RespHasRenterEmbedScanVo implements Serializable {

    public int operateFlag; //是否已扫码 0:未扫码 1:已扫码

}
