/*
 * Serializable province record whose equality and hash both use proName and id, so equal provinces
 * share a hash code.
 */
package com.oblabex.partner.base.dbs.entity;

import java.io.Serializable;

public class CityProvince implements Serializable {
    public String proName;
    public String code;
    public int id;

    @Override
    public boolean equals(Object o) {

        if(o == this) {
            return true;
        } else if(!(o instanceof CityProvince)) {
            return false;
        } else {
            //proName 和 id 都相同才相等
            CityProvince p = (CityProvince)o;
            // proName must be non-null on this instance; a null proName on the other object just
            // yields false.
            return (this.proName.equals(p.proName) && this.id == p.id);
        }
    }

    @Override
    public int hashCode() {
        int result = 17;

        result = 31 * result + proName.hashCode();

        // id is hashed through its decimal string, so id 7 contributes the hash of "7".
        result = 31*result + String.valueOf(id).hashCode();

        return result;
    }
}
