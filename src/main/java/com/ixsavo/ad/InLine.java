package com.ixsavo.ad;

/**
 * Class for the InLine tag in the VAST document.
 */
public class InLine {

	/**
	 * impression is write-only here. Only creatives can be read back.
	 */
	private String impression;
	private CreativeList creatives;

	public CreativeList getCreatives() {
		return creatives;
	}

	public void setImpression(String impression) {
		this.impression = impression;
	}

	public void setCreatives(CreativeList creatives) {
		this.creatives = creatives;
	}
}
