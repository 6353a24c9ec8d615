/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener19{

	public void dataDownloadedSuccessfully19(Object result);  
	  
	public void dataDownloadFailed19();


}
