/*
 * Single callback that hands a String message to whoever implements it.
 */
package com.jalvovia.Interface;

public interface IBtnCallListener {

	public void transfermsg(String msg);
}
