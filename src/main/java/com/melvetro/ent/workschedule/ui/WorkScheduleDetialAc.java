/*
 * Shows one job's employee schedule for a single day, opened from the job list with the job id,
 * its first and last day, and the shift key/value lists as intent extras. It sends paged
 * ScheduleEmpListTask requests, and ScheduleLoadHandler writes each result back into the
 * package-visible fields here: the rows, the paging counters and the firstLoad, refreshing,
 * loadingMore and dateChanged flags. The previous and next arrows move selectedCalendar by one day
 * and reload through refreshData. Edits from the adapter go through ScheduleEditHandler and
 * ScheduleModifyHandler.
 */
package com.melvetro.ent.workschedule.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.tool.ScheduleUtil;
import com.melvetro.ent.workschedule.adapter.ScheduleDetailAdapter;
import com.melvetro.ent.workschedule.task.ScheduleEmpListTask;

import java.util.ArrayList;
import java.util.Calendar;

public class WorkScheduleDetialAc extends BaseAC implements View.OnClickListener {
	private TitleBar mTb;
	// List
	XListView ltv;
	/**
	 * The job id from the intent; it is the second parameter of both the load and the edit
	 * requests.
	 */
	String scheduleId;

	// 列表加载
	CustomLoadingLayout cll;
	// 列表为空时的提示
	TextView load_tip_tv;

	/**
	 * list holds the rows the adapter shows, and the handlers mutate this same instance. temp
	 * holds only the latest page received.
	 */
	ArrayList<HornEmployee> list;
	ArrayList<HornEmployee> temp;
	ScheduleDetailAdapter scheduleAdapter;

	private View parentView;

	/** 当前职位的日期 **/
	private TextView titleDateTv;
	/** 上一天按钮 **/
	ImageView titleDatePreIv;
	/** 下一天按钮 **/
	ImageView titleDateNextIv;

	private ArrayList<String> keyList;
	private ArrayList<String> valueList;

	/** 招聘周期 **/
	private String startPeriod;
	private String endPeriod;

	String token;
	/**
	 * The selected day as formatted by ScheduleUtil.getYMDStr; it is sent with every load and edit
	 * request.
	 */
	String currentDate;
	private String companyId;

	/** 是否首次加载数据，是否在刷新，是否在更多加载 **/
	boolean firstLoad;
	boolean refreshing = false;
	boolean loadingMore = false;
	/** 是否还有更多数据 **/
	boolean hasMore = true;
	/** 当前页码和偏移量 **/
	int currentPage;
	int offset;
	/**
	 * One less than the number of rows held, following the count - 1 convention of the requests.
	 */
	int loadedCount;

	/** 加载一页的条目**/
	final int pageSize = 1000;
	/** 排班名字 **/
	String editOrderName;
	/** 排班偏移量 **/
	int editPosition;
	String editSetupId;

	ScheduleEmpListTask task;

	/**
	 * todayCalendar stays at creation time; selectedCalendar moves with the arrows and is compared
	 * with it before any edit.
	 */
	Calendar todayCalendar = Calendar.getInstance();
	Calendar selectedCalendar = Calendar.getInstance();

