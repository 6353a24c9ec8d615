/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener6{

	public void dataDownloadedSuccessfully6(Object result);  
	  
	public void dataDownloadFailed6();


}
