/*
 * The one int field, content, has package-private access and defaults to zero.
 */
package com.oblabex.partner.model.room.resp;

public class RespDisperseShareFlat {
    int content;
}
