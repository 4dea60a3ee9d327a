/*
 * Runs the account sign-up screen: it collects an enterprise name, phone, SMS verification code,
 * password twice and an optional inviter code, and sends them to RegisterTask once local checks
 * pass. Tapping the get-code label runs RequestVerifyCodeTask and starts a TimeCount on that
 * label, and only after such a tap will register() let a submission through. On creation the
 * screen also runs EntStatisticsTask with the last saved login token, and onDestroy cancels that
 * task. Each task reports to its own Register*MessageHandler, which is given this activity.
 */
package com.melvetro.ent.login.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.login.task.EntStatisticsTask;
import com.melvetro.ent.login.task.RegisterTask;
import com.melvetro.ent.login.task.RequestVerifyCodeTask;
import com.melvetro.ent.tool.ClearTextViewTextWatcher;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.NoUnderlineClickableSpan;
import com.melvetro.ent.tool.TimeCount;

public class RegisterAC extends BaseAC implements View.OnClickListener {
	
	private TitleBar headBar;
	
	ImageView nameIcon;
	private EditText nameEdit;
	private ImageView nameClearIcon;
	
	ImageView phoneIcon;
	private EditText phoneEdit;
	private ImageView phoneClearIcon;
	
	ImageView verifyCodeIcon;
	private EditText verifyCodeEdit;
	private TextView getVerifyCodeText;
	
	ImageView pwdIcon;
	private EditText pwdEdit;
	private ImageView pwdClearIcon;
	
	ImageView pwdAgainIcon;
	private EditText pwdAgainEdit;
	private ImageView pwdAgainClearIcon;
	
	ImageView inviterIcon;
	EditText inviterEdit;
	ImageView inviterClearIcon;
	TextWatcher inviterWatcher;
	
	ImageView agreementIcon;
	private TextView agreementText;
	
	private Button registButton;
	
	/**
	 * Snapshot of the code field taken in register(); enterpriseName, phone and password below are
	 * filled the same way and hold the last submitted values.
	 */
	private String verifyCode;
	
	String enterpriseName;
	
	String phone;
	
	String password;
	
	/**
	 * Set by requestVerifyCode as soon as a request is sent, before any reply arrives; register()
	 * refuses to submit while it is false, and nothing in this class sets it back.
	 */
	boolean verifyCodeRequested = false;
	
	String tempValue;
	
