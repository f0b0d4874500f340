/*
 * Listener interface that receives each Event through its single onCallback method.
 */
package com.ixtevex.sdk;

public interface EventCallback {

  void onCallback(Event event);
}
