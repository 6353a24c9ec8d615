/*
 * JsonTask13 reports here: the non-null response on success, otherwise a failure call.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener13{

	public void dataDownloadedSuccessfully13(Object result);  
	  
	public void dataDownloadFailed13();


}
