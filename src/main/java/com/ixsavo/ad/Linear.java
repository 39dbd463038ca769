/*
 * Holds the linear part of a creative: its duration and skip offset as whole seconds, plus
 * tracking events, video clicks and media files. VastParser creates each of these empty and fills
 * them in as later tags arrive.
 */
package com.ixsavo.ad;

import com.StringDecoder;

/**
 * Class for the Linear tag in the VAST document.
 */
public class Linear {

	/**
	 * Whole seconds, taken from the parsed time in milliseconds divided by 1000; stays 0 when
	 * parsing fails.
	 */
	private long duration;
	private MediaFileList mediaFiles;
	/**
	 * Same units as duration; stays 0 when the attribute is absent or cannot be parsed.
	 */
	private long skipoffset;

	private TrackingEvents trackingEvents;

	private VideoClicks videoClicks;

	public long getDuration() {
		return duration;
	}

	public MediaFileList getMediaFiles() {
		return mediaFiles;
	}

	public long getSkipoffset() {
		return skipoffset;
	}

	public TrackingEvents getTrackingEvents() {
		return trackingEvents;
	}

	public VideoClicks getVideoClicks() {
		return videoClicks;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setMediaFiles(MediaFileList mediaFiles) {
		this.mediaFiles = mediaFiles;
	}

	public void setSkipoffset(long skipoffset) {
		this.skipoffset = skipoffset;
	}

	public void setTrackingEvents(TrackingEvents trackingEvents) {
		this.trackingEvents = trackingEvents;
	}

	public void setVideoClicks(VideoClicks videoClicks) {
		this.videoClicks = videoClicks;
	}

	@Override
	public String toString() {
		return StringDecoder.decode(new byte[]{},
				"") + duration + StringDecoder.decode(new byte[]{}, "") + trackingEvents
				+ StringDecoder.decode(new byte[]{}, "")
				+ videoClicks
				+ StringDecoder.decode(new byte[]{}, "")
				+ mediaFiles + "";
	}
}
