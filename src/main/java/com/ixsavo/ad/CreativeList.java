package com.ixsavo.ad;

import java.util.List;

/**
 * List of Creative objects that will hold all of the Creative tags.
 */
public class CreativeList {

	private List<Creative> creativeList;

	public List<Creative> getCreativeList() {
		return creativeList;
	}

	/**
	 * The list is stored by reference, so later changes to it show through the getter.
	 */
	public void setCreativeList(List<Creative> creativeList) {
		this.creativeList = creativeList;
	}
}
