/*
 * Wraps an array of NVR recording descriptions so they can be passed as one object.
 */
package com.ixtevex.sdk;

public class FosNvrRecordInfoArray {

  public FosNvrRecordInfo[] records;
}
