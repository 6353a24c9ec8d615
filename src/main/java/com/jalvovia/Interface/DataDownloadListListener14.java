/*
 * JsonTask14 reports here: the non-null response on success, otherwise a failure call.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener14{

	public void dataDownloadedSuccessfully14(Object result);  
	  
	public void dataDownloadFailed14();


}
