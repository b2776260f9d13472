/*
 * Mutable wrapper around one public int, set at construction and writable afterwards.
 */
package com.oblabex.partner.sdm.holder;

public class ValueHolder {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
