/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener17{

	public void dataDownloadedSuccessfully17(Object result);  
	  
	public void dataDownloadFailed17();


}
