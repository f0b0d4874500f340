/*
 * Variant 0, which carries an array of PictureInfo entries together with a countOfUsed value.
 */
package com.ixtevex.sdk;

public class GetMultiPictureType0 extends GetMultiPicture {

  public GetMultiPictureType0 () {
    super ();
    this.argsType = 0;
    
  }
  
  public int countOfUsed;
  public PictureInfo[] pictureInfo;

}
