/*
 * Shows the detail of a salary bill: header fields come from the launching Intent, and the line
 * items are requested by SalaryDetailTask, which is handed a SalaryBillDetailDataHandler. onCreate
 * runs a fixed order of steps, because each step uses what the earlier ones set. A loading dialog
 * opens when the request starts. showState then switches the screen between the filled list, an
 * empty-data message, and a failure message that can be tapped to retry. showState(0) renders the
 * salary and salaryDetails fields, so they must hold the fetched values before that call.
 */
package com.melvetro.ent.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.main.task.SalaryDetailTask;
import com.melvetro.ent.model.SalaryDetail;
import com.melvetro.ent.tool.ImageUtils;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class SalaryBillDetailAC extends BaseAC{
	/**
	 * Extra keyed by integer; entry 3 is passed to ImageUtils.loadImage as the logo source, with
	 * the default portrait as fallback.
	 */
	private HashMap<Integer, String> dataMap;
	private String jobName;
	private String jobKind;
	private String jobType;
	private TitleBar headView;
	private CircleImageView logoImage;
	private TextView jobKindText;
	private TextView summaryTimeText;
	private TextView sumSalaryText;
	private View infoVerticalLine;
	private TextView loadTipText;
	private ListView listView;
	ArrayList<SalaryDetail> salaryDetails;
	private SalaryDetailAdapter adapter;
	private TextView jobTitleText;
	/**
	 * Read from the Intent's status extra, defaulting to 0 when absent, and sent as text in the
	 * fourth request parameter.
	 */
	private int status;
	/**
	 * Total shown by showState(0); being a float, it is appended with its decimal part, so 1500
	 * appears as 1500.0 after the currency symbol.
	 */
	float salary;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_first_salarybill_detail);
		// Must come first, because loadHeaderInfo and loadSalaryDetails both read dataMap.
		loadIntentData();
		initViews();
		// Needs initViews to have run, since headView is created there.
		initListeners();
		loadHeaderInfo();
		loadSalaryDetails();
	}

	private void loadIntentData(){
		// The dataMap extra must be present, since loadHeaderInfo and loadSalaryDetails read
		// entries 3, 13 and 8 without a null check.
		dataMap = (HashMap<Integer, String>) getIntent().getSerializableExtra("dataMap");
		jobName = getIntent().getStringExtra("jobName");
		jobKind = getIntent().getStringExtra("jobKind");
		jobType = getIntent().getStringExtra("jobType");
	}
	
	//0:显示数据 1:无数据 2:加载失败,点击重试
	final void showState(int showState){
		// Values other than 0, 1 and 2 change nothing. States 0 and 1 make the tip text
		// non-clickable, so a retry listener attached by an earlier failure no longer fires.
		switch(showState){
		case 0:
			sumSalaryText.setText(getString(R.string.symbol_rmb)+salary);
			infoVerticalLine.setVisibility(View.VISIBLE);
			loadTipText.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// A new adapter is built on every call, so the list always shows the current
			// salaryDetails reference.
			adapter = new SalaryDetailAdapter(salaryDetails, this);
			listView.setAdapter(adapter);
			loadTipText.setClickable(false);
			break;
		case 1:
			infoVerticalLine.setVisibility(View.INVISIBLE);
			loadTipText.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadTipText.setText(R.string.have_no_your_salary_details);
			loadTipText.setClickable(false);
			break;
		case 2:
			infoVerticalLine.setVisibility(View.INVISIBLE);
			loadTipText.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadTipText.setText(R.string.sorry_please_try_again_later);
			loadTipText.setClickable(true);
			// A new listener is attached on each failure, replacing any earlier one.
			loadTipText.setOnClickListener(new SalaryBillDetailClickListener(this));
			break;
		}
	}
	
	private void initViews(){
		// Only the left slot is enabled, with the back icon; the other two slots are turned off.
		headView = TitleBar.create(findViewById(R.id.ac_fsbd_head), R.string.salary_confirm, 
				true, R.drawable.ic_head_back, 
				false, 0, 
				false, 0);
		logoImage = (CircleImageView) findViewById(R.id.ac_fsbd_logo_iv);
		jobTitleText = (TextView) findViewById(R.id.ac_fsbd_job_title_tv);
		jobKindText = (TextView) findViewById(R.id.ac_fsbd_job_kind_tv);
		summaryTimeText = (TextView) findViewById(R.id.ac_fsbd_sumarisetime_tv);
		sumSalaryText = (TextView) findViewById(R.id.ac_fsbd_sum_salary_tv);
		loadTipText = (TextView) findViewById(R.id.ac_fsbd_load_tip_tv);
		infoVerticalLine = findViewById(R.id.ac_fsbd_info_vertical_line);
		listView = (ListView) findViewById(R.id.ac_fsbd_ltv);
	}
	
	private void initListeners(){
		headView.setLeftClickListener(new SalaryBillDetailBackListener(this));
	}
	
	private void loadHeaderInfo(){
		ImageUtils.loadImage(this, dataMap.get(3), logoImage, R.drawable.ic_default_head_portrait);
		jobTitleText.setText(jobName);
		jobKindText.setText("["+jobKind+"]");
		summaryTimeText.setText(jobType);
		// status has to be read here, before loadSalaryDetails puts it in the request.
		status = getIntent().getIntExtra("status", 0);
	}
	
	final void loadSalaryDetails(){
		// The dialog opens before the task starts, so it covers the whole request.
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_loading), false);
		SalaryDetailTask task = new SalaryDetailTask(this, new SalaryBillDetailDataHandler(this));
		// Order is token, dataMap entry 13 (openid), dataMap entry 8 (part-time id), status as text.
		String[] param = new String[4];
		param[0] = Tools.getCurrentEntToken(mPrefer);
		param[1] = dataMap.get(13);
		param[2] = dataMap.get(8);
		param[3] = status+"";
		task.execute(param);
	}
}
