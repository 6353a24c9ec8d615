/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener3{

	public void dataDownloadedSuccessfully3(Object result);  
	  
	public void dataDownloadFailed3();


}
