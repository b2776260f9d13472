/*
 * Empty marker event, posted by ShareDialog's text and image buttons.
 */
package com.oblabex.partner.base.model.event;

public class RoomShareAllEvent {
}
