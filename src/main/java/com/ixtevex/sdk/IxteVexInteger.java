/*
 * Mutable int holder; any code holding a reference can overwrite its public value field to hand a
 * result back through a parameter.
 */
package com.ixtevex.sdk;

public class IxteVexInteger {

  public IxteVexInteger(int value){
    this.value = value;
  }

  public int intValue() {
    return value;
  }

  public int value;
}
