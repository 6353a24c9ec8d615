/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener4{

	public void dataDownloadedSuccessfully4(Object result);  
	  
	public void dataDownloadFailed4();


}
