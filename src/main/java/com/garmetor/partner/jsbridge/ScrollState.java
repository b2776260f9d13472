package com.garmetor.partner.jsbridge;

/**
 * A direction of scrolling.
 */
public enum ScrollState {
    STOP, UP, DOWN,
}
