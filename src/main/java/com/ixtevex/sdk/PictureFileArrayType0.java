/*
 * Variant 0, which carries the pictures as an array of PictureFile.
 */
package com.ixtevex.sdk;

public class PictureFileArrayType0 extends PictureFileArray {

  public PictureFileArrayType0 () {
    super ();
    this.argsType = 0;
    
  }
  
  public PictureFile[] files;

}
