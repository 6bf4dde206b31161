/*
 * Serializable holder for a hotel's name, coordinates as hotelX and hotelY strings, and image,
 * with a toString that lists all four.
 */
package com.veldator.dazhu.entity;

import java.io.Serializable;

public class HotelMapEntity implements Serializable {

	private String hotelName;
	private String hotelX;
	private String hotelY;
	private String hotelImg;

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelX() {
		return hotelX;
	}

	public void setHotelX(String hotelX) {
		this.hotelX = hotelX;
	}

	public String getHotelY() {
		return hotelY;
	}

	public void setHotelY(String hotelY) {
		this.hotelY = hotelY;
	}

	public String getHotelImg() {
		return hotelImg;
	}

	public void setHotelImg(String hotelImg) {
		this.hotelImg = hotelImg;
	}

	@Override
	public String toString() {
		// Nulls print as the word null; for example, name A, X 1, Y 2 and no image give
		// "HotelMapEntity [hotelName=A, hotelX=1, hotelY=2, hotelImg=null]".
		return "HotelMapEntity [hotelName=" + hotelName + ", hotelX=" + hotelX + ", hotelY=" + hotelY + ", hotelImg="
				+ hotelImg + "]";
	}

}
