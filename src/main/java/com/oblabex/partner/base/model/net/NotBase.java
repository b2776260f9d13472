/*
 * Declares no methods or constants, so implementing it adds no behavior.
 */
package com.oblabex.partner.base.model.net;

public interface NotBase {
}
