package com.ixsavo.ad;

/**
 * Class for the CompanionAds tag in the VAST document.
 */
public class CompanionHolder {

	/**
	 * Holds one Companion. A later setCompanion replaces the earlier one.
	 */
	private Companion companion;

	public Companion getCompanion() {
		return companion;
	}

	public void setCompanion(Companion companion) {
		this.companion = companion;
	}
}
