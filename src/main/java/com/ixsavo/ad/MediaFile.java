/*
 * Describes one media file of a linear creative. Every attribute is kept as the raw string read
 * from the XML with no numeric conversion, so width, height and bitrate may be null or not
 * numeric.
 */
package com.ixsavo.ad;

import com.StringDecoder;

/**
 * Class for the MediaFile tag in the VAST document.
 */
public class MediaFile {

	private String bitrate;
	private String delivery;
	private String height;
	private String mediaId;
	private String type;
	private String videoUrl;

	private String width;

	public String getBitrate() {
		return bitrate;
	}

	public String getDelivery() {
		return delivery;
	}

	public String getHeight() {
		return height;
	}

	public String getId() {
		return mediaId;
	}

	public String getType() {
		return type;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getWidth() {
		return width;
	}

	public void setBitrate(String bitrate) {
		this.bitrate = bitrate;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setId(String id) {
		mediaId = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Holds the element's text content, which VastParser reads after it has taken the attributes.
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * Emits decoded text pieces followed by bitrate, delivery, height, width, mediaId, type and
	 * videoUrl, in that order; fields that were never set print as null.
	 */
	@Override
	public String toString() {
		return StringDecoder.decode(new byte[]{}, "") + bitrate + ""
				+ StringDecoder.decode(new byte[]{}, "") + delivery
				+ "" + StringDecoder.decode(new byte[]{}, "") + height
				+ "" + StringDecoder.decode(new byte[]{}, "") + width + ""
				+ StringDecoder.decode(new byte[]{}, "") + mediaId + ""
				+ StringDecoder.decode(new byte[]{}, "") + type + ""
				+ StringDecoder.decode(new byte[]{}, "") + videoUrl
				+ "";
	}
}
