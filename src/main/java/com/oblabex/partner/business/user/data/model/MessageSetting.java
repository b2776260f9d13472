/*
 * Empty serializable model type; it declares no fields or methods.
 */
package com.oblabex.partner.business.user.data.model;

import java.io.Serializable;

public class MessageSetting implements Serializable {
}
