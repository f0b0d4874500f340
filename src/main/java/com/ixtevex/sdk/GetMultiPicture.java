/*
 * Base type of the multiPicture argument of getPicture; argsType tags the variant and defaults to
 * 0.
 */
package com.ixtevex.sdk;

public class GetMultiPicture {

  public GetMultiPicture() {
    this.argsType = 0;
    
  }
  
  public int argsType;
}
