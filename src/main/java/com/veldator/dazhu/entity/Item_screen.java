/*
 * Category name and id pair set through the constructor.
 */
package com.veldator.dazhu.entity;

public class Item_screen {

	public String catName;
	public String catId;

	public Item_screen(String catName, String catId) {
		super();
		this.catName = catName;
		this.catId = catId;
	}

}
