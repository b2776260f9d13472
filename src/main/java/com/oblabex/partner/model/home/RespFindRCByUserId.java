/*
 * Reply with two flat counts, cen and dis, and a status, all as Strings.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class RespFindRCByUserId implements Serializable {

    /**
     * cenFlatsCount : 55
     * disFlatsCount : 24
     * status : 1
     */

    public String cenFlatsCount;
    public String disFlatsCount;
    public String status;


}
