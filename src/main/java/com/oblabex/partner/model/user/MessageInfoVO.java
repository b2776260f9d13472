/*
 * Message payload pairing a jumpCode string with a MessageJumpValue of jump parameters.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class MessageInfoVO implements Serializable{

    public String jumpCode;
    public MessageJumpValue jumpValue;


}
