/*
 * One entry of RespGrowingList: three Strings declared together, growingName, name and value.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class GrowingListBean  implements Serializable{

    public String growingName, name, value;
}
