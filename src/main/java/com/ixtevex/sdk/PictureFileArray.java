/*
 * Base type of the pictureFileArray argument of getPicture; argsType tags the variant and defaults
 * to 0.
 */
package com.ixtevex.sdk;

public class PictureFileArray {

  public PictureFileArray() {
    this.argsType = 0;
    
  }
  
  public int argsType;
}
