/*
 * Sends a notice typed by the user to the employees picked in GatherHornEmpAc. Their ids, phone
 * numbers and the part-time job id come from the intent. The user picks one of two tabs, and the
 * tab's index becomes the send type. The title bar's right button passes everything to
 * PushHornTask, and GatherHornSendHandler receives the outcome.
 */
package com.melvetro.ent.horn.ui;

import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.horn.task.PushHornTask;

public class GatherHornSendAc extends BaseAC implements View.OnClickListener{
	
	private static SmsManager smsManager;
	
	private TitleBar titleBar;
	private EditText contentEdit;
	
	private TextView wengwengTab,messageTab;
	
	/**
	 * These match the positions of wengwengTab and messageTab in tabs, so selectedTab compares to
	 * them directly.
	 */
	private static int wengwengType=0;
	private static int messageType=1;
	
	private TextView[] tabs;
	private int selectedTab;
	
	private static String[] phoneNumbers;
	private String[] uOpenIds;
	
	private static String sendType="";
	private String parttimeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gather_horn_send);
		smsManager = SmsManager.getDefault();
		initViews();
		bindListeners();
		readIntentExtras();
	}

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_gh_send_title), R.string.gather_horn_send_title, true, R.drawable.ic_head_back, false, 0, true, R.string.send);
		contentEdit = (EditText) findViewById(R.id.ac_gh_send_et);
		wengwengTab = (TextView) findViewById(R.id.ac_gh_send_wengweng_tv);
		messageTab = (TextView) findViewById(R.id.ac_gh_send_messgae_tv);
		tabs = new TextView[]{wengwengTab,messageTab};
		
		selectedTab = 0;
		tabs[selectedTab].setSelected(true);
		
	}

	private void bindListeners() {
		titleBar.setLeftClickListener(this);
		titleBar.setRightClickListener(this);
		wengwengTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
	}
	
	private void sendMessage(int selectPosition) {
		String content = contentEdit.getText().toString().trim();
		// The text is trimmed first, so input of only spaces counts as empty and shows a toast
		// instead of sending.
		if(!content.isEmpty()){
			LoadingDialog.getInstance().show(this, "正在发送...", false);
			if(selectPosition==wengwengType){
				sendType=wengwengType+"";
			}else if(selectPosition==messageType){
				sendType=messageType+"";
			}
			
			// Each id and each phone gets a trailing comma, so ["a","b"] becomes "a,b,".
			StringBuilder mSelectIdStr = new StringBuilder();
			StringBuilder mSelectPhoneStr = new StringBuilder();
			
			for (String uOpenId : uOpenIds) {
				mSelectIdStr.append(uOpenId + ",");
			}
			
			for (String phoneNumber : phoneNumbers) {
				mSelectPhoneStr.append(phoneNumber + ",");
			}
			
			// Task arguments in order: token, part-time job id, content, send type, id list, phone
			// list.
			new PushHornTask(this, new GatherHornSendHandler(this)).execute(new String[]{mPrefer.getString("last_login_suc_token", ""), parttimeId, content, sendType, mSelectIdStr.toString(), mSelectPhoneStr.toString()});
			
		}else{
			Toast.makeText(this, "请编辑通知内容", Toast.LENGTH_LONG).show();
		}
		
	}
	
	private void selectTab(int position) {
		// Selects the new tab before clearing the old one. Tapping the current tab changes
		// nothing.
		if(position!=selectedTab){
			tabs[position].setSelected(true);
			tabs[selectedTab].setSelected(false);
			selectedTab = position;
		}
	}
	
	private void readIntentExtras() {
		phoneNumbers = getIntent().getStringArrayExtra("phoneStr");
		uOpenIds = getIntent().getStringArrayExtra("uOpenIdStr");
		parttimeId=getIntent().getStringExtra("parttimeid");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_head_left_iv:
			this.finish();
			break;
		case R.id.ac_gh_send_wengweng_tv:
			selectTab(wengwengType);
			break;
		case R.id.ac_gh_send_messgae_tv:
			selectTab(messageType);
			break;
		case R.id.common_head_right_tv:
			sendMessage(selectedTab);
			break;
		default:
			break;
		}
	}

}
