/*
 * Shows a paged list of jobs from GetHornJobsTask and opens GatherHornEmpAc for a tapped job.
 * GatherHornListListener turns pulls into refreshData or loadMoreData. GatherHornResultHandler
 * then writes each result back into this activity's package-visible fields: jobs, totalCount,
 * page, offset, lastIndex and the request flags. Only the handler advances the paging fields, so
 * the next request range follows what is already shown.
 */
package com.melvetro.ent.horn.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.horn.adapter.HornJobAdapter;
import com.melvetro.ent.horn.task.GetHornJobsTask;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;

import java.util.ArrayList;

public class GatherHornAc extends BaseAC implements View.OnClickListener{
	
	private TitleBar titleBar;
	
	XListView listView;
	CustomLoadingLayout loadingLayout;
	
	HornJobAdapter adapter;
	
	/**
	 * The request methods set at most one of these two flags. The result handler reads them to
	 * decide how to merge a page, then clears both.
	 */
	boolean refreshing = false;
	boolean loadingMore = false;
	boolean hasMore = true;
	
	private String token;
	private String companyId;
	
	public int totalCount;
	final int pageSize = 10;
	/**
	 * page is the number of pages loaded (1 after the first load). offset is the start index of
	 * the last loaded page. lastIndex is the index of the last row held in jobs.
	 */
	int page;
	int offset;
	int lastIndex;
	boolean initialLoad;
	
	TextView tipText;

	ArrayList<RecruitHistoryItem> jobs;
	ArrayList<RecruitHistoryItem> pageJobs;
	
	GetHornJobsTask loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gather_horn_job);
		initViews();
		bindListeners();
		initData();
	}
	
	private void initViews(){
		titleBar = TitleBar.create(findViewById(R.id.ac_gh_title), R.string.main_gather_horn, true, R.drawable.ic_head_back, false, 0, false, 0);
		listView = (XListView) findViewById(R.id.ac_gh_ltv);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_gh_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_gh_load_tip_tv);
		// Both pulls stay off until the result handler enables them.
		disablePull(listView);
	}
	
	private void loadData(int page, int count) {
		loadTask = new GetHornJobsTask(this, new GatherHornResultHandler(this));
		String[] params = new String[] { token, companyId, page + "", count + "" };
		loadTask.execute(params);
	}
	
	private void disablePull(XListView lv){
		lv.setPullLoadEnable(false);
		lv.setPullRefreshEnable(false);
	}
	
	void updateFooterText(boolean hasMore, XListView lv) {
		lv.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}
	
	private void bindListeners(){
		titleBar.setLeftClickListener(this);
		listView.setXListViewListener(new GatherHornListListener(this));
		listView.setOnItemClickListener(new GatherHornItemClickListener(this));
	}
	
	private void initData(){
		token = mPrefer.getString("last_login_suc_token", "");
		companyId = mPrefer.getString("last_login_company_id", "");
		jobs = new ArrayList<RecruitHistoryItem>();
		loadingLayout.setVisibility(View.VISIBLE);
		adapter = new HornJobAdapter(this, jobs);
		listView.setAdapter(adapter);
		//第一次加载
		initialLoad = true;
		int start = 0;
		// The fourth request value acts as an inclusive last index, so 9 asks for rows 0 to 9.
		int count = pageSize - 1;
		loadData(start, count);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_head_left_iv:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	final void refreshData() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		int start = 0;
		int count = pageSize - 1;
		loadData(start, count);
	}
	
	final void loadMoreData() {
		hasMore = hasMorePages();
		if (hasMore) {
			refreshing = false;
			loadingMore = true;
			listView.setPullRefreshEnable(false);
			// With pageSize 10, totalCount 25, offset 0 and lastIndex 9: start is 10 and tempCount
			// is 15, so count is 9 + 10 = 19. On the next page tempCount is 5, so count is 24, the
			// last row.
			int start = offset + pageSize;
			int tempCount = totalCount - (lastIndex + 1);
			int count = tempCount >= pageSize ? lastIndex + pageSize : tempCount + lastIndex;
			loadData(start, count);
		} else {
			new Handler().postDelayed(new GatherHornRefreshStopRunnable(this), 500);
		}
	}
	
	/**
	 * Rounds totalCount up to whole pages: 25 rows give 3 pages, so this returns false once page
	 * is 3. A totalCount of 0 always gives false.
	 */
	private boolean hasMorePages() {
		int total = 0;
		int divisor = totalCount / pageSize;
		int remainder = totalCount % pageSize;
		if (remainder > 0) {
			total = divisor + 1;
		} else {
			total = divisor;
		}
		if (page < total) {
			return true;
		} else {
			return false;
		}
	}

}
