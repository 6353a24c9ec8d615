/*
 * Lets the signed-in user withdraw balance to an Alipay account or a bank card. onCreate reads the
 * stored user record, binds views in Show, and sends a balance request; its reply, handled in
 * dataDownloadedSuccessfully1, fills the balance field and menry. The two method buttons switch
 * the visible layouts, set Types and clear the inputs. The submit button checks the required
 * fields and that the amount does not exceed menry, then sends a withdrawal request. That reply,
 * handled in dataDownloadedSuccessfully2, shows the server message and, on success, clears the
 * form and requests the balance again.
 */
package com.jalvovia.venues;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovia.Controls.MyEditText;
import com.jalvovia.Interface.DataDownloadListListener1;
import com.jalvovia.Interface.DataDownloadListListener2;
import com.jalvovia.R;
import com.jalvovia.asytask.JsonTask1;
import com.jalvovia.asytask.JsonTask2;
import com.jalvovia.util.RandomUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class TiXianActivity extends Activity implements View.OnClickListener,DataDownloadListListener1,DataDownloadListListener2
{

	//定义按钮
	
			private Button bt1 = null;
			private Button bt2 = null;
			private Button bt3 = null;
			private Button bt4 = null;
			private Button bt5 = null;
			
			//定义输入框
			private TextView editText1 = null;
			private MyEditText editText2 = null;
			private MyEditText editText3 = null;
			private MyEditText editText4 = null;
			private MyEditText editText5 = null;
			private MyEditText editText6 = null;
			
	        //定义布局		
			private LinearLayout layout1 = null;
			private LinearLayout layout2 = null;
			private LinearLayout layout3 = null;
			
			private JsonTask1 jsonTask1 = null;
			private JsonTask2 jsonTask2 = null;
			/**
			 * Stored user record split on commas; index 0 is sent as the withdrawal id and index 2
			 * as the telephone in the balance request.
			 */
			private String [] Mymessage = null;
			/**
			 * Balance text taken from the shourunum field of the last balance reply; it stays null
			 * until one arrives, and submit treats null or "0" as no balance.
			 */
			private  String menry = null;
			private String Names = "nil";//提现人姓名
			/**
			 * Selected withdrawal method; only the exact values 支付宝 and 银行卡 lead to a request when
			 * submitting.
			 */
			private String Types = "支付宝";//提现类别
			/**
			 * nil is sent for whichever account fields do not apply to the chosen method.
			 */
			private String AlipayCode = "nil";//支付宝账号
			private String Bank = "nil";//银行卡类别
			private String BankCode = "nil";//银行账号
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		//去标题
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置Activity窗口显示布局
		setContentView(R.layout.activity_tixian);
		// 获取自己的信息
		Mymessage = RandomUtil.getMymessage(this).split(",");
		//Show功能函数
		Show();
		// The request text is semicolon-separated segments after coachNumService, each key joined
		// to its value by an apostrophe; here it carries the telephone from Mymessage[2].
		jsonTask1 = new JsonTask1(this,"获取中","coachNumService;telephone'"+Mymessage[2]+";");
		jsonTask1.execute();
		jsonTask1.setDataDownloadListener(this);
	}
	
	//Show功能函数======================================================================================
		private void Show()
		{
					// A failed lookup or cast is only printed, and the fields after it are left
					// null.
					try 
					{
						            //获取主面板window，并为其设置一个监听器
						            findViewById(R.id.traceroute_rootview).setOnClickListener(this);
						            
						            layout1 = (LinearLayout) findViewById(R.id.l);
						            layout2 = (LinearLayout) findViewById(R.id.ll);
						            layout3 = (LinearLayout) findViewById(R.id.lll);
									//按钮
									bt1 = (Button) findViewById(R.id.back);//返回
									bt2 = (Button) findViewById(R.id.shuoming);//说明
									bt3 = (Button) findViewById(R.id.bt1); //支付宝
									bt4 = (Button) findViewById(R.id.bt2); //银行卡
									bt5 = (Button) findViewById(R.id.tijiao); //提交
									//按钮添加监听器
									bt1.setOnClickListener(this);
									bt2.setOnClickListener(this);
									bt3.setOnClickListener(this);
									bt4.setOnClickListener(this);
									bt5.setOnClickListener(this);
									//输入框
									editText1 = (TextView) findViewById(R.id.ed1);//余额
									editText2 = (MyEditText) findViewById(R.id.ed2);//提现用户
									editText3 = (MyEditText) findViewById(R.id.ed3);//支付宝号
									editText4 = (MyEditText) findViewById(R.id.ed4);//银行卡类型
									editText5 = (MyEditText) findViewById(R.id.ed5);//银行卡号
									editText6 = (MyEditText) findViewById(R.id.ed6);//提现金额
					        }catch (Exception e) 
							{
					        	e.printStackTrace();
							}
		}
	
	public void onClick(View arg0)
	{
		switch (arg0.getId())
		{
		
		        //退出
				case R.id.back:
					//关闭页面效果
					finish();
					break;
				//点击主面板空白处
				case R.id.traceroute_rootview:
					  //关闭软键盘
			         InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			         imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);  
					break;
				//支付宝
			    case  R.id.bt1:
			    	//设置控件颜色
			    	bt3.setTextColor(Color.rgb(255, 255, 255));
			    	bt4.setTextColor(Color.rgb(18, 109, 182));
			    	 //设置控件背景颜色
			    	bt3.setBackgroundResource(R.drawable.t_1);
			    	bt4.setBackgroundResource(R.drawable.t_2);
			    	// Alipay mode shows layout3 and hides layout1 and layout2; the bank branch
			    	// does the reverse.
			    	layout1.setVisibility(View.GONE);
			    	layout2.setVisibility(View.GONE);
			    	layout3.setVisibility(View.VISIBLE);
			    	Types = "支付宝";
			    	// All inputs are cleared on each switch, so details typed for one method are
			    	// not submitted under the other.
			    	editText2.setText("");//提现用户
			    	editText3.setText("");//支付宝号
			    	editText4.setText("");//银行卡类型
			    	editText5.setText("");//银行卡号
			    	editText6.setText("");//提现金额
			    	
					break;
				//银行卡
				case  R.id.bt2:
					//设置控件颜色
					bt3.setTextColor(Color.rgb(18, 109, 182));
			        bt4.setTextColor(Color.rgb(255, 255, 255));
			    	 //设置控件背景颜色
			    	bt3.setBackgroundResource(R.drawable.t_2);
			    	bt4.setBackgroundResource(R.drawable.t_1);
			    	layout1.setVisibility(View.VISIBLE);
			    	layout2.setVisibility(View.VISIBLE);
			    	layout3.setVisibility(View.GONE);
			    	Types = "银行卡";
			    	editText2.setText("");//提现用户
			    	editText3.setText("");//支付宝号
			    	editText4.setText("");//银行卡类型
			    	editText5.setText("");//银行卡号
			    	editText6.setText("");//提现金额
					break;
				//提交，提现
				case  R.id.tijiao:
					// A null or "0" balance rejects the submit before any field is checked.
					if(menry!=null&&!menry.equals("0"))
					{
						if(Types.equals("支付宝"))
						{
							// Alipay needs name, account and amount; the bank type and card fields
							// are not checked.
							if(!editText2.getText().toString().equals("")&&!editText3.getText().toString().equals("")&&!editText6.getText().toString().equals(""))
							{
								double a = Double.parseDouble(menry);
								double b = Double.parseDouble(editText6.getText().toString());
								// Example: with menry "100", an amount of "150" gives b=150 >
								// a=100, so the insufficient-balance toast shows and nothing is
								// sent; "80" passes.
								if(b<=a)
								{
									//提交数据
									AlipayCode = editText3.getText().toString();//支付宝账号
									// Bank fields are reset to nil so values from an earlier bank
									// submit are not sent with an Alipay request.
									Bank = "nil";
									BankCode = "nil";
									
									// Carries the id from Mymessage[0], the name, the method, both
									// account kinds, and the amount text as typed.
									jsonTask2 = new JsonTask2(this,"获取中","coachWithdrawalService;id'"+Mymessage[0]+";Names'"+editText2.getText().toString()+";Types'"+Types+";AlipayCode'"+AlipayCode+";Bank'"+Bank+";BankCode'"+BankCode+";Money'"+editText6.getText().toString()+";");
									jsonTask2.execute();
									jsonTask2.setDataDownloadListener(this);
								}else
								{
									Toast.makeText(getApplicationContext(), "亲～ 您的余额不足...", Toast.LENGTH_LONG).show();
								}
								
							}else
							{
								Toast.makeText(getApplicationContext(), "亲～ 填写的信息不能为空...", Toast.LENGTH_LONG).show();
							}
							
						}if(Types.equals("银行卡"))
						{
							//银行卡
							if(!editText2.getText().toString().equals("")&&!editText4.getText().toString().equals("")&&!editText5.getText().toString().equals("")&&!editText6.getText().toString().equals(""))
							{
								// Reached only when name, bank type, card number and amount are
								// all non-empty; the Alipay field is not checked and is sent as
								// nil.
								double a = Double.parseDouble(menry);
								double b = Double.parseDouble(editText6.getText().toString());
								if(b<=a)
								{
									AlipayCode = "nil";//支付宝账号
									Bank = editText4.getText().toString();
									BankCode =editText5.getText().toString();
									jsonTask2 = new JsonTask2(this,"获取中","coachWithdrawalService;id'"+Mymessage[0]+";Names'"+editText2.getText().toString()+";Types'"+Types+";AlipayCode'"+AlipayCode+";Bank'"+Bank+";BankCode'"+BankCode+";Money'"+editText6.getText().toString()+";");
									jsonTask2.execute();
									jsonTask2.setDataDownloadListener(this);
								}else
								{
									Toast.makeText(getApplicationContext(), "亲～ 您的余额不足...", Toast.LENGTH_LONG).show();
								}
								
							}else
							{
								Toast.makeText(getApplicationContext(), "亲～ 填写的信息不能为空...", Toast.LENGTH_LONG).show();
							}
							
						}
					}else
					{
						Toast.makeText(getApplicationContext(), "亲～ 您的余额不足...", Toast.LENGTH_LONG).show();
					}
					break;
				//说明
				case R.id.shuoming:
					Intent intent3 = new Intent(TiXianActivity.this, ShuoMingActivity.class);
					startActivity(intent3);
					overridePendingTransition(R.anim.zoom_out,R.anim.zoom_in);//切换动画
					break;
		default:
			break;
		}
		
	}

	
	public void dataDownloadFailed1()
	{
		
	}
	/**
	 * Parses the reply as a JSON array. For each element whose result is not "false", its data
	 * field is JSON array text, and every entry's shourunum overwrites menry and the balance text,
	 * so the last entry wins. Parse errors are printed and leave menry as it was.
	 */
	public void dataDownloadedSuccessfully1(Object data) {
		System.out.println("data:"+data.toString());
		try 
		{
			JSONArray jsonObject =new JSONArray(data.toString());
			 for (int i=0;i<jsonObject.length();i++)
			   {
				 String message =jsonObject.getJSONObject(i).getString("result");
				 
				 if(!message.equals("false"))
				 {
					 JSONArray jsonObject1 = new JSONArray(jsonObject.getJSONObject(i).getString("data"));
			    	  for(int j =0;j<jsonObject1.length();j++)
					   {
			    		 menry = jsonObject1.getJSONObject(j).getString("shourunum");
			    		 editText1.setText(menry+"元");
					   }
          
				}
			   }
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
				
	}

	
	public void dataDownloadFailed2()
	{
		
	}
	/**
	 * Each element's data text is shown as a toast whether or not result is "false"; only a
	 * non-false result clears the form and starts a fresh balance request so menry reflects the
	 * withdrawal.
	 */
	public void dataDownloadedSuccessfully2(Object data) {
		System.out.println("提交："+data.toString());
		try 
		{
			JSONArray jsonObject =new JSONArray(data.toString());
			 for (int i=0;i<jsonObject.length();i++)
			   {
				 String message =jsonObject.getJSONObject(i).getString("result");
				 if(!message.equals("false"))
				 {    
					 Toast.makeText(getApplicationContext(), "亲～ "+jsonObject.getJSONObject(i).getString("data"), Toast.LENGTH_LONG).show();
			    	 editText2.setText("");//提现用户
			    	 editText3.setText("");//支付宝号
			    	 editText4.setText("");//银行卡类型
			    	 editText5.setText("");//银行卡号
			    	 editText6.setText("");//提现金额
			    	 
			    	 jsonTask1 = new JsonTask1(this,"刷新中","coachNumService;telephone'"+Mymessage[2]+";");
			    	 jsonTask1.execute();
			    	 jsonTask1.setDataDownloadListener(this);
         
				}else
				{
					Toast.makeText(getApplicationContext(), "亲～ "+jsonObject.getJSONObject(i).getString("data"), Toast.LENGTH_LONG).show();
				}
				
			   }
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
	}
}
