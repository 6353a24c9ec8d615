/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener9{

	public void dataDownloadedSuccessfully9(Object result);  
	  
	public void dataDownloadFailed9();


}
