package com.veldator.dazhu.entity;

public class Item_screen {

	public String catName;
	public String catId;

	/**
	 * Stores both strings as given. Null is accepted.
	 */
	public Item_screen(String cat_Name, String cat_Id) {
		super();
		this.catName = cat_Name;
		this.catId = cat_Id;
	}

}
