/*
 * JsonTask1 reports here: the non-null response on success, otherwise a failure call.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener1{

	public void dataDownloadedSuccessfully1(Object result);  
	  
	public void dataDownloadFailed1();


}
