/*
 * Holds one page of contact entries; dataList defaults to null.
 */
package com.fenrezo.acn.im.data.model

import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo
import java.io.Serializable

class ContactDataList :Serializable {

    var dataList : List<ContactMessageInfo>? = null
}
