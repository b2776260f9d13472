/*
 * Declares one destroy method for implementing models to release themselves.
 */
package com.oblabex.partner.model;

public interface BaseModel {
    /**
     * 销毁model
     */
    void destroy();
}
