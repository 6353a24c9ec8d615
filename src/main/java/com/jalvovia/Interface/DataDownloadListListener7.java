/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener7{

	public void dataDownloadedSuccessfully7(Object result);  
	  
	public void dataDownloadFailed7();


}
