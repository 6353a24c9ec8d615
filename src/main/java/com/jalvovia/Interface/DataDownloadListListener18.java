/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener18{

	public void dataDownloadedSuccessfully18(Object result);  
	  
	public void dataDownloadFailed18();


}
