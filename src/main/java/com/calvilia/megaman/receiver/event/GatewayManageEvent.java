/*
 * Event payload carrying one public, mutable message string.
 */
package com.calvilia.megaman.receiver.event;

class GatewayManageEvent {
    public String msg;

    public GatewayManageEvent(String msg) {
        this.msg = msg;
    }
}
