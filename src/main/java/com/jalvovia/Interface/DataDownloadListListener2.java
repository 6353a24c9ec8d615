/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener2{

	public void dataDownloadedSuccessfully2(Object result);  
	  
	public void dataDownloadFailed2();


}
