/*
 * Base type of the pictureList argument of getPictureList; argsType tags the variant and defaults
 * to 0.
 */
package com.ixtevex.sdk;

public class PictureList {

  public PictureList() {
    this.argsType = 0;
    
  }
  
  public int argsType;
}
