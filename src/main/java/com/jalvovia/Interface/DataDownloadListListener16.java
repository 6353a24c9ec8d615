/*
 * Callback pair: one method receives a result object, the other signals failure.
 */
package com.jalvovia.Interface;

public interface DataDownloadListListener16{

	public void dataDownloadedSuccessfully16(Object result);  
	  
	public void dataDownloadFailed16();


}
