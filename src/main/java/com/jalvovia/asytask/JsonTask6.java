/*
 * Performs a single web service call in the background and reports the outcome to a
 * DataDownloadListListener6. The request text and a dialog flag come from the constructor. The
 * progress dialog is shown in onPreExecute unless the flag is "nil". The background result is
 * routed to dataDownloadedSuccessfully6 or dataDownloadFailed6 once the call ends.
 */
package com.jalvovia.asytask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.jalvovia.Interface.DataDownloadListListener6;

public class JsonTask6  extends AsyncTask<String, Integer, String>{
	int _num;
	ProgressDialog progressDialog = null;
	DataDownloadListListener6 dataDownloadListener;
	String value = null;
	String Result = null;
	String dialog = null;
	
	TextView _textView=null;
	/**
	 * Call this before execute: onPostExecute invokes the listener without checking it for null.
	 */
	public void setDataDownloadListener(final DataDownloadListListener6 dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}
	public JsonTask6(Context ctx, String flag,String result) {

		System.out.println(">>>>"+result);
		this.Result = result;
		this.dialog=flag;
		progressDialog = new ProgressDialog(ctx); 
		
	}
	@Override
	protected String doInBackground(String... params) {
		
		Log.i("TAG",  "doInBackground(Params... params) called"); 
		try
		{
			// Only the request stored in Result is used. Any exception is printed and swallowed,
			// so value stays null.
			value = com.jalvovia.util.WebServiceClient.AccessWeb(Result);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if(!dialog.equals("nil"))
		progressDialog.dismiss();
		Log.i("TAG",  "onCancelled() called");
	}

	/**
	 * Runs on the UI thread after doInBackground. If the task is cancelled, onCancelled runs
	 * instead, so neither listener callback fires.
	 */
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(!dialog.equals("nil"))
		progressDialog.dismiss(); 
		if (result != null) {
			dataDownloadListener.dataDownloadedSuccessfully6(result);
		} else{
			dataDownloadListener.dataDownloadFailed6();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute(); 
		
		// "nil" runs the task without a progress dialog
		if(!dialog.equals("nil"))
		{
		

		 progressDialog.setMessage(dialog+", \u8bf7\ufffd?????...");
		 progressDialog.show(); 
		}
		Log.i("TAG",  "onPreExecute() called");
	} 

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if(!dialog.equals("nil"))
		progressDialog.dismiss(); 
     	Log.i("TAG",  "onProgressUpdate(Progress... progresses) called");
	}
	public void clearprogressDialog()
	{
		System.out.println("111212");
		progressDialog.dismiss(); 
	}
}
