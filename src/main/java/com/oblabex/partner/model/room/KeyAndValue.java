package com.oblabex.partner.model.room;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One filter option: key is sent back to the server, value is the text shown. Two options are
 * equal when both key and value match, so merged lists can drop repeats.
 */
public class KeyAndValue implements Serializable {
    public String key;
    public String value;

    public KeyAndValue() {
    }

    public KeyAndValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof KeyAndValue)) {
            return false;
        }
        KeyAndValue other = (KeyAndValue) o;
        return TextUtils.equals(key, other.key) && TextUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
    }
}
