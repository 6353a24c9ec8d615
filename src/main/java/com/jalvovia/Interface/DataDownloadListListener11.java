/*
 * JsonTask11 reports here: the non-null response on success, otherwise a failure call.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener11{

	public void dataDownloadedSuccessfully11(Object result);  
	  
	public void dataDownloadFailed11();


}
