/*
 * JsonTask12 reports here: the non-null response on success, otherwise a failure call.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener12{

	public void dataDownloadedSuccessfully12(Object result);  
	  
	public void dataDownloadFailed12();


}
