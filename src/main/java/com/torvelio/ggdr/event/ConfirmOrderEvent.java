/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

public class ConfirmOrderEvent {
    public ConfirmOrderEvent() {
    }

}
