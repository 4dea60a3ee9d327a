/*
 * Runs a three-step password reset: one input field takes a phone number, then an SMS code, then a
 * new password entered twice, with currentStep choosing what the next-step button does and
 * showStep restyling the screen. Each step sends its own task, RequestVerifyCodeTask,
 * VerifyPassCodeTask or ModifyPasswordTask, with a fresh RetrieveCodeMessageHandler; the phone and
 * new password kept in fields carry across steps and feed login(). An SMS broadcast receiver
 * reporting to RetrievePasswordSmsCallback is registered in onCreate and removed in onDestroy.
 * enterMainAfterLogin stores the company record and login details and opens MainAc.
 */
package com.melvetro.ent.login.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.TwoButtonDialog;
import com.melvetro.ent.login.receiver.SmsReceiver;
import com.melvetro.ent.login.task.LoginTask;
import com.melvetro.ent.login.task.ModifyPasswordTask;
import com.melvetro.ent.login.task.RequestVerifyCodeTask;
import com.melvetro.ent.login.task.VerifyPassCodeTask;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class RetrievePasswordAC extends BaseAC implements View.OnClickListener {
	
	private TitleBar headBar;
	private Button stepOneButton;
	private Button stepTwoButton;
	private Button stepThreeButton;
	private TextView stepExplainText;
	private TextView inputTitleText;
	/**
	 * Package-visible, unlike most views here, and reused for all three steps; showStep switches
	 * its input type.
	 */
	EditText inputEdit;
	private View middleDivider;
	private LinearLayout secondInputLayout;
	private EditText secondInputEdit;
	private Button nextStepButton;
	
	private SmsReceiver smsReceiver;
	
	/**
	 * 300 * 1000 ms = 300000 ms, the five-minute window in which further code requests are refused
	 * once the count limit is reached.
	 */
	private final long timeoutMillis = 300*1000l;
	
	private String phone;
	private String newPassword;
	
	/**
	 * Starts at 1; within this class only resetToStepOne assigns it, and showStep does not change
	 * it, so the step shown and the step acted on stay in line only when callers set both.
	 */
	int currentStep = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_retrieve_pwd);
		LogUtils.v("YXD12", "RetrievePasswordAC mIsAfterLoginAC = " + mIsAfterLoginAC);
		initViews();
		bindListeners();
		// Applies the step-one look in code instead of relying on the layout's initial state.
		resetToStepOne();
		registerSmsReceiver();
	}
	
	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_rp_head), R.string.retrieve_pwd, true, R.drawable.ic_head_back, false, 0, false, 0);
		stepOneButton = (Button) findViewById(R.id.ac_rp_step_1_btn);
		stepTwoButton = (Button) findViewById(R.id.ac_rp_step_2_btn);
		stepThreeButton = (Button) findViewById(R.id.ac_rp_step_3_btn);
		stepExplainText = (TextView) findViewById(R.id.ac_rp_step_explain_tv);
		inputTitleText = (TextView) findViewById(R.id.ac_rp_input_1_title_tv);
		inputEdit = (EditText) findViewById(R.id.ac_rp_input_1_et);
		middleDivider = findViewById(R.id.ac_rp_input_middle_divider);
		secondInputLayout = (LinearLayout) findViewById(R.id.ac_rp_input_2_ll);
		secondInputEdit = (EditText) findViewById(R.id.ac_rp_input_2_et);
		nextStepButton = (Button) findViewById(R.id.ac_rp_next_step_btn);
	}
	
	private void bindListeners() {
		headBar.setLeftClickListener(new RetrievePasswordClickListener(this));
		
		nextStepButton.setOnClickListener(this);
	}
	
	/**
	 * Highlights the active step in common_green_color and greys the other two, then repurposes
	 * the single input: steps 1 and 2 use a number keyboard and hide the second field, step 3
	 * switches to hidden password text and shows the repeat field with its divider. Any other
	 * value changes nothing.
	 */
	final void showStep(int step) {
		switch (step) {
		case 1:
			stepOneButton.setTextColor(getResources().getColor(R.color.common_green_color));
			stepTwoButton.setTextColor(getResources().getColor(R.color.color_C0C0C0));
			stepThreeButton.setTextColor(getResources().getColor(R.color.color_C0C0C0));
			stepOneButton.setSelected(true);
			stepTwoButton.setSelected(false);
			stepThreeButton.setSelected(false);
			stepExplainText.setText(R.string.retrieve_pwd_step_1_explain);
			inputTitleText.setText(R.string.mobile_number);
			inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			middleDivider.setVisibility(View.GONE);
			secondInputLayout.setVisibility(View.GONE);
			break;
			
		case 2:
			stepOneButton.setTextColor(getResources().getColor(R.color.color_C0C0C0));
			stepTwoButton.setTextColor(getResources().getColor(R.color.common_green_color));
			stepThreeButton.setTextColor(getResources().getColor(R.color.color_C0C0C0));
			stepOneButton.setSelected(false);
			stepTwoButton.setSelected(true);
			stepThreeButton.setSelected(false);
			stepExplainText.setText(R.string.retrieve_pwd_step_2_explain);
			inputTitleText.setText(R.string.verifycode);
			inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			middleDivider.setVisibility(View.GONE);
			secondInputLayout.setVisibility(View.GONE);
			break;
			
		case 3:
			stepOneButton.setTextColor(getResources().getColor(R.color.color_C0C0C0));
			stepTwoButton.setTextColor(getResources().getColor(R.color.color_C0C0C0));
			stepThreeButton.setTextColor(getResources().getColor(R.color.common_green_color));
			stepOneButton.setSelected(false);
			stepTwoButton.setSelected(false);
			stepThreeButton.setSelected(true);
			stepExplainText.setText(R.string.retrieve_pwd_step_3_explain);
			inputTitleText.setText(R.string.new_pwd);
			inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			middleDivider.setVisibility(View.VISIBLE);
			secondInputLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	final void enterMainAfterLogin(String token, CompanyInfo cInfo) {
		String openId = cInfo.getOpenid();
		String companyId = cInfo.getCompanyid();
		String entName = cInfo.getEntname();
		FinalDb fd = mApp.getDatabase();
		// openId is quoted into the where clause, so its single quotes are doubled
		String where = "openId = '" + (openId == null ? null : openId.replace("'", "''")) + "'";
		List<CompanyInfo> result = fd.findAllByWhere(CompanyInfo.class, where);
		// An existing row is updated in place; otherwise cInfo is saved as a new row.
		if (result != null && result.size() > 0) {
			fd.update(cInfo, where);
		} else {
			fd.save(cInfo);
		}
		try {
			// Stores phone and newPassword from steps 1 and 3 as the account and password to
			// remember.
			Tools.saveLoginUserInfo(mPrefer, true, phone, newPassword, token, openId, companyId, entName);
		} catch (Exception e) {
			e.printStackTrace();
			mApp.clearLastLogin();
			Toast.makeText(this, R.string.please_login_agian, Toast.LENGTH_LONG).show();
			// Unlike RegisterEnterpriseAC, a failure here stays on this screen after clearing the
			// last login, and MainAc is not started.
			return;
		}
		Intent intent = new Intent(this, MainAc.class);
		intent.putExtra("from", "manual");
		// NEW_TASK with CLEAR_TASK empties the task first, so back from MainAc cannot return to
		// the reset flow.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
	
	private void resetToStepOne() {
		currentStep = 1;
		showStep(currentStep);
	}
	
	private void requestVerifyCode() {
		phone = inputEdit.getText().toString();
		// Only an exact eleven-digit string passes; ten digits, a letter or a plus sign all get
		// the same toast.
		if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone) || phone.length() != 11) {
			Toast.makeText(this, R.string.toast_input_phone_that_has_11_numbers, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// At most two requests before the five-minute pause; this method reads the count and the
		// last time but writes neither, apart from resetting the count.
		int timesLimit = 2;
		int getVerifyCodeTimes = mPrefer.getInt("get_verify_code_for_retrieve_pwd_count", 0);
		if (getVerifyCodeTimes >= timesLimit) {
			long lastGetVerifyCodeTime = mPrefer.getLong("last_get_verify_code_for_retrieve_pwd_time", 0l);
			// With count 2 and the last request 200 s ago, 200000 <= 300000 and the request is
			// refused; at 400 s the count is reset to 0 and the request goes out.
			if ((System.currentTimeMillis() - lastGetVerifyCodeTime) <= timeoutMillis) {
				Toast.makeText(this, R.string.your_operation_too_much_please_try_again_later, Toast.LENGTH_SHORT).show();
				return;
			} else {
				mPrefer.edit().putInt("get_verify_code_for_retrieve_pwd_count", 0).commit();
			}
		}
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_get_verify_code), false);
		// The second argument is empty here, whereas RegisterAC passes register.
		new RequestVerifyCodeTask(this, new RetrieveCodeMessageHandler(this)).execute(new String[] {
			phone, ""
		});
	}
	
	private void checkVerifyCode() {
		// The same field now holds the code; the phone stored in step 1 is sent with it.
		String verifyCode = inputEdit.getText().toString();
		// Only digits are accepted, with no length rule.
		if (TextUtils.isEmpty(verifyCode) || !TextUtils.isDigitsOnly(verifyCode)) {
			Toast.makeText(this, R.string.toast_input_verifycode, Toast.LENGTH_SHORT).show();
			return;
		}
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_check_verify_code), false);
		new VerifyPassCodeTask(this, new RetrieveCodeMessageHandler(this)).execute(new String[] {
				phone, verifyCode
			});
	}
	
	private void submitNewPassword() {
		newPassword = inputEdit.getText().toString();
		String repeat = secondInputEdit.getText().toString();
		if (TextUtils.isEmpty(newPassword)) {
			Toast.makeText(this, R.string.toast_input_new_pwd, Toast.LENGTH_SHORT).show();
			return;
		}
		// Five characters are refused; six move on to the match check.
		if (newPassword.length() < 6) {
			Toast.makeText(this, R.string.toast_new_pwd_length_not_enough, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!newPassword.equals(repeat)) {
			Toast.makeText(this, R.string.toast_twice_new_pwd_not_same, Toast.LENGTH_SHORT).show();
			return;
		}
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_modify), false);
		// newPassword stays in its field so login() can use it after the change.
		new ModifyPasswordTask(this, new RetrieveCodeMessageHandler(this)).execute(new String[] {
				phone, newPassword
			});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_rp_next_step_btn:
			goNextStep();
			break;

		default:
			break;
		}
	}
	
	/**
	 * A step outside 1 to 3 makes the button do nothing.
	 */
	private void goNextStep() {
		switch (currentStep) {
		case 1:
			requestVerifyCode();
			break;
		
		case 2:
			checkVerifyCode();
			break;
			
		case 3:
			submitNewPassword();
			break;
		}
	}
	
	private void registerSmsReceiver() {
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsReceiver();
		smsReceiver.setListener(new RetrievePasswordSmsCallback(this));
		registerReceiver(smsReceiver, filter);
	}
	
	private void unregisterSmsReceiver() {
		// The null check and reset make a second call a no-op, so unregisterReceiver is never
		// handed the same receiver twice.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}
	
	/**
	 * Package-visible; logs in with the phone from step 1 and the password from step 3, reporting
	 * to RetrievePasswordMessageHandler.
	 */
	final void login() {
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_login), false);
		new LoginTask(this, new RetrievePasswordMessageHandler(this)).execute(new String[] { phone, newPassword });
	}
	
	@Override
	protected void onDestroy() {
		unregisterSmsReceiver();
		super.onDestroy();
	}

	final void confirmExit() {
		// Only step 2, while a code is awaited, asks before leaving: the confirm button goes to
		// DialogConfirmClickListener with the dialog, and the cancel button is labelled
		// wait_again. Steps 1 and 3 close at once.
		if (currentStep == 2) {
			TwoButtonDialog confirmDialog = new TwoButtonDialog(this, getString(R.string.tip), getString(R.string.wait_verify_code_msg), 1);
			confirmDialog.setConfirmTextRes(R.string.confirm);
			confirmDialog.setConfirmListener(new DialogConfirmClickListener(this, confirmDialog));
			confirmDialog.setCancelTextRes(R.string.wait_again);
			confirmDialog.show();
		} else {
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so leaving the screen with back depends entirely on confirmExit.
		confirmExit();
	}
	
}
