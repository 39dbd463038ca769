/*
 * Holds a Linear's click-through URL and its list of click-tracking entries. VastParser creates it
 * with an empty ArrayList so that later click-tracking tags can append to it.
 */
package com.ixsavo.ad;

import com.StringDecoder;

import java.util.List;

/**
 * Class for the VideoClicks tag in the VAST document.
 */
public class VideoClicks {

	private String clickThrough;
	private List<ClickTracking> clickTrackings;

	public String getClickThrough() {
		return clickThrough;
	}

	public List<ClickTracking> getClickTrackings() {
		return clickTrackings;
	}

	public void setClickThrough(String clickThrough) {
		this.clickThrough = clickThrough;
	}

	public void setClickTrackings(List<ClickTracking> clickTrackings) {
		this.clickTrackings = clickTrackings;
	}

	@Override
	public String toString() {
		// Concatenates decoded text pieces with clickThrough and the list's own toString output.
		return StringDecoder.decode(new byte[]{}, "") + clickThrough + "" + StringDecoder.decode(new byte[]{}, "") + clickTrackings + "";
	}
}
