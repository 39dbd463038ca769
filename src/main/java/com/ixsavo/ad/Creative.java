/*
 * Models one creative from a VAST document. VastParser sets the ad ID from the tag's first
 * attribute and then attaches either a Linear or a CompanionHolder, depending on which child tags
 * follow.
 */
package com.ixsavo.ad;

import com.StringDecoder;

/**
 * Class for the Creative tag in the VAST document.
 * 
 * Can have either a CompanionAds or a Linear tag inside.
 */
public class Creative {

	private CompanionHolder companionAds;

	private Linear linear;
	private String adId;

	private String sequence;

	public String getAdID() {
		return adId;
	}

	public CompanionHolder getCompanionAds() {
		return companionAds;
	}

	public Linear getLinear() {
		return linear;
	}

	public String getSequence() {
		return sequence;
	}

	public void setAdID(String id) {
		adId = id;
	}

	public void setCompanionAds(CompanionHolder companionAds) {
		this.companionAds = companionAds;
	}

	public void setLinear(Linear linear) {
		this.linear = linear;
	}


	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	/**
	 * Joins decoded text pieces with linear, adId, sequence and companionAds in that order; fields
	 * that were never set print as null.
	 */
	@Override
	public String toString() {
		return StringDecoder.decode(new byte[]{}, "")
				+ linear + StringDecoder.decode(new byte[]{}, "") + adId
				+ "" + StringDecoder.decode(new byte[]{}, "")
				+ sequence + "" + StringDecoder.decode(new byte[]{}, "") + companionAds + "";
	}
}
