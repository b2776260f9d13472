/*
 * Plain holder of one tip's id and its content text.
 */
package com.oblabex.partner.base.business.data.model;

public class TipMessage {

    public String id;
    public String content;

}
