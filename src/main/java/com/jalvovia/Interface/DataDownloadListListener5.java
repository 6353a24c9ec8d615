/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener5{

	public void dataDownloadedSuccessfully5(Object result);  
	  
	public void dataDownloadFailed5();


}
