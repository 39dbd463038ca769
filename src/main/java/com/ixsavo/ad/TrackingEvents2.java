package com.ixsavo.ad;

import com.StringDecoder;

import java.util.List;

/**
 * List of TrackingEvent2 objects that will hold all of the Tracking tags.
 */
public class TrackingEvents2 {

	private List<TrackingEvent2> trackingList;

	public List<TrackingEvent2> getTrackingList() {
		return trackingList;
	}

	public void setTrackingList(List<TrackingEvent2> tl) {
		trackingList = tl;
	}

	@Override
	public String toString() {
		return StringDecoder.decode(new byte[]{}, "") + trackingList + "";
	}
}
