/*
 * Holds one click-tracking entry from a VAST document: an identifier and a URL. VastParser fills
 * both through the setters and then appends the entry to a VideoClicks list.
 */
package com.ixsavo.ad;

import com.StringDecoder;

/**
 * Class for the ClickTracking tag in the VAST document.
 */
public class ClickTracking {

	private String trackingId;
	private String url;

	public String getId() {
		return trackingId;
	}

	public String getUrl() {
		return url;
	}

	public void setId(String id) {
		trackingId = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return StringDecoder.decode(new byte[]{},
				"") + trackingId + "" + StringDecoder.decode(new byte[]{}, "")
				+ url + "";
	}
}
