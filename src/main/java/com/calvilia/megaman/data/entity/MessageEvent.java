/*
 * The constructor takes a message but stores nothing, so an instance carries no data.
 */
package com.calvilia.megaman.data.entity;

public class MessageEvent {
  public MessageEvent(String message) {
  }
}
