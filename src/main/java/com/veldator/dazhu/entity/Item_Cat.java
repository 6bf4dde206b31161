/*
 * Category read from JSON by fromJson.
 */
package com.veldator.dazhu.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Item_Cat {
	public String catName;
	public String catId;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		// A null object leaves both fields as they were.
		if (jsonObject == null) {
			return;
		}
		// /{"catName":"全部分类","catId":"15"}
		catName = jsonObject.optString("catName");
		// optString returns an empty string for a missing key, so catName and catId end up empty
		// rather than null.
		catId = jsonObject.optString("catId");

	}
}
