/*
 * Serializable pair of a message string and a data string, both null until set.
 */
package com.oblabex.partner.base.business.data.model;

import java.io.Serializable;

public class ResultContentMessage implements Serializable {

    public String message;
    public String data;
}
