/*
 * The success method carries a result object; the failure method carries nothing.
 */
package com.jalvovia.Interface;

public interface connectionListListener{
	public void connectionSuccessfully(Object result);
	public void connectionFailed();
}
