/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener15{

	public void dataDownloadedSuccessfully15(Object result);  
	  
	public void dataDownloadFailed15();


}
