/*
 * Thirteen String slots with accessors, passed between adapters and screens. Because it is
 * Serializable, a whole row can travel in an Intent extra or a Bundle. Every slot starts as null
 * until its setter is called.
 */
package com.jalvovia.entity;

import java.io.Serializable;

/**
 * One row of any list: every field is a String, and each screen decides what up1..up13 hold.
 */
public class listDate implements Serializable {
	/**
	 * A fixed version id, so serialized rows still read back after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Unset slots stay null, and an adapter that concatenates one, such as GridviewAdapter, shows
	 * the text null.
	 */
	private String up1, up2, up3, up4, up5, up6, up7, up8, up9, up10, up11, up12, up13;

	public String getUp1() {
		return up1;
	}

	public void setUp1(String up1) {
		this.up1 = up1;
	}

	public String getUp2() {
		return up2;
	}

	public void setUp2(String up2) {
		this.up2 = up2;
	}

	public String getUp3() {
		return up3;
	}

	public void setUp3(String up3) {
		this.up3 = up3;
	}

	public String getUp4() {
		return up4;
	}

	public void setUp4(String up4) {
		this.up4 = up4;
	}

	public String getUp5() {
		return up5;
	}

	public void setUp5(String up5) {
		this.up5 = up5;
	}

	public String getUp6() {
		return up6;
	}

	public void setUp6(String up6) {
		this.up6 = up6;
	}

	public String getUp7() {
		return up7;
	}

	public void setUp7(String up7) {
		this.up7 = up7;
	}

	public String getUp8() {
		return up8;
	}

	public void setUp8(String up8) {
		this.up8 = up8;
	}

	public String getUp9() {
		return up9;
	}

	public void setUp9(String up9) {
		this.up9 = up9;
	}

	public void setUp10(String up10) {
		this.up10 = up10;
	}

	public void setUp11(String up11) {
		this.up11 = up11;
	}

	public String getUp12() {
		return up12;
	}

	public void setUp12(String up12) {
		this.up12 = up12;
	}

	public void setUp13(String up13) {
		this.up13 = up13;
	}
}
