/*
 * Variant with argsType 1, which overwrites the 0 stored by the base constructor.
 */
package com.ixtevex.sdk;

public class ClosePlaybackArgsType1 extends ClosePlaybackArgs {

  public ClosePlaybackArgsType1() {
    super();
    this.argsType = 1;

  }

}
