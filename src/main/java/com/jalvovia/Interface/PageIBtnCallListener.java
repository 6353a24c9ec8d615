/*
 * Single callback that hands a String message to whoever implements it.
 */
package com.jalvovia.Interface;

public interface PageIBtnCallListener {

    public void transfermsg(String msg);
}
