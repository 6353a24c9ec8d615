/*
 * Runs a WebServiceClient.AccessWeb request off the UI thread and gives the string result to a
 * DataDownloadListListener2. Construct, call setDataDownloadListener, then execute. onPreExecute
 * may show a ProgressDialog, doInBackground does the call, and onPostExecute dismisses the dialog
 * and selects success or failure. The dialog text "nil" switches off the display and the checked
 * dismissals.
 */
package com.jalvovia.asytask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jalvovia.Interface.DataDownloadListListener2;
import com.jalvovia.util.WebServiceClient;

public class JsonTask2 extends AsyncTask<String, Integer, String>{

	ProgressDialog progressDialog=null;

	String value=null;
	String Result=null;
	String dialog=null;
	
	/**
	 * dialog must be non-null since all callbacks call dialog.equals. The ProgressDialog is built
	 * here but not shown yet.
	 */
	public JsonTask2(Context context, String dialog, String Result){
		System.out.println(">>>>"+Result);
		this.Result=Result;
		this.dialog=dialog;
		progressDialog = new ProgressDialog(context);
	}

	 DataDownloadListListener2 dataDownloadListener;

	 public void setDataDownloadListener(DataDownloadListListener2 dataDownloadListener) {
	  this.dataDownloadListener = dataDownloadListener;
	 }

	 @Override
	 protected String doInBackground(String... params) {
	  Log.i("TAG", "doInBackground(Params... params) called");
				// Input comes from Result set in the constructor; execute's params are ignored.
				// Any exception is printed, and value stays null.
				try {				 
					value=WebServiceClient.AccessWeb(Result);
				
				
				} catch (Exception e) {
				        e.printStackTrace();
				}
	  return value;
	 }


	 protected void onCancelled() {
	  super.onCancelled();
	  if(!dialog.equals("nil")){
		  progressDialog.dismiss();
	  }
	  Log.i("TAG", "onCancelled() called");
	 }


	 protected void onPostExecute(String result) {
	  super.onPostExecute(result);
	  if(!dialog.equals("nil")){
		  progressDialog.dismiss();
	  }
	  // A null result, as left by a thrown exception, calls dataDownloadFailed2. An empty string
	  // is non-null and counts as success. The listener must be set beforehand.
	  if (result != null)
	   dataDownloadListener.dataDownloadedSuccessfully2(result);
	  else
	   dataDownloadListener.dataDownloadFailed2();

	 }

	 protected void onPreExecute() {
	  super.onPreExecute();
	  if(!dialog.equals("nil")){
		  progressDialog.setMessage(dialog+", 请稍后...");
		  progressDialog.show();
	  }
	  Log.i("TAG", "onPreExecute() called");
	 }

	 protected void onProgressUpdate(Integer... values) {
	  super.onProgressUpdate(values);
	  if(!dialog.equals("nil")){
		  progressDialog.dismiss();
	  }
	  Log.i("TAG", "onProgressUpdate(Progress... progresses) called");

	 }
	 
	 public void clearprogressDialog(){
		 System.out.println("111212");
		 progressDialog.dismiss();
	 }
}
