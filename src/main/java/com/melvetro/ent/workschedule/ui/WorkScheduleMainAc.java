/*
 * Lists the company's jobs for work scheduling, ten at a time, through ScheduleJobListTask, with
 * MainLoadHandler writing each result into the package-visible fields here. keyList and valueList
 * arrive with the response and are passed to WorkScheduleDetialAc when a job is tapped. Refresh
 * restarts at offset 0, and load-more requests the next page while hasMorePages reports pages
 * left.
 */
package com.melvetro.ent.workschedule.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.workschedule.adapter.ScheduleMainAdapter;
import com.melvetro.ent.workschedule.task.ScheduleJobListTask;

import java.util.ArrayList;

public class WorkScheduleMainAc extends BaseAC implements View.OnClickListener {
	private TitleBar mTb;
	// List
	XListView ltv;

	// 列表加载
	CustomLoadingLayout cll;
	// 列表为空时的提示
	TextView load_tip_tv;

	/** 总数 **/
	public int totalCount;
	ArrayList<RecruitHistoryItem> list;
	ArrayList<RecruitHistoryItem> temp;
	ScheduleMainAdapter jobAdapter;

	/**
	 * Both start empty and are replaced by the handler. MainItemClickListener opens no details
	 * while either list is empty.
	 */
	ArrayList<String> keyList = new ArrayList<String>();
	ArrayList<String> valueList = new ArrayList<String>();

	private String token;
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
	 * One less than the rows loaded, matching the pageSize - 1 count of the first request.
	 */
	int loadedCount;

	/** 加载一页的条目 **/
	final int pageSize = 10;

	ScheduleJobListTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ws_main);

		initViews();
		bindListeners();
		loadData();
	}

	private void initViews() {
		mTb = TitleBar.create(findViewById(R.id.ac_ws_title), R.string.main_job_time,
				true, R.drawable.ic_head_back, false, 0, false, 0);

		ltv = (XListView) findViewById(R.id.ac_ws_ltv);

		cll = (CustomLoadingLayout) findViewById(R.id.ac_ws_loading_cll);
		load_tip_tv = (TextView) findViewById(R.id.ac_ws_load_tip_tv);

		disablePull(ltv);
	}

	/**
	 * The request carries the token, company id, offset and count as strings. Each call replaces
	 * task, and the handler clears it when done.
	 */
	private void loadJobs(int offset, int count) {
		task = new ScheduleJobListTask(WorkScheduleMainAc.this,
				new MainLoadHandler(WorkScheduleMainAc.this));
		String[] prams = new String[] { token, companyId, offset + "",
				count + "" };
		task.execute(prams);
	}

	private void disablePull(XListView ltv) {
		ltv.setPullLoadEnable(false);
		ltv.setPullRefreshEnable(false);
	}

	void setFootText(boolean b, XListView ltv) {
		ltv.setFootReadyText(b ? R.string.xlistview_footer_hint_ready
				: R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {
		mTb.setOnClickListener(this);
		ltv.setXListViewListener(new MainListListener(this));
		ltv.setOnItemClickListener(new MainItemClickListener(this));
	}

	private void loadData() {
		token = mPrefer.getString("last_login_suc_token", "");
		companyId = mPrefer.getString("last_login_company_id", "");

		list = new ArrayList<RecruitHistoryItem>();
		cll.setVisibility(View.VISIBLE);
		jobAdapter = new ScheduleMainAdapter(this, list);
		ltv.setAdapter(jobAdapter);

		firstLoad = true;
		// The first page is requested with offset 0 and count 9.
		loadJobs(0, pageSize - 1);
	}

	final void refreshData() {
		refreshing = true;
		loadingMore = false;
		ltv.setPullLoadEnable(false);
		loadJobs(0, pageSize - 1);
	}

	final void loadMoreData() {
		hasMore = hasMorePages();
		if (hasMore) {
			refreshing = false;
			loadingMore = true;
			ltv.setPullRefreshEnable(false);
			int newOffset = offset + pageSize;
			int newCount;
			// Example: with totalCount 25 after the first page (loadedCount 9, offset 0),
			// leaveCount 15 is at least 10, so the request uses offset 10 and count 19. After a
			// second full page (loadedCount 19, offset 10), leaveCount 5 gives offset 20 and count
			// 24.
			int leaveCount = totalCount - (loadedCount + 1);
			if (leaveCount >= pageSize) {
				newCount = loadedCount + pageSize;
			} else {
				newCount = leaveCount + loadedCount;
			}
			loadJobs(newOffset, newCount);
		} else {
			// With nothing left, the load-more footer closes after 500 ms and switches to the
			// no-more-data text.
			new Handler().postDelayed(new MainStopRefreshTask(this), 500);
		}
	}

	/**
	 * 判断是否还有更多数据
	 */
	private boolean hasMorePages() {
		// A totalCount of 25 gives 3 pages, so load-more continues while currentPage is 1 or 2.
		int totalPage = totalCount / pageSize;
		if (totalCount % pageSize > 0)
			totalPage++;
		if (currentPage < totalPage) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_left_iv:
			finish();
			break;
		default:
			break;
		}
	}

}
