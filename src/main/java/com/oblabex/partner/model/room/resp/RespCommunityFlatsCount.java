/*
 * One nullable Integer count; this class does not implement Serializable.
 */
package com.oblabex.partner.model.room.resp;

public class RespCommunityFlatsCount {
    public Integer count;
}
