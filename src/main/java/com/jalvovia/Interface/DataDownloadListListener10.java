/*
 * JsonTask10 reports here: the non-null response on success, otherwise a failure call.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener10{

	public void dataDownloadedSuccessfully10(Object result);  
	  
	public void dataDownloadFailed10();


}
