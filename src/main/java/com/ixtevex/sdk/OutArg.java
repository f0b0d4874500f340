/*
 * Holder whose public out string lets a callee return text through a parameter.
 */
package com.ixtevex.sdk;

public class OutArg {

  public String out;
}
