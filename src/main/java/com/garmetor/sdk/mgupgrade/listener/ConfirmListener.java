/*
 * A single no-argument callback for confirmation, carrying no data.
 */
package com.garmetor.sdk.mgupgrade.listener;

public interface ConfirmListener {
    void onConfirm();
}
