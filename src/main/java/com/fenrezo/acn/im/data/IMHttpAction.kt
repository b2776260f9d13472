/*
 * Holds relative request paths for the paged chat history query and the contact list.
 */
package com.fenrezo.acn.im.data

class IMHttpAction {
    companion object {
        // 聊天记录分页查询
        const val selectMessagePageList: String = "im/selectMessagePageList"
        // 联系人列表
        const val friendList: String = "im/friendList"
    }
}
