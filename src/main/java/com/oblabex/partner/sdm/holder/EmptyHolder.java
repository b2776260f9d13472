/*
 * Declares no members, so instances carry no state beyond their type.
 */
package com.oblabex.partner.sdm.holder;

public class EmptyHolder {
}
