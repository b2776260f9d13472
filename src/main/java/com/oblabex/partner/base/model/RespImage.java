/*
 * Empty class with no fields or methods.
 */
package com.oblabex.partner.base.model;

public class RespImage {
}
