/*
 * The success method carries a result object; the failure method carries nothing.
 */
package com.jalvovia.Interface;

public interface stripecardListListener{
	public void stripecardSuccessfully(Object result);
	public void stripecardFailed();
}
