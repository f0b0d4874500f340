/*
 * Variant 5 holds a start number, a record type, and int start and end times, with no path.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgsType5 extends GetPlaybackListArgs {

	public GetPlaybackListArgsType5() {
		super();
		this.argsType = 5;

	}

	public int startNo;
	public int recordType;
	public int startTime;
	public int endTime;
}
