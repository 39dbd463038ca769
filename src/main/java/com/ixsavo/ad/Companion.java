/*
 * Mutable holder that setters fill while one VAST Companion element is read. Only the nested
 * TrackingEvents has a getter, so the other values are written here but never read back.
 */
package com.ixsavo.ad;

/**
 * Class for the Companion tag in the VAST document.
 */
public class Companion {

	/**
	 * Height and width stay as the text that was read; they are not parsed into numbers.
	 */
	private String height;
	private String width;
	private String htmlResource;
	private String companionClickTracking;
	private TrackingEvents trackingEvents;

	public TrackingEvents getTrackingEvents() {
		return trackingEvents;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHTMLResource(String htmlResource) {
		this.htmlResource = htmlResource;
	}

	public void setCompanionClickTracking(String companionClickTracking) {
		this.companionClickTracking = companionClickTracking;
	}

	public void setTrackingEvents(TrackingEvents trackingEvents) {
		this.trackingEvents = trackingEvents;
	}
}
