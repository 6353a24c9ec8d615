/*
 * Runs one web request on a background thread and delivers the response to a
 * DataDownloadListListener11. onPreExecute shows a progress dialog unless the label is "nil".
 * doInBackground passes the stored request string to WebServiceClient.AccessWeb. onPostExecute
 * dismisses the dialog and routes a non-null response to the success callback and null to the
 * failure callback. setDataDownloadListener must be called before the task finishes, because
 * onPostExecute calls the listener unchecked.
 */
package com.jalvovia.asytask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.jalvovia.Interface.DataDownloadListListener11;
import com.jalvovia.util.WebServiceClient;

public class JsonTask11 extends AsyncTask<String, Integer, String> {

	DataDownloadListListener11 dataDownloadListener;
	ProgressDialog progressDialog = null;
	String value = null;
	String Result = null;
	/**
	 * "nil" skips showing and dismissing in the lifecycle callbacks; must be non-null, as equals
	 * is called on it.
	 */
	String dialog = null;
	TextView _textView = null;
	int _num;

	public JsonTask11(Context context, String dialog, String Result) {
		super();
		System.out.println(">>>>" + Result);
		this.Result = Result;
		this.dialog = dialog;
		progressDialog = new ProgressDialog(context);
	}

	public void setDataDownloadListener(DataDownloadListListener11 listener) {
		this.dataDownloadListener = listener;
	}
	

	@Override
	protected String doInBackground(String... params) {
		Log.i("TAG", "doInBackground(Params... params) called");

		try {
			value = WebServiceClient.AccessWeb(Result);
		
		} catch (Exception e) {
			// Any exception is only printed; value stays null and the failure callback fires.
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
		// Null from AccessWeb or from a swallowed exception both land in the failure branch.
		if (result != null) {
		    dataDownloadListener.dataDownloadedSuccessfully11(result);
		} else {
		    dataDownloadListener.dataDownloadFailed11();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(!dialog.equals("nil")){
			progressDialog.setMessage(dialog + ", \u8bf7\ufffd?????...");
			progressDialog.show();
		}
		Log.i("TAG", "onPreExecute() called");
	
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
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
