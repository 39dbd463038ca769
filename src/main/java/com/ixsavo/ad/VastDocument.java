package com.ixsavo.ad;

/**
 * Class for the VAST tag, the root of the VAST document.
 */
public class VastDocument {

	/**
	 * The version attribute is kept as text. Only the ad can be read back.
	 */
	private String version;
	private VastAd ad;

	public VastAd getAd() {
		return ad;
	}

	public void setVASTVersion(String version) {
		this.version = version;
	}

	public void setAd(VastAd ad) {
		this.ad = ad;
	}
}
