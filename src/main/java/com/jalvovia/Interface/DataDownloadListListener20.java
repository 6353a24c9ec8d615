/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener20{

	public void dataDownloadedSuccessfully20(Object result);  
	  
	public void dataDownloadFailed20();


}
