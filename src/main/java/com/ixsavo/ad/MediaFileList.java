package com.ixsavo.ad;

import com.StringDecoder;

import java.util.List;

/**
 * List of MediaFile objects that will hold all of the MediaFile tags.
 */
public class MediaFileList {

	private List<MediaFile> mediaFiles;

	public List<MediaFile> getMediaFiles() {
		return mediaFiles;
	}

	public void setMediaFiles(List<MediaFile> mediaFiles) {
		this.mediaFiles = mediaFiles;
	}

	@Override
	public String toString() {
		return StringDecoder.decode(new byte[]{}, "") + mediaFiles + "";
	}
}
