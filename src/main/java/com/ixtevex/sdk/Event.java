/*
 * An event as a numeric id plus a string payload in data.
 */
package com.ixtevex.sdk;

public class Event {

  public int id;
  public String data;
}
