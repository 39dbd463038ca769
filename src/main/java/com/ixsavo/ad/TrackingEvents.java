package com.ixsavo.ad;

import com.StringDecoder;

import java.util.List;

/**
 * List of TrackingEvent objects that will hold all of the Tracking tags.
 */
public class TrackingEvents {

	private List<TrackingEvent> trackingList;

	public List<TrackingEvent> getTrackingList() {
		return trackingList;
	}

	public void setTrackingList(List<TrackingEvent> tl) {
		trackingList = tl;
	}

	@Override
	public String toString() {
		// Each item prints through its own toString. A null list prints as "null".
		return StringDecoder.decode(new byte[]{}, "") + trackingList + "";
	}
}
