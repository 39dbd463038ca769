/*
 * Pairs an event name, taken from the tag's first attribute, with the URL from its text;
 * VastParser appends these to a Linear's or a companion's tracking list.
 */
package com.ixsavo.ad;

import com.StringDecoder;

/**
 * Class for the TrackingEvent tag in the VAST document.
 */
public class TrackingEvent {

	private String event;

	private String url;

	public String getEvent() {
		return event;
	}

	public String getUrl() {
		return url;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return StringDecoder.decode(new byte[]{}, "")
				+ event + "" + StringDecoder.decode(new byte[]{}, "") + url
				+ "";
	}
}
