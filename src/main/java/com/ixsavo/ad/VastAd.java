/*
 * Holder for one VAST Ad element, filled by setters. Only the InLine part can be read back.
 */
package com.ixsavo.ad;

/**
 * Class for the Ad tag in the VAST document.
 */
public class VastAd {

	private String id;
	private AdSystem adSystem;
	/**
	 * A title is also kept separately on AdSystem through its own setAdTitle.
	 */
	private String adTitle;
	private InLine inLine;

	public InLine getInLine() {
		return inLine;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAdSystem(AdSystem adSystem) {
		this.adSystem = adSystem;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public void setInLine(InLine inLine) {
		this.inLine = inLine;
	}
}
