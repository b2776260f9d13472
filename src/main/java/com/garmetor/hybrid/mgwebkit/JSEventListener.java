/*
 * Callback type for JSEvent objects raised by page script; one is registered through
 * WebkitFacade.setJsEventListener.
 */
package com.garmetor.hybrid.mgwebkit;

import com.garmetor.hybrid.mgwebkit.model.JSEvent;

public interface JSEventListener {
    void onJsEvent(JSEvent event);
}
