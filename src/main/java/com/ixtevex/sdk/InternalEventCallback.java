/*
 * Static helper that passes an Event to the given callback's onCallback; a null cb throws
 * NullPointerException.
 */
package com.ixtevex.sdk;

public class InternalEventCallback {

  public InternalEventCallback() {
  }

  public static void callback(Event event, EventCallback cb){
    cb.onCallback(event);
  }
}
