/*
 * Shows a map screen for searching job seekers by filters. Filters come back from
 * RadarBaseOpChooseAc (request code 99, result code 919), and the job type is picked from a bottom
 * popup; all are held as strings. A scan press spins the icon, locks the controls and runs
 * ResumeCountTask with the saved company token, the open id and those filters, passing a
 * RadarMessageHandler for its replies. addPersonOverlay draws each count as a text label on the
 * map. The scanning flag splits the scan button: while false a press starts a search, and while
 * true it opens the person list with the same filters. Any change of filters or job type puts the
 * button back to idle and clears the map.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.customview.OptionPopup;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.main.entity.RadarEntity;
import com.melvetro.ent.main.task.ResumeCountTask;
import com.melvetro.ent.model.OptionModel;

import java.util.ArrayList;

public class RadarAc extends BaseAC implements View.OnClickListener{
	private TitleBar titleBar;
	private MapView mapView; // 地图视图
	private BaiduMap baiduMap; // 百度地图相关
	private TextView baseOpText; // 基本选项text view
	private TextView workTypeText; // 工度类型选项text view
	private FrameLayout scanLayout; // 扫描按钮layout frame
	TextView scanText; // 扫描text view
	ImageView scanIcon; // 扫描icon
	private OptionAdapter workTypeOptions; // 工作类型options
	OptionPopup workTypePopup; // 工作类型popup
	private ArrayList<OptionModel> workTypeModels; // 工作类型数据model
	Animation scanAnimation; // 扫描动画
	/**
	 * Set false on creation and whenever filters or job type change. While it is true, a scan
	 * press opens the person list instead of searching again.
	 */
	boolean scanning; // 是否正在扫描状态
	private String sex; // 过滤性别条件
	/**
	 * height, video and healthCer hold the display strings that are sent back to the choose screen
	 * for preselection. minHeight, maxHeight, isVideo and isHealthCer hold the request forms. All
	 * stay null until the first result arrives in onActivityResult.
	 */
	private String height;
	private String minHeight;
	private String maxHeight;
	private String video;
	private String isVideo;
	private String healthCer;
	private String isHealthCer;
	/**
	 * Starts null, so the first job type picked always counts as a change and resets the scan
	 * state.
	 */
	private String lastJobType;
	private String jobType;

	String unusedText;

	/**
	 * 由发布招聘进入时初始化数据
	 */
	private boolean fromPubRecruit; // 标志是否由发布招聘进入
	private String parttimeId; // 招聘Id，从Intent获得

	/**
	 * When the Intent has fromPubRecruit true, this takes jobType and parttimeid from it, shows
	 * the job type and starts a scan at once. It uses the views, the map and scanAnimation, so
	 * onCreate must run it after initViews, initMap and initScanAnimation.
	 */
	private void initFromIntent() {
		fromPubRecruit = getIntent().getBooleanExtra("fromPubRecruit", false);
		if (fromPubRecruit) {
			jobType = getIntent().getStringExtra("jobType");
			parttimeId = getIntent().getStringExtra("parttimeid");
			workTypeText.setText(jobType);
			scanIcon.startAnimation(scanAnimation);
			startSearch();
		}
	}

	/**
	 * 添加人员覆盖层，埋在地图上
	 * 
	 * @param person 人员实体
	 */
	void addPersonOverlay(RadarEntity person) {

		// 位置
		LatLng llText = new LatLng(Double.parseDouble(person.getLocY()),
				Double.parseDouble(person.getLocX()));

		// 构建TextOptions对象
		TextOptions textOption = new TextOptions()
				.bgColor(0xDA31C27C)
				.fontSize(40)
				.fontColor(0xFFFFFFFF)
				.text(person.getAddress() + person.getResumeCount() + "人")
				.position(llText);

		// 在地图上添加该文字对象并显示
		baiduMap.addOverlay(textOption);
	}

	/**
	 * 选项弹窗child item click监听
	 * 
	 * @param model
	 *            click的item
	 */
	void onOptionSelected(OptionModel model) {
		// Only job-type models are handled here; every other type reaches default and is ignored.
		switch (model.getType()) {
		case OptionModel.TYPE_SEARCH_TALENT_JOBTYPE: // 工作类型
			workTypeText.setText(model.getDisContent());
			jobType = model.getRequestValue();
			// Reselecting the same type keeps the current results. A different type resets the
			// button to idle and clears the overlays. For example, picking the same entry twice
			// resets only on the first pick, because lastJobType then equals it.
			if (!jobType.equals(lastJobType)) {
				scanIcon.setImageResource(R.drawable.ic_radar_scan);
				scanText.setText("扫描");
				scanning = false;
				baiduMap.clear();
				lastJobType = jobType;
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 点击扫描按钮以后，禁止基本选项、工作类型、扫描按钮的点击
	 * 
	 * @param clickable
	 */
	void setControlsClickable(boolean clickable) {
		// startSearch calls this with false, so the filters and the scan button cannot be changed
		// once a search starts.
		baseOpText.setClickable(clickable);
		workTypeText.setClickable(clickable);
		scanLayout.setClickable(clickable);
		scanText.setClickable(clickable);
	}

	/**
	 * Builds a one-second full turn about the icon's centre (0.5 of its width and height) that
	 * repeats without end and keeps its end state. It is only built here; onClick and
	 * initFromIntent start it.
	 */
	private void initScanAnimation() {
		scanIcon.setImageResource(R.drawable.ic_radar_scan); // 给扫描图片赋值
		// 扫描动画
		scanAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scanAnimation.setDuration(1000);
		scanAnimation.setFillAfter(true);
		scanAnimation.setRepeatCount(Animation.INFINITE);
	}

	/**
	 * 初始化:视图相关
	 */
	private void initViews() {
		
		titleBar = TitleBar.create(findViewById(R.id.ac_radar_title),
				R.string.main_search_talent, true,
				R.drawable.ic_head_back, false, 0, false, 0);
		
		mapView = (MapView) findViewById(R.id.ac_radar_bmapView); // 地图视图
		baseOpText = (TextView) findViewById(R.id.ac_radar_base_op_tv); // 基本操作控制
		workTypeText = (TextView) findViewById(R.id.ac_radar_work_type_tv); // 工作类型
																			// 控制
		scanText = (TextView) findViewById(R.id.ac_radar_scan_tv);
		scanIcon = (ImageView) findViewById(R.id.ac_radar_scan_iv);
		scanLayout = (FrameLayout) findViewById(R.id.ac_radar_scan_fl);

		// option弹窗
		workTypePopup = new OptionPopup(this);

		scanning = false; // 默认不在扫描状态
	}

	/**
	 * 绑定listener：该activity控件点击 item点击 确定按钮点击等等
	 */
	private void bindListeners() {
		titleBar.setLeftClickListener(this);
		baseOpText.setOnClickListener(this);
		workTypeText.setOnClickListener(this);
		scanText.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		workTypePopup.setOnItemClickListener(new RadarItemClickListener(this));
	}

	/**
	 * 加载工作类型数据
	 */
	private void initWorkTypeOptions() {
		// Each array string becomes a job-type option whose display text and request value are the
		// same string. The adapter is stored as workTypeText's tag, and onClick reads it back from
		// there to fill the popup.
		String[] worTypes = getResources().getStringArray(R.array.jobtype_array_radar); // 工作类型
		workTypeModels = new ArrayList<OptionModel>();
		for (String w : worTypes) { // 招聘数据
			OptionModel model = new OptionModel();
			model.setType(OptionModel.TYPE_SEARCH_TALENT_JOBTYPE);
			model.setDisContent(w);
			model.setRequestValue(w);
			workTypeModels.add(model);
		}
		workTypeOptions = new OptionAdapter(this, workTypeModels);
		workTypeText.setTag(workTypeOptions);
	}

	/**
	 * 初始化:地图相关
	 */
	private void initMap() {
		baiduMap = mapView.getMap();
		baiduMap.setMapType(1); // 地图模式
		// 启用我的位置图层
		baiduMap.setMyLocationEnabled(true);

		// 隐藏ZoomControls等控件
		int count = mapView.getChildCount();
		// Hides each ZoomControls or ImageView child the MapView has at this moment; children
		// added later are not touched.
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls || child instanceof ImageView) {
				child.setVisibility(View.INVISIBLE);
			}
		}
		// 去掉地图的比例尺
		mapView.showScaleControl(false);
		focusMapOnCity(); // 聚焦到指定的城区
	}

	/**
	 * 聚焦到指定的城市
	 */
	private void focusMapOnCity() {
		// 设置中心点
		MapStatusUpdate factoryMapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(new LatLng(29.535054, 106.512322));
		// Centre and zoom are sent as two separate animated updates. The centre is fixed, so every
		// search refocuses on the same point at zoom level 13.
		baiduMap.animateMapStatus(factoryMapStatusUpdate);

		// 设置放大级别
		float zoom = 13f; // 缩放级别
		MapStatusUpdate factoryMapStatusUpdate_2 = MapStatusUpdateFactory
				.zoomTo(zoom);
		baiduMap.animateMapStatus(factoryMapStatusUpdate_2);
	}

	/**
	 * 打开显示人员列表界面
	 */
	private void openPersonList() {
		Intent intent;
		// The publish-recruit path opens a different list screen and adds parttimeid. Both paths
		// turn null or empty filters into empty strings. Unlike startSearch, a sex or job type of
		// 不限 is passed on as is.
		if (fromPubRecruit) {
			intent = new Intent(this, RadarPubRecruitPersonListAc.class);
			intent.putExtra("parttimeid", TextUtils.isEmpty(parttimeId) ? "" : parttimeId);
		} else {
			intent = new Intent(this, RadarPersonListAc.class);
		}
		intent.putExtra("mSex", TextUtils.isEmpty(sex) ? "" : sex);
		intent.putExtra("height1", TextUtils.isEmpty(minHeight) ? "" : minHeight);
		intent.putExtra("height2", TextUtils.isEmpty(maxHeight) ? ""
				: maxHeight);
		intent.putExtra("isVideo", TextUtils.isEmpty(isVideo) ? "" : isVideo);
		intent.putExtra("mJobtype", TextUtils.isEmpty(jobType) ? "" : jobType);
		intent.putExtra("isHealthCer", TextUtils.isEmpty(isHealthCer) ? "" : isHealthCer);
		startActivity(intent);
	}

	/**
	 * 开始搜索
	 */
	private void startSearch() {
		// Controls are locked before the request is built so the filters cannot change under it.
		// Token and open id are read from mPrefer, with "token" and "copenid" used when absent. A
		// sex or job type of 不限 is sent as empty; for example, sex 不限 with jobType 不限 sends both
		// as "".
		setControlsClickable(false);

		focusMapOnCity(); // 聚焦到指定的城区

		new ResumeCountTask(this, new RadarMessageHandler(this)).execute(
				mPrefer.getString("last_login_suc_token", "token"), // 公司token
				mPrefer.getString("last_login_company_open_id", "copenid"), // 公司open id
				TextUtils.isEmpty(sex) || "不限".equals(sex) ? "" : sex, // 性别
				TextUtils.isEmpty(minHeight) ? "" : minHeight, // 低身高
				TextUtils.isEmpty(maxHeight) ? "" : maxHeight, // 高身高
				TextUtils.isEmpty(isVideo) ? "" : isVideo, // 有无视频
				TextUtils.isEmpty(isHealthCer) ? "" : isHealthCer, // 有无健康证
				TextUtils.isEmpty(jobType) || "不限".equals(jobType) ? "" : jobType); // 工作类型（传递过去的是中文格式）
	}

	/**
	 * 更新过滤筛选条件摘要
	 */
	private void updateFilterSummary() {
		// Builds a comma-joined summary. For example, sex null, height 不限, isVideo "1" and
		// isHealthCer null give "无性别限制,无身高限制,有视频简历,无健康证限制".
		StringBuilder summaryBuilder = new StringBuilder();
		if (TextUtils.isEmpty(sex) || "不限".equals(sex)) {
			summaryBuilder.append("无性别限制,");
		} else {
			summaryBuilder.append(sex + ",");
		}
		if (TextUtils.isEmpty(height) || "不限".equals(height)) {
			summaryBuilder.append("无身高限制,");
		} else {
			summaryBuilder.append(height + ",");
		}
		if ("1".equals(isVideo)) {
			summaryBuilder.append("有视频简历,");
		} else if ("0".equals(isVideo)) {
			summaryBuilder.append("无视频简历,");
		} else {
			summaryBuilder.append("无视频简历限制,");
		}
		if ("1".equals(isHealthCer)) {
			summaryBuilder.append("有健康证");
		} else if ("0".equals(isHealthCer)) {
			summaryBuilder.append("无健康证");
		} else {
			summaryBuilder.append("无健康证限制");
		}
		baseOpText.setText(summaryBuilder.toString());
		// 如果正在扫描，重置
		scanIcon.setImageResource(R.drawable.ic_radar_scan);
		scanText.setText("扫描");
		scanning = false;
		baiduMap.clear();
	}

	/* Activiy 生命周期回调函数等系统回调 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the choose screen's reply counts: request code 99 with result code 919. Any other
		// pair leaves the filters unchanged. That screen always attaches an Intent when it sets
		// 919.
		if (requestCode == 99
				&& resultCode == 919) {
			sex = data.getStringExtra("mSex"); // 性别
			height = data.getStringExtra("mHeight"); // 身高
			minHeight = data.getStringExtra("height1");
			maxHeight = data.getStringExtra("height2");
			video = data.getStringExtra("mVideo"); // 视频简历
			isVideo = data.getStringExtra("isVideo");
			healthCer = data.getStringExtra("mHealthCer"); // 健康证
			isHealthCer = data.getStringExtra("isHealthCer");
			
			updateFilterSummary(); // 更新筛选条件摘要
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_left_iv:
			finish();
			break;
		// 扫描
		case R.id.ac_radar_scan_tv:
		case R.id.ac_radar_scan_fl:
			// When idle, the press starts the animation and the search. When scanning, it opens
			// the list with the current filters.
			if (!scanning) {// 如果非扫描状态，则扫描
				scanIcon.startAnimation(scanAnimation); // 开始扫描动画
				startSearch();
				break;
			}
			if (scanning) { // 如果扫描状态下，则跳转到列表显示人员
				openPersonList();
			}
			break;
		// 基本操作
		case R.id.ac_radar_base_op_tv:
			// Sends the display strings so the choose screen can preselect them; the reply arrives
			// in onActivityResult under code 99.
			Intent intent = new Intent(this, RadarBaseOpChooseAc.class); // 基本操作选项界面
			intent.putExtra("mSex", sex); // 性别
			intent.putExtra("mHeight", height); // 身高
			intent.putExtra("mVideo", video); // 视频简历
			intent.putExtra("mHealthCer", healthCer); // 健康证
			startActivityForResult(intent, 99);
			break;
		// 工作类型选项处理
		case R.id.ac_radar_work_type_tv:
			// initWorkTypeOptions stored the adapter as this view's tag.
			OptionAdapter adapter = (OptionAdapter) v.getTag();
			workTypePopup.setAdapter(adapter); // 设置选项弹窗适配器
			workTypePopup.showAtLocation(findViewById(R.id.ac_radar_main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radar_main);
		
		// Order matters. The views must exist before listeners and options use them, and the map
		// and animation must exist before initFromIntent, which may start a search straight away.
		initViews(); // 初始化:视图，map系统相关
		bindListeners(); // 绑定listener：该activity控件点击、popup符weight选项item点击、
							// 确定按钮点击
		initWorkTypeOptions(); // 加载工作类型数据
		initMap(); // 初始化地图
		initScanAnimation();
		initFromIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView gets the activity's destroy, pause and resume through these forwarded calls.
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

}
