/*
 * Holds the profile and brand details returned for one chat friend.
 */
package com.fenrezo.acn.im.data.model

class FriendInfo(var friendUserId : Long, var friendType:Int, var friendName:String?, var friendUserPhotoUrl:String?, var brandName:String?, var brandLogoUrl:String?) {

}