	/** 总数 **/
	public int totalCount;
	/**
	 * Set by the date arrows and cleared by ScheduleLoadHandler once the new day's result has been
	 * applied.
	 */
	boolean dateChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ws_detial);

		parentView = findViewById(R.id.ac_ws_detial_parent);

		initViews();
		bindListeners();
		// Views must be found before listeners are bound and data is loaded, since both steps use
		// the fields that initViews sets.
		loadData();
	}

	private void initViews() {
		mTb = TitleBar.create(findViewById(R.id.ac_ws_detial_title),
				R.string.main_job_time, true, R.drawable.ic_head_back, false, 0,
				false, 0);

		ltv = (XListView) findViewById(R.id.ac_ws_detial_ltv);

		cll = (CustomLoadingLayout) findViewById(R.id.ac_ws_detial_loading_cll);
		load_tip_tv = (TextView) findViewById(R.id.ac_ws_detial_load_tip_tv);
		titleDateTv = (TextView) findViewById(R.id.ac_ws_detial_date_tv);
		titleDatePreIv = (ImageView) findViewById(R.id.ac_ws_detial_date_pre_iv);
		titleDateNextIv = (ImageView) findViewById(R.id.ac_ws_detial_date_next_iv);

		disablePull(ltv);
	}

	/**
	 * Each call replaces task with a new request whose ScheduleLoadHandler applies the result. The
	 * first load passes offset 0 and count 999.
	 */
	private void loadSchedules(int offset, int count) {
		task = new ScheduleEmpListTask(WorkScheduleDetialAc.this,
				new ScheduleLoadHandler(WorkScheduleDetialAc.this));
		String[] prams = new String[] { token, scheduleId, currentDate, offset + "",
				count + "" };
		task.execute(prams);
	}

	private void disablePull(XListView ltv) {
		ltv.setPullLoadEnable(false);
		ltv.setPullRefreshEnable(false);
	}

	/**
	 * true shows the ready-to-load hint; false shows the no-more-data text.
	 */
	void setFootText(boolean b, XListView ltv) {
		ltv.setFootReadyText(b ? R.string.xlistview_footer_hint_ready
				: R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {
		mTb.setOnClickListener(this);
		titleDatePreIv.setOnClickListener(this);
		titleDateNextIv.setOnClickListener(this);
		ltv.setXListViewListener(new DetailListListener(this));
	}

	private void loadData() {
		// Empty strings are used when no login was saved, and the requests are still sent with
		// them.
		token = mPrefer.getString("last_login_suc_token", "");
		companyId = mPrefer.getString("last_login_company_id", "");

		scheduleId = getIntent().getStringExtra("id");
		keyList = getIntent().getStringArrayListExtra("keyList");
		valueList = getIntent().getStringArrayListExtra("valueList");
		startPeriod = getIntent().getStringExtra("startPeriod");
		endPeriod = getIntent().getStringExtra("endPeriod");

		list = new ArrayList<HornEmployee>();

		cll.setVisibility(View.VISIBLE);
		// The adapter is given list itself, so a handler that fills list and calls
		// notifyDataSetChanged updates the view.
		scheduleAdapter = new ScheduleDetailAdapter(this, list, keyList, valueList, parentView, new ScheduleEditHandler(this));

		ltv.setAdapter(scheduleAdapter);

		firstLoad = true;
		currentDate = ScheduleUtil.getYMDStr(todayCalendar);
		titleDateTv.setText(ScheduleUtil.titleShow(todayCalendar, selectedCalendar));
		loadSchedules(0, pageSize - 1);
	}

	/**
	 * Serves both pull-to-refresh and day switches. It turns load-more off while the reload runs
	 * and always restarts at offset 0.
	 */
	final void refreshData() {
		refreshing = true;
		loadingMore = false;
		ltv.setPullLoadEnable(false);
		loadSchedules(0, pageSize - 1);
	}

	final void loadMoreData() {
		hasMore = hasMorePages();
		if (hasMore) {
			refreshing = false;
			loadingMore = true;
			ltv.setPullRefreshEnable(false);
			int newOffset = offset + pageSize;
			int newCount;
			// Example: with totalCount 2500 after one 1000-row page (loadedCount 999), leaveCount
			// is 1500, so the request uses offset 1000 and count 1999. With totalCount 1200,
			// leaveCount is 200 and the count becomes 1199.
			int leaveCount = totalCount - (loadedCount + 1);
			if (leaveCount >= pageSize) {
				newCount = loadedCount + pageSize;
			} else {
				newCount = leaveCount + loadedCount;
			}
			loadSchedules(newOffset, newCount);
		} else {
			// With no pages left, the footer is closed after 500 ms instead of sending a request.
			new Handler().postDelayed(new DetailStopRefreshTask(this), 500);
		}
	}

	/**
	 * 判断是否还有更多数据
	 */
	private boolean hasMorePages() {
		// Rounds totalCount up to whole pages: 2500 gives 3, so currentPage 1 or 2 still has more,
		// and a totalCount of 0 gives no pages.
		int totalPage = totalCount / pageSize;
		if (totalCount % pageSize > 0)
			totalPage++;
		if (currentPage < totalPage) {
			return true;
		} else {
			return false;
		}
	}

	private void showPrevDay() {
		selectedCalendar.add(Calendar.DATE, -1);
		titleDateNextIv.setVisibility(View.VISIBLE);
		
		// Both arrows stay unclickable until ScheduleLoadHandler finishes this day's load, which
		// keeps day switches from overlapping.
		titleDatePreIv.setClickable(false);
		titleDateNextIv.setClickable(false);
		// The previous arrow hides on the first day of the period. The next arrow is always shown
		// here, because stepping back leaves a later day to return to.
		if (ScheduleUtil.isStartPeriod(selectedCalendar, startPeriod)) {
			titleDatePreIv.setVisibility(View.INVISIBLE);
		} else {
			titleDatePreIv.setVisibility(View.VISIBLE);
		}
		currentDate = ScheduleUtil.getYMDStr(selectedCalendar);
		titleDateTv.setText(ScheduleUtil.titleShow(todayCalendar, selectedCalendar));

		cll.setVisibility(View.VISIBLE);
		// The list stays hidden behind the loading layout until the handler's dateChanged branch
		// shows it again.
		ltv.setVisibility(View.GONE);

		dateChanged = true;
		refreshData();
	}

	private void showNextDay() {
		selectedCalendar.add(Calendar.DATE, 1);
		titleDatePreIv.setVisibility(View.VISIBLE);

		titleDatePreIv.setClickable(false);
		titleDateNextIv.setClickable(false);
		// The next arrow hides on the last day of the period, mirroring the check in showPrevDay.
		if (ScheduleUtil.isEndPeriod(selectedCalendar, endPeriod)) {
			titleDateNextIv.setVisibility(View.INVISIBLE);
		} else {
			titleDateNextIv.setVisibility(View.VISIBLE);
		}

		currentDate = ScheduleUtil.getYMDStr(selectedCalendar);
		titleDateTv.setText(ScheduleUtil.titleShow(todayCalendar, selectedCalendar));

		cll.setVisibility(View.VISIBLE);
		ltv.setVisibility(View.GONE);

		dateChanged = true;
		refreshData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_ws_detial_date_pre_iv:
			showPrevDay();
			break;
		case R.id.ac_ws_detial_date_next_iv:
			showNextDay();
			break;
		case R.id.common_head_left_iv:
			finish();
			break;
		default:
			break;
		}
	}

}