	/**
	 * Kept so onDestroy can cancel the statistics task that autoLogin starts.
	 */
	private EntStatisticsTask tokenTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_register_layout);
		LogUtils.v("YXD12", "RegisterAC mIsAfterLoginAC = " + mIsAfterLoginAC);
		// initViews must run before bindListeners, which dereferences every view field it fills;
		// autoLogin comes last and only needs mPrefer from BaseAC.
		initViews();
		bindListeners();
		autoLogin();
	}
	
	@Override
	protected void onDestroy() {
		if (tokenTask != null) {
			// Asks the running task to stop, with interruption allowed, and drops the reference so
			// the task is not held past the activity.
			tokenTask.cancel(true);
			tokenTask = null;
		}
		super.onDestroy();
	}
	
	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_rg_head), R.string.register_title, true, R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		
		nameIcon = (ImageView) findViewById(R.id.ac_rg_name_iv);
		nameEdit = (EditText) findViewById(R.id.ac_rg_name_et);
		nameClearIcon = (ImageView) findViewById(R.id.ac_rg_name_clear_iv);
		// Each clear icon carries its EditText as a tag; onClick reads that tag to know which
		// field to empty, so every clear icon routed to onClick needs one.
		nameClearIcon.setTag(nameEdit);
		
		phoneIcon = (ImageView) findViewById(R.id.ac_rg_phone_iv);
		phoneEdit = (EditText) findViewById(R.id.ac_rg_phone_et);
		phoneClearIcon = (ImageView) findViewById(R.id.ac_rg_phone_clear_iv);
		phoneClearIcon.setTag(phoneEdit);
		
		verifyCodeIcon = (ImageView) findViewById(R.id.ac_rg_vc_iv);
		verifyCodeEdit = (EditText) findViewById(R.id.ac_rg_vc_et);
		getVerifyCodeText = (TextView) findViewById(R.id.ac_rg_get_verifycode_tv);
		
		pwdIcon = (ImageView) findViewById(R.id.ac_rg_pwd_iv);
		pwdEdit = (EditText) findViewById(R.id.ac_rg_pwd_et);
		pwdClearIcon = (ImageView) findViewById(R.id.ac_rg_pwd_clear_iv);
		pwdClearIcon.setTag(pwdEdit);
		
		pwdAgainIcon = (ImageView) findViewById(R.id.ac_rg_pwd_again_iv);
		pwdAgainEdit = (EditText) findViewById(R.id.ac_rg_pwd_again_et);
		pwdAgainClearIcon = (ImageView) findViewById(R.id.ac_rg_pwd_again_clear_iv);
		pwdAgainClearIcon.setTag(pwdAgainEdit);
		
		inviterIcon = (ImageView) findViewById(R.id.ac_rg_inviter_iv);
		inviterEdit = (EditText) findViewById(R.id.ac_rg_inviter_et);
		inviterClearIcon = (ImageView) findViewById(R.id.ac_rg_inviter_clear_iv);
		inviterClearIcon.setTag(inviterEdit);
		
		agreementText = (TextView) findViewById(R.id.ac_rg_is_read_user_agreement_tv);
		agreementIcon = (ImageView) findViewById(R.id.ac_rg_is_read_user_agreement_iv);
		// The agreement icon starts in the selected state.
		agreementIcon.setSelected(true);
		
		registButton = (Button) findViewById(R.id.ac_rg_regist_btn);
	}

	private void bindListeners() {
		headBar.setLeftClickListener(new RegisterBackClickListener(this));
		
		nameEdit.setOnFocusChangeListener(new RegisterFocusChangeListener(this));
		phoneEdit.setOnFocusChangeListener(new RegisterFocusChangeListener(this));
		verifyCodeEdit.setOnFocusChangeListener(new RegisterFocusChangeListener(this));
		pwdEdit.setOnFocusChangeListener(new RegisterFocusChangeListener(this));
		pwdAgainEdit.setOnFocusChangeListener(new RegisterFocusChangeListener(this));
		inviterEdit.setOnFocusChangeListener(new RegisterFocusChangeListener(this));
		
		nameEdit.addTextChangedListener(new ClearTextViewTextWatcher(nameClearIcon));
		phoneEdit.addTextChangedListener(new ClearTextViewTextWatcher(phoneClearIcon));
		pwdEdit.addTextChangedListener(new ClearTextViewTextWatcher(pwdClearIcon));
		pwdAgainEdit.addTextChangedListener(new ClearTextViewTextWatcher(pwdAgainClearIcon));
		// Only the inviter watcher is kept in a field; the other four are reachable only through
		// their EditText once attached.
		inviterWatcher = new ClearTextViewTextWatcher(inviterClearIcon);
		inviterEdit.addTextChangedListener(inviterWatcher);
		
		nameClearIcon.setOnClickListener(this);
		phoneClearIcon.setOnClickListener(this);
		pwdClearIcon.setOnClickListener(this);
		pwdAgainClearIcon.setOnClickListener(this);
		inviterClearIcon.setOnClickListener(this);
		getVerifyCodeText.setOnClickListener(this);
		registButton.setOnClickListener(this);
		// agreementText also points to onClick, but its id matches no case there, so a plain tap
		// falls to default; taps on its spans go to the listeners set in setAgreementSpan.
		agreementText.setOnClickListener(this);
		
		setAgreementSpan();
	}
	
	private void requestVerifyCode(String phone) {
		verifyCodeRequested = true;
		// The loading dialog is shown before the task starts, with false as its third argument.
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_get_verify_code), false);
		// The second value register travels with the phone to RequestVerifyCodeTask, whereas
		// RetrievePasswordAC sends the same task an empty second value.
		new RequestVerifyCodeTask(this, new RegisterResultMessageHandler(this)).execute(new String[] {
				phone,"register"
		});
	}

	private void autoLogin() {
		// Uses the token saved under last_login_suc_token, or the literal token when none was
		// stored.
		tokenTask = new EntStatisticsTask(this, new RegisterCodeMessageHandler(this));
		tokenTask.execute(new String[] {
				mPrefer.getString("last_login_suc_token", "token")
			});
	}
	
	private void setAgreementSpan() {
		SpannableString spannableString = new SpannableString(agreementText.getText());
		// Characters 0 to 6 get a click span wired to RegisterPasswordToggleListener and the rest,
		// from index 7 to the end, one wired to RegisterAgreementClickListener; the layout text
		// must be at least seven characters long, since setSpan rejects an end beyond the length.
		spannableString.setSpan(new NoUnderlineClickableSpan(new RegisterPasswordToggleListener(this)), 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new NoUnderlineClickableSpan(new RegisterAgreementClickListener(this)), 7, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// Only the second range is tinted with bg_common_head; the first seven characters keep the
		// view's own colour.
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_common_head)), 7, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementText.setText(spannableString);
		agreementText.setClickable(true);
		// LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans
		// would be drawn but not react.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	private void register() {
		// Values are read untrimmed, so a name of only spaces passes the emptiness check; only the
		// inviter code is trimmed, when the task arguments are built.
		enterpriseName = nameEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		verifyCode = verifyCodeEdit.getText().toString();
		password = pwdEdit.getText().toString();
		String passwordAgain = pwdAgainEdit.getText().toString();
		
		if (TextUtils.isEmpty(enterpriseName)) {
			Toast.makeText(this, R.string.toast_input_enterprise_name, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.toast_input_phone, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Checked before the code field itself: a user who typed a code without tapping the
		// get-code label still sees the request-code-first message.
		if (verifyCodeRequested == false) {
			Toast.makeText(this, R.string.toast_request_verify_code_first, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (TextUtils.isEmpty(verifyCode)) {
			Toast.makeText(this, R.string.toast_input_verifycode, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.toast_input_pwd, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// equals is exact and case-sensitive, so abc and abc with a trailing space count as
		// different passwords.
		if (!password.equals(passwordAgain)) {
			Toast.makeText(this, R.string.toast_twice_pwd_not_same, Toast.LENGTH_SHORT).show();
			return;
		}

		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_regist), false);
		// RegisterTask gets its arguments by position: phone, password, name, code, then the
		// trimmed inviter code, which is never checked and may be empty.
		new RegisterTask(this, new RegisterSubmitMessageHandler(this)).execute(new String[] {
				phone, password, enterpriseName, verifyCode, inviterEdit.getText().toString().trim()
			});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_rg_name_clear_iv:
		case R.id.ac_rg_phone_clear_iv:
		case R.id.ac_rg_pwd_clear_iv:
		case R.id.ac_rg_pwd_again_clear_iv:
		case R.id.ac_rg_inviter_clear_iv:
			// Relies on the tag set in initViews; each of these five icons maps to its own
			// EditText.
			EditText et = (EditText) v.getTag();
			et.setText("");
			break;
			
		case R.id.ac_rg_get_verifycode_tv:
			String phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, R.string.toast_input_phone, Toast.LENGTH_SHORT).show();
				return;
			}
			
			getVerifyCodeText.requestFocusFromTouch();
			requestVerifyCode(phone);
			// A new TimeCount is made on every accepted tap, from 60000 and 1000 milliseconds and
			// the get-code label, and started right after the request is sent; the phone check
			// above is the only guard before it.
			TimeCount verifyCodeCount = new TimeCount(this, 60000L, 1000L, getVerifyCodeText);
			verifyCodeCount.start();
			break;
			
		case R.id.ac_rg_regist_btn:
			register();
			break;

		default:
			break;
		}

	}
	
}
