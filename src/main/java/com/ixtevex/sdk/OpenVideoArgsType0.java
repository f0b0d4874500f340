/*
 * Variant 0, which carries only the stream type.
 */
package com.ixtevex.sdk;

public class OpenVideoArgsType0 extends OpenVideoArgs {

  public OpenVideoArgsType0() {
    super();
    this.argsType = 0;

  }

  public int streamType;
}
