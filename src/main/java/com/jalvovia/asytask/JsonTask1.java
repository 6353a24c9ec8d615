/*
 * Runs one web request on a background thread and hands the response to a
 * DataDownloadListListener1. onPreExecute shows a progress dialog built from the dialog label.
 * doInBackground sends the stored request string through WebServiceClient.AccessWeb. onPostExecute
 * dismisses the dialog, then calls the success callback for a non-null response or the failure
 * callback for null. The listener must be set before the task completes, because onPostExecute
 * calls it with no null check.
 */
package com.jalvovia.asytask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.util.WebServiceClient;

public class JsonTask1 extends AsyncTask<String, Integer, String> {

	DataDownloadListListener1 dataDownloadListener;
	ProgressDialog progressDialog = null;
	String value = null;
	String Result = null;
	/**
	 * The label "nil" turns off showing and dismissing in the lifecycle callbacks; it must be
	 * non-null, since equals is called on it.
	 */
	String dialog = null;

	public JsonTask1(Context context, String dialog, String Result) {
		super();
		System.out.println(">>>>" + Result);
		this.Result = Result;
		this.dialog = dialog;
		progressDialog = new ProgressDialog(context);
	}

	public void setDataDownloadListener(DataDownloadListListener1 listener) {
		this.dataDownloadListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		Log.i("TAG", "doInBackground(Params... params) called");

		try {
			value = WebServiceClient.AccessWeb(Result);
		
		} catch (Exception e) {
			// Exceptions are printed and swallowed, leaving value null so the failure callback
			// runs.
			e.printStackTrace();
		}
		return value;
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();

		if(!dialog.equals("nil")){
			progressDialog.dismiss();
		}
		Log.i("TAG", "onCancelled() called");
	
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(!dialog.equals("nil")){
			progressDialog.dismiss();
		}
		if (result != null) {
		    dataDownloadListener.dataDownloadedSuccessfully1(result);
		} else {
		    dataDownloadListener.dataDownloadFailed1();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(!dialog.equals("nil")){
			progressDialog.setMessage(dialog + ", 请稍后...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
		Log.i("TAG", "onPreExecute() called");
	
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// A progress update dismisses the dialog rather than updating it.
		super.onProgressUpdate(values);
		
		if(!dialog.equals("nil")){
			progressDialog.dismiss();
		}
		Log.i("TAG", "onProgressUpdate(Progress... progresses) called");
	
	}

	/**
	 * Dismisses the dialog without checking the "nil" label.
	 */
	public void clearprogressDialog() {

		System.out.println("111212");

		progressDialog.dismiss();
		
	}
	

}
