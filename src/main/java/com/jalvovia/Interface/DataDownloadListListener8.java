/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener8{

	public void dataDownloadedSuccessfully8(Object result);  
	  
	public void dataDownloadFailed8();


}
