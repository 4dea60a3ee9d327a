/*
 * Lets the user pick four search filters (sex, height range, video resume and health certificate)
 * from a shared bottom popup, then returns them with result code 919. Each row's layout carries
 * its OptionAdapter as a tag; a row click loads that adapter into the popup, and the popup's item
 * listener is a RadarOptionClickListener built with this activity. onOptionSelected stores each
 * picked value and derives the request form from it. readIntentExtras preselects values sent by
 * the caller. The search button returns everything, or closes with no result when every row text
 * is empty.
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

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.customview.OptionPopup;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.OptionModel;

import java.util.ArrayList;

public class RadarBaseOpChooseAc extends BaseAC implements View.OnClickListener {
	private TitleBar titleBar;
	private RelativeLayout sexLayout; // 性别布局
	private TextView sexText; // 性别text
	private String sex; // 性别
	private OptionAdapter sexOptions; // 性别选项
	private ArrayList<OptionModel> sexModels; // 性别数据
	private RelativeLayout heightLayout; // 身高布局
	private TextView heightText; // 身高text
	private String height; // 身高
	private OptionAdapter heightOptions; // 身高选项
	private ArrayList<OptionModel> heightModels; // 身高数据
	/**
	 * Split from height; an empty maxHeight means the range has no upper bound.
	 */
	private String minHeight;
	private String maxHeight;
	private RelativeLayout videoLayout; // 视频简历布局
	private TextView videoText; // 视频简历text
	private String video;
	/**
	 * "1" for 有, "0" for 无, empty for no limit; isHealthCer follows the same rule.
	 */
	private String isVideo;
	private OptionAdapter videoOptions; // 视频简历选项
	private ArrayList<OptionModel> videoModels; // 视频简历数据
	private RelativeLayout healthLayout; // 健康证布局
	private TextView healthText; // 健康证text
	private String healthCer; // 健康证
	private String isHealthCer;
	private OptionAdapter healthOptions; // 健康证选项
	private ArrayList<OptionModel> healthModels; // 健康证数据

	private Button searchBtn; // 搜索按钮
	OptionPopup optionPopup; // 选项弹窗

	/**
	 * 初始化视图控件
	 */
	 private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_ts_head), R.string.main_search_talent, true,
				R.drawable.ic_head_back, false, 0, false, 0);
		sexLayout = (RelativeLayout) findViewById(R.id.ac_ts_sex_rl);
		sexText = (TextView) findViewById(R.id.ac_ts_sex_tv);
		heightLayout = (RelativeLayout) findViewById(R.id.ac_ts_height_rl);
		heightText = (TextView) findViewById(R.id.ac_ts_height_tv);
		videoLayout = (RelativeLayout) findViewById(R.id.ac_ts_video_rl);
		videoText = (TextView) findViewById(R.id.ac_ts_video_tv);
		healthLayout = (RelativeLayout) findViewById(R.id.ac_ts_health_certificate_rl);
		healthText = (TextView) findViewById(R.id.ac_ts_health_certificate_tv);
		searchBtn = (Button) findViewById(R.id.ac_ts_search_btn);
		optionPopup = new OptionPopup(this);
	}
	 
	/**
	 * 点击选项处理<br>
	 * 如果选项有默认的文字，那么需要加入if判断，看是否是默认文字， 然后判断是否是有效的option item
	 */
	final void onOptionSelected(OptionModel model) {
		// Stores the picked display text and request value; any type other than these four is
		// ignored.
		switch (model.getType()) {
		// 性别
		case OptionModel.TYPE_SEARCH_TALENT_SEX:
			sexText.setText(model.getDisContent());
			sex = model.getRequestValue();

			break;
		// 身高
		case OptionModel.TYPE_SEARCH_TALENT_HEIGHT:
			heightText.setText(model.getDisContent());
			height = model.getRequestValue();
			if ("不限".equals(height)) {
				minHeight = "";
				maxHeight = "";
			} else {
				// The split is by position: the first three characters are the minimum and
				// everything after index 4 is the maximum. For example, "160-170" gives 160 and
				// 170, and "180-" gives 180 and "".
				minHeight = height.substring(0, 3);
				maxHeight = height.substring(4, height.length());

				// An empty maximum means an open range, so the shown and returned height become
				// minHeight plus 以上; for example, "180-" becomes "180以上".
				if (maxHeight.equals("")) {
					heightText.setText(minHeight + "以上");
					height = heightText.getText().toString();
				}
			}

			break;
		// 视频简历
		case OptionModel.TYPE_SEARCH_TALENT_VIDEO:
			videoText.setText(model.getDisContent());
			video = model.getRequestValue();
			// A value other than 有, 无 or 不限 leaves isVideo as it was; the health certificate case
			// below works the same way.
			if (video.equals("有")) {
				isVideo = "1";
			} else if (video.equals("无")) {
				isVideo = "0";
			} else if ("不限".equals(video)) {
				isVideo = "";
			}
			break;
		// 健康证
		case OptionModel.TYPE_CHOOSE_HEALTH_CER:
			healthText.setText(model.getDisContent());
			healthCer = model.getRequestValue();
			if (healthCer.equals("有")) {
				isHealthCer = "1";
			} else if (healthCer.equals("无")) {
				isHealthCer = "0";
			} else if ("不限".equals(healthCer)) {
				isHealthCer = "";
			}
			break;
		}
	}

	/**
	 * 读取Intent携带的数据
	 */
	private void readIntentExtras() {
		// Restores state from what RadarAc sent. Every missing value becomes an empty string, so
		// none of these fields is null once this runs. Unlike onOptionSelected, an unknown video
		// or health value maps to empty here.
		String fSex = getIntent().getStringExtra("mSex"); // 性别
		String fHeight = getIntent().getStringExtra("mHeight"); // 身高
		String fVideo = getIntent().getStringExtra("mVideo"); // 视频简历
		String fHealth = getIntent().getStringExtra("mHealthCer"); // 健康证
		if (!TextUtils.isEmpty(fSex)) {
			sexText.setText(fSex);
			sex = fSex;
		} else {
			sex = "";
		}

		if (!TextUtils.isEmpty(fHeight)) {
			heightText.setText(fHeight);
			height = fHeight;
			// Same 3/4 split as onOptionSelected; an open range shown as "NNN以上" leaves "上" after
			// index 4, which is cleared.
			if (!"不限".equals(height)) {
				minHeight = height.substring(0, 3);
				maxHeight = height.substring(4, height.length());
			} else {
				minHeight = "";
				maxHeight = "";
			}
			if ("上".equals(maxHeight)) {
				maxHeight = "";
			}
		} else {
			height = "";
			minHeight = "";
			maxHeight = "";
		}

		if (!TextUtils.isEmpty(fVideo)) {
			videoText.setText(fVideo);
			video = fVideo;
			if (video.equals("有")) {
				isVideo = "1";
			} else if (video.equals("无")) {
				isVideo = "0";
			} else {
				isVideo = "";
			}
		} else {
			video = "";
			isVideo = "";
		}

		if (!TextUtils.isEmpty(fHealth)) {
			healthText.setText(fHealth);
			healthCer = fHealth;
			if (fHealth.equals("有")) {
				isHealthCer = "1";
			} else if (fHealth.equals("无")) {
				isHealthCer = "0";
			} else {
				isHealthCer = "";
			}
		} else {
			healthCer = "";
			isHealthCer = "";
		}
	}

	/**
	 * 绑定所有事件
	 */
	private void bindListeners() {
		// 返回按钮点击
		titleBar.setLeftClickListener(new RadarBackClickListener(this));
		searchBtn.setOnClickListener(this);
		// 设置option点击
		sexLayout.setOnClickListener(this); // 性别
		heightLayout.setOnClickListener(this); // 身高
		videoLayout.setOnClickListener(this); // 视频
		healthLayout.setOnClickListener(this); // 健康证
		// 选项弹窗child item click
		optionPopup.setOnItemClickListener(new RadarOptionClickListener(this));
	}

	/**
	 * 加载所有选项的数据(type id已经由各子数据函数赋值)
	 */
	private void initOptions() {
		// 加载性别数据
		initSexOptions();
		// 加载身高数据
		initHeightOptions();
		// 加载有无视频数据
		initVideoOptions();
		// 加载有无健康证数据
		initHealthOptions();
	}

	/**
	 * Each array string is both the display text and the request value. The adapter is kept in the
	 * row's tag, where onClick reads it.
	 */
	private void initSexOptions() {
		String[] sexs = getResources().getStringArray(R.array.sex_array); // 性别
		sexModels = new ArrayList<OptionModel>();
		for (String sex : sexs) {
			OptionModel model = new OptionModel();
			model.setType(OptionModel.TYPE_SEARCH_TALENT_SEX);
			model.setDisContent(sex);
			model.setRequestValue(sex);
			sexModels.add(model);
		}
		sexOptions = new OptionAdapter(this, sexModels);
		sexLayout.setTag(sexOptions);
	}

	private void initHeightOptions() {
		String[] heighs = getResources().getStringArray(R.array.heigh_array); // 身高
		heightModels = new ArrayList<OptionModel>();
		for (String height : heighs) {
			OptionModel model = new OptionModel();
			model.setType(OptionModel.TYPE_SEARCH_TALENT_HEIGHT);
			model.setDisContent(height);
			model.setRequestValue(height);
			heightModels.add(model);
		}
		heightOptions = new OptionAdapter(this, heightModels);
		heightLayout.setTag(heightOptions);
	}

	private void initVideoOptions() {
		String[] videos = getResources().getStringArray(R.array.video_array); // 视频简历
		videoModels = new ArrayList<OptionModel>();
		for (String video : videos) {
			OptionModel model = new OptionModel();
			model.setType(OptionModel.TYPE_SEARCH_TALENT_VIDEO);
			model.setDisContent(video);
			model.setRequestValue(video);
			videoModels.add(model);
		}
		videoOptions = new OptionAdapter(this, videoModels);
		videoLayout.setTag(videoOptions);
	}

	private void initHealthOptions() {
		// Reads video_array, the same array as the video row, so both rows offer the same choices.
		String[] healths = getResources().getStringArray(R.array.video_array); // 健康证
		healthModels = new ArrayList<OptionModel>();
		for (String health : healths) {
			OptionModel model = new OptionModel();
			model.setType(OptionModel.TYPE_CHOOSE_HEALTH_CER);
			model.setDisContent(health);
			model.setRequestValue(health);
			healthModels.add(model);
		}
		healthOptions = new OptionAdapter(this, healthModels);
		healthLayout.setTag(healthOptions);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 显示对应选项弹窗
		case R.id.ac_ts_sex_rl: // 性别
		case R.id.ac_ts_height_rl: // 身高
		case R.id.ac_ts_video_rl: // 视频简历
		case R.id.ac_ts_health_certificate_rl: // 健康证
			// 设置选项弹窗适配器,并显示选项弹窗
			OptionAdapter adapter = (OptionAdapter) v.getTag();
			optionPopup.setAdapter(adapter);
			optionPopup.showAtLocation(findViewById(R.id.ac_radar_base_op_rl),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		// 搜索按钮
		case R.id.ac_ts_search_btn:
			// If all four row texts are empty, nothing was chosen or preset. The screen then
			// closes without setResult, and RadarAc keeps its filters.
			if (TextUtils.isEmpty(sexText.getText().toString())
					&& TextUtils.isEmpty(videoText.getText().toString())
					&& TextUtils.isEmpty(healthText.getText().toString())
					&& TextUtils.isEmpty(heightText.getText().toString())) {
				finish();
			} else {
				Intent intent = new Intent();
				intent.putExtra("mSex", sex); // 性别
				intent.putExtra("mHeight", height); // 身高
				intent.putExtra("height1", minHeight);
				intent.putExtra("height2", maxHeight);
				intent.putExtra("mVideo", video); // 视频
				intent.putExtra("isVideo", isVideo); 
				intent.putExtra("mHealthCer", healthCer); // 健康证
				intent.putExtra("isHealthCer", isHealthCer); 

				// RadarAc accepts this reply only when it sees result code 919 together with
				// request code 99.
				setResult(919, intent);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radar_select_base_op);

		// initOptions needs the row layouts from initViews to hold the adapters, and
		// readIntentExtras needs the text views. The popup is created in initViews, before
		// bindListeners sets its item listener.
		initViews();
		bindListeners();
		initOptions(); // 加载所有选项的数据
		readIntentExtras(); // 读取数据
	}
}
