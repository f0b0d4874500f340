/*
 * Variant 1 adds chMode, qcMode, videoMode and reDecChs settings to the stream type.
 */
package com.ixtevex.sdk;

public class OpenVideoArgsType1 extends OpenVideoArgs {

  public OpenVideoArgsType1() {
    super();
    this.argsType = 1;

  }
  public int streamType;
  public int chMode;
  public int qcMode;
  public int videoMode;
  public int reDecChs;
}
