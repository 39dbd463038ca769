package com.ixsavo.ad;

/**
 * Class for the AdSystem tag in the VAST document.
 */
public class AdSystem {

	/**
	 * Written through setAdTitle only; this class has no getter.
	 */
	private String adTitle;

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}
}
