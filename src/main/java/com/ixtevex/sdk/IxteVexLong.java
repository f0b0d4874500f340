/*
 * Mutable long holder; any code holding a reference can overwrite its public value field to hand a
 * result back through a parameter.
 */
package com.ixtevex.sdk;

public class IxteVexLong {

  public IxteVexLong(long value){
    this.value = value;
  }

  public long longValue() {
    return value;
  }

  public long value;
}
