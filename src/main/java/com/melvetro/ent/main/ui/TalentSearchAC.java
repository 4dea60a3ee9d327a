/*
 * Lets the user choose talent search filters for sex, height, video resume and job type from one
 * shared bottom popup, then opens TalentSearchResultAC with the chosen values. Each filter row
 * carries its own OptionAdapter as a view tag, so a row click only swaps the popup's adapter
 * before showing it. applyOption takes a chosen OptionModel and updates the row text and the
 * request fields. The search button rebuilds the fields from the row texts before sending them as
 * extras.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.customview.OptionPopup;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.OptionModel;

import java.util.ArrayList;

public class TalentSearchAC extends BaseAC implements
		android.view.View.OnClickListener {

	private TitleBar titleBar;
	private RelativeLayout sexLayout;
	private RelativeLayout heightLayout;
	private RelativeLayout videoLayout;
	private RelativeLayout jobTypeLayout;
	private TextView sexText;
	private TextView heightText;
	private TextView videoText;
	private TextView jobTypeText;
	
	private Button searchButton;
	
	/**
	 * One popup serves all four rows; its adapter is replaced on each row click.
	 */
	OptionPopup optionPopup;
	
	/**
	 * Each adapter is also stored as the tag of its row layout, which onClick reads back.
	 */
	private OptionAdapter sexPopupAdapter;
	private OptionAdapter heightPopupAdapter;
	private OptionAdapter videoPopupAdapter;
	private OptionAdapter jobTypePopupAdapter;
	
	private ArrayList<OptionModel> sexOptions;
	private ArrayList<OptionModel> heightOptions;
	private ArrayList<OptionModel> videoOptions;
	private ArrayList<OptionModel> jobTypeOptions;
	
	/**
	 * sexValue and jobTypeValue are sent as they are. heightValue and videoValue hold the raw
	 * picked text, from which the height bounds and videoFlag are derived.
	 */
	private String sexValue;
	private String heightValue;
	private String videoValue;
	private String jobTypeValue;
	
	/**
	 * An empty string means no bound, and null means nothing has been chosen yet.
	 */
	private String heightMin;
	private String heightMax;
	/**
	 * Set to "1" or "0" from the video option, "" for "不限".
	 */
	private String videoFlag;

	/**
	 * Must run after setContentView. The popup is created here because bindListeners attaches its
	 * listener next.
	 */
	private void initViews() {
		View headView = findViewById(R.id.ac_ts_head);
		titleBar = TitleBar.create(headView, R.string.main_search_talent, true,
				R.drawable.ic_head_back, false, 0, false, 0);

		sexLayout = (RelativeLayout) findViewById(R.id.ac_ts_sex_rl);

		sexText = (TextView) findViewById(R.id.ac_ts_sex_tv);

		heightLayout = (RelativeLayout) findViewById(R.id.ac_ts_height_rl);

		heightText = (TextView) findViewById(R.id.ac_ts_height_tv);

		videoLayout = (RelativeLayout) findViewById(R.id.ac_ts_video_rl);

		videoText = (TextView) findViewById(R.id.ac_ts_video_tv);

		jobTypeLayout = (RelativeLayout) findViewById(R.id.ac_ts_jobtype_rl);

		jobTypeText = (TextView) findViewById(R.id.ac_ts_jobtype_tv);

		searchButton = (Button) findViewById(R.id.ac_ts_search_btn);
		
		optionPopup = new OptionPopup(this);
	}

	/**
	 * Requires initViews first, since every view and the popup must already exist.
	 */
	private void bindListeners() {
		titleBar.setLeftClickListener(new SearchBackClickListener(this));
		searchButton.setOnClickListener(this);

		sexLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		jobTypeLayout.setOnClickListener(this);

		optionPopup.setOnItemClickListener(new SearchOptionClickListener(this));
	}

	/**
	 * Runs after initViews, because each builder stores its adapter as a tag on an existing row.
	 */
	private void initOptions() {
		initSexOptions();
		initHeightOptions();
		initVideoOptions();
		initJobTypeOptions();
	}

	/**
	 * Each string in the resource array is both shown and sent, so a pick's request value equals
	 * its display text. The other three builders follow the same pattern.
	 */
	private void initSexOptions() {
		sexOptions = new ArrayList<OptionModel>();

		String[] sexArray = getResources().getStringArray(R.array.sex_array);

		for (String option : sexArray) {
			OptionModel optionModel = new OptionModel();
			optionModel.setType(OptionModel.TYPE_SEARCH_TALENT_SEX);
			optionModel.setDisContent(option);
			optionModel.setRequestValue(option);
			sexOptions.add(optionModel);
		}

		sexPopupAdapter = new OptionAdapter(this, sexOptions);
		sexLayout.setTag(sexPopupAdapter);
	}

	private void initHeightOptions() {
		heightOptions = new ArrayList<OptionModel>();

		String[] heightArray = getResources()
				.getStringArray(R.array.heigh_array);

		for (String option : heightArray) {
			OptionModel optionModel = new OptionModel();
			optionModel.setType(OptionModel.TYPE_SEARCH_TALENT_HEIGHT);
			optionModel.setDisContent(option);
			optionModel.setRequestValue(option);
			heightOptions.add(optionModel);
		}

		heightPopupAdapter = new OptionAdapter(this, heightOptions);
		heightLayout.setTag(heightPopupAdapter);
	}

	private void initVideoOptions() {
		videoOptions = new ArrayList<OptionModel>();

		String[] videoArray = getResources().getStringArray(R.array.video_array);

		for (String option : videoArray) {
			OptionModel optionModel = new OptionModel();
			optionModel.setType(OptionModel.TYPE_SEARCH_TALENT_VIDEO);
			optionModel.setDisContent(option);
			optionModel.setRequestValue(option);
			videoOptions.add(optionModel);
		}

		videoPopupAdapter = new OptionAdapter(this, videoOptions);
		videoLayout.setTag(videoPopupAdapter);
	}

	private void initJobTypeOptions() {
		jobTypeOptions = new ArrayList<OptionModel>();

		String[] jobTypeArray = getResources().getStringArray(
				R.array.jobtype_array);

		for (String option : jobTypeArray) {
			OptionModel optionModel = new OptionModel();
			optionModel.setType(OptionModel.TYPE_SEARCH_TALENT_JOBTYPE);
			optionModel.setDisContent(option);
			optionModel.setRequestValue(option);
			jobTypeOptions.add(optionModel);
		}

		jobTypePopupAdapter = new OptionAdapter(this, jobTypeOptions);
		jobTypeLayout.setTag(jobTypePopupAdapter);
	}
	
	/**
	 * A field that was never set goes as a null extra, which the result screen reads back as null.
	 */
	private void startResultActivity(){
		Intent intent = new Intent(this,TalentSearchResultAC.class);
		intent.putExtra("sexStr", sexValue);
		intent.putExtra("videoStr", videoFlag);
		intent.putExtra("typeStr", jobTypeValue);
		intent.putExtra("heightStr1", heightMin);
		intent.putExtra("heightStr2", heightMax);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_ts_sex_rl:
		case R.id.ac_ts_height_rl:
		case R.id.ac_ts_video_rl:
		case R.id.ac_ts_jobtype_rl:
			// The tag set in the matching init method decides which options the popup lists. The
			// popup is anchored at the bottom centre of the container.
			OptionAdapter adapter = (OptionAdapter) v.getTag();
			optionPopup.setAdapter(adapter);
			optionPopup.showAtLocation(findViewById(R.id.ac_ts_container_rl),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.ac_ts_search_btn:
		
			// At least one filter must be non-empty, otherwise a toast asks for a choice and
			// nothing is sent. Picking 不限 for height alone leaves heightMin empty, so it counts as
			// no filter.
			if (TextUtils.isEmpty(sexValue)&&TextUtils.isEmpty(videoFlag)&&TextUtils.isEmpty(jobTypeValue)&&TextUtils.isEmpty(heightMin)) {
				Toast.makeText(this, R.string.toast_input_choose_once, Toast.LENGTH_SHORT).show();
			} else {
				
			// The first row in the order sex, video, job type, height whose text is non-empty
			// causes the other fields to be blanked.
			if(!TextUtils.isEmpty(sexText.getText().toString())){
				
					videoFlag = "";
					jobTypeValue = "";
					heightMin = "";
					heightMax = "";
				
				}else if(!TextUtils.isEmpty(videoText.getText().toString())){
					sexValue = "";
					jobTypeValue = "";
					heightMin = "";
					heightMax = "";
				}else if(!TextUtils.isEmpty(jobTypeText.getText().toString())){
					sexValue = "";
					videoFlag = "";
					heightMin = "";
					heightMax = "";
				}else if(!TextUtils.isEmpty(heightText.getText().toString())){
					sexValue = "";
					videoFlag = "";
					jobTypeValue = "";
				}
				
			// Values are read again from the row texts. The blanking above therefore lasts only
			// for videoFlag and the height bounds, in the cases where their row text does not set
			// them.
			sexValue = sexText.getText().toString();
			
			videoValue = videoText.getText().toString();
			if(videoValue.equals("有")){
				videoFlag = "1";
			}else if(videoValue.equals("无")){
				videoFlag = "0";
			}
			
			jobTypeValue = jobTypeText.getText().toString();
				
			heightValue = heightText.getText().toString();
			// "不限" keeps no bound; any other shown text is at least 4 characters long. For
			// example, "160-170" gives min "160" and max "170".
			if(heightValue.length()>0&&!"不限".equals(heightValue)){
				heightMin = heightValue.substring(0,3);	
				heightMax = heightValue.substring(4,heightValue.length());
				// The row may show a minimum followed by 以上, set by applyOption. For "180以上" the
				// split gives min "180" and max "上", which is then turned into no upper bound.
				if(heightMax.equals("上")){
					heightMax = "";
				}
			
			}
			
			startResultActivity();
			}
		
			
			break;
		}
	}

	/**
	 * Order matters: views must exist before listeners are bound, and the rows must exist before
	 * initOptions sets their tags.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_talent_search);
		initViews();
		bindListeners();
		initOptions();
	}

	/**
	 * Updates the row and the request fields for the given option. The option's type picks the
	 * row, and an unknown type changes nothing.
	 */
	final void applyOption(OptionModel optionModel) {
		//2=性别， 3=身高， 4 = 视频简历情况,  5 = 工作性质
		switch (optionModel.getType()) {
		case OptionModel.TYPE_SEARCH_TALENT_SEX:
			sexText.setText(optionModel.getDisContent());
			sexValue = optionModel.getRequestValue();
			break;
		case OptionModel.TYPE_SEARCH_TALENT_HEIGHT:
			heightText.setText(optionModel.getDisContent());
			heightValue = optionModel.getRequestValue();
			// "不限" sets no bound. Otherwise the same split as in onClick. For a 4-character value
			// such as "160-", heightMax is "", and the row then shows the minimum followed by "以上".
			if("不限".equals(heightValue)){
				heightMin = "";
				heightMax = "";
				break;
			}
			heightMin = heightValue.substring(0, 3);
			heightMax = heightValue.substring(4, heightValue.length());
			if(heightMax.equals("")){
				heightText.setText(heightMin+"以上");
			}
			break;
		case OptionModel.TYPE_SEARCH_TALENT_VIDEO:
			videoText.setText(optionModel.getDisContent());
			videoValue = optionModel.getRequestValue();
			if(videoValue.equals("有")){
				videoFlag = "1";
			}else if(videoValue.equals("无")){
				videoFlag = "0";
			}else{
				videoFlag = "";
			}
			break;
		case OptionModel.TYPE_SEARCH_TALENT_JOBTYPE:
			jobTypeText.setText(optionModel.getDisContent());
			jobTypeValue = optionModel.getRequestValue();
			break;
	
		}
	}

}
