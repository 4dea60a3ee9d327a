/*
 * Login screen. login() validates the typed phone and password, shows a loading dialog and runs
 * LoginTask with a LoginMessageHandler for its results. onLoginSuccess inserts or updates the
 * CompanyInfo row keyed by openId and saves the credentials and token to preferences. It then
 * opens MainAc marked as a manual login and closes this screen. Each clear icon carries its
 * EditText as a tag, so one onClick branch empties whichever field it belongs to.
 */
package com.melvetro.ent.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.melvetro.ent.login.task.LoginTask;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.ClearTextViewTextWatcher;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 
 * <p> 功能描述:登陆界面,提供用户输入手机号和密码,请求接口登陆
 * 
 */

public class LoginAC extends BaseAC implements View.OnClickListener {

    private TitleBar headBar;
    private EditText usernameEdit, pwdEdit;
    private ImageView usernameClear, pwdClear;
    ImageView usernameIcon, pwdIcon;
    private TextView retrievePwdView, registerView;
    private Button loginBtn;

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_login_head), R.string.login_title, false, 0, false, 0, false, 0);

        usernameIcon = (ImageView) findViewById(R.id.ac_lg_username_iv);
        usernameEdit = (EditText) findViewById(R.id.ac_lg_username_et);
        usernameClear = (ImageView) findViewById(R.id.ac_lg_username_clear_iv);
        // The tag links the icon to its field; onClick reads it back to find which EditText to
        // empty.
        usernameClear.setTag(usernameEdit);

        pwdIcon = (ImageView) findViewById(R.id.ac_lg_pwd_iv);
        pwdEdit = (EditText) findViewById(R.id.ac_lg_pwd_et);
        pwdClear = (ImageView) findViewById(R.id.ac_lg_pwd_clear_iv);
        pwdClear.setTag(pwdEdit);

        retrievePwdView = (TextView) findViewById(R.id.ac_lg_retrieve_pwd_tv);
        registerView = (TextView) findViewById(R.id.ac_lg_register_tv);

        loginBtn = (Button) findViewById(R.id.ac_lg_login_btn);
    }

    final void onLoginSuccess(String token, CompanyInfo info) {

        Intent intent = new Intent(this, MainAc.class);

        String openid = info.getOpenid();
        String companyid = info.getCompanyid();
        String entname = info.getEntname();

        FinalDb finalDb = mApp.getDatabase();
        // 单引号转义,防止拼接查询条件被注入
        String where = "openId = '" + String.valueOf(openid).replace("'", "''") + "'";
        List<CompanyInfo> list = finalDb.findAllByWhere(CompanyInfo.class, where);
        // No matching row means insert; otherwise the rows matching the same condition are
        // updated.
        if (list == null || (list != null && list.size() <= 0)) {
            finalDb.save(info);
        } else {
            finalDb.update(info, where);
        }

        // These values are trimmed while login() sends the raw text, so input with surrounding
        // spaces is stored differently from what was sent.
        String phone = usernameEdit.getText().toString().trim();
        String pass = pwdEdit.getText().toString().trim();

        try {
            Tools.saveLoginUserInfo(mPrefer, true, phone, pass, token, openid, companyid, entname);
        } catch (Exception e) {
            // If saving fails, the stored login is cleared and the method returns early, so the
            // user stays on this screen and is asked to log in again.
            e.printStackTrace();
            mApp.clearLastLogin();
            Toast.makeText(this, R.string.please_login_agian, Toast.LENGTH_LONG).show();
            return;
        }
        // The start is tagged from=manual, and finish() removes this screen so back navigation
        // does not return to the form.
        intent.putExtra("from", "manual");
        startActivity(intent);
        finish();
    }

    private void bindListeners() {
        headBar.setOnClickListener(this);
        usernameEdit.setOnFocusChangeListener(new LoginFocusChangeListener(this));
        pwdEdit.setOnFocusChangeListener(new LoginFocusChangeListener(this));
        usernameEdit.addTextChangedListener(new ClearTextViewTextWatcher(usernameClear));
        pwdEdit.addTextChangedListener(new ClearTextViewTextWatcher(pwdClear));
        usernameClear.setOnClickListener(this);
        pwdClear.setOnClickListener(this);

        retrievePwdView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }

    /** 空方法 */
    private void doNothing() {

    }

    /** 打开找回密码 */
    private void openRetrievePwd() {
        Intent intent = new Intent(this, RetrievePasswordAC.class);
        intent.putExtra("isAfterLoginAC", false);
        startActivity(intent);
    }

    /** 打开注册页面 */
    private void openRegister() {
        Intent intent = new Intent(this, RegisterAC.class);
        intent.putExtra("isAfterLoginAC", false);
        startActivity(intent);
    }

    /* 登陆 */
    private void login() {
        String phone = usernameEdit.getText().toString();
        String pass = pwdEdit.getText().toString();

        // Phone is checked before password, so when both are empty only the phone prompt appears.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.toast_input_phone, Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(pass)) {
            Toast.makeText(this, R.string.toast_input_pwd, Toast.LENGTH_SHORT).show();

        } else {
            LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_login), false);
            {
                // 准备异步任务
                LoginTask task = new LoginTask(this, new LoginMessageHandler(this));
                // Each tap builds a new task because an AsyncTask instance can be executed only
                // once; phone and password are passed in that order.
                task.execute(new String[] { phone, pass });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Both clear icons share one branch; the tag set in initViews supplies the field to clear.
        case R.id.ac_lg_username_clear_iv:
        case R.id.ac_lg_pwd_clear_iv:
            ((EditText) v.getTag()).setText("");
            break;
        case R.id.ac_lg_retrieve_pwd_tv:
            openRetrievePwd();
            break;
        case R.id.ac_lg_register_tv:
            openRegister();
            break;
        case R.id.ac_lg_login_btn:
            login();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login_layout);
        LogUtils.v("YXD12", "LoginAC mIsAfterLoginAC = " + mIsAfterLoginAC);
        initViews();
        bindListeners();
        doNothing();
    }

}
