/*
 * Base argument type for openVideo; argsType tags the variant and defaults to 0.
 */
package com.ixtevex.sdk;

public class OpenVideoArgs {

  public OpenVideoArgs() {
    this.argsType = 0;
    
  }
  public int argsType;
}
