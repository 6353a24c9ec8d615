/*
 * Calls remote services and returns each response as a string. AccessWeb and PostAccessWeb take
 * the same compact form, "Method;name'value;name'value;", in which the literal nil stands for an
 * empty value. AccessWeb sends that form as a SOAP 1.1 call, while PostAccessWeb turns it into an
 * HTTP GET query. SendWeb submits a text message over SOAP, and PostAccessWeb2 fetches any full
 * URL; every method builds its own transport or client per call.
 */
package com.jalvovia.util;

import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// 封装WebService的访问类
public class WebServiceClient {

	public static String uriAPI; // WebService地址
	


	// 读取WebService方法返回值
	public static String AccessWeb(String con1) throws Exception {
		String result = null;

		// split drops trailing empty strings, so the closing semicolon adds no segment:
		// "Login;id'5;" gives ["Login", "id'5"].
		String[] con=con1.split(";");

		SoapObject request = new SoapObject("http://tempuri.org/", con[0]);
		for(int i=1;i<con.length;i++){
			// The -1 limit keeps an empty value after the apostrophe, so "KeyWords'" gives
			// ["KeyWords", ""].
			String[] con2=con[i].split("'", -1);
			if(con2[1].equals("nil")){
				con2[1]="";
			}
			System.out.println("con2[0]>>>"+con2[0]+",con2[1]>>>>"+con2[1]);
			request.addProperty(con2[0], con2[1]);
		}

		Log.e(">>>", "request>>"+request);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;     
		envelope.bodyOut = request;   
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE("http://ws.example/WebServer/WebService.asmx");

		androidHttpTransport.call("http://tempuri.org/"+con[0], envelope);

		// A call that returns no body leaves result null; SOAP faults and transport errors
		// propagate as exceptions.
		if (envelope.getResponse() != null) {
			result = envelope.getResponse().toString();
		}

		return result;
	}
	
	public static String PostAccessWeb(String con1) throws Exception {
		String  result = null;
		String uriAPI; // 每次调用自己的地址，并发的请求互不覆盖

		String[] con=con1.split(";");
       
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for(int i=1;i<con.length;i++){
			String[] con2=con[i].split("'");
			// Unlike AccessWeb, a name of nil also becomes empty here.
			if(con2[0].equals("nil")){
				con2[0]="";
			}
			if(con2[1].equals("nil")){
				con2[1]="";
			}
			System.out.println("con2[0]>>>"+con2[0]+",con2[1]>>>>"+con2[1]);
			// Values are percent-encoded as UTF-8, and the form-style + is turned into %20, so "a
			// b" is sent as "a%20b"; names are not encoded.
			params.add(new BasicNameValuePair(con2[0], URLEncoder.encode(con2[1], "UTF-8").replace("+", "%20")));
		}
		System.out.println("con.length："+con.length);
		// The 3- and 5-segment branches build the same name=value&... string that the general loop
		// builds for those sizes; e.g. "Find;a'1;b'2;" has 3 segments and yields Find?a=1&b=2.
		if(con.length==3){
			uriAPI = "http://203.0.113.10:50000/Service.svc/"+con[0]+"?"+params.get(0).getName()+"="+params.get(0).getValue()+"&"+
					params.get(1).getName()+"="+params.get(1).getValue();
		}else if(con.length==5){
			uriAPI = "http://203.0.113.10:50000/Service.svc/"+con[0]+"?"+params.get(0).getName()+"="+params.get(0).getValue()+"&"+
					params.get(1).getName()+"="+params.get(1).getValue()+"&"+
					params.get(2).getName()+"="+params.get(2).getValue()+"&"+
					params.get(3).getName()+"="+params.get(3).getValue();
		}else{
			uriAPI = "http://203.0.113.10:50000/Service.svc/"+con[0]+"?"+params.get(0).getName()+"="+params.get(0).getValue();
			for(int i=1;i<params.size();i++){
				uriAPI += "&"+params.get(i).getName()+"="+params.get(i).getValue();
			}
		}

		// Strips spaces left in the method or parameter names; values already carry spaces as %20.
		HttpGet httpPost = new HttpGet (uriAPI.replace(" ", ""));
		HttpResponse httpResponse = null;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			httpResponse = client.execute( httpPost);
			System.out.println("返回数据状态：" + httpResponse.getStatusLine().getStatusCode());
			Log.d("服务器返回代码", String.valueOf(httpResponse.getStatusLine().getStatusCode()));

			// Any other status leaves result null. ClientProtocolException and IOException are
			// printed and also return null, and finally releases the connection manager in every
			// case.
			if(httpResponse.getStatusLine().getStatusCode() == 200) {      

				String strResponse = EntityUtils.toString(httpResponse.getEntity());
				result=strResponse;

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}


		return result;
	}

	//发送短信
		public static String SendWeb(String con1) throws Exception {
			String result = null;

			// Limit 2 splits only at the first comma, so the text may contain commas: "123,hi,
			// there" gives mobile "123" and content "hi, there".
			String[] con=con1.split(",", 2);

			SoapObject request = new SoapObject("http://106.ihuyi.cn/", "Submit");
			
				
				request.addProperty("account", "YOUR_ACCOUNT");
				request.addProperty("password", "YOUR_PASSWORD");
				request.addProperty("mobile", con[0]);
				request.addProperty("content", con[1]);
			

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;     
			envelope.bodyOut = request;   
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE("http://106.ihuyi.cn/webservice/sms.php?smsService");

			androidHttpTransport.call("http://106.ihuyi.cn/Submit", envelope);

			if (envelope.getResponse() != null) {
				result = envelope.getResponse().toString();
			}

			return result;
		}
		
			/**
			 * Runs a GET on the given full URL and returns the body decoded as UTF-8 and trimmed.
			 * Returns null on a non-200 status or an I/O error.
			 */
			public static String PostAccessWeb2(String con2) throws Exception {
				String  result = null;
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					String uriAPI =con2;
					HttpGet httpPost = new HttpGet (uriAPI);
					HttpResponse httpResponse = null;
					httpResponse = client.execute( httpPost);

					if(httpResponse.getStatusLine().getStatusCode() == 200) {      

						String strResponse = EntityUtils.toString(httpResponse.getEntity(),"UTF-8").trim();
						result=strResponse;

					}

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					client.getConnectionManager().shutdown();
				}

				return result;
			}
		}
