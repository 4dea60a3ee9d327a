/*
 * Collects company details after sign-up: an industry picked from a popup list, address,
 * description, contact person, contact phone, an optional landline and an email, then sends them
 * to EditCompanyTask for the company id passed in the intent. The industry list is built from a
 * string-array resource into an OptionAdapter kept on the industry row as its tag; a row tap hands
 * that adapter to OptionPopup, and onIndustrySelected stores the chosen value. enterMainAfterLogin
 * stores the returned CompanyInfo in the local FinalDb by openId, saves the login in preferences
 * and opens MainAc, falling back to LoginAC when the save or the launch throws.
 */
package com.melvetro.ent.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.GravityChangeTextWatcher;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.customview.OptionPopup;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.login.task.EditCompanyTask;
import com.melvetro.ent.login.task.LoginTask;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.model.OptionModel;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class RegisterEnterpriseAC extends BaseAC implements View.OnClickListener {
	
	private TitleBar headBar;
	
	private RelativeLayout industryLayout;
	private TextView industryText;
	private OptionAdapter industryOptionsAdapter;
	private ArrayList<OptionModel> industryOptions;
	OptionPopup industryPopup;
	/**
	 * Stays null until onIndustrySelected runs, which is what submitEnterprise checks first.
	 */
	private String industryValue;
	
	private EditText addressEdit;
	private String address;
	
	private EditText descriptionEdit;
	private String description;
	
	private Button skipButton;
	
	private EditText responsibleEdit;
	private String responsible;
	
	private EditText linkPhoneEdit;
	private String linkPhone;
	
	private EditText landlineEdit;
	//固定电话非必填项
	private String landline = "";
	
	private EditText emailEdit;
	private String email;
	
	/**
	 * Taken from the companyid intent extra and sent as the first EditCompanyTask argument; it is
	 * null when the extra is absent.
	 */
	private String companyId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_register_enterprise);
		LogUtils.v("YXD12", "RegisterEnterpriseAC mIsAfterLoginAC = " + mIsAfterLoginAC);
		
		// Read before initViews because initViews writes linkPhone into the contact-phone field,
		// so the account extra prefills that field.
		linkPhone = getIntent().getStringExtra("account");
		companyId = getIntent().getStringExtra("companyid");
		
		initViews();
		bindListeners();
		// Must follow initViews, since it sets the tag on industryLayout.
		initIndustryOptions();
	}
	
	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_re_head), R.string.enterprise_info_title, true, R.drawable.ic_head_back, false, 0, false, 0);
		industryLayout = (RelativeLayout) findViewById(R.id.ac_re_industry_rl);
		industryText = (TextView) findViewById(R.id.ac_re_industry_tv);
		addressEdit = (EditText) findViewById(R.id.ac_re_address_et);
		descriptionEdit = (EditText) findViewById(R.id.ac_re_description_et);
		skipButton = (Button) findViewById(R.id.ac_re_skip_btn);
		responsibleEdit = (EditText) findViewById(R.id.ac_re_responsible_et);
		linkPhoneEdit = (EditText) findViewById(R.id.ac_re_linkphone_et);
		linkPhoneEdit.setText(linkPhone);
		landlineEdit = (EditText) findViewById(R.id.ac_re_landline_et);
		emailEdit = (EditText) findViewById(R.id.ac_re_email_et);
		// One popup is built here and reused for every tap on the industry row.
		industryPopup = new OptionPopup(this);
	}
	
	private void bindListeners() {
		headBar.setLeftClickListener(new EnterpriseBackClickListener(this));
		
		industryLayout.setOnClickListener(this);
		
		addressEdit.addTextChangedListener(new GravityChangeTextWatcher(addressEdit));
		descriptionEdit.addTextChangedListener(new GravityChangeTextWatcher(descriptionEdit));
		responsibleEdit.addTextChangedListener(new GravityChangeTextWatcher(responsibleEdit));
		linkPhoneEdit.addTextChangedListener(new GravityChangeTextWatcher(linkPhoneEdit));
		landlineEdit.addTextChangedListener(new GravityChangeTextWatcher(landlineEdit));
		emailEdit.addTextChangedListener(new GravityChangeTextWatcher(emailEdit));
		
		skipButton.setOnClickListener(this);
		
		// Item taps in the popup go to EnterpriseItemClickListener, which is given this activity.
		industryPopup.setOnItemClickListener(new EnterpriseItemClickListener(this));
		
	}
	
	private void initIndustryOptions() {
		industryOptions = new ArrayList<OptionModel>();
		String[] industrys = getResources().getStringArray(R.array.industry_array);
		for(String industry : industrys) {
			OptionModel oModel = new OptionModel();
			oModel.setType(OptionModel.TYPE_BUSINESS_OF_COMPANY);
			oModel.setDisContent(industry);
			// Display text and request value are the same string, so the value sent is the label
			// exactly as written in the resource array.
			oModel.setRequestValue(industry);
			industryOptions.add(oModel);
		}
		industryOptionsAdapter = new OptionAdapter(this, industryOptions);
		// The adapter rides on the row as its tag; onClick reads it back from the clicked view
		// rather than from the field.
		industryLayout.setTag(industryOptionsAdapter);
	}
	
	final void onIndustrySelected(OptionModel oModel) {
		// Only TYPE_BUSINESS_OF_COMPANY options are handled; any other type leaves the label and
		// industryValue unchanged.
		switch (oModel.getType()) {
		case OptionModel.TYPE_BUSINESS_OF_COMPANY:
			industryText.setText(oModel.getDisContent());
			industryValue = oModel.getRequestValue();
			break;
		}
	}
	
	/**
	 * Checks the required fields in screen order and stops at the first empty one with its own
	 * toast; the landline is the only field read without a check, and no value is trimmed, so
	 * spaces alone count as filled.
	 */
	private void submitEnterprise() {
		//所属行业
		if (TextUtils.isEmpty(industryValue)) {
			Toast.makeText(this, R.string.toast_input_enterprise_industry, Toast.LENGTH_SHORT).show();
			return;
		}
		
		//地址
		address = addressEdit.getText().toString();
		if (TextUtils.isEmpty(address)) {
			Toast.makeText(this, R.string.toast_input_enterprise_address, Toast.LENGTH_SHORT).show();
			return;
		}
		
		//企业简介
		description = descriptionEdit.getText().toString();
		if (TextUtils.isEmpty(description)) {
			Toast.makeText(this, R.string.toast_input_enterprise_description, Toast.LENGTH_SHORT).show();
			return;
		}
		
		//联系人
		responsible = responsibleEdit.getText().toString();
		if (TextUtils.isEmpty(responsible)) {
			Toast.makeText(this, R.string.toast_input_enterprise_responsible, Toast.LENGTH_SHORT).show();
			return;
		}
		
		//联系电话
		linkPhone = linkPhoneEdit.getText().toString();
		// linkPhone is overwritten with the field's current text, so an edit to the prefilled
		// account number is what gets sent.
		if (TextUtils.isEmpty(linkPhone)) {
			Toast.makeText(this, R.string.toast_input_enterprise_linkphone, Toast.LENGTH_SHORT).show();
			return;
		}
		
		//固定电话
		landline = landlineEdit.getText().toString();
		
		//电子邮箱
		email = emailEdit.getText().toString();
		if (TextUtils.isEmpty(email)) {
			Toast.makeText(this, R.string.toast_input_enterprise_email, Toast.LENGTH_SHORT).show();
			return;
		}
		
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_enterprise), false);
		// EditCompanyTask gets its arguments by position: companyId, industry, address,
		// description, contact, contact phone, landline, email; the landline may be empty.
		new EditCompanyTask(this, new EnterpriseResultMessageHandler(this)).execute(new String[] {
				companyId, industryValue, address, description, responsible, linkPhone, landline, email		
			});
	}
	
	final void backToLogin() {
		Intent intent = new Intent(this, LoginAC.class);
		// NEW_TASK with CLEAR_TASK removes every activity in the task before LoginAC starts, so
		// back cannot return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
	
	private void login() {
		Bundle bundle = getIntent().getBundleExtra("entInfo");
		String account = bundle.getString("account");
		String pwd = bundle.getString("pwd");
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_login), false);
		new LoginTask(this, new EnterpriseMessageHandler(this)).execute(new String[] { account, pwd });
	}
	
	final void enterMainAfterLogin(String token, CompanyInfo cInfo) {
		Intent intent = new Intent(this, MainAc.class);
		String openId = cInfo.getOpenid();
		String companyId = cInfo.getCompanyid();
		String entName = cInfo.getEntname();
		// Upserts the company row: a query by openId decides between update with the same where
		// clause and save as a new row.
		FinalDb fd = mApp.getDatabase();
		// openId is quoted into the where clause, so its single quotes are doubled
		String where = "openId = '" + (openId == null ? null : openId.replace("'", "''")) + "'";
		// For an openId of a'b the clause reads openId = 'a''b'.
		List<CompanyInfo> result = fd.findAllByWhere(CompanyInfo.class, where);
		if (result != null && result.size() > 0) {
			fd.update(cInfo, where);
		} else {
			fd.save(cInfo);
		}
		// The launching intent must carry the entInfo bundle; its account and pwd are what gets
		// remembered for later logins.
		Bundle bundle = getIntent().getBundleExtra("entInfo");
		String account = bundle.getString("account");
		String pwd = bundle.getString("pwd");
		try {
			// The launch sits inside the same try, so an exception from the preference save or
			// from starting MainAc clears the last login, shows a toast and sends the user to
			// LoginAC.
			Tools.saveLoginUserInfo(mPrefer, true, account, pwd, token, openId, companyId, entName);
			intent.putExtra("from", "manual");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			mApp.clearLastLogin();
			Toast.makeText(this, R.string.please_login_agian, Toast.LENGTH_LONG).show();
			backToLogin();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_re_industry_rl:
			// Reads the adapter stored as the row's tag in initIndustryOptions.
			OptionAdapter oAdapter = (OptionAdapter) v.getTag();
			industryPopup.setAdapter(oAdapter);
			industryPopup.showAtLocation(findViewById(R.id.ac_re_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		case R.id.ac_re_skip_btn:
			submitEnterprise();
			break;

		default:
			break;
		}
	}
	
}
